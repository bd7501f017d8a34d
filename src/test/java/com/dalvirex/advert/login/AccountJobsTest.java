package com.dalvirex.advert.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.dalvirex.advert.JobTest;
import com.dalvirex.advert.MainActivity;
import com.dalvirex.advert.R;
import com.dalvirex.advert.util.PrefsHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AccountJobsTest extends JobTest {

	@Test
	public void logInSavesTheUserAndASavedLoginLogsInAgain() {
		MainActivity main = logIn(MERCHANT, "654321");
		assertEquals(MERCHANT, PrefsHelper.getString(main, "Mobile"));
		assertEquals("2", PrefsHelper.getString(main, "UserId"));
		assertEquals("李老板", PrefsHelper.getString(main, "FullName"));
		assertEquals("0", PrefsHelper.getString(main, "UserType"));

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
		assertEquals("", PrefsHelper.getString(login, "Mobile"));
	}
}
