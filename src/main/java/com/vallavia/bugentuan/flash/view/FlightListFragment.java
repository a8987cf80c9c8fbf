/*
 * Shows a grid of items fetched from the flash service, and opens the detail fragment for an item
 * when it is tapped. On the first onCreateView, PageTask loads page 1, keeps the list in items,
 * and installs the adapter and the click listener. When the view is built again while items is
 * still set, the list is reused and the click listener from the previous grid is carried over, so
 * nothing is fetched. A tap replaces the mianview container with Flash_flight_info for that item
 * and adds the change to the back stack.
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
import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;
import com.vallavia.bugentuan.flash.service.FlashServiceService;
import com.vallavia.bugentuan.flash.util.FlashhotleAdapter;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint("ValidFragment")
public class FlightListFragment extends Fragment implements View.OnClickListener {
	View view;
	GridView gridView;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
     List<Flight_hotleBean> items;
     FlashhotleAdapter  adapter;
     

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Keeps the previous grid so its click listener can be moved onto the new one when the
		// view is rebuilt.
		GridView oldGrid = gridView;
		view = inflater.inflate(R.layout.flash_trip, null);

		gridView = (GridView) view.findViewById(R.id.gridView);
		
		// items stays null until a load returns data, so a failed load makes the next view
		// creation fetch again.
		if(items == null){
			PageTask p = new PageTask(view.getContext());
			p.execute(1);
		} else {
			adapter = new FlashhotleAdapter(view.getContext(), gridView, items);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(oldGrid.getOnItemClickListener());
		}

	   // Stored for the grid's click listener, which begins its transactions from it.
	   fragmentManager = getFragmentManager();

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}

	}

	class PageTask extends AsyncTask<Integer, Boolean, BgtBean> {

		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			 pdialog = new ProgressDialogBgt(context, "loading");
			 pdialog.setCancelable(true);
			 pdialog.show();
		}

		@Override
		protected void onPreExecute() {
			 
		}

		@Override
		protected BgtBean doInBackground(Integer... params) {

			BgtBean arr = null;
			try {
				arr = FlashServiceService.getflight_hotlelist(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));

			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) { 
			// The progress dialog is dismissed first, whatever the result.
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");

			}
			try {
				if (result.isSuccess()) {
					// The list, adapter and listener are set only when data is non-null; otherwise
					// the grid stays empty.
					if (result.getData() != null) {
						items = (List<Flight_hotleBean>) result
								.getData();
						adapter = new FlashhotleAdapter(view.getContext(),
								gridView, items);
						gridView.setAdapter(adapter);
						gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View itemView, int position, long id) {
								// Adding the transaction to the back stack means Back returns
								// here, and onCreateView then reuses the loaded items.
								fragmentTransaction = fragmentManager.beginTransaction();
								fragmentTransaction.replace(R.id.mianview,
										new Flash_flight_info(items.get(position)));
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
	}
}
