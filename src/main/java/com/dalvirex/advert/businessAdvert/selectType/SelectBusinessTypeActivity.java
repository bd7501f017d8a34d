/*
 * Shows the advert types passed in the "typelist" extra as a grid of buttons and returns the
 * tapped type to the caller. The type named "首页轮播" is filtered out before the list reaches the
 * adapter. Any click, on a type button or the back button, ends the activity with result code 1;
 * only a type button adds the chosen bean under "key".
 */
package com.dalvirex.advert.businessAdvert.selectType;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalvirex.advert.R;
import com.dalvirex.advert.base.BaseActivity;
import com.dalvirex.advert.bean.AdvertTypeResultBean;
import com.dalvirex.advert.bean.AdvertTypeResultBean.AdvertTypeBean;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择广告类型Activity
 */
public class SelectBusinessTypeActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.button2) private ImageView backButton2 ;	//返回按钮2
	@ViewInject(R.id.gridView) private GridView gridView ;
	private AdvertTypeAdapter typeAdapter ;	//广告类型适配器
	/**
	 * Holds only the filtered types, and is the list the adapter shows.
	 */
	private List<AdvertTypeBean> types = new ArrayList<AdvertTypeBean>() ;	//分类集合
	private AdvertTypeResultBean typeResult;	//分类结果集
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.select_business_type );
		showEmpty( "广告类型" ) ;
		backButton2.setOnClickListener( this );
		typeAdapter = new AdvertTypeAdapter( this ) ;
		// Without extras the grid never gets an adapter and stays empty.
		if( this.getIntent().getExtras() != null )
		{
			typeResult = ( AdvertTypeResultBean )this.getIntent().getSerializableExtra( "typelist" ) ;
			for( AdvertTypeBean atb : typeResult.getResult() )
			{
				if( !"首页轮播".equals( atb.getClassName() ) )
				{
					types.add( atb ) ;
				}
			}
			typeAdapter.setTypes(types);
			gridView.setAdapter( typeAdapter ) ;
			typeAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent() ;
		switch( v.getId() )
		{
		case R.id.selectTypeBtu: //选择事件
			// The tag is set by AdvertTypeAdapter.getView.
			intent.putExtra( "key", ( AdvertTypeBean )v.getTag() ) ;
			break;
		}
		// The back button also reaches here, so the caller receives code 1 with an intent that
		// lacks "key" and must check for it.
		setResult( 1 , intent );
		this.finish();
	}

}
