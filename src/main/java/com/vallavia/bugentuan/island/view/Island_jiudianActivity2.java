/*
 * Lists the hotels held in the shared Island_Order and lets the user delete them. onCreate
 * attaches a JiudianAdapter only when the order's hotel list is non-empty. imageButton2 flips
 * isopen, which getView reads to show or hide each row's delete area. A row's delete button
 * removes that hotel from the order's list and refreshes the adapter.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;

import java.util.List;

/**
 * 预定酒店列表
 */
public class Island_jiudianActivity2 extends BgtBaseActivity implements
		View.OnClickListener {
	ImageButton imageButton1,imageButton2;
	JiudianAdapter adapter;
	ListView listView1;
	Island_Order island_Order;
	/**
	 * Whether rows show their delete area; all rows share this flag, and getView reads it on every
	 * call.
	 */
	boolean  isopen=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.island_jiudian2);
		ScreenManager.getScreenManager().addActivity(this);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		island_Order = Island_Order.getIsland_Order();
		listView1 = (ListView) findViewById(R.id.listView1);
		// With no hotels the list gets no adapter, so adapter stays null and later code must check
		// for that.
		if (island_Order.getJiudianlist() != null
				&& island_Order.getJiudianlist().size() > 0) {
			adapter = new JiudianAdapter(island_Order.getJiudianlist(),
					Island_jiudianActivity2.this);
			listView1.setAdapter(adapter);
		} 
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
	}

	void setinfo() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			// Flipping the flag alone changes nothing on screen; notifyDataSetChanged makes the
			// ListView call getView again, so each row applies the new visibility.
			if(isopen)
				isopen=false;
			else
				isopen=true;
			// 列表为空时没有适配器
			if (adapter != null)
				adapter.notifyDataSetChanged();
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

	class JiudianAdapter extends BaseAdapter {

		private LayoutInflater inflater;

		private List<JiudianBean> items;

		public JiudianAdapter(List<JiudianBean> items, Context context) {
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
				convertView = inflater.inflate(R.layout.island_jiudian2_item,
						null);
				holder.info = (TextView) convertView.findViewById(R.id.textView3);
				holder.info1 = (TextView) convertView.findViewById(R.id.textView4);
				holder.but1= (ImageButton) convertView.findViewById(R.id.imageButton2);
				holder.but2= (ImageButton) convertView.findViewById(R.id.imageButton3);
				holder.edit1 = (EditText) convertView.findViewById(R.id.editText1);
				holder.delete = (LinearLayout) convertView
						.findViewById(R.id.delete);
				holder.but = (ImageButton) convertView.findViewById(R.id.imageButton1);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind, recycled views included, so no row keeps the visibility it had
			// before the last toggle.
			if(isopen){
				holder.delete.setVisibility(View.VISIBLE);}
			else{
				holder.delete.setVisibility(View.GONE);
			}
			holder.info.setText("" + items.get(position).getName());
			// Listeners are rebuilt on each bind so their position matches the row's current item.
			// but (imageButton1) gets action 0, the only action onClick handles.
			holder.but.setOnClickListener(new lvButtonListener(position, 0));
			holder.but1.setOnClickListener(new lvButtonListener(position, 1));
			holder.but2.setOnClickListener(new lvButtonListener(position, 2));

			return convertView;
		}

		public void addItem(JiudianBean item) {
			items.add(item);
		}

		class lvButtonListener implements View.OnClickListener {
			private int position;
			int action;
			EditText edit1;

			public lvButtonListener(int position, int action) {
				this.position = position;
				this.action = action;
			}

			@Override
			public void onClick(View v) {
				switch (action) {
				case 0:
					// Removes the first hotel equal to this row's item from the order's list, then
					// refreshes through the activity's adapter field. Later clicks use the
					// listeners that getView binds after the refresh.
					island_Order.getJiudianlist().remove(items.get(position));
					adapter.notifyDataSetChanged();
					break;
				}
			}

		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public ImageButton but,but1,but2;
			public EditText edit1;
			public LinearLayout delete;
		}

		
	}

}
