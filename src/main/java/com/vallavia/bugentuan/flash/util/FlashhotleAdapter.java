/*
 * Grid adapter for Flight_hotleBean items that reuses the shared flash cell layout and image
 * loading of its base class.
 */
package com.vallavia.bugentuan.flash.util;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;

import java.util.List;

/**
 * 闪购机票、酒店列表：名称、简介、闪购价、市场价与大图。
 */
public class FlashhotleAdapter extends FlashGridAdapter<Flight_hotleBean> {

	public FlashhotleAdapter(Context context, GridView mGridView, List<Flight_hotleBean> list) {
		super(context, mGridView, list);
	}

	@Override
	void bind(View row, Flight_hotleBean item) {
		// The routename field fills the name cell, as it does for trips, and bigimage is the
		// picture URL.
		show(row, item.getRoutename(), item.getCon(), item.getMoney(), item.getMarket_price(),
				item.getBigimage());
	}
}
