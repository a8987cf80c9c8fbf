package com.vallavia.bugentuan.bk.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;

/**
 * Spinner adapter for one day's services (car, canting, daoyou or hotel arrays). Each row shows
 * the service's con text instead of the bean's toString. Rows are inflated by ArrayAdapter, so the
 * resource's root view must be a TextView.
 */
public class BgtSpinnerAdapter extends ArrayAdapter<BkJourney_fuwu> {

	/**
	 * The array is used as it is (not copied); positions match the caller's array.
	 */
	public BgtSpinnerAdapter(Context context, int resource, BkJourney_fuwu[] objects) {
		super(context, resource, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return showText(super.getView(position, convertView, parent), position);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return showText(super.getDropDownView(position, convertView, parent), position);
	}

	// A null item or null con shows as empty text.
	private View showText(View view, int position) {
		if (view instanceof TextView) {
			BkJourney_fuwu item = getItem(position);
			String text = item == null ? null : item.getCon();
			((TextView) view).setText(text == null ? "" : text);
		}
		return view;
	}

}
