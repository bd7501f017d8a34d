/*
 * A dialog button listener with an empty body.
 */
package com.dalvirex.advert.goodscheck;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final GoodsCheckActivity activity;

    DismissClickListener(GoodsCheckActivity goodsCheckActivity) {
        activity = goodsCheckActivity;
    }

    /**
     * The alert dialog closes by itself when one of its buttons is pressed, so nothing else is
     * done here.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
