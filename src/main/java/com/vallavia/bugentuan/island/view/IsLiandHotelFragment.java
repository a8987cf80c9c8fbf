/*
 * Lists the hotels held by the Island_Order singleton in two stacked ListViews, and each hotel row
 * holds a nested ListView of its room types. onCreateView drops hotels without rooms and splits
 * the rest by getMain(): value 1 fills mainList1 for the top list, and any other value fills
 * orderlist1 for the lower one. When orderlist1 has two or more hotels, PageTask fetches distances
 * by island id off the main thread and only then builds the lower list, copying each returned time
 * onto its hotel. Room rows edit counts in place on their Hoteltype objects. Deleting a room
 * prunes emptied hotels from list1 and both sublists, recomputes both list heights and refreshes
 * the adapters.
 */
package com.vallavia.bugentuan.island.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.island.bean.DistanceBean;
import com.vallavia.bugentuan.island.bean.Hoteltype;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class IsLiandHotelFragment extends Fragment implements View.OnClickListener {
	View view;
	ListView listView1, listView2;
	MainIsandAdapter adapter;
	Island_Order iorder;
	/**
	 * list1 is the full hotel list. mainList1 and orderlist1 are the lists the two hotel adapters
	 * hold by reference, so removing a hotel from either changes what that ListView shows after
	 * the next notifyDataSetChanged.
	 */
	List<JiudianBean> list1, mainList1, orderlist1;
	/**
	 * Set by every hotel-row getView to the room adapter it has just built, so it refers only to
	 * the rooms of the most recently bound hotel.
	 */
	HotelTypeAdapter ad;
	OtherIsandAdapter adapter1;
	/**
	 * Filled by PageTask from the distance response. Entry i belongs to orderlist1 entry i because
	 * the ids were sent in that order.
	 */
	DistanceBean[] distanceBeans;

	public IsLiandHotelFragment() {
	}

	/**
	 * The list passed here is replaced in onCreateView by the order's own hotel list.
	 */
	public IsLiandHotelFragment(List<JiudianBean> list1) {
		this.list1 = list1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.island_1_selected_jiuduan, null);

		// The hotels shown come from the order singleton, not from a constructor argument.
		iorder = Island_Order.getIsland_Order();
		list1 = iorder.getJiudianlist();
		mainList1 = new ArrayList<JiudianBean>();
		orderlist1 = new ArrayList<JiudianBean>();
		listView1 = (ListView) view.findViewById(R.id.listView1);
		listView2 = (ListView) view.findViewById(R.id.listView2);

		// Hotels with getMain() == 1 go to the top list. Every other value goes to the second
		// list. A hotel without rooms is listed in neither.
		if (list1 != null) {
			for (JiudianBean jBean : list1) {
				if (jBean.getRoom() == null || jBean.getRoom().size() == 0)
					continue;
				if (jBean.getMain() == 1) {
					mainList1.add(jBean);
				} else {
					orderlist1.add(jBean);
				}
			}

			// The list gets an explicit pixel height instead of wrapping its content: rooms ×
			// items_hight220dp, plus items_hight32 per hotel, plus 2px between hotels. For hotels
			// with 1 and 3 rooms that is 4 × items_hight220dp + 2 × items_hight32 + 2.
			if (mainList1.size() > 0) {
				adapter = new MainIsandAdapter(mainList1, view.getContext());
				int i = 0;
				for (JiudianBean b : mainList1) {
					i += b.getRoom().size()
							* getResources().getDimensionPixelSize(
									R.dimen.items_hight220dp);
				}
				ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, i
								+ mainList1.size()
								* getResources().getDimensionPixelSize(
										R.dimen.items_hight32)
								+ (mainList1.size() - 1) * 2);
				listView1.setLayoutParams(params1);
				listView1.setAdapter(adapter);
			}

			// With two or more other islands, distances are fetched before the list is shown
			if (orderlist1.size() >= 2) {
				// Creating the task already shows its progress dialog. The ids follow orderlist1's
				// order, and onPostExecute depends on that order to pair each returned time with
				// its hotel.
				PageTask p = new PageTask(view.getContext());
				Map map = new HashMap();
				List<String> ids = new ArrayList<String>();
				for (JiudianBean jBean : orderlist1) {
					ids.add(jBean.getIslandid());
				}
				map.put("ids", ids);
				p.execute(map);
			} else {
				// With zero or one other hotel no distance is requested, so the list is built at
				// once with whatever time each bean already holds.
				adapter1 = new OtherIsandAdapter(orderlist1, view.getContext());
				int i = 0;
				for (JiudianBean b : orderlist1) {
					i += b.getRoom().size()
							* getResources().getDimensionPixelSize(
									R.dimen.items_hight220dp);
				}
				ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, i
								+ orderlist1.size()
								* getResources().getDimensionPixelSize(
										R.dimen.items_hight32)
								+ (mainList1.size() - 1) * 2);
				listView2.setLayoutParams(params1);
				listView2.setAdapter(adapter1);
			}

		}

		return view;
	}

	@Override
	public void onClick(View v) {
	}

	class MainIsandAdapter extends BaseAdapter {
		private List<JiudianBean> items;
		private LayoutInflater inflater;

		public MainIsandAdapter(List<JiudianBean> items, Context context) {
			this.items = items;
			this.inflater = (LayoutInflater) context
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

		@Override
		public View getView(final int position, View contentView, ViewGroup arg2) {
			final ViewHolder holder;
			// A row view is inflated and its children cached in a ViewHolder only when no recycled
			// view is supplied; otherwise the holder comes back from the view's tag.
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(
						R.layout.island_1_selected_main_item, null);

				holder.info = (TextView) contentView
						.findViewById(R.id.textView1);
				holder.lView = (ListView) contentView
						.findViewById(R.id.listView1);

				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			holder.info.setText(items.get(position).getName() + "");
			// onCreateView already filtered out hotels without rooms, so these branches catch a
			// hotel whose last room was deleted. That hotel is removed from mainList1 and the list
			// is asked to redraw.
			if (items.get(position).getRoom() == null) {
				mainList1.remove(items.get(position));
				adapter.notifyDataSetChanged();
			} else if (items.get(position).getRoom().size() == 0) {
				mainList1.remove(items.get(position));
				adapter.notifyDataSetChanged();
			} else {
				ad = new HotelTypeAdapter(items.get(position).getRoom(),
						contentView.getContext());
				int size = items.get(position).getRoom().size();
				// The nested room list also gets a fixed height: rooms × items_hight150dp plus 2px
				// per gap. For example, 3 rooms give 3 × items_hight150dp + 4.
				int i = size
						* getResources().getDimensionPixelSize(
								R.dimen.items_hight150dp)
						+ (items.get(position).getRoom().size() - 1) * 2;
				ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, i);
				holder.lView.setLayoutParams(params2);
				holder.lView.setAdapter(ad);
			}

			// A new listener is set on every bind so that a recycled view opens the hotel at its
			// current position.
			holder.info.setOnClickListener(new lvButtonListener(position));

			return contentView;
		}

		public void addItem(JiudianBean item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView info;
			public ListView lView;
		}

		class lvButtonListener implements View.OnClickListener {
			int position;

			public lvButtonListener(int position) {
				this.position = position;

			}

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				Bundle bundle = new Bundle();
				// The tapped hotel is passed whole as the Serializable extra "JIUDIAN".
				bundle.putSerializable("JIUDIAN", items.get(position));
				i.putExtras(bundle);
				i.setClass(v.getContext(), Island_jiudianActivity.class);
				startActivity(i);

			}
		}
	}

	class OtherIsandAdapter extends BaseAdapter {
		private List<JiudianBean> items;
		private LayoutInflater inflater;

		public OtherIsandAdapter(List<JiudianBean> items, Context context) {
			this.items = items;
			this.inflater = (LayoutInflater) context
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

		@Override
		public View getView(final int position, View contentView, ViewGroup arg2) {
			final ViewHolder holder;
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(
						R.layout.island_1_selected_other_item, null);

				holder.info = (TextView) contentView
						.findViewById(R.id.textView1);
				holder.info1 = (TextView) contentView
						.findViewById(R.id.textView2);
				holder.r1 = (RelativeLayout) contentView.findViewById(R.id.r1);
				holder.lView = (ListView) contentView
						.findViewById(R.id.listView1);

				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}
			if (position == 0)
				holder.r1.setVisibility(View.GONE);
			holder.info.setText(items.get(position).getName() + "");
			// The time is the one PageTask copied from the distance response, or the bean's own
			// value if none was applied, followed by a fixed unit suffix.
			holder.info1.setText(items.get(position).getTime() + "小时");
			// Same pruning as in the main adapter, applied to orderlist1.
			if (items.get(position).getRoom() == null) {
				orderlist1.remove(items.get(position));
				adapter1.notifyDataSetChanged();
			} else if (items.get(position).getRoom().size() == 0) {
				orderlist1.remove(items.get(position));
				adapter1.notifyDataSetChanged();
			} else {
				ad = new HotelTypeAdapter(items.get(position).getRoom(),
						contentView.getContext());
				int size = items.get(position).getRoom().size();
				int i = size
						* getResources().getDimensionPixelSize(
								R.dimen.items_hight150dp)
						+ (items.get(position).getRoom().size() - 1) * 2;
				ViewGroup.LayoutParams params2 = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, i);
				holder.lView.setLayoutParams(params2);
				holder.lView.setAdapter(ad);
			}

			holder.info.setOnClickListener(new lvButtonListener(position));

			return contentView;
		}

		public void addItem(JiudianBean item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public ListView lView;
			public RelativeLayout r1;
		}

		class lvButtonListener implements View.OnClickListener {
			int position;

			public lvButtonListener(int position) {
				this.position = position;

			}

			@Override
			public void onClick(View v) {

				Intent i = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("JIUDIAN", items.get(position));
				i.putExtras(bundle);
				i.setClass(v.getContext(), Island_jiudianActivity.class);
				startActivity(i);

			}
		}
	}

	class HotelTypeAdapter extends BaseAdapter {
		private List<Hoteltype> items;
		private LayoutInflater inflater;

		public HotelTypeAdapter(List<Hoteltype> items, Context context) {
			this.items = items;
			this.inflater = (LayoutInflater) context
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

		@Override
		public View getView(final int position, View contentView, ViewGroup arg2) {
			final ViewHolder holder;
			if (contentView == null) {
				holder = new ViewHolder();
				contentView = inflater.inflate(
						R.layout.island_1_selected_hoteltype_item, null);

				holder.info = (TextView) contentView
						.findViewById(R.id.textView1);
				holder.info1 = (TextView) contentView
						.findViewById(R.id.textView5);
				holder.but = (ImageButton) contentView
						.findViewById(R.id.imageButton1);
				holder.but1 = (ImageButton) contentView
						.findViewById(R.id.imageButton2);
				holder.but2 = (ImageButton) contentView
						.findViewById(R.id.imageButton3);
				holder.but3 = (ImageButton) contentView
						.findViewById(R.id.imageButton4);
				holder.edit1 = (TextView) contentView
						.findViewById(R.id.editText1);
				holder.edit2 = (TextView) contentView
						.findViewById(R.id.editText2);
				holder.deleteButton = (Button) contentView
						.findViewById(R.id.button1);
				contentView.setTag(holder);
			} else {
				holder = (ViewHolder) contentView.getTag();
			}

			// Values are read from the Hoteltype on each bind. Counts changed through the buttons
			// survive recycling because the listeners write them back to the same object.
			holder.info.setText(items.get(position).getRoomtype() + "");
			holder.info1.setText(items.get(position).getValue() + "");
			holder.edit1.setText(items.get(position).getRoommun() + "");
			holder.edit2.setText(items.get(position).getDay() + "");

			// Each stepper button gets its position, an action code and the field it edits: the
			// first two act on edit1 (room count), and the last two act on edit2 (days).
			holder.but.setOnClickListener(new lvButtonListener(position, 0,
					holder.edit1));
			holder.but1.setOnClickListener(new lvButtonListener(position, 1,
					holder.edit1));
			holder.but2.setOnClickListener(new lvButtonListener(position, 2,
					holder.edit2));
			holder.but3.setOnClickListener(new lvButtonListener(position, 3,
					holder.edit2));
			holder.deleteButton.setOnClickListener(new deleteButtonListener(
					position));

			return contentView;
		}

		public void addItem(Hoteltype item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView info;
			public TextView info1;
			public TextView edit1, edit2, info2;
			public ImageButton but, but1, but2, but3;

			public Button deleteButton;

		}

		class deleteButtonListener implements View.OnClickListener {

			private int position;

			public deleteButtonListener(int position) {
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				// items is the room list of the hotel this adapter was built for. After the room
				// at position is removed, the loop walks list1 with an explicit Iterator so that
				// it can delete hotels left with null or empty room lists while iterating. It also
				// removes each such hotel from mainList1 or orderlist1 according to getMain().
				Iterator<JiudianBean> it = list1.iterator();
				items.remove(position);
				// Drop every hotel that has no rooms left
				while (it.hasNext()) {
					JiudianBean j = it.next();
					if (j.getRoom() == null) {
						it.remove();
						if (j.getMain() != 1) {
							orderlist1.remove(j);
						} else {
							mainList1.remove(j);
						}

					} else if (j.getRoom().size() == 0) {
						it.remove();
						if (j.getMain() != 1) {
							orderlist1.remove(j);
						} else {
							mainList1.remove(j);
						}
					}
				}

				// Distances are requested again when two or more other hotels remain, and PageTask
				// then rebuilds listView2 with a new adapter.
				if (orderlist1.size() >= 2) {
					PageTask p = new PageTask(view.getContext());
					Map map = new HashMap();
					List<String> ids = new ArrayList<String>();
					for (JiudianBean jBean : orderlist1) {
						ids.add(jBean.getIslandid());
					}
					map.put("ids", ids);
					p.execute(map);
				}

				// Both lists are resized with the same formula as in onCreateView. For an empty
				// list it yields 0 + 0 + (0 − 1) × 2 = −2, which equals LayoutParams.WRAP_CONTENT.
				if (orderlist1 != null) {
					int i = 0;
					for (JiudianBean b : orderlist1) {
						i += b.getRoom().size()
								* getResources().getDimensionPixelSize(
										R.dimen.items_hight220dp);
					}
					ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, i
									+ orderlist1.size()
									* getResources().getDimensionPixelSize(
											R.dimen.items_hight32)
									+ (orderlist1.size() - 1) * 2);
					listView2.setLayoutParams(params1);
				} else {
					ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					listView2.setLayoutParams(params1);
				}

				if (mainList1 != null) {
					int i = 0;
					for (JiudianBean b : mainList1) {
						i += b.getRoom().size()
								* getResources().getDimensionPixelSize(
										R.dimen.items_hight220dp);
					}
					ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, i
									+ mainList1.size()
									* getResources().getDimensionPixelSize(
											R.dimen.items_hight32)
									+ (mainList1.size() - 1) * 2);
					listView1.setLayoutParams(params1);
				} else {
					ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					listView1.setLayoutParams(params1);
				}

				// ad reaches only the room adapter of the last bound hotel. Redrawing the hotel
				// adapters rebinds every row, which builds new room adapters from the updated room
				// lists.
				if (ad != null) {
					ad.notifyDataSetChanged();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}

				if (adapter1 != null) {
					adapter1.notifyDataSetChanged();
				}
			}
		}

		class lvButtonListener implements View.OnClickListener {
			private int position;
			int i;
			TextView edit1;

			public lvButtonListener(int position, int i, TextView edit12) {
				this.position = position;
				this.i = i;
				this.edit1 = edit12;
			}

			// 0/1: fewer/more rooms, 2/3: fewer/more days
			@Override
			public void onClick(View v) {

				// The new number is written to the shown field first and then read back as a
				// string into the Hoteltype, so the field and the model hold the same text.
				switch (i) {
				case 0:
					edit1.setText(NumberUtil.getPreNumber(edit1.getText()
							.toString())
							+ "");
					items.get(position).setRoommun(edit1.getText().toString());
					break;
				case 1:
					edit1.setText(NumberUtil.getNestNumber(edit1.getText()
							.toString())
							+ "");
					items.get(position).setRoommun(edit1.getText().toString());
					break;
				case 2:
					edit1.setText(NumberUtil.getPreNumber(edit1.getText()
							.toString())
							+ "");
					items.get(position).setDay(edit1.getText().toString());
					break;
				case 3:
					edit1.setText(NumberUtil.getNestNumber(edit1.getText()
							.toString())
							+ "");
					items.get(position).setDay(edit1.getText().toString());
					break;
				}
			}
		}
	}

	class PageTask extends AsyncTask<Map, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		/**
		 * The dialog is shown as soon as the task is constructed, before execute is called, and
		 * setCancelable(true) lets the user dismiss it.
		 */
		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Map... params) {
			BgtBean arr = null;
			try {
				// Any exception is logged and turns into a null result.
				arr = IslandService.distanceIsland(params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			// A null result shows a toast. The try block below then throws on result, and its
			// catch skips the time update.
			if (result == null)
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");
			try {
				if (result.isSuccess()) {
					distanceBeans = (DistanceBean[]) result.getData();
				}
				// Times are copied by index only when the response has one entry per hotel, for
				// example three ids sent and three DistanceBeans back. If the request failed,
				// distanceBeans keeps the value from an earlier response, or it stays null and the
				// length check throws into the catch.
				if (distanceBeans.length == orderlist1.size()) {
					for (int i = 0; i < distanceBeans.length; i++) {
						orderlist1.get(i)
								.setTime(distanceBeans[i].getTime());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The other-hotel list is rebuilt whether or not the request succeeded, while the
			// fragment is still shown.
			if (!isAdded())
				return;
			// The new adapter replaces the field, so later deletions refresh this one.
			adapter1 = new OtherIsandAdapter(orderlist1,
					view.getContext());
			int i = 0;
			for (JiudianBean b : orderlist1) {
				i += b.getRoom().size()
						* getResources().getDimensionPixelSize(
								R.dimen.items_hight220dp);
			}
			ViewGroup.LayoutParams params1 = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, i
							+ orderlist1.size()
							* getResources().getDimensionPixelSize(
									R.dimen.items_hight32)
							+ (mainList1.size() - 1) * 2);
			listView2.setLayoutParams(params1);
			listView2.setAdapter(adapter1);

		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}
	}
}
