/*
 * Activity that pages through the image strings passed in the IMAGE intent extra, registering
 * itself with ScreenManager when created.
 */
package com.vallavia.bugentuan.island.view;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;

import java.util.Arrays;

/**
 * 旅游 图片显示类
 * 
 */
public class IamgeViewPager extends BgtBaseActivity{
	String[] images;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
	    images = getIntent().getStringArrayExtra("IMAGE");
		setContentView(R.layout.imageviewpager);
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mAdapter = new ImageViewPagerAdapter( this);
		// The list is given to the adapter before the adapter is attached to the pager, and the
		// change is then announced.
		mAdapter.change(Arrays.asList(images));
		mViewPager.setAdapter(mAdapter);
		mAdapter.notifyDataSetChanged();
	}

	ViewPager mViewPager;
	ImageViewPagerAdapter mAdapter;
}
