/*
 * Starts a phone call to the number the user picks from a dialog list. The picked index, which,
 * selects an entry in the adapter's phoneNumbers array, and the tel: intent is started from the
 * adapter's context.
 */
package com.dalvirex.advert.query;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Calls the number picked in the dial choices.
 */
class DialItemClickListener implements DialogInterface.OnClickListener {

    final QueryResultAdapter adapter;

    DialItemClickListener(QueryResultAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + adapter.phoneNumbers[which]));
        adapter.context.startActivity(intent);
    }
}
