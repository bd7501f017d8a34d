/*
 * One spinner row: a horizontal layout holding a single text view with the area name, 200 pixels
 * wide, with margins of 10, 10, 1 and 10.
 */
package com.dalvirex.advert.sendadvert;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

class AreaItemView extends LinearLayout {

	final AreaListAdapter adapter;

	public AreaItemView(AreaListAdapter adapter, Context context, String item) {
		super(context);
		this.adapter = adapter;
		this.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(200, LayoutParams.WRAP_CONTENT);
		textParams.setMargins(10, 10, 1, 10);

		TextView itemView = new TextView(context);
		itemView.setText(item);
		addView(itemView, textParams);
	}

}
