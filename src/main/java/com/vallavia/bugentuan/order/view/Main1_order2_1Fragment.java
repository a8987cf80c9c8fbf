/*
 * Shows an order's status history as a list and sends each row's action button to a detail
 * fragment. On view creation, if no items are held yet, PageTask fetches the statuses through
 * OrderService.getListOrderstatus, publishes them with Main1_order2.setItems and binds a
 * ListViewAdapter. The adapter decides row by row whether the action button shows. Its
 * lvButtonListener picks the next fragment from the row's status, for some statuses through
 * open(), and switchFragment places that fragment in ordermain on the back stack. textView3 opens
 * a confirm dialog whose OK runs PageTaskclose to close the order.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.OrderPaly;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.interfaces.OnArticleSelectedListener;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint("ValidFragment")
public class Main1_order2_1Fragment extends Fragment implements View.OnClickListener,
		OnArticleSelectedListener {
	TextView textView2;
	TextView textView3;

	ListView listview1;
	ListViewAdapter adapter;

	/**
	 * Null for a new fragment and set by PageTask; onCreateView starts a load only while this is
	 * null.
	 */
	List<OrderPaly> items;

	View old_view;
	View view;

	OnArticleSelectedListener mListener;
	/**
	 * Stays -1 until the first row with status -2, -3, -4 or -9 is bound, then becomes 1, so only
	 * that first such row is marked selected by this rule for this fragment instance.
	 */
	int stypes = -1;
	UserOrder order;

	public Main1_order2_1Fragment() {
	}

	/**
	 * The order is also put into the arguments, because onCreateView reads it from there rather
	 * than from the field.
	 */
	public Main1_order2_1Fragment(UserOrder order2) {
		order = order2;
		Bundle args = new Bundle();
		args.putSerializable("order", order2);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// Needs arguments holding a UserOrder under "order"; the no-argument constructor sets
		// none.
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_2_1muen, null);
		listview1 = (ListView) view.findViewById(R.id.listView1);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView3.setOnClickListener(this);
		textView2.setText(order.getOrderid());
		if (items == null) {
			PageTask p = new PageTask(view.getContext());
			p.execute(order.getId());
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.textView3:
			showExitGameAlert();
			break;
		}
	}

	/**
	 * Picks the fragment for open states from the given status, the order's typeid and its
	 * tripnameid. A tripnameid that is null, "0" or "" always leads to Order_xingcheng with the
	 * status, except when status is 5 or more and typeid is 2. Example: status 6, typeid 1,
	 * tripnameid "37" gives Order_xc_info_qr(order, "37"), while status 3 with the same tripnameid
	 * gives Order_xc_info(order, "37").
	 */
	void open(int status) {
		if (status >= 5) {
			// The two branches under status 5 or more are exact complements on typeid, so one of
			// them always runs; with typeid 2 the tripnameid is passed on even if it is null or
			// empty.
			if (order.getTypeid() != 2) {
				if (order.getTripnameid() == null) {
					Fragment f = new Order_xingcheng(order, status);
					switchFragment(f);
				} else if (order.getTripnameid().equals("0")) {
					Fragment f = new Order_xingcheng(order, status);
					switchFragment(f);
				} else if (order.getTripnameid().equals("")) {
					Fragment f = new Order_xingcheng(order, status);
					switchFragment(f);
				} else {
					Fragment f = new Order_xc_info_qr(order, order.getTripnameid());
					switchFragment(f);
				}
			}else if (order.getTypeid() == 2) {
				Fragment f = new Order_xc_info_qr(order, order.getTripnameid());
				switchFragment(f);
			}
		} else {
			if (order.getTripnameid() == null) {
				Fragment f = new Order_xingcheng(order, status);
				switchFragment(f);
			} else if (order.getTripnameid().equals("0")) {
				Fragment f = new Order_xingcheng(order, status);
				switchFragment(f);
			} else if (order.getTripnameid().equals("")) {
				Fragment f = new Order_xingcheng(order, status);
				switchFragment(f);
			} else {
				Fragment f = new Order_xc_info(order, order.getTripnameid());
				switchFragment(f);
			}
		}
	}

	/**
	 * The progress dialog is shown in the constructor, on the creating thread, before execute
	 * starts the fetch, and onPostExecute dismisses it.
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			// Stays null if the service call throws; the error is only logged.
			BgtBean arr = null;
			try {
				arr = OrderService.getListOrderstatus(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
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

		@SuppressWarnings("unchecked")
		@Override
		protected void onPostExecute(BgtBean result) {
			// A null or unsuccessful result gets a toast; for a null result the isSuccess call
			// below then throws, which is caught, so the dialog is still dismissed.
			if (result == null || !result.isSuccess())
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");
			try {
				if (result.isSuccess()) {
					// The data is cast unchecked to a status list, which is shared with the
					// activity and given to the adapter; an empty list makes the adapter
					// constructor throw, which the catch absorbs, leaving the list view without an
					// adapter.
					items = (List<OrderPaly>) result.getData();
					Main1_order2.setItems(items);
					adapter = new ListViewAdapter(items, view.getContext());
					listview1.setAdapter(adapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();
		}
	}

	class PageTaskclose extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTaskclose(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// params[0] is the order id and params[1] the user id, in the order
				// showExitGameAlert passes them.
				arr = OrderService.closeOrder(params[0],params[1]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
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
			// Only a null result gets a toast; a non-null unsuccessful result shows nothing and
			// leaves the screen open.
			if (result == null)
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "未关闭订单，请稍候再试");
			try {
				if (result.isSuccess()) {
					ScreenManager.getScreenManager().finishActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();
		}
	}

	/**
	 * Binds status rows and holds st, the status passed to every row's button listener and from
	 * there to open().
	 */
	public class ListViewAdapter extends BaseAdapter {

		private List<OrderPaly> items;
		private LayoutInflater inflater; // 视图容器
		private int selectItem = -1;
		int st;

		public ListViewAdapter(List<OrderPaly> items, Context context) {
			super();
			this.items = items;
			this.inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Needs at least one item, or two when the first has status -1. Example: statuses [-1,
			// 7, ...] give st = 7, and [4, ...] give st = 4.
			if (items.get(0).getStatus() == -1) {
				st = items.get(1).getStatus();
			} else
				st = items.get(0).getStatus();
		}

		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Recycled rows keep whatever text colour and visibility they had before, so the
			// inflate-time defaults are saved here and restored on every bind.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.order2_item, null);
				holder.info = (TextView) contentView.findViewById(R.id.textView1);
				holder.info1 = (TextView) contentView
						.findViewById(R.id.textView2);
				holder.info2 = (TextView) contentView
						.findViewById(R.id.textView3);
				holder.defColor = holder.info.getTextColors();
				holder.defVisibility = holder.info2.getVisibility();
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			holder.info2.setVisibility(holder.defVisibility);
			// Rows with these statuses keep the button's default visibility even when they are not
			// selected, since the hiding branch below applies only to other statuses.
			if (items.get(position).getStatus() == -2
					|| items.get(position).getStatus() == -3
					|| items.get(position).getStatus() == -4
					|| items.get(position).getStatus() == -9) {
				if (stypes == -1) {
					stypes = 1;
					setSelectItem(position);
				}
			} else {
				// Rows with status 5, 11 or 12 always select themselves, so the check against
				// selectItem below shows their button; selectItem ends as the last such row bound.
				if (items.get(position).getStatus() == 5
						|| items.get(position).getStatus() == 11
						|| items.get(position).getStatus() == 12) {
					setSelectItem(position);
				} else
					holder.info2.setVisibility(View.GONE);
			}
			// A row with status -1 hides the fragment's textView3, and nothing here shows it
			// again.
			if (items.get(position).getStatus() == -1) {
				textView3.setVisibility(View.GONE);
			}
			// Only the first row gets the orange colour; the other rows get the saved default
			// back.
			if (position == 0) {
				holder.info.setTextColor(getResources().getColor(R.color.orange));
			} else {
				holder.info.setTextColor(holder.defColor);
			}
			holder.info.setText(items.get(position).getTime() + "");
			holder.info1.setText(items.get(position).getCon());
			// A fresh listener is set on every bind, so a recycled row acts on its current
			// position and status.
			holder.info2.setOnClickListener(new lvButtonListener(position, st,
					items.get(position).getStatus()));
			if (position == selectItem) {
				holder.info2.setVisibility(View.VISIBLE);
			}
			// Status 8 shows the button whatever the selection rules above decided.
			if (items.get(position).getStatus() == 8) {
				holder.info2.setVisibility(View.VISIBLE);
			}

			return contentView;
		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public TextView info2;
			public ColorStateList defColor;
			public int defVisibility;
		}

		class lvButtonListener implements View.OnClickListener {
			private int position;
			private int status;
			private int clectstatus;
			Fragment f;

			lvButtonListener(int pos, int status, int clectstatus) {
				position = pos;
				this.status = status;
				this.clectstatus = clectstatus;
			}

			public void onClick(View v) {
				// Statuses -9, 8, -2, -3 and -4 all go through open() with the adapter-wide st
				// rather than the row's own status; statuses 11, 5 and 12 open a fixed fragment,
				// and any other status does nothing.
				switch (this.clectstatus) {
				case -9:
					open(status);
					break;
				case 8:
					open(status);
					break;
				case 11:
					f = new Order_cp(order);
					switchFragment(f);
					break;
				case 5:
					f = new OrderTransaction(order);
					switchFragment(f);
					break;
				case 12:
					f = new OrderOutInform(order);
					switchFragment(f);
					break;
				case -2:
					open(status);
					break;
				case -3:
					open(status);
					break;
				case -4:
					open(status);
					break;
				default:
					break;
				}
			}
		}

		public void setSelectItem(int selectItem) {
			this.selectItem = selectItem;
		}

		public void addItem(OrderPaly item) {
			items.add(item);
		}
	}

	/**
	 * The host activity must implement OnArticleSelectedListener, or attachment fails with a
	 * ClassCastException that names the activity.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			mListener = (OnArticleSelectedListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implementOnArticleSelectedListener");
		}
	}

	/**
	 * Targets ordermain, not the tab container, and adds to the back stack so Back returns to this
	 * list.
	 */
	private void switchFragment(Fragment fragment) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		fragmentTransaction.replace(R.id.ordermain, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	@Override
	public void onArticleSelected(OrderPaly orderPaly) {

	}

	/**
	 * The confirm dialog's OK starts the close request with the order id and the logged-in user's
	 * id and closes the dialog; Cancel closes it.
	 */
	private void showExitGameAlert() {
		// The custom layout is set after show(), since the dialog installs its own layout when
		// first shown and would otherwise replace it.
		final AlertDialog dlg = new AlertDialog.Builder(view.getContext())
				.create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.queren_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.dismiss();
				PageTaskclose p = new PageTaskclose(view.getContext());
				p.execute(order.getId(), LoginService.getUser().getId());
			}
		});
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
			}
		});
	}
}
