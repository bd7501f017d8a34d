/*
 * Grid adapter that shows each advert type as a button whose click goes to
 * SelectBusinessTypeActivity. Each button's tag is its type bean, which the activity returns to
 * its caller. A null type list reads as empty, so counts are safe to ask for before setTypes is
 * called.
 */
package com.dalvirex.advert.businessAdvert.selectType;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.dalvirex.advert.R;
import com.dalvirex.advert.bean.AdvertTypeResultBean.AdvertTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告类型适配器
 */
public class AdvertTypeAdapter extends BaseAdapter {

	private List<AdvertTypeBean> types ;	//广告类型集合
	private LayoutInflater inflater ;		//填充器
	private SelectBusinessTypeActivity activity ;	//Activity
	public AdvertTypeAdapter( SelectBusinessTypeActivity activity )
	{
		this.activity = activity ;
		inflater = LayoutInflater.from(activity) ;
	}
	public List<AdvertTypeBean> getTypes() {
		if( types == null )
		{
			// The empty list is not stored, so anything added to it while types is null is lost.
			return new ArrayList<AdvertTypeBean>() ;
		}
		return types;
	}
	public void setTypes(List<AdvertTypeBean> types) {
		this.types = types;
	}
	@Override
	public int getCount() {
		return getTypes().size() ;
	}
	@Override
	public Object getItem(int position) {
		return getTypes().get( position ) ;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View view = inflater.inflate( R.layout.advert_type_item, null ) ;
		Button typeButton = ( Button )view.findViewById( R.id.selectTypeBtu ) ;
		typeButton.setOnClickListener(activity);
		try
		{
			typeButton.setText( getTypes().get( position ).getClassName() );
			// The tag carries the bean to SelectBusinessTypeActivity.onClick, which puts it in the
			// result intent.
			typeButton.setTag( getTypes().get( position ) );
		}catch( Exception e){}
		return view ;
	}
}
