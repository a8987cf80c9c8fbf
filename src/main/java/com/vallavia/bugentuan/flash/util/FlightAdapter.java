/*
 * Lists flight entries in flight_item rows, putting each Flight_info's flight_title, air_code,
 * air_info and air_date into four TextViews.
 */
package com.vallavia.bugentuan.flash.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.flash.bean.Flight_info;

import java.util.List;

/**
 * 机票详情的航班列表（布局 flight_item，行高 items_hight108）：航段、航班号、航线、起飞时间。
 */
public class FlightAdapter extends BaseAdapter {
	/**
	 * The caller's list is used directly, and its size and items are read from it on every call.
	 */
	private List<Flight_info> list;
	private Context context;

	public FlightAdapter(List<Flight_info> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are inflated only when none is recycled; all four texts are rewritten each time, so
		// nothing from an earlier flight remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.flight_item, null);
		}
		Flight_info info = list.get(position);
		((TextView) convertView.findViewById(R.id.textView1)).setText(info.getFlight_title());
		((TextView) convertView.findViewById(R.id.textView2)).setText(info.getAir_code());
		((TextView) convertView.findViewById(R.id.textView3)).setText(info.getAir_info());
		((TextView) convertView.findViewById(R.id.textView4)).setText(info.getAir_date());
		return convertView;
	}
}
