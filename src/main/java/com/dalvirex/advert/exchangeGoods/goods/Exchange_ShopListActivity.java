/*
 * Shows one exchangeable goods item, with its picture and a paged, pull-to-refresh list of the
 * sellers that offer it. onCreate reads the item from the intent, sets up the image loader and the
 * list, and asks only for the item detail. GoodDetailCallback then starts the first seller
 * request. Refresh and load-more change pageNo and call loadSellers again. SellerListCallback
 * reads and writes pageNo, sellers, sellerAdapter and listView directly.
 */
package com.dalvirex.advert.exchangeGoods.goods;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.bean.ExchangeGoodsResultBean;
import com.dalvirex.advert.bean.ShopResultBean;
import com.dalvirex.advert.util.AppContext;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.dalvirex.advert.xlistview.XListView;
import com.dalvirex.advert.xlistview.XListViewListener;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Exchange_ShopListActivity extends BaseActivity implements View.OnClickListener, XListViewListener {

    /**
     * Read from the "goodsBean" serializable extra; when the intent has no extras it stays null
     * and nothing is requested.
     */
    private ExchangeGoodsResultBean.ExchangeGoodsBean goodsBean;

    /**
     * 1-based page sent as PageNo; SellerListCallback copies it when built and lowers it again
     * after a failed load-more.
     */
    int pageNo = 1;
    /**
     * The same list instance the adapter renders, so callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<ShopResultBean.ShopBean> sellers = new ArrayList<>();
    ShopAdapter sellerAdapter;


    BitmapUtils bitmapUtils;
    @ViewInject(R.id.goodsImage)
    ImageView goodsImage;
    @ViewInject(R.id.listView)
    XListView listView;



    /**
     * Enabling both pull gestures makes XListView call onRefresh and onLoadMore on this activity.
     */
    private void initListView() {
        sellerAdapter = new ShopAdapter(this);
        sellerAdapter.setSellers(sellers);

        listView.setAdapter(sellerAdapter);
        sellerAdapter.notifyDataSetChanged();
        listView.setRefreshTime(AppContext.getCurrentTime());
        listView.setXListViewListener(this);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
    }


    /**
     * The reply goes to GoodDetailCallback, which loads the picture and, on "ok", the first seller
     * page.
     */
    private void loadGoodDetail() {
        Map<String, Object> params = new HashMap<>();
        params.put("Command", "GoodDetail");
        params.put("Id", goodsBean.getId());
        params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                UrlBuilder.buildUrl(params),
                new GoodDetailCallback(this,this));
    }


    /**
     * Package-private because GoodDetailCallback calls it; the callback is built here, so it
     * records the page this request asks for.
     */
    void loadSellers(){
        Map<String, Object> params = new HashMap<>();
        params.put("Command", "GoodSeller");
        params.put("Id", goodsBean.getId());
        params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
        params.put("PageNo", pageNo);
        params.put("PageSize", UrlBuilder.PAGE_SIZE);

        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configTimeout(2000);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                UrlBuilder.buildUrl(params),
                new SellerListCallback(this,this));
    }

    @Override
    public void onRefresh() {
        listView.setRefreshTime(AppContext.getCurrentTime());
        // Going back to page 1 makes SellerListCallback clear the list before adding the reply.
        pageNo = 1;
        loadSellers();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request is sent; if it fails, SellerListCallback lowers it, e.g. 2
        // becomes 3, then back to 2.
        pageNo++;
        loadSellers();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchange_activity_shop_list);
        showEmpty("可兑换商品");
        if (getIntent().getExtras() != null) {
            goodsBean = (ExchangeGoodsResultBean.ExchangeGoodsBean) getIntent().getSerializableExtra("goodsBean");
            bitmapUtils = new BitmapUtils(this);
            bitmapUtils.configDefaultLoadingImage(R.drawable.logo);
            bitmapUtils.configDefaultLoadFailedImage(R.drawable.logo);
            // RGB_565 stores 2 bytes per pixel and has no alpha channel.
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            initListView();
            // Sellers are not requested here; the detail callback starts them.
            loadGoodDetail();
        }
    }
}
