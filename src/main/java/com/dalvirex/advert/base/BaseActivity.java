package com.dalvirex.advert.base;

import android.app.Activity;
import android.content.Intent;

import com.dalvirex.advert.MainActivity;
import com.lidroid.xutils.ViewUtils;

/**
 * Base of every screen: binds the @ViewInject fields as soon as the layout is set, shows the
 * screen's title and starts the next screens.
 */
public class BaseActivity extends Activity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		ViewUtils.inject(this);
	}

	/** Shows the title in the title bar, with nothing else beside it. */
	public void showEmpty(String title) {
		setTitle(title);
	}

	public void startWithFlags(Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intent);
	}

	public void startAndFinish(Intent intent) {
		startActivity(intent);
		finish();
	}

	/** Goes back to the main screen, closing the screens opened above it. */
	public void goToMain(Activity activity) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
