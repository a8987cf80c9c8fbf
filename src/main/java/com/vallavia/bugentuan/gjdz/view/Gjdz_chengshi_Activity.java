/*
 * Lets the user pick overseas cities and scenic spots continent by continent and stores the picks
 * on an Order before moving to the next order screen. onCreate restores earlier picks from the
 * Order and starts PageTask, which loads the continent data (Delta list) off the main thread and
 * then lists a first continent. Taps on the map image are hit-tested against per-continent overlay
 * bitmaps, and setUpdateUI posts the list rebuild back to the main thread through cwjHandler.
 * getchenghshi and getjingdian build one block per country with a two-column grid of checkboxes,
 * whose listener edits the shared citys and scenic lists and refreshes each country's count
 * through uptextnum. The next-step button writes both lists into the Order and opens one of two
 * activities, chosen by the EDITORDER extra.
 */
package com.vallavia.bugentuan.gjdz.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.City;
import com.vallavia.bugentuan.gjdz.bean.Country;
import com.vallavia.bugentuan.gjdz.bean.Delta;
import com.vallavia.bugentuan.gjdz.bean.Jds;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.bean.ScenceSpot;
import com.vallavia.bugentuan.gjdz.service.CountryService;
import com.vallavia.bugentuan.order.view.Oederedit1Activity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

//海外
public class Gjdz_chengshi_Activity extends BgtBaseActivity implements View.OnClickListener {
	
	/**
	 * These six overlays also serve as hit masks for touches on imageView2; the overlay of the
	 * continent being listed is set GONE, and old_map records it so it can be shown again later.
	 */
	ImageView imageButton3;//北美洲
	ImageView imageButton4;//南美洲
	ImageView imageButton5;//非洲
	ImageView imageButton6;//大洋洲
	ImageView imageButton7;//亚洲
	ImageView imageButton8;//欧洲

	/**
	 * Base for the ids of the per-country count views, given as TEXT_IDNUM*(i+1): the second
	 * country (i = 1) gets 244508. Both tabs use the same formula, so the city tab and the spot
	 * tab give their views equal ids.
	 */
	public static final int TEXT_IDNUM = 122254;
	public static final int TEXT_ID = 222254;
	
	ScrollView scrollView1,scrollView2;
	TextView textView1,textView2,textView3;
	LinearLayout chengshi,jingdian;
	ImageButton imageButton1,imageButton2,imageButton9;
	Button button1;
	ImageView imageView2;
	/**
	 * Dialog opened by setUpdateUI and closed by updateUI; each call replaces it, so only the
	 * latest one is dismissed here. PageTask keeps a separate dialog of its own.
	 */
	ProgressDialogBgt pdialog;
	ImageView imageView3;
	/**
	 * Stays null until PageTask.onPostExecute assigns the loaded list, or an empty list if the
	 * load failed; getchenghshi and getjingdian search it by continent name.
	 */
	List<Delta> deltaList;
	
	Order order;
 
	/**
	 * Value of the EDITORDER extra, -1 when the extra is absent; button1 uses it to choose the
	 * next screen.
	 */
	int activity = -1;
	
	String xmlname = "";
	String xmlname_key = "";
			
	/**
	 * Stored flag for the hint image imageView3: any nonzero value hides the hint, and tapping the
	 * hint saves 1.
	 */
	int xmlname_vales;
	
	private SharedPreferences preferences;
	
	/**
	 * Name of the continent whose lists are currently built; the map handlers compare against it
	 * so they can tell a new continent from the one already shown.
	 */
	String old_mapname = "";
	
	//上次选中的地图
	ImageView old_map;
	
	public final static String name = "name";
	public final static String id = "id";
	/**
	 * Each entry holds the keys id, name, continent (the Delta's namecn) and continentid, which
	 * holds the country id, as uptextnum expects.
	 */
	List<Map<String, String>> citys = new ArrayList<Map<String, String>>();//选中的城市
	/**
	 * Each entry holds the keys id, name, cityid and continentid (the country id); unchecking a
	 * city also removes the spots whose cityid matches it.
	 */
	List<Map<String, String>> scenic = new ArrayList<Map<String, String>>();//选中的景点
    
