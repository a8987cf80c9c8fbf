/*
 * Shows the detail page of one flash-sale trip. onCreateView binds the inflated layout and starts
 * PageTask, which fetches the trip details by id in the background and then, on the main thread,
 * stores them in bkDetails, loads the main image and calls infoView. infoView fills the price,
 * title and description, chooses between the two bottom layouts by how far the start time is from
 * the server time, and builds one view block per day through getTitle, getHangban, getImg and
 * getFuwu. Clicks lead to back navigation, a phone dialog, a booking form that sends PageTask_yy,
 * or a purchase through PageTask_cg, and the last two first require a logged-in user. The
 * countDownTimer, dlg and dialog fields are shared between these paths and the fragment lifecycle.
 */
package com.vallavia.bugentuan.flash.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;
import com.vallavia.bugentuan.bk.service.Bkservice;
import com.vallavia.bugentuan.bk.util.BgtSpinnerAdapter;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.flash.bean.TripBean;
import com.vallavia.bugentuan.flash.service.FlashServiceService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

/**
 * onCreateView reads the trip from the arguments bundle, so an instance needs those arguments set,
 * as the TripBean constructor does; the no-argument constructor alone leaves getArguments without
 * the trip.
 */
@SuppressLint({ "ValidFragment", "ResourceAsColor" }) 
public class Flash_Trip_info extends Fragment implements OnClickListener {
	// 部分id
	final static int IN_ID = 2342;
	// Each generated day block gets this base plus its day index as id, so days 0, 1 and 2 get
	// 5341, 5342 and 5343.
	final static int LINEARLAYOUT_ID = 5341;// 行程布局
	// Offset by the day index as well; getTitle needs a real id on the start-city text so that the
	// plane icon can be placed RIGHT_OF it.
	final static int TITLE_TEXTVIEW_ID = 93621;// 行程始发地文字
	// Plane icon id, also offset by the day index; the end-city text is laid out RIGHT_OF this id.
	final static int TITLE_IMAGEVIEW_ID = 49271;// 行程中途图片
	// Base id for trip photos in getImg, offset by the day index only, so all photos of one day
	// share one id.
	final static int TITLE_IMAGEVIEW_URL1_ID = 23692;// 行程图片
	final static int NO_ID = 6713;
	// 被引用行程选项
	TripBean	tripBean;
	// 控件
	ImageButton imageButton1, imageButton2, imageButton3 ,imageButton4;
	// Bound to R.id.relativeLayout2 even though it is a LinearLayout; intoxingcheng appends one
	// block per trip day to it.
	LinearLayout relativeLayout1;
	ImageView imageView1;
	// textView1 shows the title, textView3 the description, textView7 the price and textView8 the
	// countdown text.
	TextView textView1, textView3, textView7,textView8;
	// button1 opens the booking form; button2 places a purchase and is made unclickable while the
	// countdown runs.
	Button button1,button2;
	// 主图缓存类
	ImageDownLoader mImageDownLoader;
	// 倒计时
	CountDownTimer countDownTimer ;
	//两个布局
	 LinearLayout  l1, l2;
	 
	 
	// 接收的详情
	BkDetails bkDetails;

	// Needed so the framework can re-create the fragment; the arguments bundle is restored with
	// it.
	public Flash_Trip_info() {
	}

	// Stores the trip both in the field and as a serializable argument under "tripBean";
	// onCreateView reads it back from the arguments, which survive re-creation, rather than from
	// the field.
	public Flash_Trip_info(TripBean tripBean2) {
		this.tripBean=tripBean2;
		Bundle args = new Bundle();
		args.putSerializable("tripBean", tripBean2);
		setArguments(args);
	}

