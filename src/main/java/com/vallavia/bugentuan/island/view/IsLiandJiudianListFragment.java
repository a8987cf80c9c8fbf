/*
 * Shows a list of JiudianList hotels in a GridView and opens Island_jiudianActivity with the
 * tapped hotel. The list travels through the fragment arguments as a Serializable, and
 * onCreateView reads it back from there.
 */
package com.vallavia.bugentuan.island.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.island.bean.JiudianList;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class IsLiandJiudianListFragment extends Fragment implements
		View.OnClickListener {
	View view;
	private JiudianAdapter adapter;
	private GridView mGridView;
	List<JiudianList> list1;

	public IsLiandJiudianListFragment() {
	}

	/**
	 * onCreateView reads the list only from the arguments, so the fragment must be built with this
	 * constructor, because the no-argument one sets no arguments.
	 */
	public IsLiandJiudianListFragment(List<JiudianList> list1) {
		this.list1 = list1;
		Bundle args = new Bundle();
		args.putSerializable("list1", (Serializable) list1);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		list1 = (List<JiudianList>) getArguments().getSerializable("list1");

		view = inflater.inflate(R.layout.island_1_jiudianlist, null);

		mGridView = (GridView) view.findViewById(R.id.gridView);
		// The grid's height is fixed at one items_hight120dp per entry plus 2px per gap, so 3
		// hotels give 3 × items_hight120dp + 4. An empty list leaves the grid without an adapter.
		if (list1.size() > 0) {
			adapter = new JiudianAdapter(view.getContext(), mGridView, list1);
			ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					list1.size()
							* getResources().getDimensionPixelSize(
									R.dimen.items_hight120dp)
							+ (list1.size() - 1) * 2);
			mGridView.setLayoutParams(params1);
			mGridView.setAdapter(adapter);
		}

		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i = new Intent();
				Bundle bundle = new Bundle();
				// arg2 is the clicked position in list1, and that entry is passed as the "HOTEL"
				// extra.
				bundle.putSerializable("HOTEL", list1.get(arg2));
				i.putExtras(bundle);
				i.setClass(arg1.getContext(), Island_jiudianActivity.class);
				startActivity(i);
			}
		});

		return view;
	}

	@Override
	public void onClick(View v) {
	}
}
