/*
 * Shows an existing or new travel order for editing and checks it before moving to the second edit
 * page. onCreate gets the Order, initView binds the widgets and listeners, then getinfo fills them
 * from the order. onClick opens picker screens, and onActivityResult copies their returned text
 * back into the labels. infoOrder writes the typed fields into the order and checks them before
 * Oederedit2Activity is opened. onRestart rebuilds the destination summary after a screen started
 * without a result returns, and the application's location client writes the located city into
 * textView8.
 */
package com.vallavia.bugentuan.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.LocationApplication;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Air;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.view.Gjdz_chengshi_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_hangban_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_jiudian_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_offdidian_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_whitwho_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_zhusu1_Activity;
import com.vallavia.bugentuan.gjdz.view.Time_newActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class Oederedit1Activity extends BgtBaseActivity implements
		View.OnClickListener {
	TextView textView9, textView8, textView1, textView12, textView16,
			textView17, textView18, textView13, textView14, textView15;
	RelativeLayout relativeLayout_time, relativeLayout_zhusu,
			relativeLayout_jiudian, withwhorelativeLayout, relativeLayout4,
			relativeLayout3, relativeLayout66, offdidian, mudidi;
	/**
	 * Shared location client taken from LocationApplication; imageButton8 starts it.
	 */
	LocationClient mLocationClient;
	ImageButton imageButton1, imageButton8, imageButton2, imageButton3,
			imageButton4, imageButton5, imageButton6, imageButton7;
	ImageView imageView2;
	String orderid;
	List<String> list, listinto;
	/**
	 * Companion labels read from resources; onActivityResult picks one entry using the order's
	 * route type minus one.
	 */
	String[] jdxq_withwho, jdxq_withwhointo;
	Button button3;
	NumberPicker numberPicker1, numberPicker11;
	public static final int LVMD_ID = 10000;
	EditText editText1, editText2;
	int type = 0;
	/**
	 * The Order being edited; every handler reads and writes this one object.
	 */
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz1);
		ScreenManager.getScreenManager().addActivity(this);
		orderid = getIntent().getStringExtra("ORDERID");
		// The EDIT extra is read but its value is not kept.
		getIntent().getStringExtra("EDIT");

		// An ORDER extra goes through Order.getOrder(order); without one, Order.getOrder()
		// supplies the order.
		order = (Order) getIntent().getSerializableExtra("ORDER");
		if (order != null) {
			// 原单修改
			order = Order.getOrder(order);
		} else {
			order = Order.getOrder();
		}
		// initView must run first, because getinfo writes into the views it binds.
		initView();
		getinfo();
	}

	private void getinfo() {
		if (order != null) {
			// Hotel codes index resource arrays with offsets: stars 3 maps to the first jdxq_xj
			// entry, and standard or location 1 maps to the first entry of its array. A stars
			// value below 3, or a standard or location below 1, falls outside its array.
			order.setHouse_xj2(getResources().getStringArray(R.array.jdxq_xj)[order
					.getHotelstars() - 3]);
			order.setHouse_bz2(getResources().getStringArray(R.array.jdxq_dd)[order
					.getHotelstandard() - 1]);
			order.setHouse_wz2(getResources().getStringArray(R.array.jdxq_wz)[order
					.getHotellocation() - 1]);
			textView9.setText(order.getTime());
			textView8.setText(order.getOff_adds());
			editText1.setText(order.getDays() + "");
			editText2.setText(order.getCountpeo() + "");
			textView12.setText(order.getWithwhoNum());
			StringBuffer str = new StringBuffer();
			// Citys and scenic names are joined as bracketed pairs, e.g. cities A and B give
			// "[A][B]". The row stays hidden when both lists are absent or empty.
			if (order.getScenic() == null && order.getCitys() == null)
				relativeLayout3.setVisibility(View.GONE);

			if (order.getCitys() != null && order.getCitys().size() != 0) {
				for (Map<String, String> m : order.getCitys())
					str.append("[" + m.get("name") + "]");

			}
			if (order.getScenic() != null && order.getScenic().size() != 0) {
				for (Map<String, String> m : order.getScenic())
					str.append("[" + m.get("name") + "]");

			}
			if (str.length() > 0) {
				textView18.setText(str);
				relativeLayout3.setVisibility(View.VISIBLE);
			} else
				relativeLayout3.setVisibility(View.GONE);

			// Reads room entries 0, 1 and 2, so the room list must hold at least three maps. Each
			// gives "[" + num + roomname + "]".
			textView17.setText("["
					+ order.getRoom().get(0).get("num")
					+ order.getRoom().get(0).get("roomname")
					+ "]["
					+ order.getRoom().get(1).get("num")
					+ order.getRoom().get(1).get("roomname")
					+ "]["
					+ order.getRoom().get(2).get("num")
					+ order.getRoom().get(2).get("roomname") + "]");
			textView16.setText("[" + order.getHouse_xj2() + "]["
					+ order.getHouse_bz2() + "]" + "["
					+ order.getHouse_wz2() + "]");
			StringBuffer strair = new StringBuffer();
			int i;
			// Names from both flight lists are joined, each followed by a comma, e.g. "A,B,".
			if (order.getZhifeimap().size() > 0) {
				for (i = 0; i < order.getZhifeimap().size(); i++)
					strair.append(order.getZhifeimap().get(i).getName()
							+ ",");
			}
			if (order.getZhuanjimap().size() > 0) {
				for (i = 0; i < order.getZhuanjimap().size(); i++)
					strair.append(order.getZhuanjimap().get(i).getName()
							+ ",");
			}
			if (strair.length() > 0) {
				textView13.setVisibility(View.VISIBLE);
				textView15.setVisibility(View.VISIBLE);
				// Drops the trailing comma, so "A,B," is shown as "A,B". The flight rows are shown
				// only when at least one name exists.
				textView14.setText(strair.substring(0, strair.length() - 1));
			} else {
				textView13.setVisibility(View.GONE);
				textView15.setVisibility(View.GONE);
			}
		}

	}

	private void initView() {

		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		button3 = (Button) findViewById(R.id.button3);
		relativeLayout_time = (RelativeLayout) findViewById(R.id.relativeLayout_time);
		textView9 = (TextView) findViewById(R.id.textView9);
		relativeLayout_zhusu = (RelativeLayout) findViewById(R.id.relativeLayout_zhusu);
		relativeLayout_jiudian = (RelativeLayout) findViewById(R.id.relativeLayout_jiudian);
		relativeLayout3 = (RelativeLayout) findViewById(R.id.relativeLayout3);
		mudidi = (RelativeLayout) findViewById(R.id.mudidi);
		textView8 = (TextView) findViewById(R.id.textView8);
		textView16 = (TextView) findViewById(R.id.textView16);
		textView17 = (TextView) findViewById(R.id.textView17);
		textView18 = (TextView) findViewById(R.id.textView18);
		textView13 = (TextView) findViewById(R.id.textView13);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView15 = (TextView) findViewById(R.id.textView15);
		withwhorelativeLayout = (RelativeLayout) findViewById(R.id.withwhorelativeLayout);

		relativeLayout4 = (RelativeLayout) findViewById(R.id.relativeLayout4);
		imageView2 = (ImageView) findViewById(R.id.imageView2);
		numberPicker1 = (NumberPicker) findViewById(R.id.numberPicker1);
		textView1 = (TextView) findViewById(R.id.textView1);
		textView12 = (TextView) findViewById(R.id.textView12);
		withwhorelativeLayout.setOnClickListener(this);
		relativeLayout66 = (RelativeLayout) findViewById(R.id.relativeLayout66);
		numberPicker11 = (NumberPicker) findViewById(R.id.numberPicker11);
		imageButton8 = (ImageButton) findViewById(R.id.imageButton8);
		// 定位得到的城市写进出发地
		mLocationClient = ((LocationApplication) getApplication()).mLocationClient;
		((LocationApplication) getApplication()).mLocationResult = textView8;
		offdidian = (RelativeLayout) findViewById(R.id.offdidian);
		jdxq_withwho = getResources().getStringArray(R.array.jdxq_withwho);
		jdxq_withwhointo = getResources().getStringArray(
				R.array.jdxq_withwhointo);

		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton) findViewById(R.id.imageButton5);
		imageButton6 = (ImageButton) findViewById(R.id.imageButton6);
		imageButton7 = (ImageButton) findViewById(R.id.imageButton7);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);

		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		button3.setOnClickListener(this);
		relativeLayout_time.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton5.setOnClickListener(this);
		imageButton6.setOnClickListener(this);
		imageButton7.setOnClickListener(this);
		offdidian.setOnClickListener(this);
		relativeLayout_zhusu.setOnClickListener(this);
		relativeLayout_jiudian.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		imageButton8.setOnClickListener(this);
		mudidi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// One Intent is shared by every case; each case sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(
					Oederedit1Activity.class);
			break;
		case R.id.imageButton2:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.imageButton3:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.mudidi:
			intent.setClass(v.getContext(), Gjdz_chengshi_Activity.class);
			intent.putExtra("EDITORDER", 1);
			startActivity(intent);
			overridePendingTransition(R.anim.calendar_slide_left_in,
					R.anim.calendar_slide_left_out);
			break;
		case R.id.relativeLayout_time:
			intent.setClass(v.getContext(), Time_newActivity.class);
			// The request codes 0, 1, 2, 10 and 11 go unused, because onActivityResult branches on
			// the result code instead.
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.imageButton4:
			// imageButton4 and imageButton5 pass the days field through NumberUtil and write the
			// result back as text. imageButton6 and imageButton7 do the same for the guest count.
			editText1.setText(NumberUtil.getPreNumber(editText1.getText()
					.toString()) + "");
			break;
		case R.id.imageButton5:
			editText1.setText(NumberUtil.getNestNumber(editText1.getText()
					.toString()) + "");
			break;
		case R.id.imageButton6:
			editText2.setText(NumberUtil.getPreNumber(editText2.getText()
					.toString()) + "");
			break;
		case R.id.imageButton7:
			editText2.setText(NumberUtil.getNestNumber(editText2.getText()
					.toString()) + "");
			break;
		case R.id.imageButton8:
			mLocationClient.start();
			break;
		case R.id.relativeLayout_zhusu:
			intent.setClass(v.getContext(), Gjdz_zhusu1_Activity.class);
			// The guest count is written before the lodging picker opens, when one is entered.
			if (editText2.getText().toString().length() > 0)
				order.setCountpeo(Integer.parseInt(editText2.getText().toString()));
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.relativeLayout_jiudian:
			intent.setClass(v.getContext(), Gjdz_jiudian_Activity.class);
			startActivityForResult(intent, 2);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.button3:

			// The next page opens only when infoOrder passes. Oederedit2Activity gets no extras
			// from this intent.
			if (infoOrder()) {
				intent.setClass(v.getContext(), Oederedit2Activity.class);
				startActivity(intent);
				overridePendingTransition(R.anim.calendar_slide_left_in,
						R.anim.calendar_slide_left_out);
			}
			break;
		case R.id.withwhorelativeLayout:
			intent.setClass(v.getContext(), Gjdz_whitwho_Activity.class);
			startActivityForResult(intent, 10);

			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.offdidian:
			intent.setClass(v.getContext(), Gjdz_offdidian_Activity.class);
			startActivityForResult(intent, 11);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.relativeLayout3:
			// Only a null city list blocks the flight screen with a destination prompt; an empty
			// list still opens it.
			if (order.getCitys() == null) {
				ToastUtil.showLongToast(this, "请选择目的地");
			} else {
				Intent intent3 = new Intent(this, Gjdz_hangban_Activity.class);
				startActivity(intent3);
				overridePendingTransition(R.anim.calendar_slide_left_in,
						R.anim.calendar_slide_left_out);
			}
			break;
		}

	}

	private boolean infoOrder() {
		// The date label must be longer than 7 characters. A 7-character or shorter text,
		// including an empty one, shows the choose-date toast and stops validation.
		if (textView9.getText().toString().length() > 7) {
			order.setTime(textView9.getText().toString());
		} else {
			ToastUtil.showLongToast(this, "请选择日期");
			return false;
		}
		// toString never returns null, so the departure text is always written, even when it is
		// empty.
		if (textView8.getText().toString() != null)
			order.setOff_adds(textView8.getText().toString());
		if (editText1.getText().toString().length() > 0)
			order.setDays(Integer.parseInt(editText1.getText().toString()));
		if (editText2.getText().toString().length() > 0)
			order.setCountpeo(Integer.parseInt(editText2.getText().toString()));
		// Checks run in order and stop at the first failure. Values written before a failing check
		// stay set on the order.
		if (textView12.getText().toString().length() > 0) {
			// Brackets are stripped before storing, so "[Family]" is saved as "Family".
			order.setWithwhoNum(textView12.getText().toString()
					.replace("[", "").replace("]", ""));
			// A null room list, or a location, standard or stars value of 0, asks for a hotel. An
			// empty room list asks for a room type instead.
			if (order.getRoom() != null) {
				if (order.getRoom().size() == 0) {
					ToastUtil.showLongToast(this, "请选择房型");
					return false;
				} else {
					if (order.getHotellocation() == 0) {
						ToastUtil.showLongToast(this, "请选择酒店");
						return false;
					}
					if (order.getHotelstandard() == 0) {
						ToastUtil.showLongToast(this, "请选择酒店");
						return false;
					}
					if (order.getHotelstars() == 0) {
						ToastUtil.showLongToast(this, "请选择酒店");
						return false;
					}
				}
			} else {
				ToastUtil.showLongToast(this, "请选择酒店");
				return false;
			}

		} else {
			ToastUtil.showLongToast(this, "请选择跟谁去玩");
			return false;
		}
		return true;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishing through ScreenManager also removes this screen from its stack. The key is
			// still passed to the superclass, and its result is returned.
			ScreenManager.getScreenManager().finishActivity(this);
			break;

		}
		return super.onKeyDown(keyCode, event);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			Bundle bundle = data.getExtras();
			String str;
			// Branches on the result code, not the request code. Cases without a break fall
			// through: -1 reads Time, Room and Jiudian, 1 reads Room and Jiudian, and 2 reads
			// Jiudian only.
			switch (resultCode) {
			case -1:
				// 原单修改保存时间
				str = bundle.getString("Time");
				if (str != null) {
					textView9.setText(str);
					order.setTime(str);
				}
			// Only the Time result also updates the order; the Room and Jiudian results change
			// labels only.
			case 1:
				// 原单修改保存房型
				str = bundle.getString("Room");
				if (str != null) {
					textView17.setText(str);
				}
			case 2:
				// 原单修改保存酒店
				str = bundle.getString("Jiudian");
				if (str != null) {
					textView16.setText(str);
				}
				break;
			// Result code 10 skips straight to the WithWho handling below.
			case 10:
				break;
			// Returns right after updating the departure label, so the WithWho handling is
			// skipped. Any other code returns without changes.
			case 11:
				str = bundle.getString("offdidian");
				if (str != null) {
					textView8.setText(str);
				}
				return;
			default:
				return;
			}
			// 原单修改保存跟谁去玩
			str = bundle.getString("WithWho");
			if (str != null) {
				textView12.setText("[" + jdxq_withwho[order.getRoutetype() - 1] + "]");
			}
		}

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		StringBuffer str = new StringBuffer();
		if (order.getScenic() == null && order.getCitys() == null)
			relativeLayout3.setVisibility(View.GONE);

		if (order.getCitys() != null && order.getCitys().size() != 0) {
			for (Map<String, String> m : order.getCitys())
				str.append("[" + m.get("name") + "]");

		}
		if (order.getScenic() != null && order.getScenic().size() != 0) {
			for (Map<String, String> m : order.getScenic())
				str.append("[" + m.get("name") + "]");

		}
		// The visibility is decided here by whether any name was added, which overrides the
		// earlier null check.
		if (str.length() > 0) {
			textView18.setText(str);
			relativeLayout3.setVisibility(View.VISIBLE);
		} else
			relativeLayout3.setVisibility(View.GONE);
	}
}
