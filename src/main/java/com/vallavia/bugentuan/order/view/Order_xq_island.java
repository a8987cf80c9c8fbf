/*
 * Shows an island-trip order and lets the user change its options and contact details, then send
 * it back. onCreateView reads the order from the arguments, and infoView binds the views and
 * starts PageTask. PageTask loads an Island_Order through OrderService.editOrder with flag "0",
 * then infodata fills the labels, seeds the food and airport toggles and builds the hotel rows.
 * Tapping a toggle flips its flag and image. button4 runs setdata, which copies the rooms, service
 * ids, flight ids, flags and edited text into island_Order. EditTask then posts it through
 * GjdzService.editOrder with flag "1" and pops back on success. island_Order stays null until the
 * load succeeds.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.island.bean.Air;
import com.vallavia.bugentuan.island.bean.Hoteltype;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lint check is suppressed for the non-default constructor; that constructor also fills the
 * arguments, so a recreated instance still finds the order.
 */
@SuppressLint("ValidFragment")
public class Order_xq_island extends Fragment implements View.OnClickListener {
	View view;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	TextView textView3;
	TextView textView5;
	TextView textView8;
	TextView textView12;
	TextView textView14;
	TextView textView16;
	TextView textView9;
	LinearLayout linearLayout3;
	RelativeLayout jieji;
	ImageButton imageButton4;
	ImageButton imageButton6;
	EditText editText1;
	EditText editText2;
	EditText editText3;
	EditText editText4;
	Button button4;
	Island_Order island_Order;
	/**
	 * Room maps sent with the order; setdata replaces this list on each submit.
	 */
	List<Map<String, String>> lists = new ArrayList<Map<String, String>>();
	/**
	 * Mirrors the airport toggle image. infodata seeds it from the loaded order, clicks flip it,
	 * and setdata writes it back as 1 or 0.
	 */
	boolean airportSelected = false;
	/**
	 * Same pattern as airportSelected, for the food option and imageButton6.
	 */
	boolean foodSelected = false;
	UserOrder order;

	public Order_xq_island() {
	}

