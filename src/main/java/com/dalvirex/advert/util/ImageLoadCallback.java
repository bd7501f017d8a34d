/*
 * Shows the result of an xUtils bitmap load in the ImageView given at construction: the loaded
 * bitmap on success, or the drawable the library passes on failure. The container argument of both
 * callbacks is not used; the stored view always receives the image.
 */
package com.dalvirex.advert.util;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

/**
 * Puts a loaded picture, or the failed image, into its ImageView.
 */
public class ImageLoadCallback extends BitmapLoadCallBack<ImageView> {

	private final ImageView imageView;

	public ImageLoadCallback(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
		imageView.setImageDrawable(drawable);
	}
}
