/*
 * The first step of a trip order form. onCreate looks up the views and then copies whatever the
 * Order from Order.getOrder() already holds into them. Clicks open sub-screens for the date,
 * departure place, companions, rooms and hotel, or step the day and people counts. Sub-screen
 * replies come back through onActivityResult as Intent extras. The "next" button runs infoOrder,
 * which writes the form into the order and only moves on to Gjdz2Activity if every required choice
 * is present. onRestart rebuilds the extra-items line from the order, and onDestroy stops the
 * location client.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.app.Activity;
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
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.NumberUtil;
import com.vallavia.bugentuan.util.ToastUtil;

import java.util.List;
import java.util.Map;

public class Gjdz1Activity extends BgtBaseActivity implements View.OnClickListener{
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	Button button3;
	
	RelativeLayout relativeLayout_time;
	TextView textView9;
	RelativeLayout relativeLayout_zhusu;
	RelativeLayout relativeLayout_jiudian;
	RelativeLayout relativeLayout3;
	RelativeLayout mudidi;
	TextView textView16;
	TextView textView17;
	TextView textView18;
	TextView textView13;
	TextView textView14;
	TextView textView15;
	public static final int LVMD_ID = 0x2710;
	RelativeLayout withwhorelativeLayout;
	RelativeLayout relativeLayout4;
	
	NumberPicker numberPicker1;
	
	ImageView imageView2;
	List<String> list;
	List<String> listinto;
	TextView textView1;
	
	
	TextView textView12;
	NumberPicker numberPicker11;
	RelativeLayout relativeLayout66;
	String[] jdxq_withwho;
	String[] jdxq_withwhointo;
	EditText editText1;
	EditText editText2;
	ImageButton imageButton4;
	ImageButton imageButton5;
	ImageButton imageButton6;
	ImageButton imageButton7;
	
	int type = 0;
	RelativeLayout offdidian;
	TextView textView8;
	LocationClient mLocationClient;
	ImageButton imageButton8;
	/**
	 * Assigned in getinfo, then read or written by onClick, infoOrder, onActivityResult and
	 * onRestart, so all of these depend on onCreate having run getinfo first.
	 */
	Order order;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz1);
		ScreenManager.getScreenManager().addActivity(this);
		// initView must run before getinfo, because getinfo writes into the views that initView
		// looks up.
		initView();
		getinfo();
	}
	private void getinfo(){
		order = Order.getOrder();
		// Zero marks an unset value. Stars are offset by 3, so stars 3 picks index 0 of jdxq_xj.
		// Standard and location are offset by 1, so location 2 picks index 1 of jdxq_wz.
		if (order.getHotelstars()!=0) {
			order.setHouse_xj2(this.getResources().getStringArray(R.array.jdxq_xj)[order.getHotelstars()-3]);

		}
		if (order.getHotelstandard()!=0) {
			order.setHouse_bz2(this.getResources().getStringArray(R.array.jdxq_dd)[order.getHotelstandard()-1]);

		}
		if (order.getHotellocation()!=0) {
			order.setHouse_wz2(this.getResources().getStringArray(R.array.jdxq_wz)[order.getHotellocation()-1]);

		}
		if (order.getTime()!=null) {
			textView9.setText(order.getTime());
		}
		if (order.getOff_adds()!=null) {
			textView8.setText(order.getOff_adds());
		}
		if (order.getDays()!=0) {
			editText1.setText(order.getDays()+"");
		}
		if (order.getCountpeo()!=0) {
			editText2.setText(order.getCountpeo()+"");
		}
		if (order.getWithwhoNum()!=null) {
			textView12.setText(order.getWithwhoNum());
		}
		StringBuffer str = new StringBuffer();
		// The section starts hidden when neither list exists. The check below then decides its
		// final visibility from the text that was built.
		if (order.getScenic()==null&&order.getCitys()==null) {
			relativeLayout3.setVisibility(View.GONE);
		}
		if (order.getCitys()!=null&&order.getCitys().size()!=0) {
			for (Map<String, String> m : order.getCitys()) {
				// Each city name and then each scenic name is wrapped in brackets, giving text
				// such as "[A][B]".
				str.append("["+m.get("name")+"]");
			}
		}
		if (order.getScenic()!=null&&order.getScenic().size()!=0) {
			for (Map<String, String> m : order.getScenic()) {
				str.append("["+m.get("name")+"]");
			}
		}
		if (str.length()>0) {
			textView18.setText(str);
			relativeLayout3.setVisibility(View.VISIBLE);
		}else{
			relativeLayout3.setVisibility(View.GONE);
		}
		if (order.getRoom()!=null&&order.getRoom().size()>=3) {
			// Rooms are read at indexes 0, 1 and 2, so the list is read only when it holds at least
			// three entries.
			textView17.setText("["+order.getRoom().get(0).get("num")+order.getRoom().get(0).get("roomname")+"]"+
					"["+order.getRoom().get(1).get("num")+order.getRoom().get(1).get("roomname")+"]"+
					"["+order.getRoom().get(2).get("num")+order.getRoom().get(2).get("roomname")+"]");
		}
		// The hotel summary is shown only when all three labels were resolved above, which means
		// all three codes were non-zero.
		if (order.getHouse_xj2()!=null&&order.getHouse_bz2()!=null&&order.getHouse_wz2()!=null) {
			textView16.setText("["+order.getHouse_xj2()+"]"+"["+order.getHouse_bz2()+"]"+"["+order.getHouse_wz2()+"]");
		}
		StringBuffer strchengshi = new StringBuffer();
		if (order.getScenic()==null&&order.getCitys()==null) {
			relativeLayout3.setVisibility(View.GONE);
		}
		if (order.getCitys()!=null&&order.getCitys().size()!=0) {
			for (Map<String, String> m : order.getCitys()) {
				strchengshi.append("["+m.get("name")+"]");
			}
		}
		if (order.getScenic()!=null&&order.getScenic().size()!=0) {
			for (Map<String, String> m : order.getScenic()) {
				strchengshi.append("["+m.get("name")+"]");
			}
		}
		if (str.length()>0) {
			textView18.setText(strchengshi);
			relativeLayout3.setVisibility(View.VISIBLE);
		}else{
			relativeLayout3.setVisibility(View.GONE);
		}
	}
	private void initView() {
		imageButton1 = (ImageButton)findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton)findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton)findViewById(R.id.imageButton3);
		button3 = (Button)findViewById(R.id.button3);
		relativeLayout_time = (RelativeLayout)findViewById(R.id.relativeLayout_time);
		textView9 = (TextView)findViewById(R.id.textView9);
		relativeLayout_zhusu = (RelativeLayout)findViewById(R.id.relativeLayout_zhusu);
		relativeLayout_jiudian = (RelativeLayout)findViewById(R.id.relativeLayout_jiudian);
		relativeLayout3 = (RelativeLayout)findViewById(R.id.relativeLayout3);
		mudidi = (RelativeLayout)findViewById(R.id.mudidi);
		textView16 = (TextView)findViewById(R.id.textView16);
		textView17 = (TextView)findViewById(R.id.textView17);
		textView18 = (TextView)findViewById(R.id.textView18);
		textView13 = (TextView)findViewById(R.id.textView13);
		textView14 = (TextView)findViewById(R.id.textView14);
		textView15 = (TextView)findViewById(R.id.textView15);
		withwhorelativeLayout =(RelativeLayout)findViewById(R.id.withwhorelativeLayout);
		relativeLayout4 = (RelativeLayout)findViewById(R.id.relativeLayout4);
		imageView2 = (ImageView)findViewById(R.id.imageView2);
		numberPicker1 = (NumberPicker)findViewById(R.id.numberPicker1);
		textView1 = (TextView)findViewById(R.id.textView1);
		textView12 = (TextView)findViewById(R.id.textView12);
		withwhorelativeLayout.setOnClickListener(this);
		relativeLayout66 = (RelativeLayout)findViewById(R.id.relativeLayout66);
		numberPicker11 = (NumberPicker)findViewById(R.id.numberPicker11);
		imageButton8 = (ImageButton)findViewById(R.id.imageButton8);
		textView8 = (TextView)findViewById(R.id.textView8);
		// The application's shared location client is started here. textView8 is stored in the
		// application's mLocationResult field, and onDestroy clears that field again.
		mLocationClient = ((LocationApplication)getApplication()).mLocationClient;
		((LocationApplication)getApplication()).mLocationResult = textView8;
		mLocationClient.start();
		offdidian = (RelativeLayout)findViewById(R.id.offdidian);
		jdxq_withwho=this.getResources().getStringArray(R.array.jdxq_withwho);
		jdxq_withwhointo=this.getResources().getStringArray(R.array.jdxq_withwhointo);
		imageButton4 = (ImageButton)findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton)findViewById(R.id.imageButton5);
		imageButton6 = (ImageButton)findViewById(R.id.imageButton6);
		imageButton7 = (ImageButton)findViewById(R.id.imageButton7);
		editText1 = (EditText)findViewById(R.id.editText1);
		editText2 = (EditText)findViewById(R.id.editText2);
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
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(Gjdz1Activity.class);
			break;
		case R.id.imageButton2:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.imageButton3:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.button3:
			// infoOrder shows its own toast on failure, so a false result simply keeps the user on
			// this screen.
			if (infoOrder()) {
				i.setClass(v.getContext(), Gjdz2Activity.class);
				startActivity(i);
				overridePendingTransition(R.anim.calendar_slide_left_in,
						R.anim.calendar_slide_left_out);
			}
			break;
		case R.id.relativeLayout_time://跳转至时间选择
			i.setClass(v.getContext(), Time_newActivity.class);
			// Each sub-screen is opened with its own request code: 0 for time, 1 for rooms, 2 for
			// hotel, 10 for companions and 11 for departure place.
			startActivityForResult(i, 0);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.relativeLayout_zhusu:
			
			i.setClass(v.getContext(), Gjdz_zhusu1_Activity.class);
			// The typed people count is stored in the order before the room screen opens. Empty
			// text leaves the stored count unchanged.
			if (editText2.getText().toString().length()>0) {
				order.setCountpeo(Integer.parseInt(editText2.getText().toString()));
			}
			startActivityForResult(i, 1);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.relativeLayout_jiudian://跳转至酒店选择
			i.setClass(v.getContext(), Gjdz_jiudian_Activity.class);
			startActivityForResult(i, 2);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.withwhorelativeLayout:
			i.setClass(v.getContext(), Gjdz_whitwho_Activity.class);
			startActivityForResult(i, 10);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.offdidian:
			i.setClass(v.getContext(), Gjdz_offdidian_Activity.class);
			startActivityForResult(i, 11);
			overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
		case R.id.imageButton4:
			// Each stepper passes the current text to NumberUtil and writes the returned number
			// back as text.
			editText1.setText(NumberUtil.getPreNumber(editText1.getText().toString())+"");
			break;
		case R.id.imageButton5:
			editText1.setText(NumberUtil.getNestNumber(editText1.getText().toString())+"");
			break;
		case R.id.imageButton6:
			editText2.setText(NumberUtil.getPreNumber(editText2.getText().toString())+"");
			break;
		case R.id.imageButton7:
			editText2.setText(NumberUtil.getNestNumber(editText2.getText().toString())+"");
			break;
		case R.id.relativeLayout3:
			// Flights can only be opened once a city list exists in the order. Otherwise a toast
			// asks for a destination.
			if (order.getCitys()==null) {
				ToastUtil.showLongToast(this, "请选择目的地");
			} else {
				Intent i2 = new Intent(this,Gjdz_hangban_Activity.class);
				startActivity(i2);
				overridePendingTransition(R.anim.calendar_slide_left_in,
						R.anim.calendar_slide_left_out);
			}
			break;
		case R.id.imageButton8:
			// This restarts the same application-level client that initView started.
			mLocationClient.start();
			break;
		case R.id.mudidi:
			i.setClass(v.getContext(), Gjdz_chengshi_Activity.class);
			startActivity(i);
			overridePendingTransition(R.anim.calendar_slide_left_in,
					R.anim.calendar_slide_left_out);
		default:
			break;
		}
	}
	/**
	 * Checks run in a fixed order: date, companions, room list, then hotel location, standard and
	 * stars. The first one that fails shows a toast, and the method returns false. Time, departure
	 * place, days and people count are written to the order before the later checks, so a call
	 * that fails can still leave those fields updated.
	 */
	private boolean infoOrder(){
		boolean is = false;
		// Date text of seven characters or fewer counts as no date chosen.
		if (textView9.getText().toString().length()>7) {
			order.setTime(textView9.getText().toString());
			if (textView8.getText().toString()!=null) {
				order.setOff_adds(textView8.getText().toString());
			}
			if (editText1.getText().toString().length()>0) {
				// Empty text leaves the days unchanged. Any other text must parse as an int, or
				// Integer.parseInt throws NumberFormatException.
				order.setDays(Integer.parseInt(editText1.getText().toString()));
			}
			if (editText2.getText().toString().length()>0) {
				order.setCountpeo(Integer.parseInt(editText2.getText().toString()));
			}
			if (textView12.getText().toString().length()>0) {
				// Brackets are stripped before storing, so "[A][B]" is saved as "AB".
				order.setWithwhoNum(textView12.getText().toString().replace("[", "").replace("]", ""));
				if (order.getRoom()!=null) {
					// A room list that exists but is empty fails just like a missing list.
					if (order.getRoom().size()==0) {
						ToastUtil.showLongToast(this, "请选择房型");
					} else{
						if (order.getHotellocation()==0) {
							ToastUtil.showLongToast(this, "请选择酒店");
						}else{
							if (order.getHotelstandard()==0) {
								ToastUtil.showLongToast(this, "请选择酒店");
							}else{
								if (order.getHotelstars()==0) {
									ToastUtil.showLongToast(this, "请选择酒店");
								}else{
									is = true;
								}
							}
						}
					}
				}else{
					ToastUtil.showLongToast(this, "请选择房型");
				}
			}else{
				ToastUtil.showLongToast(this, "请选择跟谁去玩");
			}
		} else {
			ToastUtil.showLongToast(this, "请选择日期");
		}
		return is;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// After ScreenManager finishes this activity, the key is still passed to the
			// superclass, and its result is returned.
			ScreenManager.getScreenManager().finishActivity(
					Gjdz1Activity.this);
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Replies without an Intent are ignored. The branch is chosen by resultCode, and a case
		// without a break continues into the next case's key lookup.
		if (data!=null) {
			Bundle b = data.getExtras();
			switch (resultCode) {
			case Activity.RESULT_OK:
				String str = b.getString("Time");
				if (str!=null) {
					textView9.setText(str);
					order.setTime(str);
				}
			case 1:
				str = b.getString("Room");
				if (str != null) {
					textView17.setText(str);
				}
			case 2:
				str = b.getString("Jiudian");
				if (str != null) {
					textView16.setText(str);
				}
				break;
			case 10:
				break;
			case 11:
				str = b.getString("offdidian");
				if (str != null) {
					textView8.setText(str);
				}
				// Code 11 and unknown codes return here, so they never reach the WithWho lookup
				// after the switch.
				return;
			default:
				return;
			}
			// Reached only after a break, that is for RESULT_OK, 1, 2 and 10. Whenever the reply
			// carries a "WithWho" string, it replaces the companions text.
			String str = b.getString("WithWho");
			if (str != null) {
				textView12.setText(str);
			}
		}
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		StringBuffer str = new StringBuffer();
		// Both lists are read without a null check, so the order must hold non-null lists by this
		// point.
		if (order.getZhifeimap().size()>0) {
			for (int i = 0; i < order.getZhifeimap().size(); i++) {
				str.append(order.getZhifeimap().get(i).getName()+",");
			}
		}
		if (order.getZhuanjimap().size()>0) {
			for (int i = 0; i < order.getZhuanjimap().size(); i++) {
				str.append(order.getZhuanjimap().get(i).getName()+",");
			}
		}
		if (str.length()>0) {
			textView13.setVisibility(View.VISIBLE);
			textView15.setVisibility(View.VISIBLE);
			// Every name is followed by a comma, so the last character is dropped. "A,B," is shown
			// as "A,B".
			textView14.setText(str.subSequence(0, str.length()-1));
		}else{
			textView13.setVisibility(View.GONE);
			textView15.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		LocationApplication app = (LocationApplication)getApplication();
		// The field is cleared only while it still holds this activity's textView8, so a view that
		// another screen has stored there since is left in place.
		if (app.mLocationResult == textView8) {
			app.mLocationResult = null;
		}
		super.onDestroy();
	}
}
