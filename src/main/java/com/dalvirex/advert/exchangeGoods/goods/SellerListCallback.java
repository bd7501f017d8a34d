/*
 * Applies the reply to one GoodSeller page request to the activity's shared seller list. A reply
 * to page 1 replaces the rows and any later page adds to them. The refresh and load-more
 * indicators are stopped on success, on error and on failure. A failed request also rolls back the
 * activity's page counter.
 */
package com.dalvirex.advert.exchangeGoods.goods;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.ShopResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class SellerListCallback extends HttpRequestCallback<String>{

	final Exchange_ShopListActivity activity;
	// The page this request asked for: a refresh may set pageNo back to 1 before the reply comes.
	final int pageNo;
	
	SellerListCallback(Exchange_ShopListActivity activity,Context context) {
		super(context);
        this.activity = activity;
        // Copied in the constructor, which loadSellers calls right before sending.
        this.pageNo = activity.pageNo;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		super.onFailure(error, msg);
        activity.listView.stopRefresh();
        activity.listView.stopLoadMore();
        // Undoes the onLoadMore increment, so the next load-more asks for the same page; a value
        // of 1 is left as is.
        if (activity.pageNo > 1) {
            activity.pageNo--;
        }
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		super.onSuccess(responseInfo);
		try {
            // Cleared before parsing, so a page-1 reply that has an error or fails to parse still
            // leaves the list empty.
            if (pageNo == 1) {
                activity.sellers.clear();
            }

			ShopResultBean bean = AppContext.getInstance().getGson().fromJson(responseInfo.result, ShopResultBean.class);
			// "ok" marks success; any other value shows the server message in a toast.
			if("ok".equals(bean.getError())){
                // A null result adds no rows.
                if (bean.getResult() != null){
                    activity.sellers.addAll(bean.getResult());
                    activity.sellerAdapter.notifyDataSetChanged();
                }
			}else{
				ToastUtil.show(activity,bean.getMessage());
			}
			
		} catch (Exception e) {
			LogUtil.error(e);
		} finally {
            // Runs after every outcome, so the adapter sees a clear even when parsing fails.
            activity.sellerAdapter.notifyDataSetChanged();
            activity.listView.stopRefresh();
            activity.listView.stopLoadMore();
		}
	}
}