	// Root of the inflated layout. Every dynamically built view takes its Context from it, so the
	// builder methods depend on onCreateView having run.
	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tripBean = (TripBean) getArguments().getSerializable("tripBean");
		// Inflated without a parent, so the root's layout params are not resolved against the
		// container.
		view = inflater.inflate(R.layout.flashtrip_info, null);
		// 控件
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
		relativeLayout1 = (LinearLayout) view.findViewById(R.id.relativeLayout2);
		imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		// Makes the main image a square as wide as the screen: on a 1080-pixel-wide display it
		// becomes 1080 by 1080 pixels.
		RelativeLayout.LayoutParams ralp = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().widthPixels);
		imageView1.setLayoutParams(ralp);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView8 = (TextView) view.findViewById(R.id.textView8);

		button1 = (Button) view.findViewById(R.id.button1);
		button2 = (Button) view.findViewById(R.id.button2);
		l1=(LinearLayout) view.findViewById(R.id.l1);
		l2=(LinearLayout) view.findViewById(R.id.l2);
		
		 
		// 执行异步处理
		PageTask p = new PageTask(view.getContext());
		// The task's result is handled by onPostExecute on the main thread, which cannot run
		// before onCreateView returns, so mImageDownLoader, created just below, exists by the time
		// the result uses it.
		p.execute(this.tripBean.getId());
		
		// 初始化主图缓存类
		mImageDownLoader = new ImageDownLoader(view.getContext());
		// 点击事件
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
	
		return view;
	}

	@Override
	public void onDestroyView() {
		// Stops the countdown so onTick and onFinish no longer write to textView8 and button2
		// after the view hierarchy is torn down.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	/**
	 * 显示详情
	 */
	void infoView() {
		// 价格
		//判断有没有价格
		if(bkDetails.getPrices()==null){
			// Needs bkDetails, which PageTask sets just before calling infoView. A null or an
			// empty price list shows 0.
			textView7.setText("0");
		}else{
			if(bkDetails.getPrices().size()==0){
				textView7.setText("0");
			}else{
				// The amount comes from the first price, its first money entry and that entry's
				// first date, so each of those nested lists must hold at least one element.
				textView7.setText(bkDetails.getPrices().get(0).getBkJourney_moneys().get(0).getbDates().get(0).getMoney());
			}
		}
		// 标题
		textView1.setText(bkDetails.getTitle());
		// 描写
		textView3.setText(bkDetails.getCon());
		 
		
		 
		//开始时间
		long begtime=bkDetails.getBegin_time();
		//服务器时间
		long servertime=	bkDetails.getServer_time();
		// Both times are in seconds and are multiplied by 1000 to compare with one day in
		// milliseconds (86,400,000). Example: start 100,000 s and server 40,000 s give 60,000,000
		// ms, under a day, so l2 with the countdown shows; a gap of 90,000 s gives 90,000,000 ms
		// and l1 shows instead.
		if ( ((begtime-servertime)*1000) < 86400000 ) {
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.VISIBLE);
			// A positive gap counts down with button2 disabled until onFinish enables it; a zero
			// or negative gap means the start has passed, so button2 is enabled and the timer
			// reads zeros.
			if((begtime-servertime)>0){
				button2.setClickable(false);
				downtiem((begtime-servertime)*1000);
			}else{
				 button2.setClickable(true);
				 textView8.setText("00:00:00");
			}
		} else {
			    l1.setVisibility(View.VISIBLE);
			   l2.setVisibility(View.GONE);
		}
		// 行程安排
		intoxingcheng();
	}

	 
	 
	// 循环行程
	LinearLayout linearLayout;
	// Builds one vertical block per entry of bkDetails.getTrip(): a title row from getTitle, then
	// a row with the xc_line image on the left and a column holding the optional flight block, the
	// day text, the photos and the services. Blocks are appended to relativeLayout1, so each call
	// adds a full set of days.
	private void intoxingcheng() { 
		for (int i = 0; i < bkDetails.getTrip().size(); i++) {
			linearLayout = new LinearLayout(view.getContext());
			linearLayout.setId(i + LINEARLAYOUT_ID);// 自定义id防止冲突
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(lp);
			linearLayout.addView(getTitle(i));
			// 行程
			LinearLayout linearLayout2 = new LinearLayout(view.getContext());
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

			ImageView imageView2 = new ImageView(view.getContext());
			imageView2.setBackgroundResource(R.drawable.xc_line);
			 LinearLayout.LayoutParams imageView2_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			 
			imageView2.setLayoutParams(imageView2_lp);
			linearLayout2.addView(imageView2);
		 
			LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
			linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
			 //添加航班（这一天有航班时）
			if(bkDetails.getTrip().get(i).getAirs()!=null){
				// getHangban reads fields of getAirs(), so it is called only when airs is
				// non-null; getTitle makes the same check.
				linearLayout2_1.addView(getHangban(i));
			}
			// 描写
			TextView textView8 = new TextView(view.getContext());
			// This local textView8 hides the countdown field of the same name and only holds the
			// day's text.
			textView8.setText(bkDetails.getTrip().get(i).getTitle().getCon());
			textView8.setPadding(0, getResources().getDimensionPixelSize(R.dimen.layout_margin), 0, getResources().getDimensionPixelSize(R.dimen.layout_margin));
			linearLayout2_1.addView(textView8);
			//添加图片
			linearLayout2_1.addView(getImg(i));
			//添加服务
			linearLayout2_1.addView(getFuwu(i));
			//设置间距
			LinearLayout.LayoutParams linearLayout2_1_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			// The left margin indents the day content away from the vertical line image.
			linearLayout2_1_lp.setMargins(	getResources().getDimensionPixelSize(R.dimen.layout_margin), 0, 0, 0);
			linearLayout2_1.setLayoutParams(linearLayout2_1_lp);
			linearLayout2.addView(linearLayout2_1);
			linearLayout.addView(linearLayout2);
			// The linearLayout field is reassigned on each pass, so after the loop it refers to
			// the last day's block.
			relativeLayout1.addView(linearLayout);
		}

	}

	// 下标栏
	public LinearLayout getTitle(int i) {

		// Builds the row that opens day i. r1 stacks the day number i + 1, centred over the
		// xc_middle marker, so the first day (i = 0) reads 1; r2 holds either the flight route or
		// the day title.
		LinearLayout linearLayout1 = new LinearLayout(view.getContext());
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		//控件id从某到大增加防止控件id冲突
		// 补线、中途标识父控件
		RelativeLayout r1 = new RelativeLayout(view.getContext());
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		r1.setLayoutParams(lp1);
 
 

		ImageView imageView = new ImageView(view.getContext());
		imageView.setImageResource(R.drawable.xc_middle);

		TextView textView = new TextView(view.getContext());
		textView.setTextColor(getResources().getColor(R.color.orange));
		textView.setText((i + 1) + "");

		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setLayoutParams(lp2);

		r1.addView(imageView);
		r1.addView(textView); 
		
		 
		RelativeLayout r2 = new RelativeLayout(view.getContext());
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT); 
		r2.setLayoutParams(lp3);
		//判断航班
		if (bkDetails.getTrip().get(i).getAirs() != null ) {
			// 始发地
			TextView textView1 = new TextView(view.getContext());
			// With a flight, r2 shows start city, plane icon and end city from left to right, each
			// placed RIGHT_OF the id of the view before it; the ids set below are what those rules
			// anchor to.
			textView1.setText(bkDetails.getTrip().get(i).getAirs().getStart());
			// The size from getDimensionPixelSize is already in pixels and must not be scaled again.
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize( R.dimen.textsize_18));// 18
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp.setMargins(getResources().getDimensionPixelSize( R.dimen.layout_margin),0, 0, 0);
			textView1.setLayoutParams(textView1_lp);
			textView1.setId(TITLE_TEXTVIEW_ID+i);//防止与id冲突
			//中途图片
			ImageView imageView1 = new ImageView(view.getContext());
			imageView1.setId(TITLE_IMAGEVIEW_ID+i);
			imageView1.setImageResource(R.drawable.fly_gery);
			RelativeLayout.LayoutParams imageView1_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			imageView1_lp.addRule(RelativeLayout.RIGHT_OF, textView1.getId());
			imageView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView1.setLayoutParams(imageView1_lp);
			 //终点
			TextView textView2 = new TextView(view.getContext());
			textView2.setText(bkDetails.getTrip().get(i).getAirs().getEnd());
			RelativeLayout.LayoutParams textView2_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize( R.dimen.textsize_18));// 18
			textView2_lp.addRule(RelativeLayout.RIGHT_OF, imageView1.getId());
			textView2_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView2.setLayoutParams(textView2_lp);
			//添加控件
			r2.addView(textView1);
			r2.addView(imageView1);
			r2.addView(textView2);
		} else {
			// 没有航班的一天显示当天标题
			TextView textView1 = new TextView(view.getContext());
			// Without a flight, the day title takes the place of the start city, with the same
			// margin, alignment and id.
			textView1.setText(bkDetails.getTrip().get(i).getDaytitle());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp.setMargins(getResources().getDimensionPixelSize( R.dimen.layout_margin),0, 0, 0);
			textView1.setLayoutParams(textView1_lp);
			textView1.setId(TITLE_TEXTVIEW_ID+i);//防止与id冲突
			r2.addView(textView1);
		}
		linearLayout1.addView(r1);
		linearLayout1.addView(r2); 
		return linearLayout1;
	}

	// 航班信息
	public LinearLayout getHangban(int i) {
		// 内容
		LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
		// Builds the flight block for day i between two full-width line dividers: a column with
		// departure time, day and year, a vertical divider, then a column with the flight code
		// above a start, plane icon, end row. Callers must check that getAirs() is non-null first.
		linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
		// 航班
		LinearLayout.LayoutParams hangban_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Vertical margins for both the time column and the flight column below; the same params
		// object is given to both, so a change here affects both.
		hangban_lp.setMargins(0, getResources().getDimensionPixelSize( R.dimen.layout_margin), 0, getResources().getDimensionPixelSize( R.dimen.layout_margin));
		
		//分割线		
		ImageView imageView3 = new ImageView(view.getContext());
		LinearLayout.LayoutParams imageView3_4_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView3.setLayoutParams(imageView3_4_lp);
		imageView3.setBackgroundResource(R.drawable.line);
		//航班包裹布局
		LinearLayout linearLayout2_1_1 = new LinearLayout(view.getContext());
		linearLayout2_1_1.setOrientation(LinearLayout.HORIZONTAL);
		// 起飞时间包裹布局
		LinearLayout linearLayout2_1_2 = new LinearLayout(view.getContext());
		linearLayout2_1_2.setOrientation(LinearLayout.VERTICAL);
		// 起飞时间
		TextView textView3 = new TextView(view.getContext());
		textView3.setText(bkDetails.getTrip().get(i).getAirs().getStarttime());
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize_20));
		// 起飞天数
		TextView textView4 = new TextView(view.getContext());
		textView4.setText(bkDetails.getTrip().get(i).getAirs().getStartday());
		// 起飞年份
		TextView textView52 = new TextView(view.getContext());
		textView52.setText(bkDetails.getTrip().get(i).getAirs().getStartyear());

		linearLayout2_1_2.addView(textView3);
		linearLayout2_1_2.addView(textView4);
		linearLayout2_1_2.addView(textView52);
		//分割线
		ImageView imageView5 = new ImageView(view.getContext());
		imageView5.setBackgroundResource(R.drawable.img_d_line);
		LinearLayout.LayoutParams imageView5_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// Horizontal margins on each side of the vertical divider between the two columns.
		imageView5_lp.setMargins(getResources().getDimensionPixelSize( R.dimen.main_padding), 0,getResources().getDimensionPixelSize( R.dimen.main_padding), 0);
		imageView5.setLayoutParams(imageView5_lp);

		// 飞机
		LinearLayout linearLayout2_1_3 = new LinearLayout(view.getContext());
		linearLayout2_1_3.setOrientation(LinearLayout.VERTICAL);
		TextView textView5 = new TextView(view.getContext());
		textView5.setText(bkDetails.getTrip().get(i).getAirs().getAircode());
		textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.textsize_20));//20 
		textView5.setTextColor(getResources().getColor(R.color.green_jiudian));

		linearLayout2_1_3.addView(textView5);
		// 起止地
		LinearLayout linearLayout2_1_3_1 = new LinearLayout(view.getContext());
		linearLayout2_1_3_1.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout2_1_3_1.setGravity(Gravity.CENTER_VERTICAL);

		TextView textView6 = new TextView(view.getContext());
		// Concatenating with "" turns a null start or end into the text "null" instead of passing
		// null to setText.
		textView6.setText(bkDetails.getTrip().get(i).getAirs().getStart() + "");
		ImageView imageView6 = new ImageView(view.getContext());
		imageView6.setImageResource(R.drawable.fly_gery);
		TextView textView7 = new TextView(view.getContext());
		textView7.setText(bkDetails.getTrip().get(i).getAirs().getEnd() + "");

		linearLayout2_1_3_1.addView(textView6);
		linearLayout2_1_3_1.addView(imageView6);
		linearLayout2_1_3_1.addView(textView7);
		linearLayout2_1_3.addView(linearLayout2_1_3_1);
		// 合并
		linearLayout2_1_2.setLayoutParams(hangban_lp);
		linearLayout2_1_3.setLayoutParams(hangban_lp);

		linearLayout2_1_1.addView(linearLayout2_1_2);
		linearLayout2_1_1.addView(imageView5);
		linearLayout2_1_1.addView(linearLayout2_1_3);
		ImageView imageView4 = new ImageView(view.getContext());
		// Reuses the divider params of imageView3 so the closing line matches the opening one.
		imageView4.setLayoutParams(imageView3_4_lp);
		imageView4.setBackgroundResource(R.drawable.line);
		
		linearLayout2_1.addView(imageView3);
		linearLayout2_1.addView(linearLayout2_1_1);
		linearLayout2_1.addView(imageView4);
		return linearLayout2_1;
	}

	// 图片
	public LinearLayout getImg(int i) {
		// Builds a horizontal row of the day's photos from getTripimg(); an empty array gives an
		// empty row.
		LinearLayout linearLayout2_2 = new LinearLayout(view.getContext());
		LinearLayout.LayoutParams linearLayout2_2_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout2_2.setLayoutParams(linearLayout2_2_lp);
		// 行程图片布局参数
		LinearLayout.LayoutParams imageView7_8_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,
				1.0f);

		// 添加控图
		for (int nums = 0; nums < bkDetails.getTrip().get(i).getTripimg().length; nums++) {

			// Declared final so the loader callback below can set the image on this view.
			final ImageView imageView7 = new ImageView(view.getContext());
			
			
			imageView7.setScaleType(ScaleType.FIT_XY);
			imageView7.setId(i + TITLE_IMAGEVIEW_URL1_ID);// 自定义图片id

			imageView7.setLayoutParams(imageView7_8_lp);
			// 产品图片
			Bitmap bitmap = mImageDownLoader.downloadImage(bkDetails.getTrip().get(i).getTripimg()[nums], view.getContext().getResources().getDisplayMetrics().widthPixels,
					new onImageLoaderListener() {

						// Runs when the loader delivers a bitmap for this URL; a null bitmap falls
						// back to the empty_photo placeholder.
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (imageView7 != null && bitmap != null) {
								imageView7.setImageBitmap(bitmap);
							} else {
								imageView7.setImageResource(R.drawable.empty_photo);
							}
						}
					});
			// Shows whatever downloadImage returned right away, or the placeholder when it
			// returned nothing.
			if (imageView7 != null && bitmap != null) {
				imageView7.setImageBitmap(bitmap);
			} else {
				imageView7.setImageResource(R.drawable.empty_photo);
			}
			// 缓存图片显示
			Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(bkDetails.getTrip().get(i).getTripimg()[nums], getResources().getDisplayMetrics().widthPixels, 1.0f);

			// A cached bitmap, when present, replaces the image set above.
			if (bitmap1 != null) {
				imageView7.setImageBitmap(bitmap1);
			}
			//行程控图位置
			TextView textView2=(TextView) view.findViewById(R.id.textView2);
			// Each photo is half the width of textView2, with a 22:9 aspect computed in integer
			// steps: a width of 440 gives 220 by (220 / 22) * 9 = 90 pixels. These params replace
			// the weighted ones set earlier.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView2.getWidth() / 2, (textView2.getWidth() / 2) / 22 * 9);
			params.setMargins(2, 5, 2, 5);
			imageView7.setLayoutParams(params);
			linearLayout2_2.addView(imageView7);
		}
		return linearLayout2_2;
	}

	// 服务
	public LinearLayout getFuwu(int i) {
		// Builds a column with one row for each non-empty service list of day i, in the order car,
		// meals, guide, hotel; a list of length zero adds no row. In each row the spinner fills
		// the width, the square service icon is added after it so it draws on top at the left, and
		// an arrow icon sits at the right edge.
		LinearLayout linearLayout2_3 = new LinearLayout(view.getContext());
		linearLayout2_3.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams spinner_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
		if (bkDetails.getTrip().get(i).getCar().length > 0) {
			// 用车长度大于0 有用车服务，按照用车服务结构添加

			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0, getResources().getDimensionPixelSize( R.dimen.layout_margin), 0,getResources().getDimensionPixelSize( R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);
			// 用车标识
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ScaleType.FIT_XY);
			// The icon is square, spinnerwhith on each side, matching the spinner height set in
			// spinner_lp.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.spinnerwhith),getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner1);

			// 用车
			Spinner spinner1 = new Spinner(view.getContext());
			spinner1.setLayoutParams(spinner_lp);
			spinner1.setBackgroundResource(R.anim.spinner);
			// BgtSpinnerAdapter shows the BkJourney_fuwu entries of the day's car list; the other
			// three sections use the same adapter on their own lists.
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(),
					R.layout.simple_spinner_item,bkDetails.getTrip().get(i).getCar());
			
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner1.setAdapter(adapter);
			
			relativeLayout1.addView(spinner1);
			relativeLayout1.addView(imageView7);

			// 控位置
			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			// The right margin keeps the arrow icon off the row's edge.
			imagevparams.setMargins(0, 0, getResources().getDimensionPixelSize( R.dimen.list_padding), 0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);
			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);
		}

		// Same row structure as the car row, with the spinner3 icon and the meal list.
		if (bkDetails.getTrip().get(i).getCanting().length > 0) {
			// 用餐长度大于0 有用餐服务，按照用餐服务结构添加
			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0, getResources().getDimensionPixelSize( R.dimen.layout_margin), 0, getResources().getDimensionPixelSize( R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			// 用餐标识
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.spinnerwhith),getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner3);

			// 用餐
			Spinner spinner2 = new Spinner(view.getContext());
			spinner2.setLayoutParams(spinner_lp);
			spinner2.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(view.getContext(),
					R.layout.simple_spinner_item,bkDetails.getTrip().get(i).getCanting());
		 	
		 	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner2.setAdapter(adapter);
			
			relativeLayout1.addView(spinner2);
			relativeLayout1.addView(imageView7);

			// 控位置
			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0, getResources().getDimensionPixelSize( R.dimen.list_padding), 0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);
			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);
		}
		// Same row structure again, with the spinner2 icon and the guide list.
		if (bkDetails.getTrip().get(i).getDaoyou().length > 0) {
			// 导游服务长度大于0 有导游服务，按照导游服务结构添加
			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0, getResources().getDimensionPixelSize( R.dimen.layout_margin), 0, getResources().getDimensionPixelSize( R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			// 导游标识
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.spinnerwhith),getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner2);

			// 导游
			Spinner spinner3 = new Spinner(view.getContext());
			spinner3.setLayoutParams(spinner_lp);
			spinner3.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(view.getContext(),
					R.layout.simple_spinner_item,bkDetails.getTrip().get(i).getDaoyou());
 	
		 	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner3.setAdapter(adapter);
			
			relativeLayout1.addView(spinner3);
			relativeLayout1.addView(imageView7);

			// 控位置
			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0, getResources().getDimensionPixelSize( R.dimen.list_padding), 0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);
			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);
		}
		// Same row structure again, with the spinner4 icon and the hotel list.
		if (bkDetails.getTrip().get(i).getHotel().length > 0) {
			// 住宿长度大于0 有住宿服务，按照住宿服务结构添加
			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0, getResources().getDimensionPixelSize( R.dimen.layout_margin), 0,getResources().getDimensionPixelSize( R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			// 住宿标识
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.spinnerwhith),getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner4);

			// 住宿
			Spinner spinner4 = new Spinner(view.getContext());
			spinner4.setLayoutParams(spinner_lp);
			spinner4.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(view.getContext(),
					R.layout.simple_spinner_item,bkDetails.getTrip().get(i).getHotel());
		 	
		 	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner4.setAdapter(adapter);
			 
			
			relativeLayout1.addView(spinner4);
			relativeLayout1.addView(imageView7);

			// 控位置
			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0, getResources().getDimensionPixelSize( R.dimen.list_padding), 0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);
			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);
		}
		return linearLayout2_3;
	}

	@Override
	public void onClick(View v) {
		// Dispatches by view id. imageButton1 pops the fragment back stack, imageButton2 calls
		// finishfirstActivity, imageButton3 opens Im_phone's dialog, and imageButton4 has no case,
		// so it does nothing. The shared Intent is used only to open RegisterActivity when no user
		// is logged in.
		Intent i =new Intent();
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
		case R.id.button1:
			if (LoginService.getUser() == null){
				i.setClass(ScreenManager.getScreenManager().currentActivity(), RegisterActivity.class);
				startActivity(i);
			}else {
				// A logged-in user gets the booking form, whose confirm button sends PageTask_yy.
				showExitGameAlert1();
			}
			break;
		case R.id.button2:
			if (LoginService.getUser() == null){
				i.setClass(ScreenManager.getScreenManager().currentActivity(), RegisterActivity.class);
				startActivity(i);
			}else {		
				// Passes trip id, "0" and user id in that order, the order PageTask_cg hands to
				// addFlashOrder.
				PageTask_cg cg=new PageTask_cg(v.getContext());
				cg.execute(this.tripBean.getId(), "0",LoginService.getUser().getId());	
			}			 
			break;
		default:
			break;
		}

	}

	// 弹出框
	AlertDialog dlg;
 

	// Shows offer_dialog centred in an AlertDialog kept in dlg so that dissdlg can close it. The
	// content view is set after show(), once the dialog's window exists; the OK button has an
	// empty listener and cancel calls dissdlg.
	private void showExitGameAlert() {
		dlg = new android.app.AlertDialog.Builder(view.getContext()).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面,offer_dialog.xml文件中定义view内容
		window.setContentView(R.layout.offer_dialog);
		window.setGravity(Gravity.CENTER);
		// 确认按钮（无操作）
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}
		});
		// 关闭alert对话框架
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {// 关闭对话框
				dissdlg();

			}
		});

	}

	// Cancels dlg if one was created and does nothing otherwise; PageTask_cg also calls it after a
	// successful purchase.
	void dissdlg() {
		// 隐藏可见
		if (dlg != null) {
			dlg.cancel();
		}
	}
	// Starts a CountDownTimer of mintime milliseconds that ticks every second and keeps it in
	// countDownTimer so onDestroyView can cancel it.
	void downtiem(long mintime ){//获取倒计时
		
		 try {
		  countDownTimer= new CountDownTimer(mintime, 1000){
				@Override
				public void onFinish() {
					// When time runs out the text shows zeros and button2 becomes clickable for
					// the purchase.
					textView8.setText("00:00:00");
					countDownTimer.cancel();
					button2.setClickable(true);
				}
	
				@Override
				public void onTick(long millisUntilFinished) {
					// 秒
					long ti= millisUntilFinished/1000;
					// Splits the remaining seconds into hours, minutes and seconds without zero
					// padding: 3,725,000 ms gives 3725 s, then 1 h, 2 min and 5 s, shown as 1:2:5.
					long hh =ti/3600;
					long  mm =ti%3600/60;
					long ss= ti%3600%60;
					textView8.setText(hh+":"+mm+":"+ss);
				} 
		 	};
			countDownTimer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * 客户信息弹出框
	 */
	Dialog dialog;

	private void showExitGameAlert1() {
		// Builds the booking form in dialog with the R.style.dialog theme. Of the three
		// content-view calls the last one, flash_dialog, stays in place and is the layout the
		// findViewById lookups below search.
		dialog = new Dialog(view.getContext(), R.style.dialog);
		dialog.setContentView(R.layout.client_dialog);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.client_dialog);
		window.setContentView(R.layout.flash_dialog);
		// 取消按钮
		ImageButton imageButton1 = (ImageButton) window.findViewById(R.id.imageButton1);
		// 姓名
		final EditText editText1 = (EditText) window.findViewById(R.id.editText1);
		// 电话
		final EditText editText2 = (EditText) window.findViewById(R.id.editText2);
		// 邮箱
		final EditText editText3 = (EditText) window.findViewById(R.id.editText3);
		//设置值
		editText1.setText(LoginService.getUser().getNickname());
		// Prefills name, phone and email from the logged-in user; onClick shows this form only
		// when LoginService.getUser() is non-null.
		editText2.setText(LoginService.getUser().getMobile());
		editText3.setText(LoginService.getUser().getEmail());
		//焦点监听
		editText2.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Validates the phone when the field loses focus and shows a toast on a bad
				// number; it does not stop the user from leaving the field.
				if(!editText2.hasFocus()){
					if(!MatchUtil.isMobileNO(editText2.getText()
							.toString())){
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
					}
				}
				
			}
		});
		//邮箱焦点 
				editText3.setOnFocusChangeListener(new OnFocusChangeListener() {
			

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Same check for the email address when its field loses focus.
						if(!editText3.hasFocus()){
							if(!MatchUtil.isEmail(editText3.getText().toString())){
								ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
							}
						}
						
				}
				});
		// 取消按钮
		imageButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the form without sending anything.
				dialog.cancel();
			}
		});
		// 确认预约
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			// Checks run in order phone, email, then non-empty name; the first failure shows its
			// toast and returns before any request is made.
			@Override
			public void onClick(View v) {
					//验证手机号码
						if(!MatchUtil.isMobileNO(editText2.getText()
								.toString())){
							ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验手机号码");
							return;
						}
					//邮箱
						if(!MatchUtil.isEmail(editText3.getText().toString())){
							ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请检验邮箱");
							return;
						}
					    if(editText1.getText().toString().length()==0){
					    	ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "请输入姓名");
							return;
					    }			 
					// Sends trip id, "0", user id, name, phone and email; PageTask_yy passes them
					// in this order to sendBookFlash and dismisses this form on success.
					PageTask_yy yy =new PageTask_yy(v.getContext());
					yy.execute(tripBean.getId(), "0",LoginService.getUser().getId(),editText1.getText().toString(),editText2.getText().toString(),editText3.getText().toString());
				
			}
		});
		// Touching outside does not close the form, so only the cancel button or a successful
		// booking closes it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 异步网络请求数据
	 */
	
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		/**
		 * Shows a cancelable loading dialog as soon as the task is constructed, before execute is
		 * called; onPostExecute dismisses it.
		 */
		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			// Any exception from getBkDetails is logged and leaves the result null, which
			// onPostExecute reports with a toast.
			BgtBean arr = null;
			try {
				arr = Bkservice.getBkDetails(params[0]);
				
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

			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "数据请求失败，请稍候再试");
			}

			try {
				// bkDetails is set and infoView runs only on a successful result. The main-image
				// steps follow the same pattern as getImg: the direct result or the placeholder, a
				// listener update, then the cached bitmap if there is one.
				if (result.isSuccess()) {
					  bkDetails=(BkDetails) result.getData();
					//主图
						Bitmap bitmap = mImageDownLoader.downloadImage(bkDetails.getImg(), getResources().getDisplayMetrics().widthPixels,
								new onImageLoaderListener() {

									@Override
									public void onImageLoader(Bitmap bitmap, String url) {
										if (imageView1 != null && bitmap != null) {
											imageView1.setImageBitmap(bitmap);
										} else {
											imageView1.setImageResource(R.drawable.empty_photo);
										}
									}
								});
						if (imageView1 != null && bitmap != null) {
							imageView1.setImageBitmap(bitmap);
						} else {
							imageView1.setImageResource(R.drawable.empty_photo);
						}
						// 缓存图片显示
						Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(bkDetails.getImg(), getResources().getDisplayMetrics().widthPixels, 1.0f);

						if (bitmap1 != null) {
							imageView1.setImageBitmap(bitmap1);
						}
					// 显示详情
					infoView();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Dismissed after the try block, so the loading dialog closes even when rendering
			// throws and the exception is caught.
			pdialog.dismiss();
		}

		/**
		 * Nothing to prepare here, because the constructor has already shown the loading dialog.
		 */
		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			 
		}
 

	}