	/**
	 * The handler is created with the activity on the main thread, so runnables posted to it from
	 * setUpdateUI's worker thread run on the main thread.
	 */
	final Handler cwjHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gjdz_5);		
		ScreenManager.getScreenManager().addActivity(this);
		
		// With no EDITORDER extra the value stays -1, which later sends the user to Gjdz1Activity
		// rather than the order edit screen.
		activity = getIntent().getIntExtra("EDITORDER", -1);
		
		order = (Order)getIntent().getSerializableExtra("ORDER");
		if(order != null )
			order = Order.getOrder(order);
		else
			order = Order.getOrder();
		// Earlier picks held by the Order are reused, so checkboxes for them are built already
		// checked through ischeck.
		if(order.getCitys() != null){
			citys = order.getCitys();
		}
		if(order.getScenic() != null){
			scenic = order.getScenic();
		}
		
		// Preference file name and key come from xmlname and xmlname_key; the stored int controls
		// whether the hint image shows.
		preferences = SharedPreferencesUtil.getSharedPreferences(xmlname, Gjdz_chengshi_Activity.this);
		xmlname_vales = SharedPreferencesUtil.getSharedPreferencesUtil().getInt(xmlname_key, preferences);
		
		imageButton1 = (ImageButton)findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton)findViewById(R.id.imageButton2);
		
		
		imageButton3 = (ImageView)findViewById(R.id.imageButton3);
		imageButton4 = (ImageView)findViewById(R.id.imageButton4);
		imageButton5 = (ImageView)findViewById(R.id.imageButton5);
		imageButton6 = (ImageView)findViewById(R.id.imageButton6);
		imageButton7 = (ImageView)findViewById(R.id.imageButton7);
		imageButton8 = (ImageView)findViewById(R.id.imageButton8);
		
		
		imageButton9 = (ImageButton)findViewById(R.id.imageButton9);
		imageView3 = (ImageView)findViewById(R.id.imageView3);
		button1 = (Button)findViewById(R.id.button1);
		imageView2 = (ImageView)findViewById(R.id.imageView2);
		// Taps on the map are resolved to a continent by mapOnTouchListener, which reads the
		// pixels of the overlay bitmaps.
		imageView2.setOnTouchListener(new mapOnTouchListener(imageView2));
		
		textView1 = (TextView)findViewById(R.id.textView1);
		textView2 = (TextView)findViewById(R.id.textView2);
		textView3 = (TextView)findViewById(R.id.textView3);
		// Sizes the continent title to a third of the display width.
		textView1.setWidth(this.getWindow().getWindowManager().getDefaultDisplay().getWidth()/3);
		
		scrollView1 = (ScrollView)findViewById(R.id.scrollView1);
		scrollView2 = (ScrollView)findViewById(R.id.scrollView2);
		chengshi = (LinearLayout)findViewById(R.id.chengshi);
		jingdian = (LinearLayout)findViewById(R.id.jingdian);
		
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton9.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		button1.setOnClickListener(this);
		imageView3.setOnClickListener(this);
		
		// Loading begins here, and deltaList is null until onPostExecute runs on the main thread.
		PageTask p =new PageTask(this);
		  p.execute("");

		if(xmlname_vales != 0){
			imageView3.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1://返回
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.textView2://城市
			textView2.setBackgroundResource(R.anim.gjdz_bady_chengshi2);
			textView3.setBackgroundResource(R.anim.gjdz_bady_jingdian);
			setUpdateUI(v.getContext(),0,textView1.getText().toString());
			break;
		case R.id.textView3://景点
			textView2.setBackgroundResource(R.anim.gjdz_bady_chengshi);
			textView3.setBackgroundResource(R.anim.gjdz_bady_jingdian2);
			 setUpdateUI(v.getContext(),1,textView1.getText().toString());
			break;
		case R.id.imageButton2://退出
			Im_phone.showExitGameAlert(this);
			break;
		case R.id.imageView3://不在提示
			imageView3.setVisibility(View.GONE);
			xmlname_vales = 1;
			SharedPreferencesUtil.getSharedPreferencesUtil().saveInteger(xmlname_vales, xmlname_key, preferences);
			break;
		case R.id.imageButton9://主页
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.button1://下一步 1.编辑订单 2.填写订单
			// With nothing picked, a toast is shown and no navigation takes place.
			if(citys.size() == 0 && scenic.size() == 0){
				 ToastUtil.showLongToast(v.getContext(), "请先选择城市");
				 break;
			}
			order.setCitys(citys);
			order.setScenic(scenic);
			// The Intent carries no extras; the picks are written into order just before this.
			if(activity == -1)
				i.setClass(v.getContext(), Gjdz1Activity.class);
			else
				i.setClass(v.getContext(), Oederedit1Activity.class);
			startActivity(i);
			overridePendingTransition(R.anim.calendar_slide_left_in ,R.anim.calendar_slide_left_out);
			break;
		default:
			break;
		}
			
	
	}
	
	//景点
	private void  jingdian(String name){
		// Both containers are emptied before rebuilding, so switching tabs never stacks a second
		// copy of the lists.
		chengshi.removeAllViews();
		jingdian.removeAllViews();
		getjingdian(name);
		scrollView1.setVisibility(View.GONE);
		scrollView2.setVisibility(View.VISIBLE);
	}
	
	//城市
	private void  chenghshi(String name){
		chengshi.removeAllViews();
		jingdian.removeAllViews();
		getchenghshi(name);
		scrollView1.setVisibility(View.VISIBLE);
		scrollView2.setVisibility(View.GONE);
	}
 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// ScreenManager finishes the activity, and the super call still runs for the same key.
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
	 * Loads the continent data in the background and then chooses which continent to list. The
	 * dialog is shown in the constructor, so it is already visible before execute is called.
	 */
	class PageTask extends AsyncTask<String, Boolean, List<Delta>> {
		Context context;
		ProgressDialogBgt pdialog;
		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}
		@Override
		protected List<Delta> doInBackground(String... arg0) {
			List<Delta> arr = null;
			try {
				// The single argument passed to execute is forwarded to the service. Any exception
				// is only logged, which leaves arr null and sends onPostExecute down its failure
				// branch.
				arr = CountryService.getListDelta(arg0[0],context);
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
		protected void onPostExecute(List<Delta> result) {
			// On failure deltaList becomes an empty list, so later searches in getchenghshi and
			// getjingdian find no continent and return without building anything.
			if(result == null){
				 ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");
				 deltaList = new ArrayList<Delta>();
				 pdialog.dismiss();
				 return;
			}
			try {
				// An empty result shows the same toast but still carries on, so the map and button
				// handlers work against an empty list.
				if(result.size() == 0){
					 ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");
				}
				deltaList = result;
				
				// With no earlier city picks, the first continent listed is the one named by
				// R.string.beimeizhou, with both its city and spot lists built (type 2).
				if(citys.size() == 0){
					imageButton3.setVisibility(View.GONE);
					if(old_map != null && old_map != imageButton3)
						old_map.setVisibility(View.VISIBLE);
					old_map = imageButton3;
					
					if(!old_mapname.equals(getResources().getString(R.string.beimeizhou))){//比较上次添加的洲
						chengshi.removeAllViews();
						jingdian.removeAllViews();
					}
					old_mapname = getResources().getString(R.string.beimeizhou);
					
					setUpdateUI(context,2,getResources().getString(R.string.beimeizhou));
			    }else if(citys.size() > 0){
			    	// With earlier picks, the continent stored in the "continent" key of the last
			    	// picked city decides which overlay is hidden and which lists are rebuilt.
			    	chengshi.removeAllViews();
			    	jingdian.removeAllViews();
			    	if(getResources().getString(R.string.beimeizhou).equals(citys.get(citys.size()-1).get("continent"))){
			    		imageButton3.setVisibility(View.GONE);
			    		if(old_map != null && old_map != imageButton3)
							old_map.setVisibility(View.VISIBLE);
			    		old_map = imageButton3;
			    		
			    		if(!old_mapname.equals(getResources().getString(R.string.beimeizhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
			    		old_mapname = getResources().getString(R.string.beimeizhou);
					}
			    	if(getResources().getString(R.string.nanmeizhou).equals(citys.get(citys.size()-1).get("continent"))){
						imageButton4.setVisibility(View.GONE);
						if(old_map != null && old_map != imageButton4)
							old_map.setVisibility(View.VISIBLE);
						old_map = imageButton4;
						
						if(!old_mapname.equals(getResources().getString(R.string.nanmeizhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
						old_mapname = getResources().getString(R.string.nanmeizhou);
					}
			    	if(getResources().getString(R.string.feizhou).equals(citys.get(citys.size()-1).get("continent"))){
						imageButton5.setVisibility(View.GONE);
						if(old_map != null && old_map != imageButton3)
							old_map.setVisibility(View.VISIBLE);
						old_map = imageButton5;
						
						if(!old_mapname.equals(getResources().getString(R.string.feizhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
						old_mapname = getResources().getString(R.string.feizhou);
					}
			    	if(getResources().getString(R.string.dayangzhou).equals(citys.get(citys.size()-1).get("continent"))){
						imageButton6.setVisibility(View.GONE);
						if(old_map != null && old_map != imageButton6)
							old_map.setVisibility(View.VISIBLE);
						old_map = imageButton6;
						
						if(!old_mapname.equals(getResources().getString(R.string.dayangzhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
						old_mapname = getResources().getString(R.string.dayangzhou);
					}
			    	if(getResources().getString(R.string.yazhou).equals(citys.get(citys.size()-1).get("continent"))){
						imageButton7.setVisibility(View.GONE);
						if(old_map != null && old_map != imageButton3)
							old_map.setVisibility(View.VISIBLE);
						old_map = imageButton7;
						
						if(!old_mapname.equals(getResources().getString(R.string.yazhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
					}
			    	if(getResources().getString(R.string.ouzhou).equals(citys.get(citys.size()-1).get("continent"))){
						imageButton8.setVisibility(View.GONE);
						if(old_map != null && old_map != imageButton3)
							old_map.setVisibility(View.VISIBLE);
						old_map = imageButton8;
						
						if(!old_mapname.equals(getResources().getString(R.string.ouzhou))){//比较上次添加的洲
							chengshi.removeAllViews();
							jingdian.removeAllViews();
						}
					}
			    	// Only the city list is rebuilt here, called directly on the main thread, with
			    	// no progress dialog.
			    	getchenghshi(citys.get(citys.size()-1).get("continent"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			pdialog.dismiss();
		}
		
		@Override
		protected void onProgressUpdate(Boolean... values) {

		}
		
		@Override
		protected void onPreExecute() {

		}
	}
	
	/**
	 * 显示加载框并在主线程刷新列表
	 * type: 0城市 1景点 2城市和景点
	 */
	protected void setUpdateUI(Context context,int type ,String text) {
		// Shown before the runnable is posted, so the dialog covers the rebuild that follows.
		pdialog = new ProgressDialogBgt(context, "loading");
		pdialog.setCancelable(true);
		pdialog.show();
		// The worker thread does nothing but post; the view building in updateUI runs on the main
		// thread through cwjHandler.
		Thread t = new Thread() {
			public void run() {
				cwjHandler.post(new mUpdateResults(text,type));
			}
		};
		t.start();
	}
	
	/**
	 * Carries the continent name and list type over to updateUI when cwjHandler runs it.
	 */
	class mUpdateResults implements Runnable {
		String text;
		int type;
		public mUpdateResults(String text,int type) {
			this.text = text;
			this.type = type;
		}

		@Override
		public void run() {
			updateUI(text,type);
		}
	}
	/**
	 * 跟新城市UI
	 * 
	 * type: 0城市 1景点 2城市和景点
	 */
	private void updateUI(String text ,int type){
		// Type 0 and type 1 show one tab and empty both containers first. Type 2 only appends, so
		// its callers clear the containers beforehand, and the case then falls through to the
		// empty default.
		switch (type) {
		case 0:
			chenghshi(text);
			break;
		case 1:
			jingdian(text);
			break;
		case 2:
			getchenghshi(text);
			getjingdian(text);
		default:
			break;
		}
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}
	
	/**
	 * Hit-tests each touch against the six continent overlay bitmaps in a fixed order and switches
	 * the lists to the continent that was hit.
	 */
	class mapOnTouchListener implements View.OnTouchListener {
		  ImageView imageView1 ;
		  Bitmap bitmap;
		mapOnTouchListener(ImageView imageView1) {
			this.imageView1 = imageView1;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The touch coordinates are read straight as bitmap pixel coordinates, so each overlay
			// bitmap is expected to line up pixel for pixel with imageView2.
			bitmap = ((BitmapDrawable) imageButton3.getDrawable()).getBitmap(); //洲
			// A pixel value of 0 is fully transparent, so any other value means the touch landed
			// on this continent's shape.
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton3.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton3)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton3;
				// A different continent clears the lists; the one already shown keeps them as they
				// are, since setUpdateUI would append them a second time.
				if(!old_mapname.equals(getResources().getString(R.string.beimeizhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.beimeizhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.beimeizhou));
			}
			// A hit on an earlier continent does not end the method, so the following continents
			// are still tested against the same point.
			bitmap = ((BitmapDrawable) imageButton4.getDrawable()).getBitmap();
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton4.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton4)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton4;
				if(!old_mapname.equals(getResources().getString(R.string.nanmeizhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.nanmeizhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.nanmeizhou));
			}
			bitmap = ((BitmapDrawable) imageButton5.getDrawable()).getBitmap();
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton5.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton5)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton5;
				if(!old_mapname.equals(getResources().getString(R.string.feizhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.feizhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.feizhou));
			}
			bitmap = ((BitmapDrawable) imageButton6.getDrawable()).getBitmap();
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton6.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton6)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton6;
				if(!old_mapname.equals(getResources().getString(R.string.dayangzhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.dayangzhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.dayangzhou));
			}
			bitmap = ((BitmapDrawable) imageButton7.getDrawable()).getBitmap();
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton7.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton7)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton7;
				if(!old_mapname.equals(getResources().getString(R.string.yazhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.yazhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.yazhou));
			}
			bitmap = ((BitmapDrawable) imageButton8.getDrawable()).getBitmap();
			if(bitmap.getPixel((int) event.getX(), (int) event.getY()) != 0){
				imageButton8.setVisibility(View.GONE);
				if(old_map != null && old_map != imageButton8)
					old_map.setVisibility(View.VISIBLE);
				old_map = imageButton8;
				if(!old_mapname.equals(getResources().getString(R.string.ouzhou))){//比较上次添加的洲
					chengshi.removeAllViews();
					jingdian.removeAllViews();
				} else
					return false;
				old_mapname = getResources().getString(R.string.ouzhou);
				setUpdateUI(v.getContext(),2,getResources().getString(R.string.ouzhou));
			}
			return false;
		}
	}
	
	
	//城市
	void getchenghshi(String name){
		// The title is set before the lookup, so it changes even when no data is found for the
		// name.
		textView1.setText(name);
	
		 Delta delta = null ;
		 // The loop never breaks, so if several Delta entries share the name, the last one is
		 // used.
		 for(Delta d : deltaList){
			 if(name.equals(d.getNamecn()))
				 delta = d;
		 }
		if(delta == null || delta.getCountries() == null){
			return;
		}
		List<Country> list = delta.getCountries();
		
			LinearLayout mainCountries = new LinearLayout(this);//国家
			mainCountries.setOrientation(LinearLayout.VERTICAL);
			for(int i = 0; i < list.size(); i++){
				LinearLayout lCountries = new LinearLayout(this);
				lCountries.setOrientation(LinearLayout.VERTICAL);
				
				LinearLayout lCountry  = new LinearLayout(this);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.main_padding), 0, 0);
				lCountry.setLayoutParams(lp);	  
				lCountry.setOrientation(LinearLayout.HORIZONTAL);
				//国家
				TextView countrynameTextView = new TextView(this);
				countrynameTextView.setTextSize(20);
				countrynameTextView.setText(list.get(i).getNamecn());
				//选中城市数量
				TextView citystextView = new TextView(this);
				// Gives the count view its TEXT_IDNUM-based id, for example 122254 for the first
				// country.
				citystextView.setId(TEXT_IDNUM*(i+1));
				citystextView.setGravity(Gravity.RIGHT);
				citystextView.setTextColor(getResources().getColor(R.color.green_jiudian));
				
				lCountry.addView(countrynameTextView);
				lCountry.addView(citystextView);
				// Fills the count for this country before the checkboxes exist; checking restored
				// picks below refreshes it again.
				uptextnum(citystextView,list.get(i).getId(),0);
				ImageView imageView = new ImageView(this);
			    imageView.setBackgroundResource(R.drawable.line);
				
				//城市列表
				TableLayout  tableLayout = new TableLayout(this);
				
				TableRow tableRow = null;
				
				List<City> listCities = list.get(i).getCities();
				
				if(list.get(i).getCities() != null){
					// A width of 0 with weight 1 splits each row equally between its two
					// checkboxes.
					TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (float) 1);
					for(int int_city = 0;int_city<listCities.size();int_city++){
						// An even index opens a new row, so cities go two per row: five cities
						// give rows [0,1], [2,3] and [4].
						if(int_city % 2 == 0){
							tableRow = new TableRow(this);
							tableRow.setGravity(Gravity.CENTER);
							tableLayout.addView(tableRow);
						}
						CheckBox c = new CheckBox(this);
						c.setButtonDrawable(R.anim.checkbox_chengshi);
						c.setLayoutParams(params);
						c.setText(listCities.get(int_city).getNamecn());
						// The listener is attached before setChecked. Checking a restored pick
						// therefore fires it, but ischeck finds the entry already present, so
						// nothing is added twice and only the count is refreshed.
						c.setOnCheckedChangeListener(new CheckBoxOnCheckedChangeListener(delta, i, int_city, 0, citystextView));
						c.setChecked(ischeck(delta, i, int_city, 0));
						tableRow.addView(c);
					}
				}
				
				lCountries.addView(lCountry);
				lCountries.addView(imageView);
				lCountries.addView(tableLayout);
				mainCountries.addView(lCountries);
			}
			chengshi.addView(mainCountries);
	}
	
	
	//景点
	void getjingdian(String name){
		textView1.setText(name);
		 Delta delta = null ;
		 for(Delta d : deltaList){
			 if(d.getNamecn().equals(name))
				 delta = d;
		 }
		if(delta == null || delta.getJd() == null){
			return;
		}
		// An untyped list whose entries are cast to Jds below; each entry groups one country's
		// scenic spots.
		List list = delta.getJd();
		
		LinearLayout mainCountries = new LinearLayout(this);//国家
		mainCountries.setOrientation(LinearLayout.VERTICAL);
		for(int i = 0; i < list.size(); i++){
			LinearLayout lCountries = new LinearLayout(this);
			lCountries.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout lCountry  = new LinearLayout(this);
			lCountry.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, this.getResources().getDimensionPixelSize(R.dimen.main_padding), 0, 0);
			lCountry.setLayoutParams(lp);	  
			
			//国家
			TextView countrynameTextView = new TextView(this);
			countrynameTextView.setTextSize(20);
			countrynameTextView.setText(((Jds) list.get(i)).getNamecn());
			//选中景点数量
			TextView citystextView = new TextView(this);
			// Uses the same id formula as the city tab, so the view ids repeat across the two
			// tabs.
			citystextView.setId(TEXT_IDNUM*(i+1));
			citystextView.setGravity(Gravity.RIGHT);
			citystextView.setTextColor(getResources().getColor(R.color.green_jiudian));
			
			lCountry.addView(countrynameTextView);
			lCountry.addView(citystextView);
			// The initial count is looked up by the Jds id, while the checkbox listener later
			// refreshes it using the Jds countryid.
			uptextnum(citystextView,((Jds) list.get(i)).getId(),1);
		
			ImageView imageView = new ImageView(this);
		    imageView.setBackgroundResource(R.drawable.line);
			
			TableLayout  tableLayout = new TableLayout(this);
			
			TableRow tableRow = null;
			
			// Spots are laid out two per row, in the same way as the city grid.
			if(delta.getJd().get(i).getJds() != null){
				List<ScenceSpot> listScenceSpots = delta.getJd().get(i).getJds();
				
				TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, (float) 1);
				for(int int_city = 0;int_city<listScenceSpots.size();int_city++){
					if(int_city % 2 == 0){
						tableRow = new TableRow(this);
						tableRow.setGravity(Gravity.CENTER);
						tableLayout.addView(tableRow);
					}
					CheckBox c = new CheckBox(this);
					c.setButtonDrawable(R.anim.checkbox_chengshi);
					c.setLayoutParams(params);
					c.setText(listScenceSpots.get(int_city).getNamecn());
					c.setOnCheckedChangeListener(new CheckBoxOnCheckedChangeListener(delta, i, int_city, 1, citystextView));
					c.setChecked(ischeck(delta, i, int_city, 1));
					tableRow.addView(c);
				}
			}
			
			lCountries.addView(lCountry);
			lCountries.addView(imageView);
			lCountries.addView(tableLayout);
			mainCountries.addView(lCountries);
		}
		jingdian.addView(mainCountries);
	
	}
	
	/**
	 * 是否已选中
	 * type: 0城市 1景点
	 */
	boolean ischeck(Delta delta,int i, int int_city,int type){
		// An entry counts as picked only if both its id and its name match the item at these
		// indexes; type 0 searches citys and any other value searches scenic.
		if(type == 0){
			for(Map<String, String> c : citys){
				if(c.get(id).equals(delta.getCountries().get(i).getCities().get(int_city).getId())
				&& c.get(name).equals(delta.getCountries().get(i).getCities().get(int_city).getNamecn())){
					return true;
				}
			}
		}else {
			for(Map<String, String> c : scenic){
				if(c.get(id).equals(delta.getJd().get(i).getJds().get(int_city).getId())
				&& c.get(name).equals(delta.getJd().get(i).getJds().get(int_city).getNamecn())){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Keeps the indexes of one city or spot inside a Delta, together with its country's count
	 * view, and updates citys and scenic when that checkbox changes state.
	 */
	class CheckBoxOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
		Delta delta;
		int i;
		int int_city;
		int type;
		TextView view;
		CheckBoxOnCheckedChangeListener(Delta delta,int i, int int_city,int type,TextView view){
			this.delta = delta;
			this.i = i;
			this.int_city = int_city;
			this.type = type;
			this.view = view;
		}
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			HashMap<String, String> map = new HashMap<String, String>();
			if(!isChecked){//取消选中
			if(type == 0){
				// Unchecking a city removes it by id and also drops every picked spot whose cityid
				// points to it.
				for( Iterator<Map<String, String>> iterator_cIterator =  citys.iterator(); iterator_cIterator.hasNext();){
					Map<String, String> c = iterator_cIterator.next();
					 if(c.get(id).equals(delta.getCountries().get(i).getCities().get(int_city).getId())){
						 iterator_cIterator.remove();
					 }
				}
				for( Iterator<Map<String, String>> iterator_sIterator =  scenic.iterator(); iterator_sIterator.hasNext();){
					Map<String, String> c = iterator_sIterator.next();
					 if(c.get("cityid").equals(delta.getCountries().get(i).getCities().get(int_city).getId())){
						 iterator_sIterator.remove();
					 }
				}
			}else{
				// Unchecking a spot removes it by id and also drops the city it belongs to.
				// Checkboxes on the other tab show the change only after that tab is rebuilt.
				for( Iterator<Map<String, String>> iterator_sIterator =  scenic.iterator(); iterator_sIterator.hasNext();){
					Map<String, String> c = iterator_sIterator.next();
					 if(c.get(id).equals(delta.getJd().get(i).getJds().get(int_city).getId())){
						 iterator_sIterator.remove();
					 }
				}
				for( Iterator<Map<String, String>> iterator_cIterator =  citys.iterator(); iterator_cIterator.hasNext();){
					Map<String, String> c = iterator_cIterator.next();
					if(c.get(id).equals(delta.getJd().get(i).getJds().get(int_city).getCityid())){
						 iterator_cIterator.remove();
					}
				}
			}
			}else{//添加选中
			// The map is built first, and ischeck (matching id and name) stops a second entry for
			// the same city.
			if(type == 0){
				map.put(id, delta.getCountries().get(i).getCities().get(int_city).getId());
				map.put("continent", delta.getNamecn());
				map.put(name, delta.getCountries().get(i).getCities().get(int_city).getNamecn());
				map.put("continentid", delta.getCountries().get(i).getId());
				if(!ischeck(delta, i, int_city, 0))
					citys.add(map);
			}else {
				// For a spot, continentid holds the countryid of its Jds group, which is the value
				// uptextnum later compares against.
				map.put(id, delta.getJd().get(i).getJds().get(int_city).getId());
				map.put(name, delta.getJd().get(i).getJds().get(int_city).getNamecn());
				map.put("cityid", delta.getJd().get(i).getJds().get(int_city).getCityid());
				map.put("continentid", delta.getJd().get(i).getCountryid());
				if(!ischeck(delta, i, int_city, 1)){
					scenic.add(map);
					//同时选中景点所在的城市
					for(Country c : delta.getCountries()){
						for(City city : c.getCities()){
							if(city.getId().equals(delta.getJd().get(i).getJds().get(int_city).getCityid())){
								Map<String, String> map1 = new HashMap<String, String>();
								map1.put(id, city.getId());
								map1.put("continent", delta.getNamecn());
								map1.put(name, city.getNamecn());
								map1.put("continentid", city.getCountryid());
								boolean has = false;
								// The city is added only if no entry in citys has the same id;
								// unlike ischeck, the name is not compared here.
								for(Map<String, String> m : citys){
									if(city.getId().equals(m.get(id)))
										has = true;
								}
								if(!has)
									citys.add(map1);
							}
						}
					}
				}
			}
		}
			// Refreshes the count for this item's country: the country id for a city, or the Jds
			// countryid for a spot.
			uptextnum(view, type == 0 ? delta.getCountries().get(i).getId() : delta.getJd().get(i).getCountryid(), type);
	}
}
	 
	  /**
	   * 显示选中数量
	   * type: 0城市 1景点
	   */
	  void uptextnum(TextView view ,String continentid,int type){
		  // Counts the entries of citys (type 0) or scenic (type 1) whose continentid equals the
		  // given id; with two matching cities the text reads 已选2城市.
		  int i = 0;
		  switch (type) {
		case 0:
			for(Map<String, String> map : citys){
				if(map.get("continentid").equals(continentid))
					i ++;
			}
			// A count of zero shows a hint to tap a name instead of a count.
			if(i == 0){
				view.setText("点击城市名字即可选中");
				break;
			}
			view.setText("已选"+i+"城市");
			break;
        case 1:
			
			for(Map<String, String> map : scenic){
				if(map.get("continentid").equals(continentid))
					i ++;
			}
			if(i == 0){
				view.setText("点击景点名字即可选中");
				break;
			}
			view.setText("已选"+i+"景点");
			break;
		default:
			break;
		}
	  }
	  
}
