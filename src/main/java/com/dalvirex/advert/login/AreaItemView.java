/*
 * A horizontal row holding one TextView with a region name, built by AreaAdapter.getView for each
 * spinner row.
 */
package com.dalvirex.advert.login;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

class AreaItemView extends LinearLayout {
	final AreaAdapter adapter;

	public AreaItemView(AreaAdapter adapter, Context context, String item) {
		super(context);
		this.adapter = adapter;

		this.setOrientation(HORIZONTAL);
		// The width of 200 is in raw pixels, not dp, so the label's visible width changes with
		// screen density.
		LayoutParams lp = new LayoutParams(200,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(10, 10, 1, 10);

		TextView textView = new TextView(context);
		textView.setText(item);
		addView(textView, lp);
	}
}
