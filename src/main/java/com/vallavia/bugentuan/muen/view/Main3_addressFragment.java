/*
 * Lists the current user's saved addresses, opens one for editing or a blank editor for a new one,
 * and deletes a selected set. Each onResume clears the selection and runs PageTask, which fetches
 * the list by user id and, on success, rebuilds items and the adapter and wires the row listeners.
 * A long press enters edit mode: checkboxes appear, the pressed row is selected, imageButton2
 * switches to a close icon and a popup shows at the bottom. Tapping the popup runs PageTaskDelect
 * on a copy of deleteItem, and disscheck leaves edit mode and empties the selection.
 */
package com.vallavia.bugentuan.muen.view;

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
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.muen.bean.Address;
import com.vallavia.bugentuan.muen.service.AddressService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("ValidFragment")
public class Main3_addressFragment extends BgtBaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Popup whose relativeLayout1 acts as the delete trigger; it is built once in onCreate and
	 * shown by showWindow.
	 */
	private PopupWindow popupWindow;
	RelativeLayout r1, r2, relativeLayout1;
	ImageButton imageButton1, imageButton2, imageButton3;
	/**
	 * items is the displayed list; deleteItem holds the rows selected for deletion and is replaced
	 * by a new empty list in onResume and disscheck, so it is non-null once onResume has run.
	 */
	List<Address> items, deleteItem;
	ListView listview1;
	ListViewAdapter adapter;
	/**
	 * True while selection checkboxes are shown; set by a long press and cleared by disscheck.
	 */
	boolean editMode = false;

	/** Called when the activity is first created. */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.address_1);
		if (popupWindow == null) {
			View v = this.getLayoutInflater().inflate(R.layout.upwindow, null);
			popupWindow = new PopupWindow(v, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			relativeLayout1 = (RelativeLayout) v.findViewById(R.id.relativeLayout1);
		}
		r1 = (RelativeLayout) findViewById(R.id.r1);
		r2 = (RelativeLayout) findViewById(R.id.r2);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		listview1 = (ListView) findViewById(R.id.listView1);
		// This first list is handed to no adapter; the list view is filled only after PageTask
		// replaces items in onPostExecute.
		items = com.vallavia.bugentuan.muen.service.AddressService.getListAddress(this);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		// The popup's layout reports to this activity, so its taps reach the relativeLayout1 case
		// of onClick.
		relativeLayout1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.relativeLayout1:
			// An empty selection sends no delete request.
			if (deleteItem.size() > 0) {
				PageTaskDelect p = new PageTaskDelect(v.getContext());
				p.execute("");
			}
			break;
		case R.id.imageButton1:
			// Leaving edit mode first dismisses the popup and resets the selection before the
			// screen is finished.
			if (editMode)
				disscheck();
			ScreenManager.getScreenManager()
					.finishActivity(Main3_addressFragment.class);
			break;
		case R.id.imageButton2:
			// In edit mode this button shows the close icon and only cancels selection; otherwise
			// it opens the editor with no ADDRESS extra, i.e. for a new address.
			if (editMode)
				disscheck();
			else {
				i.setClass(v.getContext(), Main3_address2Fragment.class);
				startActivity(i);
			}
			break;
		// Unlike imageButton2, this opens the editor even while in edit mode.
		case R.id.imageButton3:
			i.setClass(v.getContext(), Main3_address2Fragment.class);
			startActivity(i);
			break;
		}
	}

	/**
	 * The popup is neither focusable nor outside-touchable, so taps outside it are left to the
	 * list underneath and more rows can still be toggled.
	 */
	private void showWindow(View parent) {
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		// bottom, horizontally centred
		popupWindow
				.showAtLocation(parent, 0x51, 0, 0);
	}

	private void disscheck() {
		// A fresh empty list drops every selection; rebinding then unticks each row, because
		// getView derives the checkbox from membership in deleteItem.
		deleteItem = new ArrayList<Address>();
		editMode = false;
		if (popupWindow != null)
			popupWindow.dismiss();
		if (adapter != null) {
			adapter.setB(editMode);
			adapter.notifyDataSetChanged();
		}
		// Restores the add icon that a long press swapped for the close icon.
		imageButton2.setImageResource(R.drawable.add);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Selection is reset each time the screen comes back, for example from the editor, and the
		// list is reloaded from the server so edits made there show up.
		deleteItem = new ArrayList<Address>();
		final PageTask p = new PageTask(Main3_addressFragment.this);
		p.execute(LoginService.getUser().getId());
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		disscheck();
	}
	
	/**
	 * Binds each Address to a row with city, address and zipcode; checkMode shows or hides the
	 * checkbox on all rows at once.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private List<Address> items;
		private LayoutInflater inflater;
		private boolean checkMode;

		public boolean isB() {
			return checkMode;
		}
		public void setB(boolean checkMode) {
			this.checkMode = checkMode;
		}
		public ListViewAdapter(List<Address> items, Context context,
				boolean checkMode) {
			this.items = items;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			setB(checkMode);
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
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder holder;
			// A new row is inflated only when no recycled view is offered; the holder stored in
			// the tag saves repeated findViewById calls.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater
						.inflate(R.layout.address_item, null);
				holder.info = (TextView) contentView.findViewById(R.id.textView1);
				holder.info1 = (TextView) contentView.findViewById(R.id.textView2);
				holder.info2 = (TextView) contentView.findViewById(R.id.textView3);
				holder.checkBox1 = (CheckBox) contentView.findViewById(R.id.checkBox1);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			if (isB()) {
				holder.checkBox1.setVisibility(android.view.View.VISIBLE);
			} else {
				holder.checkBox1.setVisibility(android.view.View.GONE);
			}
			// The tick comes from deleteItem rather than from the reused view, so a recycled row
			// never keeps the tick of the address it showed before.
			holder.checkBox1.setChecked(deleteItem.contains(items.get(position)));
			// Concatenating with "" turns any field type into a String; a null field shows as the
			// text "null".
			holder.info.setText("" + items.get(position).getCity());
			holder.info1.setText("" + items.get(position).getAddress());
			holder.info2.setText("" + items.get(position).getZipcode());
			return contentView;
		}
		public void addItem(final Address item) {
			items.add(item);
		}

		public final class ViewHolder {
			public CheckBox checkBox1;
			public TextView info;
			public TextView info1;
			public TextView info2;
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
	/**
	 * Loads the address list for the user id passed to execute; the dialog is shown in the
	 * constructor, so it appears before execute is even called.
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
		protected void onPreExecute() {
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// Any exception is logged and null returned, which onPostExecute reports as a
				// failed request.
				arr = AddressService.getListAddress(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			try {
				if (result == null)
					ToastUtil.showLongToast(Main3_addressFragment.this, "数据请求失败，请稍候再试");
				else if(result.isSuccess()){
					if (result.getData() != null) {
						// Copying into a new ArrayList gives a list that PageTaskDelect can remove
						// from through its iterator.
						items = new ArrayList<Address>((List<Address>)result.getData());
						// A non-empty list shows the r2 list panel with a fresh adapter; an empty
						// one shows the r1 placeholder instead.
						if (items != null && !items.isEmpty()) {
							r1.setVisibility(View.GONE);
							r2.setVisibility(View.VISIBLE);
							adapter = new ListViewAdapter(items,
									Main3_addressFragment.this, false);
							listview1.setAdapter(adapter);
						} else {
							r1.setVisibility(View.VISIBLE);
							r2.setVisibility(View.GONE);
						}
						// Listeners are reinstalled on every successful load; they read the items
						// field when invoked, so they see the most recent list.
						listview1
								.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
									@Override
									public boolean onItemLongClick(
											AdapterView<?> arg0, View arg1,
											int arg2, long arg3) {
										editMode = true;
										adapter.setB(editMode);
										adapter.notifyDataSetChanged();
										// The contains check keeps one entry per address when the
										// same row is long-pressed again.
										if (!deleteItem.contains(items.get(arg2)))
											deleteItem.add(items.get(arg2));
										ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) arg1
												.getTag();
										holder.checkBox1.setChecked(true);
										imageButton2
												.setImageResource(R.drawable.close);
										// Anchoring to the pressed row only supplies the window;
										// position comes from the gravity in showWindow.
										showWindow(arg1);
										return true;
									}
								});
						listview1
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {
									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										ListViewAdapter.ViewHolder holder = (ListViewAdapter.ViewHolder) view
												.getTag();
										// In edit mode a tap flips both the checkbox and the row's
										// membership in deleteItem; outside it, the tapped address
										// is passed to the editor as the ADDRESS extra.
										if (editMode) {
											if (holder.checkBox1.isChecked()) {
												holder.checkBox1.setChecked(false);
												deleteItem.remove(items
														.get(position));
											} else {
												holder.checkBox1.setChecked(true);
												deleteItem.add(items
														.get(position));
											}
										} else {
											Intent i=new Intent();
											i.putExtra("ADDRESS", items.get(position));
											i.setClass(Main3_addressFragment.this, Main3_address2Fragment.class);
											startActivity(i);
										}
									}
								});
					}
				}
				else {
					// The server answered but reported failure; its message is shown as is.
					ToastUtil.showLongToast(Main3_addressFragment.this, result.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Deletes the selected addresses; toDelete is copied from deleteItem in the constructor on the
	 * UI thread, so later resets of deleteItem don't change what is sent or removed afterwards.
	 */
	class PageTaskDelect extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		List<Address> toDelete;

		public PageTaskDelect(Context context) {
			this.context = context;
			toDelete = new ArrayList<Address>(deleteItem);
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// One selected address goes through the id-based call; two or more go through the
				// list-based call.
				if (toDelete.size() == 1)
					arr = AddressService.deleteAddress(toDelete
							.get(0).getId());
				else
					arr = AddressService.deleteAddress(toDelete);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			try {
				if (result == null)
					ToastUtil.showLongToast(Main3_addressFragment.this, "删除失败，请稍候再试");
				else{
					if (result.isSuccess()) {
						// Rows are removed locally by matching ids instead of reloading; with
						// items ids 1, 2, 3 and toDelete ids 1 and 3, items becomes just id 2 and
						// r2 stays visible.
						for (Address selected : toDelete) {
							Iterator<Address> iter = items.iterator();
							while (iter.hasNext()) {
								if (iter.next().getId().equals(selected.getId()))
									iter.remove();
							}
							if (adapter != null)
								adapter.notifyDataSetChanged();
						}
						// Shows the r1 placeholder once nothing is left, otherwise keeps the r2
						// list panel.
						if (items != null) {
							if (items.size() == 0) {
								r1.setVisibility(View.VISIBLE);
								r2.setVisibility(View.GONE);
							} else {
								if (adapter != null)
									adapter.notifyDataSetChanged();
								r1.setVisibility(View.GONE);
								r2.setVisibility(View.VISIBLE);
							}
						} else {
							r1.setVisibility(View.VISIBLE);
							r2.setVisibility(View.GONE);
						}
						// Leaves edit mode, dismisses the popup and empties the selection after a
						// successful delete.
						disscheck();
						ToastUtil.showLongToast(Main3_addressFragment.this, result.getMsg());
					} else
						ToastUtil.showLongToast(Main3_addressFragment.this, result.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
