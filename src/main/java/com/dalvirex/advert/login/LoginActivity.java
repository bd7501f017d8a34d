/*
 * Login screen that sends a Login command with the mobile number and password as GET parameters
 * and passes the reply to LoginCallback. On creation it reads the saved username and password and,
 * if a username is stored, logs in with them automatically. A manual login copies the typed values
 * into the mobile and password fields, which LoginCallback saves on success. The register button
 * and the reset-password text both open RegestActivity; the reset link also adds isReset "1".
 */
package com.dalvirex.advert.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.util.LogUtil;
import com.dalvirex.advert.util.PrefsHelper;
import com.dalvirex.advert.util.UrlBuilder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private Button loginButton;
	private Button registerButton;
	private EditText mobileInput;
	private EditText passwordInput;
	private TextView resetPasswordView;
	/**
	 * LoginCallback reads these fields after the reply arrives, so they must hold the values that
	 * were sent.
	 */
	String mobile, password;

	private void initViews() {
		loginButton = (Button) findViewById(R.id.btn_login_login);
		loginButton.setOnClickListener(this);
		registerButton = (Button) findViewById(R.id.btn_login_register);
		registerButton.setOnClickListener(this);
		mobileInput = (EditText) findViewById(R.id.et_login_mobile);
		passwordInput = (EditText) findViewById(R.id.et_login_password);

		resetPasswordView = (TextView) findViewById(R.id.tv_login_check);
		resetPasswordView.setOnClickListener(this);
	}

	private void login(boolean isAuto) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("Command", "Login");
		// Automatic login reuses the stored values instead of the input fields, which are empty at
		// this point.
		if (isAuto) {
			params.put("Mobile", mobile);
			params.put("Password", password);
		} else {
			params.put("Mobile", mobileInput.getText().toString());
			params.put("Password", passwordInput.getText().toString());
			mobile = mobileInput.getText().toString();
			password = passwordInput.getText().toString();
		}
		HttpUtils http = new HttpUtils();
		// The request times out after 2000 ms.
		http.configTimeout(2000);
		http.send(HttpRequest.HttpMethod.GET, UrlBuilder.buildUrl(params),
				new LoginCallback(this, this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login_register:
			Intent intent = new Intent(this, RegestActivity.class);
			// SINGLE_TOP reuses an existing RegestActivity only when it is already on top of the
			// stack.
			intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
			break;
		case R.id.btn_login_login:
			login(false);
			break;
		case R.id.tv_login_check:
			Intent resetIntent = new Intent(this, RegestActivity.class);
			resetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resetIntent.putExtra("isReset", "1");
			startActivity(resetIntent);
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initViews();
		mobile = PrefsHelper.getString(this, "username");
		password = PrefsHelper.getString(this, "password");
		// String.valueOf logs "null" when no username is stored.
		LogUtil.debug(String.valueOf(mobile));
		// Automatic login runs only when the stored username is neither null nor empty.
		if (!"".equals(mobile) && mobile != null) {
			login(true);
		}
	}

}
