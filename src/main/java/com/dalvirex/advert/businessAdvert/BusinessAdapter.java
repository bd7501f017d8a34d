/*
 * Adapter for the business ads list. Each row gets a category icon picked by its position and an
 * ad picture loaded asynchronously by xUtils BitmapUtils. A placeholder is shown while the picture
 * loads and if loading fails.
 */
package com.dalvirex.advert.businessAdvert;

import android.content.Context;
import android.graphics.Bitmap.Config;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.BusinessADResultBean.Businessbean;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class BusinessAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private BitmapUtils bitmapUtils;
	private List<Businessbean> adList;

	public BusinessAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(this.context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.list_default_image);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.list_default_image);
		// RGB_565 stores two bytes per pixel instead of four, which halves bitmap memory at the
		// cost of alpha.
		bitmapUtils.configDefaultBitmapConfig(Config.RGB_565);
	}

	public List<Businessbean> getAdList() {
		// A null list counts as empty, so getCount returns 0 until setAdList is called.
		return adList == null ? new ArrayList<Businessbean>() : adList;
	}

	public void setAdList(List<Businessbean> adList) {
		this.adList = adList;
	}

	@Override
	public int getCount() {
		return getAdList().size();
	}

	@Override
	public Object getItem(int position) {
		return getAdList().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; convertView is not reused.
		convertView = inflater.inflate(R.layout.layout_business_advert_item, null);

		ImageView categoryImage = (ImageView) convertView.findViewById(R.id.category_image);
		ImageView advertImage = (ImageView) convertView.findViewById(R.id.advert_image);

		// The icon cycles through three drawables, e.g. position 4 gives 4 % 3 = 1, which shows
		// classtwo.
		switch (position % 3) {
		case 0:
			categoryImage.setImageResource(R.drawable.classone);
			break;
		case 1:
			categoryImage.setImageResource(R.drawable.classtwo);
			break;
		case 2:
			categoryImage.setImageResource(R.drawable.classthree);
			break;
		}

		Businessbean bean = adList.get(position);
		bitmapUtils.display(advertImage, bean.getPictureUrl(), new ImageLoadCallback(advertImage));
		// ItemClickListener reads this tag to find which ad was tapped.
		convertView.setTag(bean);
		return convertView;
	}
}
