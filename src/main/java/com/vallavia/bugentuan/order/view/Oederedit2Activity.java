/*
 * Lets the user review and change the shared custom-trip order from Order.getOrder(), then send it
 * again. onCreate binds the views in infoView, then infodata copies the order's days, people,
 * destinations, hotel, rooms, flights and services onto the screen and sets four yes/no toggles.
 * Clicks flip those toggles, open the upgrade-service and vehicle screens, or, on submit, check
 * the contact fields, write the screen back into the order through senddata and send it on a
 * PageTask. onResume recounts vehicles and services whenever the screen comes back.
 */
package com.vallavia.bugentuan.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Air;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.gjdz.view.Gjdz_che_Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz_gxfw_Activity;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//修改定制
public class Oederedit2Activity extends BgtBaseActivity implements View.OnClickListener {

	Button button2;
	RelativeLayout r5;
	RelativeLayout r6;
	
	ImageButton imageButton1, imageButton2, imageButton7, imageButton3,
	imageButton4, imageButton5, imageButton6;
	/**
	 * editText1 and editText2 hold the shopping and food remarks and are shown only while their
	 * toggle is in the choose2 state; editText3 to editText5 hold name, mobile and email, which
	 * are checked before submit.
	 */
	EditText editText1, editText2, editText3, editText4, editText5;
	/** 单选按钮状态 */
	boolean airportChosen = true;
	/**
	 * Like airportChosen, each flag is true while its button shows choose1. senddata writes true
	 * as 0 and false as 1 on the order, and infodata reads them back the same way.
	 */
	boolean guideChosen = true;
	boolean shoppingChosen = true;
	boolean foodChosen = true;
	
	TextView textView3, textView5, textView7, textView9, textView12,
			textView14, textView16, textView17, textView19, textView21, 
			textView23, textView24, textView25, textView26, textView27, 
			textView29, textView31, textView35, textView37, textView39;
	LinearLayout mudidi, zhifei, zhuanji;
	/**
	 * The shared order object, not a copy made here; onResume reads it again so that changes made
	 * while this screen was paused show up.
	 */
	Order order;

	/**
	 * Must run after setContentView and before infodata, which writes into these fields. Clicks on
	 * the buttons and on the r5 and r6 rows all go to this activity's onClick.
	 */
	private void infoView() {
	
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton) findViewById(R.id.imageButton5);
		imageButton6 = (ImageButton) findViewById(R.id.imageButton6);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		editText5 = (EditText) findViewById(R.id.editText5);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton7 = (ImageButton) findViewById(R.id.imageButton7);
		button2 = (Button) findViewById(R.id.button2);
		textView31 = (TextView) findViewById(R.id.textView31);
		textView26 = (TextView) findViewById(R.id.textView26);
		r5 = (RelativeLayout) findViewById(R.id.r5);
		r6 = (RelativeLayout) findViewById(R.id.r6);
		
		textView35 = (TextView) findViewById(R.id.textView35);
		textView37 = (TextView) findViewById(R.id.textView37);
		textView39 = (TextView) findViewById(R.id.textView39);
		textView5 = (TextView) findViewById(R.id.textView5);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView7 = (TextView) findViewById(R.id.textView7);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView17 = (TextView) findViewById(R.id.textView17);
		textView19 = (TextView) findViewById(R.id.textView19);
		textView21 = (TextView) findViewById(R.id.textView21);
		textView23 = (TextView) findViewById(R.id.textView23);
		textView27 = (TextView) findViewById(R.id.textView27);
		textView29 = (TextView) findViewById(R.id.textView29);
		
		textView12 = (TextView) findViewById(R.id.textView12);
		textView14 = (TextView) findViewById(R.id.textView14);
		textView16 = (TextView) findViewById(R.id.textView16);
		mudidi = (LinearLayout) findViewById(R.id.mudidi);
		zhifei = (LinearLayout) findViewById(R.id.zhifei);
		zhuanji = (LinearLayout) findViewById(R.id.zhuanji);
		
