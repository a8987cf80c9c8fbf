/*
 * Shows two checkbox lists of services fetched for the current order and records the user's picks
 * in lists taken from the shared Order. onCreate gathers city ids from the order's cities and
 * scenic spots, joins them with commas, and passes them with the route type to PageTask. When the
 * fetch returns, onPostExecute builds one HanbanAdapter per list, fixes each ListView's height to
 * fit all its rows, and installs item click handlers. Those handlers flip a row's checkbox and add
 * the service to, or remove it from, savelist1 or savelist2. The adapters also read these lists at
 * construction to preselect rows.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Gjdz_gxfw_Activity extends BgtBaseActivity implements
		View.OnClickListener {

	ListView listView1;
	ListView listView2;

	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;

	Button button2;

	HanbanAdapter adapter1;
	HanbanAdapter adapter2;
	Order order;

	List<Fuwu> list1;
	List<Fuwu> list2;

	List<Fuwu> savelist1;
	List<Fuwu> savelist2;

	LinearLayout l1;
	LinearLayout l2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_gxfw);

		ScreenManager.getScreenManager().addActivity(this);

		order = Order.getOrder();
		// Both lists are used as the order returns them. The click handlers add to and remove from
		// them, and no later step passes them back to the order.
		savelist1 = order.getGxfwmap();
		savelist2 = order.getScfwmap();

		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);

		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);

		button2 = (Button) findViewById(R.id.button2);

		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);

		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		button2.setOnClickListener(this);

		// The constructor shows the loading dialog now, before the city string is built and the
		// task is started.
		PageTask p = new PageTask(this);

		List<String> cityid = new ArrayList<String>();

		// City ids come first from each chosen city's "id" and then from each scenic spot's
		// "cityid"; duplicates are kept.
		if (order.getCitys() != null) {
			for (Map<String, String> map : order.getCitys()) {
				cityid.add(map.get("id"));
			}
		}

		if (order.getScenic() != null) {
			for (Map<String, String> map : order.getScenic()) {
				cityid.add(map.get("cityid"));
			}
		}

		String datacity = "";

		// Joins the ids with commas and no trailing comma. Example: ids "1" and "2" plus scenic
		// city "5" give "1,2,5"; with no ids the string stays empty.
		for (int i = 0; i < cityid.size(); i++) {
			if (i == cityid.size() - 1) {
				datacity += cityid.get(i);
			} else {
				datacity += cityid.get(i) + ",";
			}
		}

		// The route type goes as a string in params[0], and the joined city ids go in params[1].
		p.execute(order.getRoutetype() + "", datacity);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			// None of these buttons writes anything back; the selections were already made on the
			// lists obtained from the order.
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.imageButton3:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.button2:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;

			try {
				// A failed call is logged and leaves arr null, which onPostExecute reports with a
				// toast.
				arr = GjdzService.getGxfwBycity(params[0],params[1]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		protected void onProgressUpdate(Boolean... values) {

		}

		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil
						.showLongToast(
								ScreenManager.getScreenManager()
										.currentActivity(), "数据请求失败，请稍候再试");
			}
			// This block also runs after the null-result toast; exceptions here are printed, and
			// the dialog is dismissed after the catch.
			try {
				if (result.getData() == null) {
					pdialog.dismiss();
					return;
				}

				// The data is a map. "sc" fills listView1 and is paired with savelist1, and "gx"
				// fills listView2 and is paired with savelist2.
				list1 = (List<Fuwu>) ((Map) result.getData()).get("sc");
				list2 = (List<Fuwu>) ((Map) result.getData()).get("gx");

				if (list1 != null) {
					adapter1 = new HanbanAdapter(list1, Gjdz_gxfw_Activity.this, 0);
					listView1.setAdapter(adapter1);
					// 按全部条目高度设置列表高度
					int totalHeight = 0;
					// Each row is built off-screen, measured with unspecified specs, and given an
					// extra min_margin2. Example: three 40 px rows with a 5 px margin give 135 px,
					// which is set as the fixed height so every row shows without scrolling.
					for (int i = 0; i < adapter1.getCount(); i++) {
						View listItem = adapter1.getView(i, null, listView1);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight()
								+ getResources().getDimensionPixelSize(
										R.dimen.min_margin2);
					}

					RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							totalHeight);
					// Keeps the list below its header l1, which the else branch hides when "sc" is
					// absent.
					params1.addRule(RelativeLayout.BELOW, R.id.l1);
					listView1.setLayoutParams(params1);
					listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// The holder comes from the tapped row's tag, and the list position
							// indexes list1. List.remove drops the first element in savelist1 that
							// is equal to that item.
							HanbanAdapter.ViewHolder holder = (HanbanAdapter.ViewHolder) arg1
									.getTag();
							if (holder.checkBox1.isChecked()) {
								holder.checkBox1.setChecked(false);
								savelist1.remove(list1.get(arg2));
							} else {
								holder.checkBox1.setChecked(true);
								savelist1.add(list1.get(arg2));
							}

						}
					});
				} else {
					l1.setVisibility(View.GONE);
				}

				if (list2 != null) {
					adapter2 = new HanbanAdapter(list2, Gjdz_gxfw_Activity.this,
							1);
					listView2.setAdapter(adapter2);
					int totalHeight = 0;
					// Uses the same measuring as listView1, here for the "gx" rows below header
					// l2.
					for (int i = 0; i < adapter2.getCount(); i++) {
						View listItem = adapter2.getView(i, null, listView2);
						listItem.measure(0, 0);
						totalHeight += listItem.getMeasuredHeight()
								+ getResources().getDimensionPixelSize(
										R.dimen.min_margin2);
					}

					RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							totalHeight);
					params2.addRule(RelativeLayout.BELOW, R.id.l2);
					listView2.setLayoutParams(params2);
					listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							HanbanAdapter.ViewHolder holder = (HanbanAdapter.ViewHolder) arg1
									.getTag();
							// Mirrors the first list's handler, toggling list2 items in savelist2.
							if (holder.checkBox1.isChecked()) {
								holder.checkBox1.setChecked(false);
								savelist2.remove(list2.get(arg2));
							} else {
								holder.checkBox1.setChecked(true);
								savelist2.add(list2.get(arg2));
							}

						}
					});
				} else {
					l2.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();
		}

		protected void onPreExecute() {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}
	}

	public class HanbanAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Fuwu> items;
		/**
		 * Maps each position to its checked state; it is filled once in the constructor by
		 * initDate or initDate1, depending on mode.
		 */
		private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

		public HanbanAdapter(List<Fuwu> items, Context context, int mode) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Mode 0 compares against savelist1 and mode 1 against savelist2; any other value
			// leaves isSelected empty.
			switch (mode) {
			case 0:
				this.initDate(items);
				break;
			case 1:
				this.initDate1(items);
				break;

			}
		}

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		// 初始化 默认未选择，已保存的服务标为选中
		void initDate(List<Fuwu> list) {
			// A position is checked when any saved service has the same getId, so the match is by
			// id and not by object. Example: saved ids "3" and "9", checked against a list whose
			// position 1 has id "9", mark only position 1.
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
				for (Fuwu s : savelist1) {
					if (s.getId().equals(list.get(i).getId())) {
						getIsSelected().put(i, true);
						break;
					}
				}
			}
		}

		void initDate1(List<Fuwu> list) {
			// Applies the same rule as initDate, against savelist2.
			for (int i = 0; i < list.size(); i++) {
				getIsSelected().put(i, false);
				for (Fuwu s : savelist2) {
					if (s.getId().equals(list.get(i).getId())) {
						getIsSelected().put(i, true);
						break;
					}
				}
			}
		}

		public final class ViewHolder {
			public CheckBox checkBox1;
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
		public View getView(int position, View contentView, ViewGroup arg2) {
			ViewHolder holder;
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(R.layout.gjdz_gxfw_item, null);
				holder.checkBox1 = (CheckBox) contentView
						.findViewById(R.id.checkBox1);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			// The checked state is read from isSelected as built in the constructor, and the label
			// is the service's getCon text.
			holder.checkBox1.setChecked(getIsSelected().get(position));
			holder.checkBox1.setText(items.get(position).getCon() + "");
			return contentView;
		}

		/**
		 * 添加服务
		 */
		public void addItem(Fuwu item) {
			items.add(item);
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
	}
}
