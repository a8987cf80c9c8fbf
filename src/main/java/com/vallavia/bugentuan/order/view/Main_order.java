/*
 * Shows the signed-in user's orders as a list with four filter tabs, and opens a detail screen for
 * a tapped row. Each onResume starts a PageTask that fetches the orders off the main thread, keeps
 * an unfiltered copy in switchitems, filters items down to the default tab and wraps it in a new
 * ListViewAdapter. Tab clicks refill items from switchitems, drop orders by status and notify the
 * adapter, which reads that same list object. chengcolor moves the orange highlight between tabs,
 * with old_image and old_text remembering the current one.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 订单列表
 */
@SuppressLint("ValidFragment")
public class Main_order extends BgtBaseActivity implements View.OnClickListener {

	ImageButton imageButton1;
	ListView listview1;

	RelativeLayout relativeLayout3;
	RelativeLayout relativeLayout4;
	RelativeLayout relativeLayout5;
	RelativeLayout relativeLayout6;

	ImageView imageView4;
	ImageView imageView5;
	ImageView imageView6;
	ImageView imageView7;

	TextView textView2;
	TextView textView3;
	TextView textView4;
	TextView textView5;

	/**
	 * Start as the relativeLayout4 tab's views, so the first chengcolor call for that tab changes
	 * nothing.
	 */
	ImageView old_image;
	TextView old_text;

	boolean hasSwitched = false;

