/*
 * Opens the main menu, where each of six buttons starts one screen. BUTTONS and SCREENS are
 * parallel arrays. A click is matched by view id to an index in BUTTONS, and the class at the same
 * index in SCREENS is started through startWithFlags. Both arrays must therefore keep the same
 * length and order, or a button opens the wrong screen.
 */
package com.dalvirex.advert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.businessAdvert.BusinessAdvertActivity;
import com.dalvirex.advert.exchangeGoods.ExchangeGoodsListActivity;
import com.dalvirex.advert.mycard.MyCardListActivity;
import com.dalvirex.advert.mycenter.MyAdvert.MyAdvertListActivity;
import com.dalvirex.advert.mycenter.mygoods.MyGoodsListActivity;
import com.dalvirex.advert.query.QueryListActivity;

/**
 * The main menu reached after logging in: one button for each screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	private static final int[] BUTTONS = { R.id.btn_main_advert, R.id.btn_main_goods, R.id.btn_main_query,
			R.id.btn_main_card, R.id.btn_main_myadvert, R.id.btn_main_mygoods };

	private static final Class<?>[] SCREENS = { BusinessAdvertActivity.class, ExchangeGoodsListActivity.class,
			QueryListActivity.class, MyCardListActivity.class, MyAdvertListActivity.class,
			MyGoodsListActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		showEmpty(getString(R.string.app_name));
		// Every id in BUTTONS must exist in activity_main. Otherwise findViewById returns null and
		// this call throws during onCreate.
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// A view whose id is not in BUTTONS starts nothing.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (BUTTONS[i] == v.getId()) {
				startWithFlags(new Intent(this, SCREENS[i]));
			}
		}
	}
}
