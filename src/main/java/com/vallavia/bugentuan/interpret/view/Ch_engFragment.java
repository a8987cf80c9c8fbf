/*
 * Shows a titled list of text pairs for one scene, each row showing the values of getCn and getEn.
 * The scene is handed in through the constructor and copied into the arguments bundle, and
 * onCreateView reads it back from there. On the first view creation a PageTask fetches the rows
 * for the scene id on a background thread while a progress dialog is shown, then fills listview1
 * through ListViewAdapter. Later view creations reuse the stored items and adapter instead of
 * fetching again. The header button pops the back stack.
 */
package com.vallavia.bugentuan.interpret.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.interpret.bean.IatEntocn;
import com.vallavia.bugentuan.interpret.bean.IatScene;
import com.vallavia.bugentuan.interpret.service.InterpretService;
import com.vallavia.bugentuan.order.interfaces.OnArticleSelectedListener;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

/**
 * The suppression is needed because the class has a constructor with arguments; the scene is also
 * put into the arguments bundle, which is what the framework restores when it rebuilds the
 * fragment through the empty constructor.
 */
@SuppressLint("ValidFragment")
public class Ch_engFragment extends Fragment implements OnClickListener{
	View view;
	IatScene iatScene;

	public Ch_engFragment() {
	}

	public Ch_engFragment(IatScene iatScene) {
		this.iatScene = iatScene;
		Bundle args = new Bundle();
		args.putSerializable("iatScene", iatScene);
		setArguments(args);
	}

	ListView listview1;
	ListViewAdapter adapter;
	List<IatEntocn> items;
	TextView TextView1;
	ImageButton imageButton1;
	OnArticleSelectedListener mListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Read from the arguments rather than the field so a rebuilt instance still has its scene;
		// this needs the IatScene constructor to have been used at least once, or getArguments()
		// returns null.
		iatScene = (IatScene) getArguments().getSerializable("iatScene");
		view = inflater.inflate(R.layout.iatview_chtoen, null);
		listview1 = (ListView) view.findViewById(R.id.listView1);
		TextView1 = (TextView) view.findViewById(R.id.TextView1);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton1.setOnClickListener(this);
		TextView1.setText(iatScene.getName());
		view.setEnabled(false);

		// items outlives the view, so when the view is rebuilt for the same instance the already
		// loaded adapter is attached again and no request is made.
		if (this.items == null) {
			PageTask p = new PageTask(view.getContext());
			p.execute(new String[] { this.iatScene.getId() });
		} else {
			listview1.setAdapter(adapter);
		}
		return view;
	}

	/**
	 * The constructor shows the progress dialog at once, so a PageTask must be created on the UI
	 * thread and started right after; execute takes the scene id as its only parameter.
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
				// Any exception from the service is logged, and null is returned to onPostExecute.
				result = InterpretService.entocnlist(params[0]);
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
			// A null result shows the failure toast; the try block that follows then fails and is
			// caught, so the dialog below is still dismissed.
			if (result==null){
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");
			}
			try {
				if (result.isSuccess() && result.getData() != null) {
					// Stored on the fragment so that onCreateView can reuse them without a new
					// request.
					items = (List<IatEntocn>) result.getData();
					adapter = new ListViewAdapter(items, view.getContext());
					listview1.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Dismissed last so the dialog stays up until the list is set or the failure is
			// handled.
			pdialog.dismiss();
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	public class ListViewAdapter extends BaseAdapter {
		private List<IatEntocn> items;
		private LayoutInflater inflater;

		public ListViewAdapter(List<IatEntocn> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
			/* 不断使用版面布局 */
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.iat_item, null);
				holder.info = (TextView) contentView.findViewById(R.id.textView1);
				holder.info1 = (TextView) contentView.findViewById(R.id.textView2);
				holder.info2 = (ImageView) contentView.findViewById(R.id.imageView1);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// Hidden on every bind because recycled rows come from the same layout, so the image
			// never appears in this list.
			holder.info2.setVisibility(View.GONE);

			holder.info.setText(this.items.get(position).getCn());
			holder.info1.setText(this.items.get(position).getEn());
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
		 * Adds to the same list object the fragment holds in items, but does not call
		 * notifyDataSetChanged, so the caller must do that for the row to appear.
		 */
		public void addItem(IatEntocn apps) {
			items.add(apps);
		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public ImageView info2;
		}
	}

	/**
	 * The back button pops the transaction that added this fragment, which brings back whatever
	 * the container held before, such as the scene list.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			getFragmentManager().popBackStack();
			return;
		}
	}
}
