/*
 * Loads the island's extra services from the server and shows them as two checkbox lists,
 * recording the ticked services in two selection lists taken from the shared Island_Order.
 * onCreate fetches those selection lists and starts PageTask with the type code 6 and the island
 * id. PageTask fetches in the background; onPostExecute then builds a HanbanAdapter for each
 * returned list, sizes each ListView to the full height of its rows and installs click handlers.
 * HanbanAdapter sets each row's first checked state by matching service ids against a selection
 * list, and each click adds or removes that service there at once.
 */
package com.vallavia.bugentuan.island.view;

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
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Island_gxfw_Activity extends BgtBaseActivity implements
		View.OnClickListener {
	/**
	 * Service lists from the server response: list1 comes from key sc and list2 from key gx.
	 */
	List<Fuwu> list1, list2;
	ListView listView1, listView2;
	ImageButton imageButton1;
	Button button2;
	HanbanAdapter adapter1, adapter2;
	LinearLayout l1, l2;
	Island_Order island_Order;
	/**
	 * Selection lists from the order: savelist1 goes with listView1 and list1, savelist2 with
	 * listView2 and list2.
	 */
	List<Fuwu> savelist1, savelist2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_gxfw);
		island_Order = Island_Order.getIsland_Order();
		savelist1 = island_Order.getGxfwmap();
		savelist2 = island_Order.getScfwmap();
		ScreenManager.getScreenManager().addActivity(this);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView2 = (ListView) findViewById(R.id.listView2);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		button2 = (Button) findViewById(R.id.button2);
		l1 = (LinearLayout) findViewById(R.id.l1);
		l2 = (LinearLayout) findViewById(R.id.l2);
		imageButton1.setOnClickListener(this);
		button2.setOnClickListener(this);
		// 获得岛屿的服务
		{
			PageTask p = new PageTask(this);
			// The parameters are the type code "6" and the island id as text, which doInBackground
			// passes to GjdzService.getGxfw.
			p.execute("6", island_Order.getIslandid() + "");
		}

	}

	public class HanbanAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private List<Fuwu> items;
		/**
		 * Checked state per row position, filled in the constructor only when index is 0 or 1.
		 * getView unboxes the value, so every position needs an entry.
		 */
		private HashMap<Integer, Boolean> isSelected = new HashMap<Integer, Boolean>();

		public HashMap<Integer, Boolean> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
			this.isSelected = isSelected;
		}

		public HanbanAdapter(List<Fuwu> items, Context context, int index) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// index picks which selection list is compared: 0 uses savelist1, 1 uses savelist2;
			// case 1 falling into default has no further effect.
			switch (index) {
			case 0:
				initDate(items);
				break;
			case 1:
				initDate1(items);
			default:
				break;
			}

		}

		/**
		 * Marks position i as checked when any saved service has an equal id, so matching goes by
		 * id rather than by object. Example: list ids [a, b, c] and savelist1 ids [c] give
		 * {0=false, 1=false, 2=true}.
		 */
		void initDate(List<Fuwu> list) {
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

		public int getCount() {

			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.gjdz_gxfw_item, null);
				holder.checkBox1 = (CheckBox) convertView
						.findViewById(R.id.checkBox1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Rows are drawn from isSelected, and the checkbox text is the service's getCon value.
			holder.checkBox1.setChecked(getIsSelected().get(position));
			holder.checkBox1.setText("" + items.get(position).getCon());
			return convertView;
		}

		public void addItem(Fuwu item) {
			items.add(item);
		}

		public final class ViewHolder {
			public CheckBox checkBox1;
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

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		// Both buttons only close the screen; the selections were already written to the save
		// lists as each row was clicked.
		case R.id.button2:
			ScreenManager.getScreenManager().finishActivity(this);
			break;

		default:
			break;
		}
	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			super();
			this.context = context;
			this.pdialog = new ProgressDialogBgt(this.context, "loading");
			this.pdialog.setCancelable(true);
			this.pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean result = null;
			try {
				// Waits one second before the request. Any exception, including an interrupted
				// sleep, is logged and leaves result null.
				Thread.sleep(1000);
				result = GjdzService.getGxfw(params[0], params[1]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return result;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			// A null result shows the toast and then fails on result.getData() inside the try. The
			// catch handles that failure, so the dialog is still dismissed after the try.
			if (result == null) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			}
			try {
				// 出错就直接退出不处理
				if (result.getData() == null) {
					pdialog.dismiss();
					return;
				}
				// 获取岛屿的服务列表
				list1 = (List<Fuwu>) ((Map<String, Object>) result.getData())
						.get("sc");
				list2 = (List<Fuwu>) ((Map<String, Object>) result.getData())
						.get("gx");
				if (list1 != null) {
					// An empty list hides the l1 header but still gets an adapter, and the list
					// ends up 0 pixels tall.
					if (list1.size() == 0) {
						l1.setVisibility(View.GONE);
					}
					adapter1 = new HanbanAdapter(list1,
							Island_gxfw_Activity.this, 0);
					listView1.setAdapter(adapter1);
					// Summing every row's measured height lets the ListView show all rows without
					// scrolling on its own. measure(0, 0) passes UNSPECIFIED in both directions,
					// so each row reports its natural size; three rows of 60 px make the list 180
					// px tall.
					int totalHeight = 0;
					for (int i = 0; i < adapter1.getCount(); i++) {
						// 获取ListView的每一个子项
						View listItem = adapter1.getView(i, null, listView1);
						// 计算子项的宽高
						listItem.measure(0, 0);
						// 统计所有子项的总高度
						totalHeight += listItem.getMeasuredHeight();
					}
					// The params are built as RelativeLayout.LayoutParams so the list can be
					// placed below the l1 header; they replace the params set by the layout file.
					ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, totalHeight);
					RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
					params1.addRule(RelativeLayout.BELOW, R.id.l1);
					listView1.setLayoutParams(params);
					listView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// The tag is the ViewHolder set in getView, so the clicked row's
							// checkbox is toggled directly. savelist1 gains or loses
							// list1.get(arg2), and List.remove matches by equals rather than by
							// id.
							HanbanAdapter.ViewHolder holder = (HanbanAdapter.ViewHolder) arg1.getTag();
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
					if (list2.size() == 0) {
						l2.setVisibility(View.GONE);
					}

					// Built the same way as the first list, but with index 1, so the first checks
					// come from savelist2 and the list is placed below l2.
					adapter2 = new HanbanAdapter(list2,
							Island_gxfw_Activity.this, 1);
					listView2.setAdapter(adapter2);
					int totalHeight = 0;
					for (int i = 0; i < adapter2.getCount(); i++) {
						// 获取ListView的每一个子项
						View listItem = adapter2.getView(i, null, listView2);
						// 计算子项的宽高
						listItem.measure(0, 0);
						// 统计所有子项的总高度
						totalHeight += listItem.getMeasuredHeight();
					}
					ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, totalHeight);
					RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) params;
					params1.addRule(RelativeLayout.BELOW, R.id.l2);
					listView2.setLayoutParams(params);
					listView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							// Toggles the row and records the change in savelist2, in the same way
							// as the first list's handler.
							HanbanAdapter.ViewHolder holder = (HanbanAdapter.ViewHolder) arg1.getTag();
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

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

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
}
