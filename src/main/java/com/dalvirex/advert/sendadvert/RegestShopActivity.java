/*
 * Shop application form that also asks for a province, city and district picked from three chained
 * spinners in a popup. Opening the popup resets all picks and lists to level 0 and requests
 * provinces. Each pick, through the selection listeners, sets level, clears the lists below it and
 * calls loadAreas, and AreaCallback appends the reply. OK copies the picks into the region text.
 * Submit checks the text fields and all three picks before sending ApplyEnter, whose reply
 * ShopRegisterCallback handles. The level, lists, adapters and pick fields are package-visible so
 * those helper classes can use them.
 */
package com.dalvirex.advert.sendadvert;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.ToastUtil;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegestShopActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(R.id.submit)
	private Button submitButton;

	@ViewInject(R.id.business_name)
	private EditText businessNameEdit;

	@ViewInject(R.id.address)
	private EditText addressEdit;

	@ViewInject(R.id.mobile)
	private EditText mobileEdit;

	@ViewInject(R.id.region)
	private TextView regionText;

	private PopupWindow regionPopup;

	// spinner 选择地区列表
	private Spinner leftSpinner = null;
	private Spinner middleSpinner = null;
	private Spinner rightSpinner = null;

	// 省份 城市 地区
	AreaListAdapter provinceAdapter;
	AreaListAdapter cityAdapter;
	AreaListAdapter districtAdapter;
	int level;// 当前 选择省市区等级
	/**
	 * Lists that the adapters hold; AreaCallback and the listeners fill and clear them in place.
	 */
	List<String> provinces = new ArrayList<String>();
	List<String> cities = new ArrayList<String>();
	List<String> districts = new ArrayList<String>();
	/**
	 * An empty value means nothing is picked yet, and submit refuses while any of the three is
	 * empty.
	 */
	String province = "";
	String city = "";
	String district = "";

	/**
	 * Same request as RegistComActivity plus the region, sent under the keys Province, lower-case
	 * city, and country, which holds the district.
	 */
	private void submitRegistration() {
		Map<String, Object> params = new HashMap<String, Object>();
		// 地区信息，商业中心名称，地址，手机
		params.put("Command", "ApplyEnter");
		params.put("BusinessName", businessNameEdit.getText().toString());
		params.put("Address", addressEdit.getText().toString());
		params.put("BusinessMoblie", mobileEdit.getText().toString());
		params.put("Mobile", PrefsHelper.getString(this, "Mobile"));
		params.put("Province", province);
		params.put("city", city);
		params.put("country", district);
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);

		httpUtils.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new ShopRegisterCallback(this, this));
	}

	private void showRegionPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View popupView = inflater.inflate(R.layout.area_choose_view, null,
				false);
		// The popup is anchored on mobileEdit only to get the window; Gravity.CENTER places it in
		// the middle of the screen.
		regionPopup = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
		regionPopup.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets a tap outside the popup
		// dismiss it.
		regionPopup.setBackgroundDrawable(new BitmapDrawable());
		regionPopup.setFocusable(true);
		regionPopup.showAtLocation(mobileEdit, Gravity.CENTER, 0, 0);

		Button okButton = (Button) popupView.findViewById(R.id.btn_ok);
		okButton.setOnClickListener(this);

		leftSpinner = (Spinner) popupView.findViewById(R.id.spinner_left);
		middleSpinner = (Spinner) popupView.findViewById(R.id.spinner_middle);
		rightSpinner = (Spinner) popupView.findViewById(R.id.spinner_right);

		leftSpinner.setPrompt("省");
		middleSpinner.setPrompt("城市");
		rightSpinner.setPrompt("地区");

		// A new popup is built on each tap of the region text, and initSpinners resets all picks,
		// so reopening it discards earlier choices.
		initSpinners();
	}



	private void initSpinners() {
		// Level 0 makes loadAreas ask for provinces.
		this.level = 0;
		this.provinces.clear();
		this.cities.clear();
		this.districts.clear();

		this.province = "";
		this.city = "";
		this.district = "";

		// Each new adapter wraps the activity's own list, so appends from AreaCallback reach it.
		provinceAdapter = new AreaListAdapter(this, this, this.provinces);
		leftSpinner.setAdapter(provinceAdapter);
		leftSpinner
				.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		provinceAdapter.notifyDataSetChanged();

		cityAdapter = new AreaListAdapter(this, this, this.cities);
		middleSpinner.setAdapter(cityAdapter);
		middleSpinner
				.setOnItemSelectedListener(new CitySelectedListener(this));
		cityAdapter.notifyDataSetChanged();

		districtAdapter = new AreaListAdapter(this, this, this.districts);
		rightSpinner.setAdapter(districtAdapter);
		rightSpinner
				.setOnItemSelectedListener(new DistrictSelectedListener(this));
		districtAdapter.notifyDataSetChanged();

		loadAreas();
	}

	/**
	 * Levels 1 and 2 send the parent names chosen so far. AreaCallback keeps the level and picks
	 * of the request, and drops the reply if they have changed by the time it arrives.
	 */
	public void loadAreas() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Example: level 2 with picks A and B sends GetCountry with province A and city B. Level 0
		// sends no region at all.
		switch (level) {
		case 0:// 省
			params.put("Command", "GetProvince");
			break;
		case 1:// 市
			params.put("Command", "GetCity");
			params.put("province", this.province);
			break;
		case 2:// 地区
			params.put("Command", "GetCountry");
			params.put("province", this.province);
			params.put("city", this.city);
			break;
		}
		HttpUtils httpUtils = new HttpUtils();
		httpUtils.configTimeout(2000);

		httpUtils.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new AreaCallback(this, this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regiest_shop);
		showEmpty("申请入驻");

		// The region text opens the picker popup.
		submitButton.setOnClickListener(this);
		regionText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit:
			// The text fields are checked first, then the three region picks.
			if (businessNameEdit.getText().length() == 0
					|| addressEdit.getText().length() == 0
					|| mobileEdit.getText().length() == 0) {
				ToastUtil.show(this, "填写的信息不够完整");
			} else if ("".equals(province) || "".equals(city)
					|| "".equals(district)) {
				ToastUtil.show(this, "区域请选择省市区");
			} else {
				this.submitRegistration();
			}
			break;
		case R.id.region:
			// 选择地区
			showRegionPopup();
			break;
		case R.id.btn_ok:
			// The guard skips dismiss when the popup is no longer showing.
			if (regionPopup.isShowing()) {
				regionPopup.dismiss();
			}
			// Names are joined without a separator: A, B and C show as ABC, and unpicked parts add
			// nothing.
			regionText.setText(province + city + district);
			break;
		}
	}
}
