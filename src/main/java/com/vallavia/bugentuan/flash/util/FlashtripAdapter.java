/*
 * Grid adapter for TripBean items, built on the shared flash cell layout and image loading.
 */
package com.vallavia.bugentuan.flash.util;

import android.content.Context;
import android.view.View;
import android.widget.GridView;

import com.vallavia.bugentuan.flash.bean.TripBean;

import java.util.List;

/**
 * 闪购行程列表：线路名、简介、当季最低价、市场价与大图。
 */
public class FlashtripAdapter extends FlashGridAdapter<TripBean> {

	public FlashtripAdapter(Context context, GridView mGridView, List<TripBean> list) {
		super(context, mGridView, list);
	}

	@Override
	void bind(View row, TripBean item) {
		// Fields map to the cell in show's order: name, text, price, market price and picture URL.
		show(row, item.getRoutename(), item.getCon(), item.getMoney(), item.getMarket_price(),
				item.getBigimage());
	}
}