/**
 * 异步网络请求数据抢购
 */
	class PageTask_cg extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		/**
		 * Same loading-dialog pattern as PageTask; onPostExecute dismisses it before handling the
		 * result.
		 */
		public PageTask_cg(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// The params are the trip id, the constant "0" and the user id, as passed from
				// onClick.
				arr = FlashServiceService.addFlashOrder( params[0],  params[1],  params[2]);
				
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
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "抢购失败，请重试");
			}else{
			
			// On success, closes dlg if one exists and finishes the current activity through
			// ScreenManager; on failure, shows the server message from getMsg.
			if (result.isSuccess()) {
				  
					dissdlg();
					ScreenManager.getScreenManager().finishActivity(ScreenManager.getScreenManager().currentActivity());
				}else{
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), result.getMsg());
				  
				}
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
			 
		}
 

	}
	/**
	 * 异步网络请求数据预约
	 */
		class PageTask_yy extends AsyncTask<String, Boolean, BgtBean> {
			Context context;
			ProgressDialogBgt pdialog;

			/**
			 * Same loading-dialog pattern as the other tasks; onPostExecute dismisses it first.
			 */
			public PageTask_yy(Context context) {
				this.context = context;
				pdialog = new ProgressDialogBgt(context, "loading");
				pdialog.setCancelable(true);
				pdialog.show();
			}

			@Override
			protected BgtBean doInBackground(String... params) {
				BgtBean arr = null;
				try {
					// The params are trip id, "0", user id, name, phone and email, in the order
					// built by the form's confirm button.
					arr = FlashServiceService.sendBookFlash( params[0],  params[1],   params[2],   params[3],
							  params[4],  params[5]);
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
				if (result == null) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "确认失败，请稍候再试");
				}
				else {
					// On success a toast confirms the booking and the form dialog is dismissed; on
					// failure the server message is shown and the form stays open so the user can
					// correct it and retry.
					if (result.isSuccess()) {
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), "恭喜预约成功！");
						if(dialog!= null){
							dialog.dismiss();
						}
						
					}else{
						ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), result.getMsg());
					}
				}
			}

			@Override
			protected void onPreExecute() {

			}

			@Override
			protected void onProgressUpdate(Boolean... values) {
				 
			}
	 

		}
		
 
}
