/*
 * Lets the user set a count per rental car type for the island order, keeping the choices in a
 * working list until they are confirmed. onCreate copies the order's car list into orderche and
 * builds one row per car type from the jdxq_carlx string array. CheAdapter draws each row's count
 * from orderche. The row buttons pass a new count to intomap, which replaces that car's entry in
 * orderche. Only the button3 click writes orderche back to the shared Island_Order; the back key
 * closes the screen without doing so.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.util.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 海岛租车信息
 */
public class Island_che_Activity extends BgtBaseActivity implements
		View.OnClickListener {
	ListView listView1;
	Button button3;
	CheAdapter adapter1;
	/**
	 * Car type names, one per row; the row position also serves as the car id that intomap stores.
	 */
	List<String> list1;
	/**
	 * Working copy of the order's car choices, one map per car type with the keys carid, carname
	 * and carnum.
	 */
	List<Map<String, String>> orderche;
	List<Integer> list;
	Island_Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.che);
		this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);// 设置窗口的大小
		ScreenManager.getScreenManager().addActivity(this);
		order = Island_Order.getIsland_Order();
		if (order.getChe() == null) {
			orderche = new ArrayList<Map<String, String>>();
		} else {
			// A new ArrayList holds the same map objects, so adding or removing entries here
			// leaves the order's list alone until button3 assigns orderche back.
			orderche = new ArrayList<Map<String, String>>(order.getChe());
		}
		intodata();
		// 初始化租车
		list1 = Arrays.asList(getResources().getStringArray(R.array.jdxq_carlx));

		adapter1 = new CheAdapter(list1, Island_che_Activity.this);

		button3 = (Button) findViewById(R.id.button3);
		listView1 = (ListView) findViewById(R.id.listView1);
		listView1.setAdapter(adapter1);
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
			overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
			break;
		case R.id.button3:
			// Commits the working list to the shared order before closing; leaving by the back key
			// skips this, so any edits are dropped.
			order.setChe(orderche);
			ScreenManager.getScreenManager().finishActivity(this);
			overridePendingTransition(R.anim.slide_down_in, R.anim.slide_down_out);
			break;
		default:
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

	/**
	 * Replaces one car's count: every entry whose carname equals name is removed, and a new entry
	 * is added only when no is positive. A count of 0 therefore drops the car, and a name never
	 * appears twice. Example: id 2, no 3, name N gives {carid=3, carname=N, carnum=3}, because
	 * carid is the row position plus one.
	 */
	void intomap(int id, int no, String name) {
		Iterator<Map<String, String>> iterator = Island_che_Activity.this.orderche
				.iterator();
		while (iterator.hasNext()) {
			Map<String, String> p = iterator.next();
			if (p.get("carname").equals(name))
				iterator.remove();
		}
		if (no > 0) {
			Map<String, String> map1 = new HashMap<String, String>();
			map1.put("carid", (id + 1) + "");
			map1.put("carname", name);
			map1.put("carnum", no + "");
			Island_che_Activity.this.orderche.add(map1);
		}
	}

	public class CheAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private List<String> items;

		public CheAdapter(List<String> items, Context context) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
				convertView = inflater.inflate(R.layout.che_item, null);
				holder.textView1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.imageButton1 = (ImageButton) convertView
						.findViewById(R.id.imageButton1);
				holder.imageButton2 = (ImageButton) convertView
						.findViewById(R.id.imageButton2);
				holder.editText1 = (TextView) convertView
						.findViewById(R.id.editText1);
				// The tag records which position this row currently shows; lvButtonListener
				// compares it with its own position before acting, and the else branch below
				// refreshes it when the view is recycled for another row.
				holder.editText1.setTag(position);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
				// 设置EditText的标志
				holder.editText1.setTag(Integer.valueOf(position));
			}

			// Each entry that does not match writes 0, and a match overwrites that and stops the
			// loop, so when entries exist the field ends as that car's carnum or 0.
			for (Map<String, String> p : orderche) {
				if (items.get(position).equals(p.get("carname"))) {
					holder.editText1.setText("" + p.get("carnum"));
					break;
				} else {
					holder.editText1.setText("0");
				}
			}
			holder.textView1.setText("" + items.get(position));
			// New listeners are bound on every call, so they carry the position the row is being
			// bound to; action 0 applies NumberUtil.getPreNumber and action 1 getNestNumber to the
			// shown text.
			holder.imageButton1.setOnClickListener(new lvButtonListener(
					position, holder.editText1, 0));
			holder.imageButton2.setOnClickListener(new lvButtonListener(
					position, holder.editText1, 1));
			return convertView;
		}

		public void addItem(String item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView textView1;
			public ImageButton imageButton1;
			public ImageButton imageButton2;
			public TextView editText1;

		}

		class lvButtonListener implements View.OnClickListener {
			private int position;
			int action;
			TextView editText1;

			// action: 0 减少数量, 1 增加数量
			lvButtonListener(int pos, TextView editText1, int action) {
				position = pos;
				this.editText1 = editText1;
				this.action = action;

			}

			@Override
			public void onClick(View v) {
				switch (action) {
				case 0:
					// Ignores the click if the row's view has since been rebound to another
					// position, so a recycled row cannot change a different car's count.
					if (((Integer) editText1.getTag()).intValue() == position) {
						// 按位置更新列表值
						int no = NumberUtil.getPreNumber(editText1.getText()
								.toString());
						editText1.setText(no + "");
						// The name is read from textView1 of a freshly inflated row for this
						// position, which getView fills from items.get(position), so intomap
						// receives the same string it matches against carname.
						intomap(
								position,
								no,
								((TextView) ((ViewGroup) listView1.getAdapter()
										.getView(position, null, null))
										.findViewById(R.id.textView1)).getText()
										.toString());
					}
					break;
				case 1:

					if (((Integer) editText1.getTag()).intValue() == position) {
						int no = NumberUtil.getNestNumber(editText1.getText()
								.toString());
						editText1.setText(no + "");
						intomap(
								position,
								no,
								((TextView) ((ViewGroup) listView1.getAdapter()
										.getView(position, null, null))
										.findViewById(R.id.textView1)).getText()
										.toString());
					}
					break;
				}
			}
		}

	}
}