		textView24 = (TextView) findViewById(R.id.textView24);
		textView25 = (TextView) findViewById(R.id.textView25);

		button2.setOnClickListener(this);
	
		
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton7.setOnClickListener(this);
		r5.setOnClickListener(this);
		r6.setOnClickListener(this);
		
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton5.setOnClickListener(this);
		imageButton6.setOnClickListener(this);
		
		//验证输入框
		editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Acts only when the field loses focus. A failed check only shows a toast and does
				// not stop typing; the submit path checks the mobile number again.
				if (!editText4.hasFocus()) { 
					// 这里的hasFocus为false表示失去焦点(onBlur)
					if(!MatchUtil.isMobileNO(editText4.getText().toString())){
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
					}
				}
			}
			
		});
		editText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Same blur check as the mobile field, using MatchUtil.isEmail; the submit path
				// repeats it.
				if (!editText5.hasFocus()) { 
					// 这里的hasFocus为false表示失去焦点(onBlur)
					if(!MatchUtil.isEmail(editText5.getText().toString())){
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
					}
				}
			}
			
		});
		
	
	}
    /**
     * Fills the screen from the order. The contact fields are first taken from the logged-in user,
     * then set again at the end from the order's own name, mobile and email, so the order's values
     * are what remain on screen.
     */
    private void infodata() {
		getResources().getDimensionPixelSize(R.dimen.main_padding);
		if(LoginService.getUser()!=null){
			if(LoginService.getUser().getNickname()!=null){
				editText3.setText(LoginService.getUser().getNickname());
			}
			if(LoginService.getUser().getMobile()!=null){
				editText4.setText(LoginService.getUser().getMobile());
			}
			if(LoginService.getUser().getEmail()!=null){
				editText5.setText(LoginService.getUser().getEmail());
			}
		}
			
		// Zero means not set for days and people, so those labels are left untouched.
		if(order.getDays()!=0){
			textView3.setText(order.getDays()+"");
		}
		if(order.getCountpeo()!=0){
			textView5.setText(order.getCountpeo()+"");
		}
		if(order.getTime()!=null){
			textView7.setText(order.getTime()+"");
		}
		
		// Joins city names, then scenic-spot names, with commas; for example cities A and B plus
		// scenic spot C build "A,B,C," and the last comma is cut before display. If both lists are
		// null or empty, textView35 is left untouched.
		StringBuffer mudidi=new StringBuffer();
		if(order.getCitys()!=null){
			for (int i = 0; i < order.getCitys().size(); i++) {
				mudidi.append(order.getCitys().get(i).get("name")+",");
			}
		}
		if(order.getScenic()!=null){
			for (int i = 0; i < order.getScenic().size(); i++) {
				mudidi.append(order.getScenic().get(i).get("name")+",");
			}
		}
		if(mudidi.length()>0){
			textView35.setText(mudidi.substring(0, mudidi.length()-1).toString());
		}
		// Shows getWithwhoNum whenever a route type other than 0 is set.
		if(order.getRoutetype()!=0){
			textView9.setText(order.getWithwhoNum());
		}
		if(order.getHotelstars()!=0){
			textView12.setText(order.getHouse_xj2()+"");
		}
		// gjdz2 shows the standard (档次) in textView14 and the location (位置) in textView16, the
		// single rooms in textView21 and the double rooms in textView19, as Gjdz2Activity fills them.
		if(order.getHotelstandard()!=0){
			textView14.setText(order.getHouse_bz2()+"");
		}
		if(order.getHotellocation()!=0){
			textView16.setText(order.getHouse_wz2()+"");
		}
		// Rooms are read by position: entry 1 goes to textView19, entry 0 to textView21 and entry
		// 2 to textView23, each shown as num followed by roomname. Once the list is non-null it
		// must hold at least three entries.
		if(order.getRoom()!=null){
			textView19.setText(order.getRoom().get(1).get("num")+order.getRoom().get(1).get("roomname"));
		}
		if(order.getRoom()!=null){
			textView21.setText(order.getRoom().get(0).get("num")+order.getRoom().get(0).get("roomname"));
		}
		if(order.getRoom()!=null){
			textView23.setText(order.getRoom().get(2).get("num")+order.getRoom().get(2).get("roomname"));
		}
		if(order.getOff_adds()!=null){
			textView29.setText(order.getOff_adds()+"");
		}
		
		// Flight names are joined and trimmed like the destinations above. getZhifeimap and
		// getZhuanjimap must return non-null lists here, since they are not checked.
		if (order.getZhifeimap().size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < order.getZhifeimap().size(); i++) {
				sb.append(order.getZhifeimap().get(i).getName() + ",");
			}
			if (sb.length() > 0) {
				textView37.setText(sb.substring(0, sb.length() - 1).toString());
			}
		}
		
		if (order.getZhuanjimap().size() > 0) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < order.getZhuanjimap().size(); i++) {
				sb.append(order.getZhuanjimap().get(i).getName() + ",");
			}
			if (sb.length() > 0) {
				textView39.setText(sb.substring(0, sb.length() - 1).toString());
			}
		}
		
		// An order value of 0 means chosen (choose1, flag true); any other value means not chosen.
		// This is the reverse of the mapping in senddata.
		if(order.getAirport()==0){
			imageButton3.setImageResource(R.drawable.choose1);
			airportChosen = true;
		}else{
			imageButton3.setImageResource(R.drawable.choose2);
			airportChosen = false;
		}
		if(order.getGuide()==0){
			imageButton4.setImageResource(R.drawable.choose1);
			guideChosen = true;
		}else{
			imageButton4.setImageResource(R.drawable.choose2);
			guideChosen = false;
		}
		// For shopping and food, the remark box is visible and enabled only when the option is not
		// chosen. When it is chosen, the box is hidden and cleared, although the remarks are set
		// again from the order at the end of this method.
		if(order.getShoping()==0){
			imageButton5.setImageResource(R.drawable.choose1);
			editText1.setVisibility(View.GONE);
			editText1.setText("");
			shoppingChosen = true;
		}else{
			imageButton5.setImageResource(R.drawable.choose2);
			editText1.setVisibility(View.VISIBLE);
			editText1.setEnabled(true);
			shoppingChosen = false;
		}
		if(order.getFood()==0){
			imageButton6.setImageResource(R.drawable.choose1);
			editText2.setVisibility(View.GONE);
			editText2.setText("");
			editText2.setEnabled(false);
			foodChosen = true;
		}else{
			imageButton6.setImageResource(R.drawable.choose2);
			editText2.setVisibility(View.VISIBLE);
			editText2.setEnabled(true);
			foodChosen = false;
		}
		//展示升级服务
		int fuwu=0;
		if(order.getGxfwmap()!=null){
			fuwu=fuwu+order.getGxfwmap().size();
		}
		if(order.getScfwmap()!=null){
			fuwu=fuwu+order.getScfwmap().size();
		}
		if(fuwu>0){
			textView26.setText("已选"+fuwu+"升级服务");
		}else{
			textView26.setText("");
		}
		editText1.setText(order.getShopingremark());
		editText2.setText(order.getFoodremark());
		editText3.setText(order.getName());
		editText4.setText(order.getMobile());
		editText5.setText(order.getEmail());
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz2);
		order=Order.getOrder();
		infoView();
		infodata();
	}
	@Override
	public void onClick(View v) {
		// One Intent is reused by whichever branch opens another screen.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;

		case R.id.imageButton2:
			Im_phone.showExitGameAlert(v.getContext());// 打电话
			break;

		// Closes through ScreenManager.finishfirstActivity, the same call the successful submit
		// makes.
		case R.id.imageButton7:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;

			// Each toggle only flips its flag and swaps the image. Nothing reaches the order until
			// senddata runs on submit.
			case R.id.imageButton3:
				//单选按钮
				if (airportChosen) {
					imageButton3.setImageResource(R.drawable.choose2);
					airportChosen = false;
				} else {
					imageButton3.setImageResource(R.drawable.choose1);
					airportChosen = true;
				}
				break;
			case R.id.imageButton4:
				//单选按钮
				if (guideChosen) {
					imageButton4.setImageResource(R.drawable.choose2);
					guideChosen = false;
				} else {
					imageButton4.setImageResource(R.drawable.choose1);
					guideChosen = true;
				}
				break;
			case R.id.imageButton5:
				//单选按钮
				if (shoppingChosen) {
					imageButton5.setImageResource(R.drawable.choose2);
					editText1.setVisibility(View.VISIBLE);
					editText1.setEnabled(true);
					shoppingChosen = false;
				} else {
					imageButton5.setImageResource(R.drawable.choose1);
					editText1.setVisibility(View.GONE);
					editText1.setText("");
					editText1.setEnabled(false);
					shoppingChosen = true;
				}
				break;
			case R.id.imageButton6:
				//单选按钮
				if (foodChosen) {
					imageButton6.setImageResource(R.drawable.choose2);
					editText2.setVisibility(View.VISIBLE);
					editText2.setEnabled(true);
					foodChosen = false;
				} else {
					imageButton6.setImageResource(R.drawable.choose1);
					editText2.setVisibility(View.GONE);
					editText2.setText("");
					editText2.setEnabled(false);
					foodChosen = true;
				}
			break;
			// The service and vehicle screens change what onResume counts, so both labels are
			// refreshed when the user comes back here.
			case R.id.r5:
				i.setClass(v.getContext(), Gjdz_gxfw_Activity.class);
				startActivity(i);
				break;
				//升级的车辆
			case R.id.r6:
				i.setClass(v.getContext(), Gjdz_che_Activity.class);
				startActivity(i);
				//切换动画
				overridePendingTransition(R.anim.slide_up_in,R.anim.slide_up_out);
				break;
			// A user who is not logged in is sent to RegisterActivity and nothing is checked or
			// sent. After that the name must be non-empty and the mobile and email must pass
			// MatchUtil; the first failure shows a toast and stops.
			case R.id.button2:
				//提交订单
				if(LoginService.getUser()==null){
					i.setClass(v.getContext(), RegisterActivity.class);
					startActivity(i);
					break;
				}
				
				if(editText3.getText().toString().length()==0){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请输入姓名");
					break;
				}
				if(!MatchUtil.isMobileNO(editText4.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
					break;
				}
				if(!MatchUtil.isEmail(editText5.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
					break;
				}
				
				// senddata must run before the task starts, because PageTask sends the order
				// object itself. The user id is then set from the current login.
				senddata();
				order.setUserid(LoginService.getUser().getId());
				try {
					// Passes the order id, the string "1" and the order, in that order, to
					// GjdzService.editOrder through the task's params.
					Oederedit2Activity.PageTask p=new Oederedit2Activity.PageTask(v.getContext());
					p.execute(order.getId(),"1",order);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}
	/**
	 * Copies the screen back into the order: each toggle becomes 0 when chosen and 1 when not, and
	 * the text fields become the remarks and contact details.
	 */
	private void senddata() {
		if(airportChosen){
			order.setAirport(0);
		}else{
			order.setAirport(1);
		}
		if(guideChosen){
			order.setGuide(0);
		}else{
			order.setGuide(1);
		}
		
		if(shoppingChosen){
			order.setShoping(0);
		}else{
			order.setShoping(1);
		}
		
		if(foodChosen){
			order.setFood(0);
		}else{
			order.setFood(1);
		}
		// Both service lists are reduced to their ids, or set to null when empty. getGxfwmap and
		// getScfwmap must be non-null here.
		if(order.getGxfwmap().size()>0){
			List<String> gx=new ArrayList<String>();
			for (Fuwu f : order.getGxfwmap()) {
				gx.add(f.getId());
		    } 
			order.setUpgrades(gx);
		} else {
			order.setUpgrades(null);
		}
		if(order.getScfwmap().size()>0){
			List<String> sc=new ArrayList<String>();
			for (Fuwu f : order.getScfwmap()) {
				sc.add(f.getId());
		    } 
			order.setSelfhood(sc);
		} else {
			order.setSelfhood(null);
		}
		// Ids from the direct-flight and connecting-flight lists go into one air list, direct
		// flights first; for example d1 and c1 give [d1, c1]. When both lists are empty, an empty
		// list is set, not null.
		List<String> air=new ArrayList<String>();
		if(order.getZhifeimap().size()>0){
			for (Air f : order.getZhifeimap()) {
				air.add(f.getId());
		    } 
		}
		if (order.getZhuanjimap().size()>0) {
			List<String> plist=new ArrayList<String>();
			for (Air f : order.getZhuanjimap()) {
				air.add(f.getId());
		    } 
		}
		order.setAir(air);
		order.setShopingremark(editText1.getText().toString());
		order.setFoodremark(editText2.getText().toString());
		
		order.setName(editText3.getText().toString());
		order.setMobile(editText4.getText().toString());
		order.setEmail(editText5.getText().toString());
		
		order.setOrdertype("1");
	}
	// 实现物理按键:back键 BACK
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen through ScreenManager and still passes the key on to the default
		// handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	
	/**
	 * The constructor shows a cancelable progress dialog at once, so the task must be created on
	 * the UI thread. doInBackground calls editOrder, and onPostExecute handles the result and
	 * closes the dialog.
	 */
	class PageTask extends AsyncTask<Object, Boolean, BgtBean> {

		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {

			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Object... params) {// 此方法执行于子线程！
			BgtBean arr = null;
			try {
				// Any exception is logged and becomes a null result, which onPostExecute reports
				// with a failure toast.
				arr = GjdzService.editOrder(params[0],params[1],params[2]);

			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;// 此处返回的结果，会被传递到onPostExecute中的第一个参数
		}

		@Override
		protected void onPreExecute() {// 此方法执行于UI线程
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {// 此方法执行于UI线程,在doBackground调用publishProgress触发
		}

		@Override
		protected void onPostExecute(BgtBean result) {// 此方法执行于UI线程
			// A null result shows the failure toast. The try block below still runs, and the
			// dialog is dismissed after it.
			if(result==null){
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "修改失败，请稍候再试");
			}
			try {
				// On success the shared order is cleared, the order list screen opens, and both
				// this screen and ScreenManager's first activity are closed. A result that is not
				// a success shows no message here.
				if (result.isSuccess()) {//修改成功
					Order.cleanOrder();//清除数据
				
					Intent i=new Intent();
					i.setClass(Oederedit2Activity.this, Main_order.class);
					startActivity(i);
					finish();
					ScreenManager.getScreenManager().finishfirstActivity();
					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();
		}

		@Override
		protected void onCancelled() {// 此方法执行于UI线程,在此方法中，isCancelled()将会被返回true
			super.onCancelled();
		}
	}

	/**
	 * Runs after onCreate and again each time the user returns from the vehicle or service
	 * screens. Vehicles are counted by adding up carnum, not by counting entries: entries with
	 * carnum 2 and 1 show 3. Each carnum must parse as an integer.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(order.getChe()!=null){
			if(order.getChe().size()>0){
				int che=0;
				for (Map<String, String> ches : order.getChe()) {
					che=che+Integer.parseInt(ches.get("carnum"));
      	        }
				textView31.setText("已选"+che+"辆车");
			}else{
				textView31.setText("");
			}
		}else{
			textView31.setText("");
		}
		//展示升级服务
		int fuwu=0;
		if(order.getGxfwmap()!=null){
			fuwu=fuwu+order.getGxfwmap().size();
		}
		if(order.getScfwmap()!=null){
			fuwu=fuwu+order.getScfwmap().size();
		}
		if(fuwu>0){
			textView26.setText("已选"+fuwu+"升级服务");
		}else{
			textView26.setText("");
		}
	}
}
