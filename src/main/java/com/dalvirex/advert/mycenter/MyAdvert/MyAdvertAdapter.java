/*
 * Adapts the advert beans owned by MyAdvertListActivity into rows. Each row shows a type icon, the
 * advert picture loaded through BitmapUtils, and a line with the browse count and post count. The
 * list is handed in by setAdverts and changed in place by MyAdvertCallback, which then calls
 * notifyDataSetChanged.
 */
package com.dalvirex.advert.mycenter.MyAdvert;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.MyAdvertResultBean.MyAdvertBean;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyAdvertAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	private List<MyAdvertBean> adverts;
	private LayoutInflater inflater;

	@SuppressWarnings("unused")
	private MyAdvertListActivity activity;

	public MyAdvertAdapter(MyAdvertListActivity activity) {
		this.context = activity;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		// One loader shared by all rows. A placeholder shows while a picture loads and if it
		// fails, and RGB_565 uses two bytes per pixel with no alpha.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.img_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	/**
	 * Returns an empty list until setAdverts is called, so getCount reports 0 rather than failing.
	 */
	public List<MyAdvertBean> getAdverts() {
		if (adverts == null) {
			adverts=new ArrayList<MyAdvertBean>();
		}
		return adverts;
	}
	public void setAdverts(List<MyAdvertBean> adverts) {
		this.adverts = adverts;
	}
	@Override
	public int getCount() {
		return getAdverts().size();
	}

	@Override
	public Object getItem(int position) {
		return getAdverts().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_myadvert, null);
		ImageView advertType = (ImageView) convertView.findViewById(R.id.advertType1);
		ImageView advertImage = (ImageView) convertView.findViewById(R.id.advert_image);
		TextView browseCount=(TextView) convertView.findViewById(R.id.browse_count);
		// the type icon cycles through three images by row position
		switch (position%3) {
		// For example, position 4 gives 4 % 3 = 1, so the fifth row gets the second icon.
		case 0:
			advertType.setImageResource(R.drawable.icon_advert1);
			break;
		case 1:
			advertType.setImageResource(R.drawable.icon_advert2);
			break;
		case 2:
			advertType.setImageResource(R.drawable.icon_advert3);
			break;
		default:
			break;
		}
		// This line reads the field directly instead of calling getAdverts, so it needs setAdverts
		// to have been called first. MyAdvertListActivity does that in initView.
		MyAdvertBean advert=adverts.get(position);
		bitmapUtils.display(advertImage, advert.getPictureUrl(), new ImageLoadCallback(
				advertImage));
		// A single label combines the bean's browse count and post number.
		browseCount.setText("总浏览量："+advert.getBrowseCount()+"，正确填写："+advert.getPostNum());
		// The row's tag holds the advert it shows, so code holding only the view can recover the
		// bean.
		convertView.setTag(advert);
		return convertView;
	}

}
