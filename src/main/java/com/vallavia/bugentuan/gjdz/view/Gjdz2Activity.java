/*
 * Confirmation screen for a custom trip order: it reads the shared Order from Order.getOrder,
 * shows the days, people, time, places, hotel choices, rooms and flights chosen on earlier
 * screens, and lets the user toggle four extra services and enter contact details. onCreate binds
 * the views and then fills them, while onResume refreshes the car and upgrade-service counts that
 * other screens write into the same Order. The submit button checks login and the fields, copies
 * the screen state into the Order through senddata, and hands it to PageTask. PageTask sends it
 * off the main thread and, on success, clears the order and opens the order list.
 */
package com.vallavia.bugentuan.gjdz.view;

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
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.register.view.Userdialog;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Gjdz2Activity extends BgtBaseActivity implements
		View.OnClickListener {

	LinearLayout zhifei,zhuanji;
	/**
	 * Each flag starts true, which senddata maps to 0; a tap sets it false, swaps the icon to
	 * choose2 and makes senddata send 1.
	 */
	boolean airportChecked = true;
	boolean guideChecked = true;
	boolean shopingChecked = true;
	boolean foodChecked = true;
	/**
	 * Counts how often the profile-mismatch dialog was shown in onResume; it never passes 1, so
	 * the dialog appears once per instance.
	 */
	int warn=0;
	TextView textView3, textView5, textView7, textView9, textView17,
			textView19, textView21, textView23,textView24,textView25,textView27,textView29,
			textView12, textView14, textView16,
			textView31, textView26, textView35, textView37, textView39;
	RelativeLayout r1,r2,r3;
	ImageButton imageButton1,imageButton2,imageButton3, imageButton4, imageButton5,
			imageButton6, imageButton7;
	Button button2;
	RelativeLayout r5,r6;
	EditText editText1, editText2, editText3, editText4,editText5;
	LinearLayout mudidi;
	/**
	 * The shared order that earlier screens filled and that this screen completes and submits.
	 */
	Order order;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz2);
		ScreenManager.getScreenManager().addActivity(this);
        // 初始化订单对象
	    order = Order.getOrder();
		// infoView must run before infodata, since infodata writes into the views that infoView
		// binds.
		infoView();
		infodata();

	}

	private void infoView() {
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton7 = (ImageButton) findViewById(R.id.imageButton7);
		button2 = (Button) findViewById(R.id.button2);
		textView3 = (TextView) findViewById(R.id.textView3);
		textView5 = (TextView) findViewById(R.id.textView5);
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
		r5 = (RelativeLayout) findViewById(R.id.r5);
		r6 = (RelativeLayout) findViewById(R.id.r6);
		r1 = (RelativeLayout) findViewById(R.id.r1);
		r2 = (RelativeLayout) findViewById(R.id.r2);
		r3 = (RelativeLayout) findViewById(R.id.r3);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton7.setOnClickListener(this);
		r6.setOnClickListener(this);
		r5.setOnClickListener(this);
		// 导游,机场,购物和特色餐
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) findViewById(R.id.imageButton4);
		imageButton5 = (ImageButton) findViewById(R.id.imageButton5);
		imageButton6 = (ImageButton) findViewById(R.id.imageButton6);

		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);
		editText4 = (EditText) findViewById(R.id.editText4);
		editText5 = (EditText) findViewById(R.id.editText5);
		textView31 = (TextView) findViewById(R.id.textView31);
		textView26 = (TextView) findViewById(R.id.textView26);
		textView35 = (TextView) findViewById(R.id.textView35);
		textView37 = (TextView) findViewById(R.id.textView37);
		textView39 = (TextView) findViewById(R.id.textView39);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton5.setOnClickListener(this);
		imageButton6.setOnClickListener(this);
		button2.setOnClickListener(this);

		// 手机失去焦点,验证手机号码
		editText4.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				// The number is validated only when the field loses focus, and a bad value just
				// shows a toast without blocking further input.
				if (!editText4.hasFocus()) {
					if (!MatchUtil.isMobileNO(editText4.getText().toString())) {
						ToastUtil.showLongToast(ScreenManager.getScreenManager()
								.currentActivity(), "请检验手机号码");
					}
				}
			}
		});
		//邮箱失去焦点,验证邮箱
		editText5.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if (!editText5.hasFocus()) {
					if (!MatchUtil.isEmail(editText5.getText().toString())) {
						ToastUtil.showLongToast(ScreenManager.getScreenManager()
								.currentActivity(), "请检验邮箱");
					}
				}
			}
		});

	}

	private void infodata() {

		@SuppressWarnings("unused")
		int size=this.getResources().getDimensionPixelSize(R.dimen.main_padding);
		// Prefills name, mobile and email from the logged-in user, skipping null fields so the
		// layout's defaults stay.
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
		
		
		
		
		// Zero days, zero people or a null time leave the view untouched, so the layout's own text
		// remains.
		if(order.getDays()!=0){
			textView3.setText(order.getDays()+"天");
		}
		if(order.getCountpeo()!=0){
			textView5.setText(order.getCountpeo()+"人");
		}
		if(order.getTime()!=null){
			textView7.setText(order.getTime()+"");
		}

		// Joins city names then scenic names with commas and drops the last comma; e.g. cities A,
		// B and scenic C give "A,B,C,", shown as "A,B,C". With no names at all, row r1 is hidden.
		StringBuffer b=new StringBuffer();
		if(order.getCitys()!=null){
			for(int i=0;i!=order.getCitys().size();i++){
				b.append(order.getCitys().get(i).get("name")+",");
			}
		}
		if(order.getScenic()!=null){
			for(int i=0;i!=order.getScenic().size();i++){
				b.append(order.getScenic().get(i).get("name")+",");
			}
		}
		if(b.length()>0){
			textView35.setText(b.toString().substring(0, b.length()-1));
		}else{
			r1.setVisibility(View.GONE);  
		}
		
		// Shows getWithwhoNum in textView9 when a nonzero route type is set.
		if(order.getRoutetype()!=0){
			textView9.setText(order.getWithwhoNum());
		}

		// Each hotel setting is shown only when its code is nonzero, and the text comes from the
		// matching display getter.
		if(order.getHotelstars()!=0){
			textView12.setText(order.getHouse_xj2()+"");
		}
		
		if(order.getHotelstandard()!=0){
			textView16.setText(order.getHouse_wz2()+"");
		}

		if(order.getHotellocation()!=0){
			textView14.setText(order.getHouse_bz2()+"");
		}
   
		
		// Assumes the room list has at least three entries: entry 1 goes to textView19, entry 0 to
		// textView21 and entry 2 to textView23, each as its count followed by its room name.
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
		
		///////////////////////////////////////////////////////
		/////////// 交通服务////////////////////////////

		if(order.getZhifeimap().size()>0){
			// Names from getZhifeimap are joined the same way as the places above, and row r2 is
			// hidden when the list is empty.
			StringBuffer zhifeistr=new StringBuffer();
			for(int i=0;i!=order.getZhifeimap().size();i++){
				zhifeistr.append(order.getZhifeimap().get(i).getName()+",");
			}
			if(zhifeistr.length()>0){
				textView37.setText(zhifeistr.toString().substring(0, zhifeistr.length()-1));
			}else{
				r2.setVisibility(View.GONE);  
			}
		}else{
			r2.setVisibility(View.GONE);
		}
    

		if(order.getZhuanjimap().size()>0){
			// Same for getZhuanjimap into textView39, hiding row r3 when the list is empty.
			StringBuffer zhuanjistr=new StringBuffer();
			for(int i=0;i!=order.getZhuanjimap().size();i++){
				zhuanjistr.append(order.getZhuanjimap().get(i).getName()+",");
			}
			if(zhuanjistr.length()>0){
				textView39.setText(zhuanjistr.toString().substring(0, zhuanjistr.length()-1));
			}else{
				r3.setVisibility(View.GONE);  
			}
		}else{
			r3.setVisibility(View.GONE);
		}

		
		
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		// 退出按钮
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			Im_phone
			.showExitGameAlert(v.getContext());
			break;
		// 首页
		case R.id.imageButton7:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		// 机场接送
		case R.id.imageButton3:
			if (airportChecked) {
				imageButton3.setImageResource(R.drawable.choose2);
				airportChecked = false;
			} else {
				imageButton3.setImageResource(R.drawable.choose1);
				airportChecked = true;
			}
			break;
		// 导游
		case R.id.imageButton4:
			if (guideChecked) {
				imageButton4.setImageResource(R.drawable.choose2);
				guideChecked = false;
			} else {
				imageButton4.setImageResource(R.drawable.choose1);
				guideChecked = true;
			}
			break;
		// 购物
		case R.id.imageButton5:
			if (shopingChecked) {
				imageButton5.setImageResource(R.drawable.choose2);
				// Shopping and food also show and enable a remark field when selected; deselecting
				// hides it and clears its text, so senddata then sends an empty remark.
				editText1.setVisibility(View.VISIBLE);
				editText1.setEnabled(true);
				shopingChecked = false;
			} else {
				imageButton5.setImageResource(R.drawable.choose1);
				editText1.setVisibility(View.GONE);
				editText1.setText("");
				editText1.setEnabled(false);
				shopingChecked = true;
			}
			break;
		// 特色美食
		case R.id.imageButton6:
			if (foodChecked) {
				imageButton6.setImageResource(R.drawable.choose2);
				editText2.setVisibility(View.VISIBLE);
				editText2.setEnabled(true);
				foodChecked = false;
			} else {
				imageButton6.setImageResource(R.drawable.choose1);
				editText2.setVisibility(View.GONE);
				editText2.setText("");
				editText2.setEnabled(false);
				foodChecked = true;
			}
			break;
		case R.id.button2:
			// 判断是否登陆
			if (LoginService.getUser() == null) {
				i.setClass(v.getContext(), RegisterActivity.class);
				startActivity(i);
			} else {
				if (editText3.getText().toString().length() == 0) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请输入姓名");
				} else if (!MatchUtil.isMobileNO(editText4.getText().toString())) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
				} else if (!MatchUtil.isEmail(editText5.getText().toString())) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
				} else {
				// senddata and setUserid must run before execute, because PageTask sends the Order
				// as it stands at that moment.
				senddata();
				order.setUserid(LoginService.getUser().getId());
                PageTask p=new PageTask(v.getContext());
                p.execute(order);
				}
			}
			break;
			// 选择交通工具
		case R.id.r6:
			i.setClass(v.getContext(), Gjdz_che_Activity.class);
			startActivity(i);
			// The car screen opens with a slide-up animation; its choice comes back through the
			// shared Order and is shown in onResume.
			this.overridePendingTransition(R.anim.slide_up_in, R.anim.slide_up_out);
			break;
			//选择升级服务
		case R.id.r5:
			i.setClass(v.getContext(), Gjdz_gxfw_Activity.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	/**
	 * Copies the screen state into the Order. Each toggle becomes 0 or 1, and each service list
	 * becomes a list of ids, or null when it is empty. The ids of both flight lists are merged
	 * into one air list, and the order type is fixed to "1".
	 */
	private void senddata() {
		//体验服务
		if(airportChecked){
			order.setAirport(0);		
		}else{
			order.setAirport(1);	
		}
		if(guideChecked){
			order.setGuide(0);	
		}else{
			order.setGuide(1);
		}
		if(shopingChecked){
			order.setShoping(0);
		}else{
			order.setShoping(1);
		}
		if(foodChecked){
			order.setFood(0);
		}else{
			order.setFood(1);
		}
		//如果有选择升级服务
		if(order.getGxfwmap().size()>0){
			List<String> gx=new ArrayList<String>();
			for(Fuwu f:order.getGxfwmap()){
				gx.add(f.getId());
			}
			order.setUpgrades(gx);
		} else {
			order.setUpgrades(null);
		}
		//自选服务
		if(order.getScfwmap().size()>0){
			List<String> sc=new ArrayList<String>();
			for(Fuwu f:order.getScfwmap()){
				sc.add(f.getId());
			}
			order.setSelfhood(sc);
		} else {
			order.setSelfhood(null);
		}
		//飞机
		List<String> air=new ArrayList<String>();
		if(order.getZhifeimap().size()>0){
            for(Air f:order.getZhifeimap()){
            	air.add(f.getId());
			}
		}
		if(order.getZhuanjimap().size()>0){
			List<String> zhuansheng=new ArrayList<String>();
			for(Air f:order.getZhuanjimap()){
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
	
	/**
	 * Submits one Order in the background and handles the reply on the UI thread. The progress
	 * dialog is shown in the constructor, so it appears as soon as the task is built, and it is
	 * dismissed at the end of onPostExecute.
	 */
	class PageTask  extends AsyncTask<Order, Boolean, BgtBean>{
		ProgressDialogBgt pdialog ;
        Context context;
		public PageTask(Context context){
			this.context=context;
			pdialog=new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}
		
		@Override
		protected BgtBean doInBackground(Order... arg0) {
			// Any exception from sendOrder is logged and turned into a null result.
			BgtBean arr=null;
			try {
				arr=GjdzService.sendOrder(arg0[0]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			if (result==null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "下单失败，请稍候再试");
			}
				// Exceptions raised in this block are printed and swallowed, so pdialog.dismiss
				// below still runs.
				try {
					// On success the shared order is cleared before leaving. The order list then
					// opens, and both this screen and the first tracked screen are finished.
					if(result.isSuccess()){
					       Order.cleanOrder();
	                       Intent i=new Intent();
					       i.setClass(Gjdz2Activity.this, Main_order.class);
					       Gjdz2Activity.this.startActivity(i);
					       Gjdz2Activity.this.finish();
					        ScreenManager.getScreenManager().finishfirstActivity();					
						} else {
							ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "下单失败，请稍候再试");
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
		// Back finishes this screen through ScreenManager and then still passes the key on to the
		// superclass.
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

	@Override
	protected void onResume() {
		super.onResume();
		// If the fields differ from the logged-in profile, Userdialog is shown with the three
		// fields, but warn limits this to the first resume.
		if(LoginService.getUser()!=null){
			if(!editText3.getText().toString().equals(LoginService.getUser().getNickname())
				   ||!editText4.getText().toString().equals(LoginService.getUser().getMobile())
				   ||!editText5.getText().toString().equals(LoginService.getUser().getEmail())
			){
			//显示对话框
			if(warn==0){
			Userdialog.showExitGameAlert(this, editText3, editText4, editText5);
			warn++;
			}
			}
		}
		
		
		// Sums carnum over all car entries; e.g. entries with "2" and "1" show "已选3辆车". Each
		// carnum must parse as an integer, and an empty or null list clears the text.
		if(order.getChe()!=null){
			if(order.getChe().size()>0){
				int ches=0;
				for(Map<String,String> map:order.getChe()){
					ches+=Integer.parseInt(map.get("carnum"));
				}
				textView31.setText("已选"+ches+"辆车");
			}else{
				textView31.setText("");
			}		
		}else{
			textView31.setText("");
		}
		
	
		// Counts upgrade and self-chosen services together; e.g. 2 and 1 show "已选3项升级服务", and a
		// total of 0 clears the text.
		int s=0;
		if(order.getGxfwmap()!=null){
			s+=order.getGxfwmap().size();
		}
		if(order.getScfwmap()!=null){
			s+=order.getScfwmap().size();
		}
		if(s>0){
			textView26.setText("已选"+s+"项升级服务");
			}else{
			textView26.setText("");
		}
	}
	
	
}
