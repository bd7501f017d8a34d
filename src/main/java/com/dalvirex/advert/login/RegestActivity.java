/*
 * First step of registration or password reset: the user enters a mobile number, requests an SMS
 * code and submits it. mode "1", set when the intent carries isReset "1", switches the SMS command
 * to SeekSMS and is passed on to the next screen. SmsCallback starts the countdown on success, and
 * CountdownTask and CountdownHandler run it on getCodeButton. SendCodeCallback opens
 * RegestSetPassWordActivity once the code is accepted.
 */
package com.dalvirex.advert.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.ToastUtil;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class RegestActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	@ViewInject(R.id.et_login_mobile)
	EditText mobileInput;
	@ViewInject(R.id.et_regest_code)
	private EditText codeInput;
	@ViewInject(R.id.btn_regest_code)
	Button getCodeButton;
	@ViewInject(R.id.btn_regest_regest)
	private Button submitButton;

	Timer countdownTimer;
	/**
	 * Shared with CountdownHandler, which lowers it each tick and sets it back to 10 when it
	 * reaches 0.
	 */
	int countdownSeconds = 10; // 每次点击获取验证码后的倒计时间

	String mode = ""; // 1重设密码

	/**
	 * Created in the field initializer, so the handler is tied to the thread that builds the
	 * activity.
	 */
	Handler handler = new CountdownHandler(this);

	private void bindListeners() {
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	public void submitRegister() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Command", "RegSendCode"); // 提交验证码,验证完成后跳到RegestSetPassWordActivity

		params.put("Mobile", mobileInput.getText().toString());
		params.put("Code", codeInput.getText().toString());

		HttpUtils http = new HttpUtils();
		http.configTimeout(2000);
		http.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new SendCodeCallback(this, this));

	}

	public void sendSmsCode() {
		Map<String, Object> params = new HashMap<String, Object>();

		if ("1".equals(mode)) {// 找回密码
			params.put("Command", "SeekSMS");
		} else {
			params.put("Command", "RegSMS");
		}
		params.put("Mobile", mobileInput.getText().toString());

		HttpUtils http = new HttpUtils();
		http.configTimeout(2000);
		http.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new SmsCallback(this, this));

	}

	public void startCountdown() {
		countdownTimer = new Timer();
		// The first tick comes after 500 ms, then one each second. Each call stores a new Timer in
		// countdownTimer.
		countdownTimer.schedule(new CountdownTask(this), 500, 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_regest_code:
			// Only the length is checked: the number must be exactly 11 characters.
			if (mobileInput.getText().toString().length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号码");
			} else {
				sendSmsCode();

			}
			break;
		case R.id.btn_regest_regest:
			// The code is sent only when the number has the right length and the code field is not
			// empty.
			if (mobileInput.getText().toString().length() != 11) {
				ToastUtil.show(this, "请输入正确的手机号码");
			} else if (codeInput.getText().toString().equals("")) {
				ToastUtil.show(this, "请输入验证码");
			} else {
				submitRegister();

			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regest);
		// The title first shows registration and is replaced when reset mode is set.
		showEmpty("注册");
		if (getIntent().getExtras() != null) {
			// Without the isReset extra, mode stays "" and the screen works as registration.
			if ("1".equals(getIntent().getStringExtra("isReset"))) {
				mode = "1";
				showEmpty("重设密码");
			}

		}
		bindListeners();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Cancels the countdown timer when leaving the screen unless the count is 0. If no timer
		// was ever started, nothing is cancelled.
		if (countdownSeconds != 0) {
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		}
	}

}