	/**
	 * Null until the first successful load, so tab clicks before then do nothing. The adapter
	 * holds this same list object, so changing it in place and calling notifyDataSetChanged
	 * updates the rows.
	 */
	List<UserOrder> items;
	ListViewAdapter adapter;
	List<UserOrder> switchitems = new ArrayList<UserOrder>();// 切换列表用的列表

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_1muen);

		// Registering here lets ScreenManager finish this screen on the back button and return it
		// from currentActivity for the load toasts.
		ScreenManager.getScreenManager().addActivity(this);

		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		listview1 = (ListView) findViewById(R.id.listView1);

		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		relativeLayout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		relativeLayout5 = (RelativeLayout) findViewById(R.id.relativeLayout5);
		relativeLayout6 = (RelativeLayout) findViewById(R.id.relativeLayout6);

		imageView4 = (ImageView) findViewById(R.id.imageView4);
		imageView5 = (ImageView) findViewById(R.id.imageView5);
		imageView6 = (ImageView) findViewById(R.id.imageView6);
		imageView7 = (ImageView) findViewById(R.id.imageView7);

		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView4 = (TextView) findViewById(R.id.textView4);
		textView5 = (TextView) findViewById(R.id.textView5);

		old_image = imageView5;
		old_text = textView3;

		imageButton1.setOnClickListener(this);

		relativeLayout3.setOnClickListener(this);
		relativeLayout4.setOnClickListener(this);
		relativeLayout5.setOnClickListener(this);
		relativeLayout6.setOnClickListener(this);

		AdapterView.OnItemClickListener ItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent i = new Intent();
				i.setClass(Main_order.this, Main1_order2.class);
				// arg2 is a position in the filtered items list, so the detail screen gets the
				// order shown in the tapped row.
				i.putExtra("ORDER", items.get(arg2));
				startActivity(i);
			}
		};

		listview1.setOnItemClickListener(ItemClickListener);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;

		// Shows every loaded order: items is refilled from the unfiltered copy with no removal.
		case R.id.relativeLayout3:
			if (items != null) {
				chengcolor(imageView4, textView2);
				items.clear();
				items.addAll(switchitems);
				adapter.notifyDataSetChanged();
			}
			break;

		// Keeps all orders except status -1 and 13. For example, with statuses [1, -1, 13, 2] this
		// tab shows [1, 2].
		case R.id.relativeLayout4:
			if (items != null) {
				chengcolor(imageView5, textView3);
				items.clear();
				items.addAll(switchitems);

				Iterator<UserOrder> iterator = items.iterator();
				while (iterator.hasNext()) {
					UserOrder o = iterator.next();
					if (o.getStatus() == -1 || o.getStatus() == 13)
						iterator.remove();
				}

				adapter.notifyDataSetChanged();
			}
			break;

		// Keeps only status 13. With statuses [1, -1, 13, 2] it shows [13].
		case R.id.relativeLayout5:
			if (items != null) {
				chengcolor(imageView6, textView4);
				items.clear();
				items.addAll(switchitems);

				Iterator<UserOrder> iterator = items.iterator();
				while (iterator.hasNext()) {
					UserOrder o = iterator.next();
					if (o.getStatus() != 13)
						iterator.remove();
				}

				adapter.notifyDataSetChanged();
			}
			break;
		// Keeps only status -1. With statuses [1, -1, 13, 2] it shows [-1].
		case R.id.relativeLayout6:
			if (items != null) {
				chengcolor(imageView7, textView5);
				items.clear();
				items.addAll(switchitems);

				Iterator<UserOrder> iterator = items.iterator();
				while (iterator.hasNext()) {
					UserOrder o = iterator.next();
					if (o.getStatus() != -1)
						iterator.remove();
				}

				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	/**
	 * Repaints only when a different tab is chosen: the new tab turns orange with my_order2, and
	 * the last highlighted one goes back to grey with my_order3. A repeat click on the current tab
	 * leaves its colours as they are.
	 */
	private void chengcolor(ImageView imageView, TextView textView) {
		if (old_image != imageView) {
			imageView.setBackgroundResource(R.drawable.my_order2);
			old_image.setBackgroundResource(R.drawable.my_order3);
			textView.setTextColor(getResources().getColor(R.color.orange));
			old_text.setTextColor(getResources().getColor(R.color.grey_2));
			old_image = imageView;
			old_text = textView;
		}
	}

	/**
	 * Reads rows straight from the list it was given and keeps no copy, so the activity's in-place
	 * edits to items show up after notifyDataSetChanged.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private List<UserOrder> items;
		private LayoutInflater inflater;

		public ListViewAdapter(List<UserOrder> items, Context context) {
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
			// The row position is used as the id, so ids follow the current filtering and do not
			// stay with an order.
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			ViewHolder holder = null;
			// Recycled rows keep their ViewHolder in the view tag, which saves four findViewById
			// lookups on each bind. A new row is inflated only when no view is passed in to reuse.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.order_item, null);
				holder.info = (TextView) contentView
						.findViewById(R.id.textView5);
				holder.info1 = (TextView) contentView
						.findViewById(R.id.textView6);
				holder.info2 = (TextView) contentView
						.findViewById(R.id.textView7);
				holder.info3 = (TextView) contentView
						.findViewById(R.id.textView8);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// Concatenating with "" turns each field, of whatever type, into its text form for
			// setText.
			holder.info.setText("" + items.get(position).getOrderid());
			holder.info1.setText("" + items.get(position).getTypename());
			holder.info2.setText("" + items.get(position).getStatustype());
			holder.info3.setText("" + items.get(position).getCreatetime());
			return contentView;
		}

		public void addItem(UserOrder item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public TextView info2;
			public TextView info3;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Loads on first display and on every return to this screen, so the list reflects
		// changes made elsewhere.
		PageTask p = new PageTask(Main_order.this);
		p.execute(LoginService.getUser().getId());
	}

	/**
	 * The dialog is created and shown in the constructor, so it is already visible before execute
	 * runs. onPostExecute dismisses it whether the load fails or succeeds.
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
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// A null result means doInBackground caught an exception, or the service itself
			// returned null.
			if (result == null) {
				ToastUtil
						.showLongToast(ScreenManager.getScreenManager()
								.currentActivity(), "数据请求失败，请稍候再试");
			} else {
				try {
					// A bean that reports failure or carries no data gets a different toast, and
					// the list keeps what it showed before.
					if (!result.isSuccess() || result.getData() == null) {
						ToastUtil.showLongToast(ScreenManager
								.getScreenManager().currentActivity(),
								"未获取订单信息，请稍候再试");
					} else {
						items = (List<UserOrder>) result.getData();
						// Copied before filtering, so the tabs can rebuild from the full set while
						// items itself is trimmed.
						switchitems = new ArrayList<UserOrder>(items);

						// Every load shows the default tab: it hides status -1 and 13, and the
						// highlight moves back to relativeLayout4.
						chengcolor(imageView5, textView3);
						Iterator<UserOrder> iterator = items.iterator();
						while (iterator.hasNext()) {
							UserOrder o = iterator.next();
							if (o.getStatus() == -1 || o.getStatus() == 13)
								iterator.remove();
						}

						// A new adapter is built on each load because items now points to a new
						// list object.
						adapter = new ListViewAdapter(items, Main_order.this);
						listview1.setAdapter(adapter);
					}
				} catch (Exception e) {
					// Any exception thrown while the list is applied is printed here, so the
					// dismiss call below still runs.
					e.printStackTrace();
				}
			}
			pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// params[0] is the user id passed from onResume.
				arr = OrderService.getListOrder(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;
		}

	}

}
