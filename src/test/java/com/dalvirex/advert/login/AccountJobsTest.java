/*
 * Robolectric tests walking the account screens end to end: login, registration by SMS code and
 * region, password reset, and each screen the main menu opens. Checks the app makes by itself are
 * asserted straight after a click, while server answers are awaited with waitUntil. SMS codes are
 * read from the test server through codeFor, not from the screen.
 */
package com.dalvirex.advert.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvirex.advert.JobTest;
import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;
import com.dalvirex.advert.util.PrefsHelper;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalvirex.advert.businessAdvert.BusinessAdvertActivity;
import com.dalvirex.advert.exchangeGoods.ExchangeGoodsListActivity;
import com.dalvirex.advert.mycard.MyCardListActivity;
import com.dalvirex.advert.mycenter.MyAdvert.MyAdvertListActivity;
import com.dalvirex.advert.mycenter.mygoods.MyGoodsListActivity;
import com.dalvirex.advert.query.QueryListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends JobTest {

	@Test
	public void logInSavesTheUserAndASavedLoginLogsInAgain() {
		// A login stores the account in preferences; these are the values expected for the
		// merchant account.
		MainActivity main = logIn(MERCHANT, "654321");
		assertEquals(MERCHANT, PrefsHelper.getString(main, "Mobile"));
		assertEquals("2", PrefsHelper.getString(main, "UserId"));
		assertEquals("李老板", PrefsHelper.getString(main, "FullName"));
		assertEquals("0", PrefsHelper.getString(main, "UserType"));

		// With those preferences kept, a freshly started LoginActivity must go on to MainActivity
		// with no typing and finish itself.
		LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
		next(again, MainActivity.class);
		assertTrue(again.isFinishing());
	}

	@Test
	public void wrongPasswordShowsTheServerMessageAndStays() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.et_login_mobile, MEMBER);
		type(login, R.id.et_login_password, "wrong");
		click(login, R.id.btn_login_login);
		waitUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(shadowOf(login).getNextStartedActivity());
		// A refused login saves nothing, so the stored mobile stays empty.
		assertEquals("", PrefsHelper.getString(login, "Mobile"));
	}

	@Test
	public void registerBySmsCodeAndRegionReachesTheMainScreen() {
		String mobile = "13100000009";
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.btn_login_register);
		RegestActivity regest = next(login, RegestActivity.class);
		type(regest, R.id.et_login_mobile, "1310000000");
		click(regest, R.id.btn_regest_code);
		// A ten-digit number is refused by the app itself, so the toast is checked at once without
		// waiting.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

		type(regest, R.id.et_login_mobile, mobile);
		click(regest, R.id.btn_regest_code);
		Button codeButton = (Button) regest.findViewById(R.id.btn_regest_code);
		waitUntil(() -> codeButton.getText().toString().endsWith("秒后重试"));
		assertFalse(codeButton.isClickable());
		click(regest, R.id.btn_regest_regest);
		assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
		// Picks a code that surely differs from the real one: a server code of 000000 gets 111111,
		// and any other code gets 000000.
		type(regest, R.id.et_regest_code, "000000".equals(server.codeFor(mobile)) ? "111111" : "000000");
		click(regest, R.id.btn_regest_regest);
		waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
		type(regest, R.id.et_regest_code, server.codeFor(mobile));
		click(regest, R.id.btn_regest_regest);

		RegestSetPassWordActivity setPassword = next(regest, RegestSetPassWordActivity.class);
		type(setPassword, R.id.et_regestpass_name, "赵六");
		type(setPassword, R.id.et_regestpass_define, "abc123");
		// The passwords differ in the last character (abc123 against abc124), so the commit is
		// refused before the region is asked for.
		type(setPassword, R.id.et_login_password, "abc124");
		click(setPassword, R.id.btn_regestpass_commit);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(setPassword, R.id.et_login_password, "abc123");
		click(setPassword, R.id.btn_regestpass_commit);
		assertEquals("请选择您的所在区域", ShadowToast.getTextOfLatestToast());

		click(setPassword, R.id.tv_regestpass_city);
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		Spinner districts = (Spinner) popup.findViewById(R.id.sp_region_district);
		// The district spinner fills only after its list arrives, so the test waits before
		// pressing OK with no selection changed.
		waitUntil(() -> districts.getCount() > 0);
		popup.findViewById(R.id.btn_region_ok).performClick();
		assertEquals("广东省广州市天河区",
				((TextView) setPassword.findViewById(R.id.tv_regestpass_city)).getText().toString());
		click(setPassword, R.id.btn_regestpass_commit);
		next(setPassword, MainActivity.class);

		// Proves the account was created.
		logIn(mobile, "abc123");
	}

	@Test
	public void resetPasswordBySmsCodeThenTheNewPasswordLogsIn() {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		click(login, R.id.tv_login_check);
		RegestActivity reset = next(login, RegestActivity.class);
		type(reset, R.id.et_login_mobile, MEMBER);
		click(reset, R.id.btn_regest_code);
		// Without a countdown to watch, the test waits until the server has made a code for this
		// number.
		waitUntil(() -> server.codeFor(MEMBER) != null);
		type(reset, R.id.et_regest_code, server.codeFor(MEMBER));
		click(reset, R.id.btn_regest_regest);

		RegestSetPassWordActivity setPassword = next(reset, RegestSetPassWordActivity.class);
		// In reset mode the name row is hidden.
		assertEquals(View.GONE, setPassword.findViewById(R.id.ll_regestpass_name).getVisibility());
		type(setPassword, R.id.et_regestpass_define, "newpass");
		type(setPassword, R.id.et_login_password, "newpass");
		click(setPassword, R.id.btn_regestpass_commit);
		next(setPassword, MainActivity.class);

		logIn(MEMBER, "newpass");
	}

	@Test
	public void mainScreenOpensEachOfItsScreens() {
		MainActivity main = logIn(MEMBER, "123456");
		// Parallel arrays: the button at index i must open the screen at index i, so both keep the
		// same order and length.
		int[] buttons = { R.id.btn_main_advert, R.id.btn_main_goods, R.id.btn_main_query, R.id.btn_main_card,
				R.id.btn_main_myadvert, R.id.btn_main_mygoods };
		Class<?>[] screens = { BusinessAdvertActivity.class, ExchangeGoodsListActivity.class,
				QueryListActivity.class, MyCardListActivity.class, MyAdvertListActivity.class,
				MyGoodsListActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			// asSubclass turns Class<?> into an Activity subclass type for next, throwing
			// ClassCastException for any other class.
			next(main, screens[i].asSubclass(android.app.Activity.class));
		}
	}
}
