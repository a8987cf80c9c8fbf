/*
 * Shows a list of translation records, one iat_item row per InterpretBean, with the source text in
 * the first TextView and the translation in the second.
 */
package com.vallavia.bugentuan.interpret.util;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.interpret.bean.InterpretBean;

/**
 * 翻译记录列表：每行原文在上、译文在下，右边的喇叭表示点一下可以再听一遍
 */
public class InterpretAdapter extends BaseAdapter {
	/**
	 * The caller's list itself is kept, so later changes to it show up once the list view is
	 * refreshed.
	 */
	private List<InterpretBean> items;
	private LayoutInflater inflater;

	public InterpretAdapter(List<InterpretBean> items, Context context) {
		this.items = items;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		// Rows are inflated only when there is none to recycle; both texts are always rewritten,
		// so a reused row shows no old record.
		if (contentView == null)
			contentView = inflater.inflate(R.layout.iat_item, null);
		((TextView) contentView.findViewById(R.id.textView1)).setText(items.get(position).getSrc());
		((TextView) contentView.findViewById(R.id.textView2)).setText(items.get(position).getDst());
		return contentView;
	}
}
