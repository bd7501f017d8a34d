/*
 * Detail screen for one ad, opened with an "AdId" extra. With a non-empty id it sets up image
 * loading, wires the confirm button and sends an ADBrowse request handled by
 * SendAdvertDetailCallback. initPages builds a ViewPager slideshow of imageUrls with one indicator
 * dot per image. Timers are scheduled in startTimers, and CountdownHandler applies the slide and
 * countdown updates. The confirm button submits the typed slogan with the ad id, and
 * SendAdvertFinishCallback handles the reply.
 */
package com.dalvirex.advert.businessAdvert;

import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.ViewPagerAdapter;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class SendAdvertActivity extends BaseActivity implements OnPageChangeListener, View.OnClickListener {

	@ViewInject(R.id.dots_layout)
	LinearLayout dotsLayout;
	@ViewInject(R.id.viewPager)
	ViewPager viewPager;
	private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
	/**
	 * Package-private fields are shared with CountdownHandler and the listener and timer classes.
	 * Nothing in this class assigns imageUrls.
	 */
	String[] imageUrls;
	private Timer slideTimer;

	// 当前页
	int currentPage;

	/**
	 * There is one dot per image, and the current page's dot is the only one disabled.
	 */
	private ImageView[] dots;

	@ViewInject(R.id.title_text)
	TextView titleText;
	@ViewInject(R.id.content_text)
	TextView contentText;
	@ViewInject(R.id.date_text)
	TextView dateText;
	@ViewInject(R.id.price_text)
	TextView priceText;

	@ViewInject(R.id.shop_text)
	TextView shopText;
	@ViewInject(R.id.address_text)
	TextView addressText;
	@ViewInject(R.id.phone_text)
	TextView phoneText;

	@ViewInject(R.id.slogan_input)
	private EditText sloganInput;

	@ViewInject(R.id.confirm_button)
	Button confirmButton;

	private String adId;

	private BitmapUtils bitmapUtils;
	Timer countdownTimer;

	@ViewInject(R.id.autoWriteLayout)
	private LinearLayout writeLayout;

	/**
	 * Seconds left before the confirm button becomes clickable; CountdownHandler decrements it and
	 * resets it.
	 */
	int countdownSeconds = 7;

	/**
	 * The handler is created while the activity is constructed on the main thread, so its messages
	 * run on the UI thread even when sent from timer threads.
	 */
	Handler handler = new CountdownHandler(this);

	private void highlightDot(int currentPosition) {

		// All dots are re-enabled first, so only the new page's dot ends up disabled.
		for (int a = 0; a < imageUrls.length; a++) {
			dots[a].setEnabled(true);
		}
		dots[currentPosition].setEnabled(false);

	}

	private void submitSlogan() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Command", "SubmitSlogan");
		map.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		map.put("AdId", adId);
		map.put("Slogan", sloganInput.getText().toString());
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(map), new SendAdvertFinishCallback(this, this));
	}

	private void recordBrowse() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("Command", "ADBrowse");
		map.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		map.put("AdId", adId);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);
		httpUtils.send(HttpMethod.GET, UrlBuilder.buildUrl(map), new SendAdvertDetailCallback(this, this));
	}

	/**
	 * Needs imageUrls set and bitmapUtils created; onCreate creates bitmapUtils only for a
	 * non-empty AdId.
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
			img.setOnClickListener(new SendAdvertClickListener(this));
			pageViews.add(img);
		}

		initDots();

		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);

	}

	private void initDots() {
		LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(12, 12);
		dotParams.setMargins(5, 0, 5, 0);
		dots = new ImageView[imageUrls.length];
		for (int a = 0; a < imageUrls.length; a++) {
			dots[a] = new ImageView(this);
			dots[a].setLayoutParams(dotParams);
			dots[a].setBackgroundResource(R.drawable.dot_full);
			dots[a].setEnabled(true);
			dots[a].setTag(a);
			dotsLayout.addView(dots[a]);
		}
		// The slideshow restarts at page 0, matching the pager's first item.
		currentPage = 0;
		dots[currentPage].setEnabled(false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_send_advert);
		showEmpty("商家名称");
		if (getIntent().getExtras() != null) {
			adId = getIntent().getStringExtra("AdId");
			String isWriteLine = getIntent().getStringExtra("showWirte");

			// Any non-empty "showWirte" extra hides the slogan layout. The key is spelled the same
			// way in SendAdvertImagePageActivity, which sends it.
			if (isWriteLine != null && !"".equals(isWriteLine)) {
				writeLayout.setVisibility(View.GONE);
			}
			// Without an id nothing is loaded and the confirm button gets no listener.
			if (adId != null && !"".equals(adId)) {
				bitmapUtils = new BitmapUtils(this);
				bitmapUtils.configDefaultLoadingImage(R.drawable.list_default_image);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.list_default_image);
				bitmapUtils.configDefaultBitmapConfig(Config.RGB_565);
				confirmButton.setOnClickListener(this);
				recordBrowse();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Keeping currentPage in sync lets the automatic slide continue from a page the user
		// swiped to.
		currentPage = position;
		highlightDot(position);
	}

	public void startTimers() {
		// Countdown ticks start after 500 ms and repeat every second. The slide timer starts after
		// 5 s and repeats every 5 s, but only if imageUrls was already set when the screen
		// resumed.
		countdownTimer.schedule(new SendAdvertSecondTimerTask(this), 500, 1000);
		if (imageUrls != null) {
			slideTimer.schedule(new SendAdvertFirstTimerTask(this), 5000, 5000);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_button:
			submitSlogan();
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancelling stops pending ticks while the screen is hidden.
		slideTimer.cancel();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// New timers are made on each resume because a java.util.Timer cancelled in onPause cannot
		// be scheduled again.
		slideTimer = new Timer();
		countdownTimer = new Timer();
		startTimers();
	}

}
