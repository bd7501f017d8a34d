/*
 * Full-screen pager of an ad's images, opened with an "AdId" extra and an optional "showWirte"
 * extra. With a non-empty id it configures BitmapUtils and sends an ADBrowse request handled by
 * SendAdvertImagePageCallback. initPages then needs imageUrls set to build one ImageView page per
 * URL. Starting a drag on the last page opens SendAdvertActivity with the same extras and closes
 * this screen.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Intent;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.ImageView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.ViewPagerAdapter;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SendAdvertImagePageActivity extends BaseActivity implements OnPageChangeListener {

	@ViewInject(R.id.view_pager)
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	/**
	 * Not assigned in this class; initPages and onPageScrollStateChanged read it.
	 */
	String[] imageUrls;
	private BitmapUtils bitmapUtils;

	private String adId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_advert_image_page);
		if (getIntent().getExtras() != null) {
			adId = getIntent().getStringExtra("AdId");
			// Kept only to forward to SendAdvertActivity, which hides its slogan layout when this
			// value is non-empty.
			showWrite = getIntent().getStringExtra("showWirte");

			if (adId != null && !"".equals(adId)) {
				bitmapUtils = new BitmapUtils(this);
				bitmapUtils.configDefaultLoadingImage(R.drawable.list_default_image);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.list_default_image);
				bitmapUtils.configDefaultBitmapConfig(Config.RGB_565);
				recordBrowse();
			}
		}
	}

	/**
	 * Updated on each page selection; the last-page check reads the pager directly instead.
	 */
	int currentPage;

	/**
	 * Requires imageUrls and bitmapUtils; bitmapUtils exists only when onCreate saw a non-empty
	 * AdId.
	 */
	final void initPages() {
		pageViews = new ArrayList<View>();
		pagerAdapter = new ViewPagerAdapter(pageViews);
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(
				ViewPager.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.MATCH_PARENT);

		for (int i = 0; i < imageUrls.length; i++) {
			ImageView img = new ImageView(this);
			img.setLayoutParams(params);
			bitmapUtils.display(img, imageUrls[i], new ImageLoadCallback(img));
			img.setOnClickListener(new SendAdvertImagePageClickListener(this));
			pageViews.add(img);
		}

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtil.debug("--:" + state + " / " + imageUrls.length);
		// Any drag that starts on the last page, in either direction, leaves; with a single image
		// the first drag does.
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// For example, with 3 images only a drag starting at index 2 passes this check.
			if (viewPager.getCurrentItem() == (imageUrls.length - 1)) {
				goToSendAdvert();
			}
		}
	}

	private String showWrite;

	final void goToSendAdvert() {
		Intent intent = new Intent(this, SendAdvertActivity.class);
		intent.putExtra("AdId", adId);
		// Forwarding the extra under the same key carries the slogan-layout choice to the next
		// screen.
		intent.putExtra("showWirte", showWrite);
		startWithFlags(intent);
		// Finishing removes this pager, so going back from the detail screen does not return to
		// it.
		finish();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
	}

	private void recordBrowse() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Command", "ADBrowse");
		map.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		map.put("AdId", adId);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(map), new SendAdvertImagePageCallback(this, this));
	}

}
