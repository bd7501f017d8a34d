/*
 * Opens the adapter's dial chooser for the phone string of one result row when its dial button is
 * tapped; a null or empty phone string does nothing.
 */
package com.dalvirex.advert.query;

import android.view.View;

class DialClickListener implements View.OnClickListener {

    final QueryResultAdapter adapter;

    private String phone;

    public DialClickListener(QueryResultAdapter adapter, String phone) {
        this.adapter = adapter;
        this.phone = phone;
    }

    @Override
    public void onClick(View v) {
        if (phone != null && !"".equals(phone)) {
            adapter.showDialChoices(phone);
        }
    }

}
