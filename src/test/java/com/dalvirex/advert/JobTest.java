package com.dalvirex.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvirex.advert.login.LoginActivity;
import com.dalvirex.advert.util.UrlBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app's jobs against the stand-in backend, started on a free loopback port for each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {

	public static final String MEMBER = "13800000001";
	public static final String MERCHANT = "13900000002";

	protected BackendServer server;

	@Before
	public void startServer() {
		server = BackendServer.start(0);
		UrlBuilder.serverUrl = server.url();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper, where the replies arrive, until the condition holds. */
	public static void waitUntil(BooleanSupplier condition) {
		long deadline = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > deadline) {
				fail("timed out waiting");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for the screen to start another, and returns its intent. */
	public static Intent started(Activity from) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
	}

	/** Waits for the screen that the given one starts, and starts it as the system would. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = started(from);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** Logs in from the start screen and returns the main screen it opens. */
	public static MainActivity logIn(String mobile, String password) {
		LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
		type(login, R.id.et_login_mobile, mobile);
		type(login, R.id.et_login_password, password);
		click(login, R.id.btn_login_login);
		return next(login, MainActivity.class);
	}

	/** Logs in and opens one of the main screen's screens with its button. */
	public static <T extends Activity> T open(String mobile, String password, int button, Class<T> type) {
		MainActivity main = logIn(mobile, password);
		click(main, button);
		return next(main, type);
	}

	/** Pulls the list down from its top and lets go, as a user refreshes it. */
	public static void pullDown(ListView list) {
		long now = SystemClock.uptimeMillis();
		list.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
		list.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 600, 0));
	}

	/** Taps the list's footer, as a user loads the next page. */
	public static void tapFooter(ListView list) {
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		View footer = adapter.getView(adapter.getCount() - 1, null, list);
		assertNotNull(footer);
		footer.performClick();
	}

	/** The screen's own adapter, without the list's header and footer. */
	public static ListAdapter adapter(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	public static int rows(ListView list) {
		return adapter(list).getCount();
	}

	/** The row view that the screen's own adapter shows at a position. */
	public static View row(ListView list, int position) {
		return adapter(list).getView(position, null, list);
	}

	public static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
