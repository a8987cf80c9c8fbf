/*
 * Lets the user set a count for each car type in the shared Order, and writes those choices back
 * only when confirmed. onCreate copies the order's car entries into orderche and starts PageTask,
 * which loads the car list in the background and binds it to CheAdapter. Each row's two buttons
 * run lvButtonListener, which updates the row and calls intomap. intomap rewrites orderche and
 * then rebuilds the per-row state through initDate. Only button3 calls setChe; the other exits
 * leave the order's list untouched.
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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Car;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Gjdz_che_Activity extends BgtBaseActivity implements
		View.OnClickListener {
	ListView listView1;
	Order order;
	List<Car> listcar;
	CheAdapter adapter1;
	List<Map<String, String>> orderche;
	List<Integer> list;

	Button button3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.che);

		// The window fills the width and wraps its height, so the screen sizes to its list instead
		// of the full display.
		getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ScreenManager.getScreenManager().addActivity(this);
		order = Order.getOrder();
		// A new list is built so that intomap's removals and additions change only this copy; the
		// order sees them only when button3 calls setChe.
		if(order.getChe() == null){
			orderche = new ArrayList<Map<String,String>>();
		}else{
			orderche = new ArrayList<Map<String,String>>(order.getChe());
		}
		// The task's constructor shows the loading dialog at once, before execute starts the
		// background fetch.
		PageTask p = new PageTask(this);
		p.execute();
		button3 = (Button) findViewById(R.id.button3);
		button3.setOnClickListener(this);
	}

	private void intodata() {
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
			break;
		// Hands the edited copy to the order; the imageButton1 case above closes without this
		// step, so its edits are dropped.
		case R.id.button3:
			order.setChe(orderche);
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in,
					R.anim.slide_down_out);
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

	class PageTask extends AsyncTask<Integer, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		/**
		 * Any exception from the service call is logged and becomes a null result, which
		 * onPostExecute reports with a toast.
		 */
		protected BgtBean doInBackground(Integer... params) {
			BgtBean arr = null;

			try {
				arr = GjdzService.getCar();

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
			// This block also runs after the null-result toast; any exception in it is printed,
			// and the dialog is still dismissed below.
			try {
				if (result.getData() == null) {
					pdialog.dismiss();
					return;
				}
				intodata();
				// The payload is cast to a Car array; positions in this list are the keys of the
				// adapter's isSelected map.
				listcar = Arrays.asList((Car[]) result.getData());
				adapter1 = new CheAdapter(listcar, context);
				listView1 = (ListView) findViewById(R.id.listView1);
				listView1.setAdapter(adapter1);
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

	public class CheAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private List<Car> items;
		/**
		 * Maps each row position to a map holding "num", the Integer count shown, and "color", a
		 * color resource id for the name.
		 */
		private HashMap<Integer, Map> isSelected = new HashMap<Integer, Map>();

		public CheAdapter(List<Car> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.initDate(items);

		}

		public HashMap<Integer, Map> getIsSelected() {
			return isSelected;
		}

		public void setIsSelected(HashMap<Integer, Map> isSelected) {
			this.isSelected = isSelected;
		}

		// 初始化 默认数量为0，订单中已选的车辆取其数量并标为橙色
		void initDate(List<Car> list) {
			// Each position gets a fresh map, and the first orderche entry whose carid equals the
			// car's id sets its count from carnum. Example: orderche holds carid "7" with carnum
			// "2", and the car at position 3 has id "7", so position 3 becomes num 2 and orange,
			// while the others stay 0 and black. A carnum that is not a number makes parseInt
			// throw.
			for (int i = 0; i < list.size(); i++) {
				Map map = new HashMap();
				map.put("num", 0);
				map.put("color", R.color.black);
				getIsSelected().put(i, map);
				for (Map<String, String> p : orderche) {
					if (list.get(i).getId().equals(p.get("carid"))) {
						map.put("num", Integer.parseInt(p.get("carnum")));
						map.put("color", R.color.orange);
						getIsSelected().put(i, map);
						break;
					}
				}
			}
		}

		public final class ViewHolder {
			public TextView textView1;
			public ImageButton imageButton1;
			public ImageButton imageButton2;
			public TextView editText1;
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
				contentView = inflater.inflate(R.layout.che_item, null);
				holder.textView1 = (TextView) contentView
						.findViewById(R.id.textView1);
				holder.imageButton1 = (ImageButton) contentView
						.findViewById(R.id.imageButton1);
				holder.imageButton2 = (ImageButton) contentView
						.findViewById(R.id.imageButton2);
				holder.editText1 = (TextView) contentView
						.findViewById(R.id.editText1);
				// The tag records which position this row shows. It is reset on every bind,
				// including recycled rows, and the listeners check it against their own position
				// before acting.
				holder.editText1.setTag(position);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
				holder.editText1.setTag(position);
			}
			holder.textView1.setText(items.get(position).getName() + "");
			holder.editText1.setText(((Map) getIsSelected().get(position))
					.get("num") + "");
			holder.textView1.setTextColor(getResources().getColor(
					(Integer) ((Map) getIsSelected().get(position))
							.get("color")));
			// New listeners are attached on every bind, so each one carries the current position
			// and views, with mode 0 for imageButton1 and mode 1 for imageButton2.
			holder.imageButton1.setOnClickListener(new lvButtonListener(
					position, holder.editText1, 0, holder.textView1));
			holder.imageButton2.setOnClickListener(new lvButtonListener(
					position, holder.editText1, 1, holder.textView1));
			return contentView;
		}

		/**
		 * 添加车辆
		 */
		public void addItem(Car item) {
			items.add(item);
		}

		class lvButtonListener implements View.OnClickListener {
			private int position;
			TextView editText1;
			int mode;
			TextView textView1;

			lvButtonListener(int pos, TextView editText1, int mode,
					TextView textView1) {
				position = pos;
				this.editText1 = editText1;
				this.textView1 = textView1;
				this.mode = mode;
			}

			@Override
			public void onClick(View v) {
				int no = 0;
				switch (mode) {
				case 0:
					if ((Integer) editText1.getTag() == position) {
						// The new count comes from NumberUtil applied to the displayed text; mode
						// 1 below uses getNestNumber instead.
						no = NumberUtil.getPreNumber(editText1.getText()
								.toString());
						editText1.setText(no + "");
						if (no > 0) {
							textView1.setTextColor(getResources().getColor(
									R.color.orange));
						} else {
							textView1.setTextColor(getResources().getColor(
									R.color.black));
						}
						// The name is read from a freshly built row for this position, which shows
						// the car's getName text, and it is the key intomap matches on.
						intomap(
								position,
								no,
								((TextView) ((ViewGroup) listView1
										.getAdapter()
										.getView(position, null, null))
										.findViewById(R.id.textView1))
										.getText().toString());
					}
					break;
				case 1:
					if ((Integer) editText1.getTag() == position) {
						no = NumberUtil.getNestNumber(editText1.getText()
								.toString());
						editText1.setText(no + "");
						if (no > 0) {
							textView1.setTextColor(getResources().getColor(
									R.color.orange));
						} else {
							textView1.setTextColor(getResources().getColor(
									R.color.black));
						}
						intomap(
								position,
								no,
								((TextView) ((ViewGroup) listView1
										.getAdapter()
										.getView(position, null, null))
										.findViewById(R.id.textView1))
										.getText().toString());
					}
					break;
				}
			}
		}

		void intomap(int position, int no, String name) {
			// Removes every entry with this car name, which also clears duplicates, then adds one
			// entry only for a positive count. Example: when a count drops from 1 to 0, the old
			// entry goes and none is added, so the row shows 0 in black after the rebuild.
			Iterator<Map<String, String>> s = orderche
					.iterator();
			while (s.hasNext()) {
				if (s.next().get("carname").equals(name)) {
					s.remove();
				}
			}
			if (no > 0) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("carid", items.get(position).getId());
				map.put("carname", name);
				map.put("carnum", no + "");
				orderche.add(map);
			}
			// Rebuilds isSelected from the updated orderche so that rows drawn later show the new
			// counts and colors.
			this.initDate(items);
		}
	}
}
