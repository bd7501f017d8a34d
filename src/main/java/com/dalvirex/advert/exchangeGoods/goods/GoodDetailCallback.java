/*
 * Handles the reply to the GoodDetail request. It parses the JSON with the shared Gson into
 * ExchangeGoodsResultBean. On "ok" it starts the seller list load and shows the first result's
 * picture in the activity's image view. Any other error value shows the server message in a toast,
 * and any exception is logged.
 */
package com.dalvirex.advert.exchangeGoods.goods;

import android.content.Context;

import com.dalvirex.advert.base.HttpRequestCallback;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

class GoodDetailCallback extends HttpRequestCallback<String> {

    final Exchange_ShopListActivity activity;

    GoodDetailCallback(Exchange_ShopListActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        super.onFailure(error, msg);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        super.onSuccess(responseInfo);
        try {
            ExchangeGoodsResultBean bean = AppContext.getInstance().getGson().fromJson(responseInfo.result, ExchangeGoodsResultBean.class);
            if ("ok".equals(bean.getError())){
                // Only the first result is used; a null or empty result list throws, and the
                // exception is logged, so neither sellers nor the picture are loaded.
                ExchangeGoodsResultBean.ExchangeGoodsBean item = bean.getResult().get(0);
                // The seller list is only requested after the detail request succeeds.
                activity.loadSellers();
                activity.bitmapUtils.display(activity.goodsImage, item.getPictureUrl(), new ImageLoadCallback(activity.goodsImage));
            }else{
                ToastUtil.show(activity,bean.getMessage());
            }
        } catch (Exception e) {
            LogUtil.error(e);
        }
    }
}
