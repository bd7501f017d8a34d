/*
 * Adapts a list of card beans into rows for MyCardListActivity. Each row shows a validity-time
 * label, the SN text and a QR image that BitmapUtils loads asynchronously. The activity owns the
 * list and hands it in through setCards, and its callback changes the list in place and then calls
 * notifyDataSetChanged.
 */
package com.dalvirex.advert.mycard;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.MyCardResultBean.MyCardBean;
import com.dalvirex.advert.util.ImageLoadCallback;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class MyCardAdapter extends BaseAdapter {
	private Context context;
	private BitmapUtils bitmapUtils;
	private List<MyCardBean> cards;
	private LayoutInflater inflater;

	@SuppressWarnings("unused")
	private MyCardListActivity activity;

	public MyCardAdapter(MyCardListActivity activity) {
		this.context = activity;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		// One shared loader serves every row. The default image shows while a QR image is loading
		// and again if it fails to load, and RGB_565 stores each pixel in two bytes with no alpha.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.img_default);
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.img_default);
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
	}
	/**
	 * Lazily creates an empty list, so getCount returns 0 instead of failing when setCards was
	 * never called.
	 */
	public List<MyCardBean> getCards() {
		if (cards == null) {
			cards=new ArrayList<MyCardBean>();
		}
		return cards;
	}
	public void setCards(List<MyCardBean> cards) {
		this.cards = cards;
	}
	@Override
	public int getCount() {
		return getCards().size();
	}

	@Override
	public Object getItem(int position) {
		return getCards().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on each call, replacing the passed convertView, so no state
		// carries over from a reused row.
		convertView = inflater.inflate(R.layout.item_mycard, null);
		TextView validTimeText=(TextView) convertView.findViewById(R.id.validTime);
		TextView snText = (TextView) convertView.findViewById(R.id.sn);
		ImageView qrImage = (ImageView) convertView.findViewById(R.id.qrcode);
		MyCardBean card=getCards().get(position);
		validTimeText.setText("有效期至："+card.getValidityTime());
		snText.setText(card.getSN());
		bitmapUtils.display(qrImage, card.getQRCode(), new ImageLoadCallback(
				qrImage));
		// Tagging the row with its bean lets code that holds only the view get back the card it
		// displays.
		convertView.setTag(card);
		return convertView;
	}

}
