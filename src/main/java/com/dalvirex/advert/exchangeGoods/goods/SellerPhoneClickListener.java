/*
 * Opens the adapter's dial chooser when a seller's phone text is tapped, as long as that seller
 * has a non-empty mobile value.
 */
package com.dalvirex.advert.exchangeGoods.goods;

import android.view.View;

import com.dalvirex.advert.bean.ShopResultBean;

class SellerPhoneClickListener implements View.OnClickListener {

    final ShopAdapter adapter;
    private final ShopResultBean.ShopBean seller;

    SellerPhoneClickListener(ShopAdapter shopAdapter, ShopResultBean.ShopBean seller) {
        adapter = shopAdapter;
        this.seller = seller;
    }

    @Override
    public void onClick(View v) {
        // A null or empty mobile ignores the tap.
        if (seller.getSellerMobile() != null && !"".equals(seller.getSellerMobile())) {
            adapter.showDialer(seller.getSellerMobile());
        }
    }
}
