/*
 * Shows five fixed scene buttons, and each one opens a Ch_engFragment for one scene. A click
 * builds an IatScene with a fixed id and a name taken from a string resource. It then replaces the
 * R.id.iatmain container with the detail fragment and records the change on the back stack, so the
 * detail fragment's back button returns here. The file also holds a PageTask that requests the
 * scene list through InterpretService.scenelist, and a ListViewAdapter that shows one scene name
 * per row; these fill items and listview1 when the task is run.
 */
package com.vallavia.bugentuan.interpret.view;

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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.interpret.bean.IatScene;
import com.vallavia.bugentuan.interpret.service.InterpretService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * Applied to match the detail fragment's lint setting; this class itself keeps only the implicit
 * empty constructor.
 */
@SuppressLint("ValidFragment")
public class Ch_engListFragment extends Fragment implements OnClickListener {

	/**
	 * Fetched again on every click, so it always belongs to the activity the fragment is currently
	 * attached to.
	 */
	FragmentManager fragmentManager;
	ListView listview1;
	ListViewAdapter adapter;
	List<IatScene> items;
	View view;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	ImageButton imageButton5;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.iatview_ch_eng, null);
		// The root view shares the same handler; its clicks reach the switch, which acts only on
		// the five button ids.
		view.setOnClickListener(this);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton) view.findViewById(R.id.imageButton5);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton5.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		fragmentManager = getFragmentManager();
		switch (v.getId()) {
		case R.id.imageButton1:
			// Example: button 1 builds scene id "6" with the ch_en_1 title, and Ch_engFragment
			// then requests entocnlist("6"); buttons 2 to 5 map to ids "7" to "10" in the same
			// way.
			IatScene iat = new IatScene();
			iat.setId("6");
			iat.setName(getString(R.string.ch_en_1));

			FragmentTransaction fragmentTransaction = fragmentManager
					.beginTransaction();
			// Ch_engFragment replaces this list in the activity's R.id.iatmain container.
			fragmentTransaction.replace(R.id.iatmain, new Ch_engFragment(iat));
			// Without this entry, popBackStack in Ch_engFragment would have nothing to pop and the
			// list would not come back.
			fragmentTransaction.addToBackStack(null);
			fragmentTransaction.commit();
			return;
		case R.id.imageButton2:
			IatScene iat2 = new IatScene();
			iat2.setId("7");
			iat2.setName(getString(R.string.ch_en_2));

			FragmentTransaction fragmentTransaction2 = fragmentManager
					.beginTransaction();
			fragmentTransaction2.replace(R.id.iatmain, new Ch_engFragment(iat2));
			fragmentTransaction2.addToBackStack(null);
			fragmentTransaction2.commit();
			return;
		case R.id.imageButton3:
			IatScene iat3 = new IatScene();
			iat3.setId("8");
			iat3.setName(getString(R.string.ch_en_3));

			FragmentTransaction fragmentTransaction3 = fragmentManager
					.beginTransaction();
			fragmentTransaction3.replace(R.id.iatmain, new Ch_engFragment(iat3));
			fragmentTransaction3.addToBackStack(null);
			fragmentTransaction3.commit();
			return;
		case R.id.imageButton4:
			IatScene iat4 = new IatScene();
			iat4.setId("9");
			iat4.setName(getString(R.string.ch_en_4));

			FragmentTransaction fragmentTransaction4 = fragmentManager
					.beginTransaction();
			fragmentTransaction4.replace(R.id.iatmain, new Ch_engFragment(iat4));
			fragmentTransaction4.addToBackStack(null);
			fragmentTransaction4.commit();
			return;
		case R.id.imageButton5:
			IatScene iat5 = new IatScene();
			iat5.setId("10");
			iat5.setName(getString(R.string.ch_en_5));

			FragmentTransaction fragmentTransaction5 = fragmentManager
					.beginTransaction();
			fragmentTransaction5.replace(R.id.iatmain, new Ch_engFragment(iat5));
			fragmentTransaction5.addToBackStack(null);
			fragmentTransaction5.commit();
			return;
		}
	}

	/**
	 * Takes no parameters in use, because scenelist needs no id; like the detail task, it shows
	 * its dialog as soon as it is constructed.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			super();
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean result = null;
			try {
				// On an exception the message is logged and null is passed on to onPostExecute.
				result = InterpretService.scenelist();
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return result;
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// The dialog is closed before the result is looked at, so it goes away whether the
			// request succeeded or not.
			pdialog.dismiss();
			if (result == null) {
				// A null result shows the failure toast, and the try block below then ends in its
				// catch without touching the list.
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");
			}
			try {
				if (result.isSuccess() && result.getData() != null) {
					// Kept on the fragment together with the adapter so the loaded scenes stay
					// with this instance.
					items = (List<IatScene>) result.getData();
					adapter = new ListViewAdapter(items, view.getContext());
					listview1.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	/**
	 * Binds each IatScene to one row of iat_chen_item that shows only the scene name; the scene id
	 * is not displayed.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private List<IatScene> items;
		private LayoutInflater inflater;

		public ListViewAdapter(List<IatScene> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return this.items.size();
		}

		@Override
		public Object getItem(int position) {
			/* 必须 */
			return this.items.get(position);
		}

		@Override
		public long getItemId(int position) {
			/* 必须 */
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			// New rows are inflated only when there is no recycled view; a recycled row carries
			// its ViewHolder in the tag, so findViewById runs once per row view.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.iat_chen_item, null);
				holder.info = (TextView) contentView
						.findViewById(R.id.textView1);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			holder.info.setText(this.items.get(position).getName());
			return contentView;
		}

		class lvButtonListener implements OnClickListener {
			private int position;

			lvButtonListener(int pos, int status) {
				position = pos;
			}

			@Override
			public void onClick(View v) {

			}
		}

		/**
		 * Changes the same list stored in items, but the list view refreshes only after
		 * notifyDataSetChanged is called.
		 */
		public void addItem(IatScene apps) {
			items.add(apps);
		}

		public final class ViewHolder {
			public TextView info;
		}
	}
}