	public Order_xq_island(UserOrder order) {
		this.order = order;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires an argument bundle holding "order"; the no-argument constructor alone does not
		// supply one.
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_xq_island, null);
		infoView();
		return view;
	}

	/**
	 * Listeners are attached before the load starts, so button4 can be tapped early; the onClick
	 * guard covers the period before island_Order is set.
	 */
	private void infoView() {
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView5 = (TextView) view.findViewById(R.id.textView5);
		textView8 = (TextView) view.findViewById(R.id.textView8);
		textView12 = (TextView) view.findViewById(R.id.textView12);
		textView14 = (TextView) view.findViewById(R.id.textView14);
		textView16 = (TextView) view.findViewById(R.id.textView16);
		textView9 = (TextView) view.findViewById(R.id.textView9);
		linearLayout3 = (LinearLayout) view.findViewById(R.id.linearLayout3);
		imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
		imageButton6 = (ImageButton) view.findViewById(R.id.imageButton6);
		jieji = (RelativeLayout) view.findViewById(R.id.jieji);
		editText1 = (EditText) view.findViewById(R.id.editText1);
		editText2 = (EditText) view.findViewById(R.id.editText2);
		editText3 = (EditText) view.findViewById(R.id.editText3);
		editText4 = (EditText) view.findViewById(R.id.editText4);
		button4 = (Button) view.findViewById(R.id.button4);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton6.setOnClickListener(this);
		jieji.setOnClickListener(this);
		button4.setOnClickListener(this);
		PageTask p = new PageTask(view.getContext());
		// The order id and the flag "0" become params[0] and params[1] of PageTask.doInBackground.
		p.execute(order.getId(), "0");
	}

	private void infodata() {
		// Null fields leave whatever the layout already shows.
		if (island_Order.getIslandname() != null) {
			textView3.setText(island_Order.getIslandname());
		}
		if (island_Order.getTime() != null) {
			textView5.setText(island_Order.getTime());
		}
		if (island_Order.getCountpeo() != null) {
			textView8.setText(island_Order.getCountpeo());
		}
		if (island_Order.getOff_adds() != null) {
			textView12.setText(island_Order.getOff_adds());
		}
		// sort reorders the same list in place, so hotels with the higher getMain value (such as 1
		// before 0) come first in the rows built below.
		if (island_Order.getJiudianlist() != null) {
			island_Order.setJiudianlist(sort(island_Order.getJiudianlist()));
		}

		// Any non-zero value counts as selected; for example, 2 turns the toggle on, and setdata
		// later sends it as 1.
		if (island_Order.getFood() == 0) {
			foodSelected = false;
			imageButton6.setBackgroundResource(R.drawable.choose1);
		} else {
			foodSelected = true;
			imageButton6.setBackgroundResource(R.drawable.choose2);
		}
		if (island_Order.getAirport() == 0) {
			airportSelected = false;
			imageButton4.setBackgroundResource(R.drawable.choose1);
		} else {
			airportSelected = true;
			imageButton4.setBackgroundResource(R.drawable.choose2);
		}
		// Airline names are joined with commas and the last comma is cut off, so "A,B," becomes
		// "A,B"; a null or empty list shows the null_meass string instead.
		if(island_Order.getZhifeimap() != null){
			if (island_Order.getZhifeimap().size() != 0) {
				StringBuffer str = new StringBuffer();
				for (Air air : island_Order.getZhifeimap()) {
					str.append(air.getAirline() + ",");
				}
				textView14.setText(str.substring(0,
						str.length() - 1).toString());
			} else {
				textView14.setText(R.string.null_meass);
			}
			
		}else{
			textView14.setText(R.string.null_meass);
		}
		if(island_Order.getZhuanjimap() != null){
			if (island_Order.getZhuanjimap().size() != 0) {
				StringBuffer str = new StringBuffer();
				for (Air air : island_Order.getZhuanjimap()) {
					str.append(air.getAirline() + ",");
				}
				textView16.setText(str.substring(0,
						str.length() - 1).toString());
			} else {
				textView16.setText(R.string.null_meass);
			}
		}else{
			textView16.setText(R.string.null_meass);
		}
		// Both service lists share one comma-joined label; the trailing comma is removed only when
		// something was added.
		StringBuffer s = new StringBuffer();
		if (island_Order.getGxfwmap() != null) {
			for (Fuwu f : island_Order.getGxfwmap()) {
				s.append(f.getCon() + ",");
			}
		}
		if (island_Order.getScfwmap() != null) {
			for (Fuwu f : island_Order.getScfwmap()) {
				s.append(f.getCon() + ",");
			}
		}
		if(s.length()>0){
			textView9.setText(s.substring(0, s.length() - 1).toString());
		}else{
			textView9.setText(R.string.null_meass);
		}
		// A null remark hides the field, but setdata still reads its text on submit.
		if (island_Order.getFoodremark() != null) {
			editText1.setText(island_Order.getFoodremark());
		} else {
			editText1.setVisibility(View.GONE);
		}
		if (island_Order.getName() != null) {
			editText2.setText(island_Order.getName());
		}
		if (island_Order.getMobile() != null) {
			editText3.setText(island_Order.getMobile());
		}
		if (island_Order.getEmail() != null) {
			editText4.setText(island_Order.getEmail());
		}
		if (island_Order.getJiudianlist() != null) {
			intojiudian(linearLayout3, island_Order.getJiudianlist());
		}
	}

	/**
	 * For each hotel, adds a vertical block to linearLayout: a name line, then one TableRow per
	 * room type with four cells (type, days, room count and daily price). A divider image follows
	 * every hotel except the last; with three hotels, for example, two dividers are added. The
	 * same LayoutParams objects are given to every view of the same kind.
	 */
	private void intojiudian(LinearLayout linearLayout,
			List<JiudianBean> jiudianlist) {
		LinearLayout.LayoutParams textViewparamsMain = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewparamsMain.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding));
		LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textViewparams.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0,
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding));
		LinearLayout.LayoutParams linearLayoutparams1 = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayoutparams1.setMargins(0,
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0,
				0);
		// All row cells have weight 1, so the four cells of a row share its width equally. The
		// first cell gets a left margin, the last a right margin, and all of them a bottom margin.
		TableRow.LayoutParams tableRowparams = new TableRow.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		tableRowparams.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0,
				0,
				getResources().getDimensionPixelSize(R.dimen.main_padding));
		TableRow.LayoutParams tableRowparams1 = new TableRow.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		tableRowparams1.setMargins(0, 0,
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding));
		TableRow.LayoutParams tableRowparams2 = new TableRow.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		tableRowparams2.setMargins(0, 0, 0, getResources()
				.getDimensionPixelSize(R.dimen.main_padding));
		for (int i = 0; i < jiudianlist.size(); i++) {
			LinearLayout jiudian = new LinearLayout(view.getContext());
			jiudian.setOrientation(LinearLayout.VERTICAL);
			TextView jiudianname = new TextView(view.getContext());
			jiudianname.setLayoutParams(textViewparamsMain);
			// getMain() of 1 gets the main-island suffix; any other value gets the outer-island
			// suffix.
			if (jiudianlist.get(i).getMain() == 1) {
				jiudianname.setText(jiudianlist.get(i).getName() + "(主岛)");
			} else {
				jiudianname.setText(jiudianlist.get(i).getName() + "(外岛)");
			}
			LinearLayout jiudianHotel = new LinearLayout(view.getContext());
			jiudianHotel.setOrientation(LinearLayout.VERTICAL);
			jiudian.addView(jiudianname);
			// getRoom() is iterated directly, so each hotel must carry a non-null room list.
			for (Hoteltype ht : jiudianlist.get(i).getRoom()) {
				TableRow tableRow = new TableRow(view.getContext());
				TextView hoteltypename = new TextView(view.getContext());
				hoteltypename.setLayoutParams(tableRowparams);
				hoteltypename.setText(ht.getRoomtype());
				TextView jiudianday = new TextView(view.getContext());
				jiudianday.setLayoutParams(tableRowparams2);
				jiudianday.setText(ht.getDay() + "天");
				TextView jiudianpo = new TextView(view.getContext());
				jiudianpo.setLayoutParams(tableRowparams2);
				jiudianpo.setText(ht.getRoommun() + "间");
				TextView jiudianvalve = new TextView(view.getContext());
				jiudianvalve.setLayoutParams(tableRowparams1);
				jiudianvalve.setText("￥" + ht.getValue() + "/天");
				tableRow.addView(hoteltypename);
				tableRow.addView(jiudianday);
				tableRow.addView(jiudianpo);
				tableRow.addView(jiudianvalve);
				jiudian.addView(tableRow);
			}
			if (i != jiudianlist.size() - 1) {
				ImageView imageView = new ImageView(view.getContext());
				imageView.setBackgroundResource(R.drawable.line);
				jiudian.addView(imageView);
			}
			linearLayout.addView(jiudian);
		}
	}

	@Override
	public void onClick(View v) {
		// imageButton1 to imageButton3 are the header actions: back, finish through ScreenManager,
		// and the Im_phone alert.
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
		case R.id.imageButton6:
			foodSelected = !foodSelected;
			imageButton6.setBackgroundResource(foodSelected ? R.drawable.choose2 : R.drawable.choose1);
			break;
		case R.id.imageButton4:
		// The jieji row and its image both toggle the airport flag, so tapping anywhere on the row
		// works.
		case R.id.jieji:
			airportSelected = !airportSelected;
			imageButton4.setBackgroundResource(airportSelected ? R.drawable.choose2 : R.drawable.choose1);
			break;
		case R.id.button4:
			// Nothing is sent before the order has loaded.
			if (island_Order != null) {
				setdata();
				new EditTask(v.getContext()).execute(island_Order);
			}
			break;
		}
	}

	/**
	 * Dereferences the hotel, service and flight lists of island_Order without null checks, so a
	 * loaded order must carry all of them.
	 */
	private void setdata() {
		// A second submit starts the rooms again rather than adding them twice.
		lists = new ArrayList<Map<String, String>>();
		// Each hotel produces one map per room type; a hotel with two room types gives two maps
		// with the same hotelid.
		for (JiudianBean jdianban : island_Order.getJiudianlist()) {
			for (Hoteltype ht : jdianban.getRoom()) {
				Map<String, String> map = new HashMap<String, String>();
				map.put("hotelid", jdianban.getId());
				map.put("days", ht.getDay());
				map.put("roomtype", ht.getRoomtype());
				map.put("rooms", ht.getRoommun());
				lists.add(map);
			}
		}
		island_Order.setIsland(lists);
		// An empty service list is sent as null rather than as an empty list; the same holds for
		// selfhood below.
		if (island_Order.getGxfwmap().size() > 0) {
			List<String> gx = new ArrayList<String>();
			for (Fuwu f : island_Order.getGxfwmap()) {
				gx.add(f.getId());
			}
			island_Order.setUpgrades(gx);
		} else {
			island_Order.setUpgrades(null);
		}
		if (island_Order.getScfwmap().size() > 0) {
			List<String> sc = new ArrayList<String>();
			for (Fuwu f : island_Order.getScfwmap()) {
				sc.add(f.getId());
			}
			island_Order.setSelfhood(sc);
		} else {
			island_Order.setSelfhood(null);
		}
		// Ids from both flight lists go into one list, which is always set even when empty; for
		// example, one entry plus two entries give three ids.
		List<String> air = new ArrayList<String>();
		if (island_Order.getZhifeimap().size() > 0) {
			for (Air f : island_Order.getZhifeimap()) {
				air.add(f.getId());
			}
		}
		if (island_Order.getZhuanjimap().size() > 0) {
			List<String> zj = new ArrayList<String>();
			for (Air f : island_Order.getZhuanjimap()) {
				air.add(f.getId());
			}
		}
		island_Order.setAir(air);
		if (airportSelected) {
			island_Order.setAirport(1);
		} else {
			island_Order.setAirport(0);
		}
		if (foodSelected) {
			island_Order.setFood(1);
		} else {
			island_Order.setFood(0);
		}
		// The edited text always overwrites the loaded values, even when a field was cleared.
		island_Order.setFoodremark(editText1.getText().toString());
		island_Order.setName(editText2.getText().toString());
		island_Order.setMobile(editText3.getText().toString());
		island_Order.setEmail(editText4.getText().toString());
		island_Order.setOrdertype("3");
	}

	/**
	 * Loads the order; a progress dialog is shown from construction until onPostExecute ends.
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
			BgtBean arr = null;
			try {
				// Island_Order.class goes with the request, and onPostExecute casts the payload to
				// that type.
				arr = OrderService.editOrder(params[0], params[1],
						Island_Order.class);
			} catch (Exception e) {
				// String.valueOf keeps the log call from failing when the exception has no
				// message.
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
			// After a null result the try block is skipped. A cast or display error inside it
			// shows the same failure toast through the task's context.
			if (result == null) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager()
								.currentActivity(), "数据请求失败，请稍候再试");
			}
			try {
				if (result != null && result.isSuccess()) {
					island_Order = (Island_Order) result.getData();
					infodata();
				}
			} catch (Exception e) {
				e.printStackTrace();
				ToastUtil.showLongToast(context, "数据请求失败，请稍候再试");
			}
			pdialog.dismiss();
		}

	}

	/** Sends the edited order as an order edit, as Oederedit2Activity does for a custom trip. */
	class EditTask extends AsyncTask<Island_Order, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		/**
		 * The dialog is shown on construction; onPostExecute dismisses it before reporting.
		 */
		public EditTask(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Island_Order... params) {
			BgtBean arr = null;
			try {
				// Uses the fragment's order id, and the edited Island_Order passed to execute
				// becomes params[0].
				arr = GjdzService.editOrder(order.getId(), "1", params[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"修改失败，请稍候再试");
			} else {
				// The server's message is shown whether or not the edit succeeded. The screen pops
				// only on success, and isAdded keeps it from using a fragment manager after the
				// fragment has been detached.
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						result.getMsg());
				if (result.isSuccess() && isAdded())
					getFragmentManager().popBackStack();
			}
		}
	}

	/**
	 * Sorts the given list in place by getMain in descending order and returns the same list.
	 * Collections.sort is stable, so hotels with equal values keep their order: 0,1,1 becomes
	 * 1,1,0.
	 */
	private static List<JiudianBean> sort(List<JiudianBean> data) {
		Collections.sort(data, new Comparator<JiudianBean>() {
			@Override
			public int compare(JiudianBean o1, JiudianBean o2) {
				Integer a = o1.getMain();
				Integer b = o2.getMain();
				return b.compareTo(a);
			}
		});
		return data;
	}
}
