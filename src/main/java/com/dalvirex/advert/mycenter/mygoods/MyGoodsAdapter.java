/*
 * Adapts rows of two goods each, built by MyGoodsListActivity.addRows, into list items with a left
 * and a right cell, each showing a picture and a name. When a page has an odd number of goods, the
 * last row's second slot is null; that cell is made invisible but keeps its space. Each cell
 * layout is tagged with the bean it shows.
 */
package com.dalvirex.advert.mycenter.mygoods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.MyGoodsResultBean.MyGoodsBean;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyGoodsAdapter extends BaseAdapter {
	private Context context;

	private BitmapUtils bitmapUtils;
	private List<MyGoodsBean[]> rows;
	private LayoutInflater inflater;

	private MyGoodsListActivity activity;

	public MyGoodsAdapter(Context context) {
		this.context = context;
		// Because of this cast, the adapter can only be built with a MyGoodsListActivity. Any
		// other Context throws ClassCastException.
		this.activity = (MyGoodsListActivity) context;
		this.inflater = LayoutInflater.from(context);
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.img_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		// Decoded bitmaps are also capped at 180×200 pixels, in addition to the placeholder image
		// and the RGB_565 format.
		bitmapUtils.configDefaultBitmapMaxSize(180, 200);
	}

	/**
	 * Falls back to an empty list until setRows is called, so getCount returns 0.
	 */
	public List<MyGoodsBean[]> getRows() {
		if (rows == null) {
			rows = new ArrayList<MyGoodsBean[]>();
		}
		return rows;
	}

	public void setRows(List<MyGoodsBean[]> rows) {
		this.rows = rows;
	}

	@Override
	public int getCount() {
		return getRows().size();
	}

	@Override
	public Object getItem(int position) {
		return getRows().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = inflater.inflate(R.layout.item_deal_goods, null);

		ImageView leftGoodsImage = (ImageView) convertView
				.findViewById(R.id.left_goods_image);
		TextView leftGoodsName = (TextView) convertView
				.findViewById(R.id.left_goods_name);

		ImageView rightGoodsImage = (ImageView) convertView
				.findViewById(R.id.right_goods_image);
		TextView rightGoodsName = (TextView) convertView
				.findViewById(R.id.right_goods_name);
		RelativeLayout leftGoodsLayout = (RelativeLayout) convertView
				.findViewById(R.id.left_goods_textView_layout);
		RelativeLayout rightGoodsLayout = (RelativeLayout) convertView
				.findViewById(R.id.right_goods_textView_layout);

		MyGoodsBean[] goods = getRows().get(position);
		// addRows always fills slot 0, so normally only the right slot can be empty.
		if (goods[0] != null) {
			bitmapUtils.display(leftGoodsImage, goods[0].getPictureUrl(),
					new ImageLoadCallback(leftGoodsImage));
			leftGoodsName.setText(goods[0].getName());
		}
		if (goods[1] != null) {
			bitmapUtils.display(rightGoodsImage, goods[1].getPictureUrl(),
					new ImageLoadCallback(rightGoodsImage));
			rightGoodsName.setText(goods[1].getName());
		}else {
			// INVISIBLE rather than GONE keeps the right half's space, so the left cell keeps its
			// width.
			rightGoodsLayout.setVisibility(View.INVISIBLE);
		}
		// Tagging lets click handling find the bean behind each cell. The right tag is null when
		// that cell is hidden.
		leftGoodsLayout.setTag(goods[0]);
		rightGoodsLayout.setTag(goods[1]);
		return convertView;
	}

}
