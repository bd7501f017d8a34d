/*
 * Second step of registration or password reset: the user sets a password, and when registering
 * also a name and a region picked from a popup of three linked spinners. loadRegions sends
 * GetProvince, GetCity or GetCountry according to level, and AreaCallback appends the reply to the
 * matching list. The province and city listeners raise the level, clear the lower lists and load
 * the next level. submit sends SeekSave in reset mode or RegSave with the name and region, and
 * RegisterCallback handles the reply.
 */
package com.dalvirex.advert.login;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.ToastUtil;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegestSetPassWordActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Mobile number from the previous screen's userphone extra, sent with submit.
	 */
	private String phone;
	@ViewInject(R.id.et_regestpass_name)
	private EditText nameInput;
	@ViewInject(R.id.et_regestpass_define)
	private EditText passwordInput;
	@ViewInject(R.id.et_login_password)
	private EditText confirmPasswordInput;

	@ViewInject(R.id.btn_regestpass_commit)
	private Button confirmButton;
	@ViewInject(R.id.ll_regestpass_name)
	private LinearLayout nameRow;

	@ViewInject(R.id.ll_regestpass_optional)
	private LinearLayout optionalRow;

	@ViewInject(R.id.tv_regestpass_city)
	private TextView regionText;

	private PopupWindow regionPopup;
	private Spinner provinceSpinner = null;
	private Spinner citySpinner = null;
	private Spinner districtSpinner = null;
	/**
	 * Each adapter wraps one of the lists below directly, so those lists are changed in place and
	 * never reassigned.
	 */
	AreaAdapter provinceAdapter, cityAdapter, districtAdapter;
	List<String> provinces = new ArrayList<String>();
	List<String> cities = new ArrayList<String>();
	List<String> districts = new ArrayList<String>();
	/**
	 * These start as empty strings rather than null, because AreaCallback calls equals on them and
	 * submit sends them as they are.
	 */
	String selectedProvince = "", selectedCity = "", selectedDistrict = "";

	/**
	 * 0 means provinces, 1 cities and 2 districts. It chooses the command in loadRegions and the
	 * target list in AreaCallback.
	 */
	int level; // 地区级别

	private String mode = "";

	private void initPhone() {
		if (getIntent().getExtras() != null) {
			phone = getIntent().getExtras().getString("userphone");
			if (phone != null && !"".equals(phone)) {

				// The confirm button is made visible and given its listener only here, so
				// submitting requires a non-empty phone number.
				confirmButton.setVisibility(View.VISIBLE);
				confirmButton.setOnClickListener(this);
			}
		}
	}

	private void showRegionPopup() {
		View popupView = LayoutInflater.from(this).inflate(
				R.layout.region_selector, null, false);

		// The popup fills the width and wraps its height. The BitmapDrawable background together
		// with outside-touchable lets a tap outside the popup dismiss it.
		regionPopup = new PopupWindow(popupView,
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		regionPopup.setOutsideTouchable(true);
		regionPopup.setBackgroundDrawable(new BitmapDrawable());
		regionPopup.setFocusable(true);
		regionPopup.showAtLocation(regionText, Gravity.CENTER, 0, 0);
		Button confirmBtn = (Button) popupView.findViewById(R.id.btn_region_ok);
		confirmBtn.setOnClickListener(this);

		provinceSpinner = (Spinner) popupView
				.findViewById(R.id.sp_region_province);
		citySpinner = (Spinner) popupView.findViewById(R.id.sp_region_city);
		districtSpinner = (Spinner) popupView
				.findViewById(R.id.sp_region_district);
		provinceSpinner.setPrompt("省");
		citySpinner.setPrompt("城市");
		districtSpinner.setPrompt("地区");

		// Each time the popup opens, the selections start again from level 0 and the provinces are
		// fetched again.
		resetRegionSpinners();

	}

	/**
	 * Must run after showRegionPopup has found the three spinners. It builds new adapters and
	 * listeners around the cleared lists and then loads provinces.
	 */
	private void resetRegionSpinners() {
		level = 0;
		provinces.clear();
		cities.clear();
		districts.clear();
		selectedProvince = "";
		selectedCity = "";
		selectedDistrict = "";
		provinceAdapter = new AreaAdapter(this, this, provinces);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		provinceAdapter.notifyDataSetChanged();

		cityAdapter = new AreaAdapter(this, this, cities);
		citySpinner.setAdapter(cityAdapter);
		citySpinner
				.setOnItemSelectedListener(new CitySelectedListener(this));
		cityAdapter.notifyDataSetChanged();
		districtAdapter = new AreaAdapter(this, this, districts);
		districtSpinner.setAdapter(districtAdapter);
		districtSpinner
				.setOnItemSelectedListener(new DistrictSelectedListener(this));
		districtAdapter.notifyDataSetChanged();
		// level is 0 here, so this sends GetProvince.
		loadRegions();
	}

	public void submit() {
		Map<String, Object> params = new HashMap<String, Object>();
		// Reset sends only the mobile number and password; the name and region are sent only when
		// registering.
		if ("1".equals(mode)) {
			params.put("Command", "SeekSave");
			params.put("Mobile", phone);
			params.put("PassWord", passwordInput.getText().toString());

		} else {
			params.put("Command", "RegSave");
			// 提交数据,然后跳到MainActivity
			params.put("Mobile", phone);
			params.put("PassWord", passwordInput.getText().toString());

			params.put("Name", nameInput.getText().toString());
			params.put("Province", selectedProvince);
			params.put("city", selectedCity);
			params.put("country", selectedDistrict);
		}

		HttpUtils http = new HttpUtils();
		http.configTimeout(2000);
		http.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new RegisterCallback(this, this));

	}

	public void loadRegions() {
		Map<String, Object> params = new HashMap<String, Object>();
		// 0（省份）1（城市）2（地区）
		switch (level) {
		case 0:
			params.put("Command", "GetProvince");
			break;
		case 1:
			params.put("Command", "GetCity");
			params.put("province", selectedProvince);

			break;
		case 2:
			params.put("Command", "GetCountry");
			params.put("province", selectedProvince);
			params.put("city", selectedCity);

			break;
		}

		HttpUtils http = new HttpUtils();
		http.configTimeout(2000);
		http.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new AreaCallback(this, this));

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_regestpass_commit:
			// An empty password and a password that does not match the confirm field both show the
			// same mismatch message.
			if (("".equals(passwordInput.getText().toString()))
					|| !passwordInput.getText().toString()
							.equals(confirmPasswordInput.getText().toString())) {
				ToastUtil.show(this, "两次输入的密码不一致");

			} else if (!"1".equals(mode)
					&& "".equals(regionText.getText().toString())) {
				ToastUtil.show(this, "请选择您的所在区域");

			} else {
				submit();

			}
			break;
		case R.id.tv_regestpass_city:
			showRegionPopup();
			break;
		case R.id.btn_region_ok:
			if (regionPopup.isShowing()) {
				regionPopup.dismiss();
			}
			// The parts are joined with no separator, so "A", "B" and an unpicked district ""
			// display as "AB".
			regionText.setText(selectedProvince + selectedCity
					+ selectedDistrict);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regest_pass);
		showEmpty("设置密码");

		// Without extras neither branch runs, so the region text gets no click listener.
		if (getIntent().getExtras() != null) {
			if ("1".equals(getIntent().getStringExtra("isReset"))) {// 找回密码
				mode = "1";
				nameRow.setVisibility(View.GONE);
				showEmpty("重设密码");
				optionalRow.setVisibility(View.GONE);

			} else {// 注册跳过来的
				regionText.setOnClickListener(this);
			}
		}

		initPhone();
	}

}
