/*
 * Loads and lists the trip entries of one order, and opens a detail screen for the entry the user
 * taps. The order and the int st are written to the arguments bundle, and onCreateView reads them
 * back from it. onCreateView starts PageTask, which shows a progress dialog and fetches the
 * entries through OrderService.getOrderXingcheng off the main thread. On success it stores them in
 * list and binds them to the ListView through Adapter. A tap replaces the R.id.ordermain container
 * with one of two detail fragments, chosen by st, and adds it to the back stack.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.bean.XingchengList;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint("ValidFragment")
public class Order_xingcheng extends Fragment implements View.OnClickListener {
	View view;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ListView listView1;
	UserOrder order;
	Adapter adapter;
	int st;

	/**
	 * Used when the framework recreates the fragment; the fields are then filled from the
	 * arguments in onCreateView.
	 */
	public Order_xingcheng() {
	}

	/**
	 * Both values also go into the arguments bundle, which onCreateView treats as the source, so
	 * they are the same after a recreate.
	 */
	public Order_xingcheng(UserOrder order, int st) {
		this.order = order;
		this.st = st;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		args.putInt("st", st);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments holding "order" and "st"; a fragment built with the no-argument
		// constructor and no bundle fails here.
		order = (UserOrder) getArguments().getSerializable("order");
		st = getArguments().getInt("st");
		view = inflater.inflate(R.layout.order_xingcheng, null);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		// The dialog is shown by the task's constructor, so it is already visible when execute
		// runs.
		PageTask p = new PageTask(view.getContext());
		p.execute(order.getId());
		listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// list is only set when PageTask succeeds, and no adapter is set before then, so
				// there are no rows to tap while it is null. An st of 5 or more opens
				// Order_xc_info_qr and any lower value opens Order_xc_info. Both go on the back
				// stack, so imageButton1's pop returns here.
				if (st >= 5) {
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.ordermain,
							new Order_xc_info_qr(order, list.get(arg2)));
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				} else {
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.ordermain,
							new Order_xc_info(order, list.get(arg2)));
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
				}
			}
		});
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		}
	}

	/**
	 * Written by PageTask.onPostExecute and read by the row click handler; it is the same list
	 * object the Adapter holds.
	 */
	List<XingchengList> list;

	/**
	 * Takes the order id as its only parameter; the Boolean progress type is not used.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			// Any exception is printed and turned into a null result, which onPostExecute reports
			// with a failure toast.
			BgtBean arr = null;
			try {
				arr = OrderService.getOrderXingcheng(params[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return arr;
		}

		@Override
		protected void onPreExecute() {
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
			// A non-null but unsuccessful result shows no message and leaves the list empty; the
			// dialog is dismissed on every path.
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager
						.getScreenManager().currentActivity(),"数据请求失败，请稍候再试");
			} else {
				if (result.isSuccess()) {
					try {
						// Unchecked cast of the payload; a wrong type is caught below and only
						// printed.
						list = (List<XingchengList>) result
								.getData();
						adapter = new Adapter(list, view.getContext());
						listView1.setAdapter(adapter);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
			pdialog.dismiss();
		}

	}

	/**
	 * Caches a row's TextView together with the text colours it had when inflated.
	 */
	final class ViewHolder {
		public TextView info;
		public ColorStateList defaultColor;
	}

	class Adapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private List<XingchengList> items;

		public Adapter(List<XingchengList> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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

		@SuppressLint("InflateParams")
		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			ViewHolder holder = null;
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.order_xingcheng_item,
						null);
				holder.info = (TextView) contentView
						.findViewById(R.id.textView1);
				// Captured once, before any red is applied, so a recycled row can go back to its
				// layout colour.
				holder.defaultColor = holder.info.getTextColors();
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// Status 2 rows are red; every other row must be reset, because a recycled view may
			// still be red from an earlier position.
			if (items.get(position).getStatus() == 2) {
				holder.info.setTextColor(getResources().getColor(R.color.red));
			} else {
				holder.info.setTextColor(holder.defaultColor);
			}
			// The string concatenation turns a null trip name into the text "null" rather than
			// failing.
			holder.info.setText("" + items.get(position).getTripname());
			return contentView;
		}

		class lvButtonListener implements View.OnClickListener {
			private int position;

			lvButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
			}
		}

		/**
		 * Appends to the shared list without notifying the ListView, so the caller must call
		 * notifyDataSetChanged for the row to appear.
		 */
		public void addItem(XingchengList item) {
			items.add(item);
		}
	}
}
