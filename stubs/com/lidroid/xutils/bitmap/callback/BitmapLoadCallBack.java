/*
 * Stand-in for the xUtils 2 BitmapLoadCallBack (that library is not served by any registry): what
 * BitmapUtils.display calls back with the loaded picture or the failed image.
 */
package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

public abstract class BitmapLoadCallBack<T extends View> {

	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);

	public abstract void onLoadFailed(T container, String uri, Drawable drawable);
}
