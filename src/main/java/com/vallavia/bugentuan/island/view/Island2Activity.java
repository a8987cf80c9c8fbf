/*
 * Shows the island travel order being assembled in the shared order object from
 * Island_Order.getIsland_Order(), lets the user switch airport pickup and meals on or off, opens
 * the upgrade-service and car-rental screens, and collects contact details. onCreate binds the
 * views and then infodata fills them from that order and builds one block per hotel. onResume
 * re-reads the selected services, cars and the logged-in user's profile, so counts change after
 * the other screens return. On submit, setdata copies every choice into the order, then, if a user
 * is logged in and the name, phone and email pass, PageTask sends the order in the background. On
 * success PageTask clears the order and opens the order list.
 */
package com.vallavia.bugentuan.island.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.island.bean.Air;
import com.vallavia.bugentuan.island.bean.Hoteltype;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.service.IslandService;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.register.view.Userdialog;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One onClick handles every registered control, telling them apart by view id.
 */
public class Island2Activity extends BgtBaseActivity implements 
							OnClickListener{
	TextView textView3;//岛屿名称
	TextView textView5;//时间
	TextView textView8;//入住人数
	TextView textView12;//出发地点
	TextView textView14;//直飞航班
	TextView textView16;//转机航班
	LinearLayout linearLayout3;//父容器
	ImageButton imageButton4;//接机
	ImageButton imageButton6;//含餐
	
	RelativeLayout jieji;//跳转升级服务选择
	RelativeLayout relativeLayout3;//跳转租车
	TextView textView2;//已选车辆
	
	EditText editText1;//餐饮要求
	EditText editText2;//联系人
	EditText editText3;//手机号码
	EditText editText4;//邮箱
	Button button4;//提交订单
	
	RelativeLayout relativeLayout4;
	
	/**
	 * Shared order: read to fill the views, and written back by the toggles and by setdata before
	 * sending.
	 */
	Island_Order island_Order;//岛屿订单
	/**
	 * Room entries sent with the order, rebuilt from scratch by setdata on each submit.
	 */
	List<Map<String,String>> lists=new ArrayList<Map<String,String>>();
	
	TextView textView9;
	ImageButton imageButton1;//返回
	ImageButton imageButton2;//首页
	ImageButton imageButton3;//电话

	/**
	 * These two flags mirror the order's airport and food values (0 or 1). infodata sets them from
	 * the order and onClick flips a flag and the order value together.
	 */
	boolean airportSelected = false;
	boolean foodSelected = false;
	
	/**
	 * Times the contact dialog has been shown in onResume. It shows only while this is 0, so at
	 * most once per activity instance.
	 */
	int warn=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.islang2);
		// The order must be fetched before infodata runs, and infoView must bind the views before
		// infodata writes into them.
		island_Order=Island_Order.getIsland_Order();
		infoView();
		infodata();
		
	}

	/**
	 * Binds the layout views and makes this activity the click listener of the eight tappable
	 * controls.
	 */
	private void infoView() {
		textView3=(TextView) findViewById(R.id.textView3);
		textView5=(TextView) findViewById(R.id.textView5);
		textView8=(TextView) findViewById(R.id.textView8);
		textView12=(TextView) findViewById(R.id.textView12);
		textView14=(TextView) findViewById(R.id.textView14);
		textView16=(TextView) findViewById(R.id.textView16);
		textView9=(TextView) findViewById(R.id.textView9);
		linearLayout3=(LinearLayout) findViewById(R.id.linearLayout3);
		
		imageButton4=(ImageButton) findViewById(R.id.imageButton4);
		imageButton6=(ImageButton) findViewById(R.id.imageButton6);
		
		jieji=(RelativeLayout) findViewById(R.id.jieji);
		relativeLayout3=(RelativeLayout) findViewById(R.id.relativeLayout3);
		textView2=(TextView) findViewById(R.id.textView2);
		
		editText1=(EditText) findViewById(R.id.editText1);
		editText2=(EditText) findViewById(R.id.editText2);
		editText3=(EditText) findViewById(R.id.editText3);
		editText4=(EditText) findViewById(R.id.editText4);
		button4=(Button) findViewById(R.id.button4);
		relativeLayout4 = (RelativeLayout)findViewById(R.id.relativeLayout4);
		
		imageButton1 =(ImageButton)findViewById(R.id.imageButton1);
		imageButton2 =(ImageButton)findViewById(R.id.imageButton2);
		imageButton3 =(ImageButton)findViewById(R.id.imageButton3);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		imageButton6.setOnClickListener(this);
		jieji.setOnClickListener(this);
		relativeLayout3.setOnClickListener(this);
		button4.setOnClickListener(this);
	}

	private void infodata() {
		// Each field is overwritten only when the order has a value. Otherwise the layout's own
		// text stays.
		if(island_Order.getIslandname()!=null)
		textView3.setText(island_Order.getIslandname());
		if(island_Order.getTime()!=null)
		textView5.setText(island_Order.getTime());
		if(island_Order.getCountpeo()!=null)
		textView8.setText(island_Order.getCountpeo());
		if(island_Order.getOff_adds()!=null)
		textView12.setText(island_Order.getOff_adds());
		//酒店主岛置顶
		if(island_Order.getJiudianlist()!=null)
			island_Order.setJiudianlist(sort(island_Order.getJiudianlist()));
		//设置接机含餐
		if(island_Order.getFood() == 0 ){
			// A food value of 0 means unselected and any other value means selected. choose1 is
			// shown for unselected and choose2 for selected. The airport value below follows the
			// same rule.
			foodSelected = false;
			imageButton6.setBackgroundResource(R.drawable.choose1);
		}else{
			foodSelected = true;
			imageButton6.setBackgroundResource(R.drawable.choose2);
		}
		if(island_Order.getAirport() == 0){
			airportSelected = false;
			imageButton4.setBackgroundResource(R.drawable.choose1);
		}else{
			airportSelected = true;
			imageButton4.setBackgroundResource(R.drawable.choose2);
		}
		//设置机票
		if(island_Order.getZhifeimap()!=null){
			if(island_Order.getZhifeimap().size()!=0){
				// Airline names are joined with a trailing comma each, and the last comma is cut
				// off. For example, flights "A" and "B" give "A,B," and then "A,B". A null or
				// empty list shows the null_meass string instead.
				StringBuffer str=new StringBuffer();
				for (Air air2 : island_Order.getZhifeimap()) {
					str.append(air2.getAirline()+",");
				}
				textView14.setText(str.substring(0,str.length()-1).toString());
			}else{
				textView14.setText(R.string.null_meass);
			}
		}else{
			textView14.setText(R.string.null_meass);
		}
		// Transfer flights are shown in textView16 the same way direct flights are shown in
		// textView14.
		if(island_Order.getZhuanjimap()!=null){
			if(island_Order.getZhuanjimap().size()!=0){
				StringBuffer str=new StringBuffer();
				for (Air air2 : island_Order.getZhuanjimap()) {
					str.append(air2.getAirline()+",");
				}
				textView16.setText(str.substring(0,str.length()-1).toString());
			}else{
				textView16.setText(R.string.null_meass);
			}
		}else{
			textView16.setText(R.string.null_meass);
		}
		
		// Checks the phone number when the field loses focus and only warns with a toast. Submit
		// checks the number again before sending.
		editText3.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!editText3.hasFocus()){
				if(!MatchUtil.isMobileNO(editText3.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
				}
				}
			}
		});
		
		// Checks the email the same way when its field loses focus, again only as a warning.
		editText4.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(!editText4.hasFocus()){
				if(!MatchUtil.isEmail(editText4.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
				}
				}
			}
		});
		
		// Rows are built after the sort, so hotels whose main value is 1 come first.
		if(island_Order.getJiudianlist()!=null)
		intojiudian(linearLayout3,island_Order.getJiudianlist());
	
	}
	/**
     * 加酒店
     */
    private void intojiudian(LinearLayout linearLayout,List<JiudianBean> jiudianlist){
    	// For each hotel, builds a vertical block with its name and island label, then one
    	// TableRow per room type. Each row has four cells: type, days, room count and daily price.
    	// The block is appended to the given container.
    	LinearLayout.LayoutParams textViewparamsMain=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	textViewparamsMain.setMargins(getResources().getDimensionPixelSize(R.dimen.main_padding), getResources().getDimensionPixelSize(R.dimen.main_padding), getResources().getDimensionPixelSize(R.dimen.main_padding),getResources().getDimensionPixelSize(R.dimen.main_padding));
    	
    	LinearLayout.LayoutParams textViewparams=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	textViewparams.setMargins(getResources().getDimensionPixelSize(R.dimen.main_padding), 0, getResources().getDimensionPixelSize(R.dimen.main_padding),getResources().getDimensionPixelSize(R.dimen.main_padding));
    	
    	LinearLayout.LayoutParams linearLayoutparams1=new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    	linearLayoutparams1.setMargins(0, getResources().getDimensionPixelSize(R.dimen.main_padding), 0, 0);
    	// Every cell has weight 1, so the four cells share the row width. The first cell takes a
    	// left margin, the last a right margin and the middle ones only a bottom margin, which
    	// insets the row like the hotel name.
    	TableRow.LayoutParams tableRowparams=new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1);
    	tableRowparams.setMargins(getResources().getDimensionPixelSize(R.dimen.main_padding), 0, 0, getResources().getDimensionPixelSize(R.dimen.main_padding));
		TableRow.LayoutParams tableRowparams1=new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1);
		tableRowparams1.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.main_padding), getResources().getDimensionPixelSize(R.dimen.main_padding));
    	TableRow.LayoutParams tableRowparams2=new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,1);
    	tableRowparams2.setMargins(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.main_padding));
    	
    	 LinearLayout jiudian; 
    	 TextView jiudianname;
         //创建线性容器 （行容器 上下分类）
         LinearLayout jiudianHotel;
         
         for (int i=0;i<jiudianlist.size();i++) {
        	 jiudian = new LinearLayout(this);
             jiudian.setOrientation(LinearLayout.VERTICAL);
             
              jiudianname=new TextView(this);
            	 jiudianname.setLayoutParams(textViewparamsMain);
            	 // A main value of exactly 1 gets the main-island label. Any other value gets the
            	 // outer-island label.
            	 if(jiudianlist.get(i).getMain() == 1){
            		 jiudianname.setText(jiudianlist.get(i).getName()+"(主岛)");
            	 }else{
            		 jiudianname.setText(jiudianlist.get(i).getName()+"(外岛)");
            	 }
            	 
         
         //创建线性容器 （行容器 上下分类）
         jiudianHotel= new LinearLayout(this);
         jiudianHotel.setOrientation(LinearLayout.VERTICAL);
                 
         jiudian.addView(jiudianname);
                 
        
         // One table row is added for each room type of this hotel.
         for (Hoteltype ht :jiudianlist.get(i).getRoom()) {
        	 TextView hoteltypename;
        	 TextView jiudianday;
        	 TextView jiudianpo;
        	 TextView jiudianvalve;
        	 TableRow tableRow=new TableRow(this);
        	 //房型名字
        	 hoteltypename=new TextView(this);
        	 hoteltypename.setLayoutParams(tableRowparams);
        	 hoteltypename.setText(ht.getRoomtype());
        	 //住的天数
        	 jiudianday=new TextView(this);
        	 jiudianday.setLayoutParams(tableRowparams2);
        	 jiudianday.setText(ht.getDay()+"天");
        	 //房间数量
        	 jiudianpo=new TextView(this);
        	 jiudianpo.setLayoutParams(tableRowparams2);
        	 jiudianpo.setText(ht.getRoommun()+"间");
        	 //房间价格
        	 jiudianvalve=new TextView(this);
        	 jiudianvalve.setLayoutParams(tableRowparams1);
        	 // Price is per day, so a value of 800 shows "￥800/天".
        	 jiudianvalve.setText("￥"+ht.getValue()+"/天");
        	 
        	 tableRow.addView(hoteltypename);
        	 tableRow.addView(jiudianday);
        	 tableRow.addView(jiudianpo);
        	 tableRow.addView(jiudianvalve);
        	 
        	 jiudian.addView(tableRow);
        
        	 
		 }
         // A separator line follows every hotel except the last, so three hotels get two lines.
         if(i!=jiudianlist.size()-1){
         ImageView imageView=new ImageView(this);
         imageView.setBackgroundResource(R.drawable.line);
         jiudian.addView(imageView);
         }
		 linearLayout.addView(jiudian);
        
	}
    }
    
    
 // 返回键
 	public boolean onKeyDown(int keyCode, KeyEvent event) {
 		// Back finishes this screen through ScreenManager, and the key event is still passed on to
 		// super afterwards.
 		switch (keyCode) {
 		case KeyEvent.KEYCODE_BACK:
 			ScreenManager.getScreenManager().finishActivity(this);
 			break;
 		default:
 			break;
 		}
 		return super.onKeyDown(keyCode, event);
 	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the cases that open another screen.
		Intent intent=new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton6:
				// Toggling meals also shows or hides relativeLayout4 and writes 0 or 1 into the
				// order at once.
				if(foodSelected){
					imageButton6.setBackgroundResource(R.drawable.choose1);
					relativeLayout4.setVisibility(View.GONE);
					foodSelected = false;
					island_Order.setFood(0);
				}else{
					imageButton6.setBackgroundResource(R.drawable.choose2);
					relativeLayout4.setVisibility(View.VISIBLE);
					foodSelected = true;
					island_Order.setFood(1);
				}
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(this);
			break;
		case R.id.imageButton4://接机
				// Toggling pickup writes 0 or 1 into the order right away and switches the button
				// image.
				if(airportSelected){
					imageButton4.setBackgroundResource(R.drawable.choose1);
					airportSelected = false;
					island_Order.setAirport(0);
				}else{
					imageButton4.setBackgroundResource(R.drawable.choose2);
					airportSelected = true;
					island_Order.setAirport(1);
				}
			break;
		case R.id.jieji://跳转升级服务选择
			// Services picked there show up as a count in textView9 when onResume runs on return.
			intent.setClass(v.getContext(), Island_gxfw_Activity.class);
			startActivity(intent);
			break;
		case R.id.relativeLayout3://跳转租车
			// Cars picked there are summed into textView2 by onResume on return.
			intent.setClass(v.getContext(), Island_che_Activity.class);
			startActivity(intent);
			break;
		case R.id.button4://提交
			// setdata runs before the login check, so the order is filled even when the user is
			// sent to register first.
			setdata();
			if(LoginService.getUser()==null){
				intent.setClass(v.getContext(), RegisterActivity.class);
				startActivity(intent);
			}else{
				
				// Checks run in order: non-empty name, then phone, then email. The first failure
				// shows a toast and stops. Only when all pass are the user id set and the order
				// sent.
				if(editText2.getText().toString().length() == 0){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请输入姓名");
					
				}else if(!MatchUtil.isMobileNO(editText3.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
				}else if(!MatchUtil.isEmail(editText4.getText().toString())){
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
				}else{
				island_Order.setUserid(LoginService.getUser().getId());
				// PageTask shows its progress dialog in its constructor, so it is created here on
				// the UI thread before execute.
				PageTask p=new PageTask(this);
		    	p.execute(island_Order);
				}
			}
			
			break;
		default:
			break;
		}
		
	}
	/**
	 * 设置数据
	 */
	private void setdata() {
		//重新提交时不重复添加房间
		lists=new ArrayList<Map<String,String>>();
		// One map per room type across all hotels. Two hotels with 2 and 1 room types give 3 maps,
		// keyed hotelid, days, roomtype and rooms.
		for (JiudianBean jdianban : island_Order.getJiudianlist()) {
			for (Hoteltype ht :jdianban.getRoom()) {
				Map<String, String> map=new HashMap<String, String>();
				map.put("hotelid", jdianban.getId());
				map.put("days", ht.getDay());
				map.put("roomtype", ht.getRoomtype());
				map.put("rooms", ht.getRoommun());
				lists.add(map);
			}
		}
		island_Order.setIsland(lists);
		//设置升级服务一组id
		if(island_Order.getGxfwmap()!=null&&island_Order.getGxfwmap().size()>0){
			List<String> gx = new ArrayList<String>();
			for (Fuwu f : island_Order.getGxfwmap()) {
		
					gx.add(f.getId());
			}
			
			island_Order.setUpgrades(gx);
		} else {
			// When no upgrade is chosen the order gets null, not an empty list. The special
			// services below follow the same rule.
			island_Order.setUpgrades(null);
		}
		//设置岛屿特色服务一组id
		if(island_Order.getScfwmap()!=null&&island_Order.getScfwmap().size()>0){
			List<String> sc = new ArrayList<String>();
			for (Fuwu f : island_Order.getScfwmap()) {
						sc.add(f.getId());
			}
			island_Order.setSelfhood(sc);
		} else {
			island_Order.setSelfhood(null);
		}
		//设置机票一组id
		List<String> air = new ArrayList<String>();
		// Direct-flight ids go into the single air list first, then transfer-flight ids. With no
		// flights the list is empty rather than null.
		if(island_Order.getZhifeimap()!=null&&island_Order.getZhifeimap().size()>0){
			for (Air f : island_Order.getZhifeimap()) {
						air.add(f.getAlid());
				
			}
		}
		if(island_Order.getZhuanjimap()!=null&&island_Order.getZhuanjimap().size()>0){
			List<String> zj = new ArrayList<String>();
			for (Air f : island_Order.getZhuanjimap()) {
						air.add(f.getAlid());
			}
			
		}
		island_Order.setAir(air);
		
		//接机
		if(airportSelected){
			// Writes the flag values again so the order matches what the buttons show, even if
			// only the flags were set.
			island_Order.setAirport(1);
		}else{
			island_Order.setAirport(0);
		}
		
		//含餐
		if(foodSelected){
			island_Order.setFood(1);
		}else{
			island_Order.setFood(0);
		}
		// The meal remark is stored whether or not meals are selected.
		island_Order.setFoodremark(editText1.getText().toString());
		//联系人
		island_Order.setName(editText2.getText().toString());
		//手机号
		island_Order.setMobile(editText3.getText().toString());
		//邮箱
		island_Order.setEmail(editText4.getText().toString());
		//订单类型
		island_Order.setOrdertype("3");//岛屿订单
	}
	
	//对集合置顶
    private static List<JiudianBean> sort(List<JiudianBean> data) {
        // Sorts the list in place by main value, highest first, so main-island hotels (1) come
        // before others (0). Collections.sort is stable, so hotels with equal values keep their
        // order. The same list object is returned.
        Collections.sort(data, new Comparator<JiudianBean>(){
        	@Override
            public int compare(JiudianBean o1, JiudianBean o2) {	
        		Integer a = o1.getMain();
        		Integer b = o2.getMain();
				return b.compareTo(a);
            }});
		return data;
    }
    
	@Override
	protected void onResume() {
		super.onResume();
		// The dialog appears only for a logged-in user whose nickname, mobile or email differs
		// from the three fields. It gets the fields so it can act on them.
		if(LoginService.getUser()!=null)
		if(!editText2.getText().toString().equals(LoginService.getUser().getNickname())||
				!editText3.getText().toString().equals(LoginService.getUser().getMobile())||
				!editText4.getText().toString().equals(LoginService.getUser().getEmail())){
			if(warn==0){
			Userdialog.showExitGameAlert(this, editText2, editText3, editText4);
			warn++;
			}
		}
		// Counts upgrade plus special services. For example, 2 and 1 show "已选3升级服务", and 0 clears
		// the text.
		int s =0;
		if(island_Order.getGxfwmap()!=null)
		s=s+island_Order.getGxfwmap().size();
		if(island_Order.getScfwmap()!=null)
		s=s+island_Order.getScfwmap().size();
		if(s>0)
		textView9.setText("已选"+s+"升级服务");
		else
		textView9.setText("");
		// Sums "carnum" over the chosen cars, e.g. 2 and 1 show "已选3辆车". No cars clear the text.
		int l=0;
		if(island_Order.getChe()!=null)
		for (Map<String, String> c : island_Order.getChe())
			l+=Integer.parseInt(c.get("carnum"));
		if(l>0)
		textView2.setText("已选"+l+"辆车");
		else
		textView2.setText("");
	}
	/**
 	 * 异步提交订单
 	 *
 	 */
 	class PageTask extends AsyncTask<Island_Order,Boolean,BgtBean> {
 		/**
 		 * Sends the order off the UI thread. doInBackground returns the service result, or null
 		 * after logging an exception. onPostExecute reacts on the UI thread and dismisses the
 		 * progress dialog at its end.
 		 */
 		Context context;
 		ProgressDialogBgt pdialog;
 		public PageTask(Context context) {
 			this.context = context;
 			pdialog = new ProgressDialogBgt(context,"loading");
 			// The dialog can be cancelled by the user. Nothing here links that to the task, so the
 			// request keeps running.
 			pdialog.setCancelable(true);
 			pdialog.show();
 		}

 		@Override
 		protected BgtBean doInBackground(Island_Order... params) {
 			BgtBean arr = null;
 			try {
 				// params[0] is the order passed to execute.
 				arr = IslandService.sendOrder(params[0]);
 			} catch (Exception e) {
 				// String.valueOf turns a null message into "null" for the log.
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
 			if(result==null){
 				 ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "下单失败，请稍候再试");
 			}
 			 try {
				if (result.isSuccess()) {
					// The shared order is cleared only on success, so a failed submit keeps the
					// user's choices for a retry.
					Island_Order.cleanIsland_Order();
					Intent i = new Intent();
					i.setClass(Island2Activity.this, Main_order.class);
					startActivity(i);
					finish();
					ScreenManager.getScreenManager().finishfirstActivity();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
 			// Reached after both the success and the non-success paths, including after an
 			// exception is caught above.
 			pdialog.dismiss();
 		}

 		@Override
 		protected void onPreExecute() {
 		}
 		@Override
 		protected void onProgressUpdate(Boolean... values) {
 		}
 }
}
