/*
 * Shows a grid of trips fetched from FlashServiceService and opens a trip detail fragment when one
 * is tapped. On the first onCreateView the fragment starts PageTask. On later calls with items
 * already filled, it rebinds that list to the freshly inflated grid instead of requesting again.
 * The task's onPostExecute stores the list in items, builds a FlashtripAdapter over it and
 * installs the click listener. That listener uses fragmentManager to swap the shown fragment.
 */
package com.vallavia.bugentuan.flash.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.flash.bean.TripBean;
import com.vallavia.bugentuan.flash.service.FlashServiceService;
import com.vallavia.bugentuan.flash.util.FlashtripAdapter;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint("ValidFragment")
public class TripListFragment extends Fragment implements View.OnClickListener {

	View view;// 主页面
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	List<TripBean> items;
	FlashtripAdapter adapter;
	GridView gridView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Captured before gridView is reassigned, because the else branch reuses this older grid's
		// item click listener on the new one.
		GridView oldGridView = gridView;
		view = inflater.inflate(R.layout.flash_trip, null);
		gridView = (GridView) view.findViewById(R.id.gridView);
		// Assigned here and again before returning; either assignment is done before any tap can
		// reach the item listener that reads it.
		fragmentManager = getFragmentManager();
		// The request runs only while no list is stored. After onPostExecute sets items, later
		// onCreateView calls on this same instance skip the load and bind the stored list.
		if (items == null) {
			PageTask p = new PageTask(view.getContext());
			// Started with no arguments; doInBackground ignores its params and calls getTriplist
			// directly.
			p.execute();
		} else {
			adapter = new FlashtripAdapter(view.getContext(), gridView, items);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(oldGridView.getOnItemClickListener());
		}
		fragmentManager = getFragmentManager();
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			return;
		}

	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			// The dialog is shown in the constructor, on the thread that builds the task, before
			// execute is called; it can be cancelled by the user.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = FlashServiceService.getTriplist();
			} catch (Exception e) {
				// Any failure is only logged and null is returned, which onPostExecute reports
				// with a toast.
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// Dismissed first, so the dialog closes whatever the request returned.
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
				
			}

			try {
				if (result.isSuccess()) {

					if (result.getData() != null) {
						
						// Unchecked cast, so the data must be a list of TripBean; otherwise a
						// ClassCastException appears where elements are read.
						items = (List<TripBean>) result.getData();
						adapter = new FlashtripAdapter(view.getContext(), gridView,
								items);
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								fragmentTransaction = fragmentManager
										.beginTransaction();
								// The tapped position indexes items because the adapter shows that
								// same list; the transaction goes on the back stack so Back
								// returns to the grid.
								fragmentTransaction.replace(R.id.mianview,
										new Flash_Trip_info(items.get(position)));
								fragmentTransaction.addToBackStack(null);
								fragmentTransaction.commit();
							}
						});
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}
	}
}
