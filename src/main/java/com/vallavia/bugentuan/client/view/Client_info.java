/*
 * Shows the detail page for an order item that arrives in the intent extra "BKNAME", then lets the
 * user place an order for it with a six-character code. onCreate starts PageTask with the item's
 * id, and PageTask fetches the details through Clientservice.getBigshotDetail on a background
 * thread. On the main thread PageTask then stores bkDetails and list, loads the header image,
 * fills the fixed sections (intoview) and builds one block per trip day (intoxingcheng, which uses
 * getTitle, getHangban and getImg). button1 opens a code dialog whose OK button runs PageTask_qr,
 * which submits the item id, the code and the user id. bkDetails and list are shared state and
 * must be set before any of the view builders run.
 */
package com.vallavia.bugentuan.client.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.BkDetails;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.client.service.Clientservice;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;

@SuppressLint({"ValidFragment", "ResourceAsColor"})
public class Client_info extends BgtBaseActivity implements OnClickListener {
	// The order item taken from the intent; its id keys both the detail request in onCreate and
	// the order request from the code dialog.
	Bkorder bk;
	// One downloader serves both the header image in PageTask and every trip image in getImg.
	ImageDownLoader mImageDownLoader;
	TextView textView29,textView17;
	ImageView imageView1;
	Button button1;
	TextView textView18,textView19,textView20,textView21;
	ImageButton imageButton1,imageButton2,imageButton3;
	// The container from R.id.relativeLayout2, cast to LinearLayout; intoxingcheng appends one
	// vertical block to it per trip day.
	LinearLayout relativeLayout1;
	LinearLayout linearLayout1;
	// Reassigned on every loop pass in intoxingcheng, so after the loop it refers only to the last
	// day's block.
	LinearLayout linearLayout;
	RelativeLayout flight,accommodation,attraction,tour_explain;
	// Null until PageTask succeeds; intoview, getTitle, getHangban and getImg all dereference it,
	// so they may only run after onPostExecute has assigned it.
	BkDetails bkDetails;
	// Set to bkDetails.getTrip(); intoxingcheng loops over it, while the per-day builders re-read
	// bkDetails.getTrip() with the same index i.
	List<trip>list;
	
	// Base ids for views built in code; adding the day index gives the views of each day distinct
	// ids, and the RIGHT_OF rules in getTitle need an id on the view they anchor to.
	static final int NO_ID = 0x1a39;  
	static final int TITLE_IMAGEVIEW_ID=0xc077;
	static final int TITLE_IMAGEVIEW_URL1_ID=0x5c8c;
	static final int TITLE_TEXTVIEW_ID=0x16db5;
	static final int LINEARLAYOUT_ID=0x14dd;
	static final int IN_ID=0x926;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.client_info);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) findViewById(R.id.imageButton3);
		relativeLayout1=(LinearLayout) findViewById(R.id.relativeLayout2);
		// If the extra is absent, bk is null and bk.getId() on the next lines throws
		// NullPointerException.
		bk =  (Bkorder) this.getIntent().getSerializableExtra("BKNAME");
		// The task is started before mImageDownLoader and imageView1 are assigned below. This
		// works because onPostExecute is posted to the main thread and runs only after onCreate
		// has returned. The PageTask constructor already shows the loading dialog.
		PageTask p=new PageTask(this);
		p.execute(bk.getId());
		mImageDownLoader=new ImageDownLoader(this);
		imageView1=(ImageView) findViewById(R.id.imageView1);
		textView29=(TextView) findViewById(R.id.textView29);
		textView17=(TextView) findViewById(R.id.textView17);
		button1 = (Button) findViewById(R.id.button1);
		button1.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
	}
	// Fills the title, the content and four optional sections from bkDetails. Each section is
	// hidden with GONE only when its value is null; an empty string still leaves the section
	// visible with blank text. These views are looked up here rather than in onCreate because they
	// are first needed once the data has arrived.
	void intoview(){
		textView29.setText(bkDetails.getTitle());
		textView17.setText(bkDetails.getCon());
		flight = (RelativeLayout) findViewById(R.id.flight);
		accommodation = (RelativeLayout) findViewById(R.id.accommodation);
		attraction = (RelativeLayout) findViewById(R.id.attraction);
		tour_explain = (RelativeLayout) findViewById(R.id.tour_explain);
		
		textView18=(TextView) findViewById(R.id.textView18);
		textView19=(TextView) findViewById(R.id.textView19);
		textView20=(TextView) findViewById(R.id.textView20);
		textView21=(TextView) findViewById(R.id.textView21);
		// For example, a package with no flight returns null from getFlight, so the flight row
		// disappears and textView18 is left unset.
		if (bkDetails.getFlight()==null) {
			flight.setVisibility(View.GONE);
		}else {
			textView18.setText(bkDetails.getFlight());
		}
		if (bkDetails.getAccommodation()==null) {
			accommodation.setVisibility(View.GONE);
		}else {
			textView19.setText(bkDetails.getAccommodation());
		}
		if(bkDetails.getAttraction()==null){
			attraction.setVisibility(View.GONE);
		}else {
			textView20.setText(bkDetails.getAttraction());
		}
		if (bkDetails.getTour_explain()==null) {
			tour_explain.setVisibility(View.GONE);
		}else {
			textView21.setText(bkDetails.getTour_explain());
		}
	} 
	// Builds one vertical block for each trip day in list order, so day 1 ends up at the top. Each
	// block holds a title row from getTitle and then a horizontal row: a vertical line image
	// beside a column with the flight panel, the day's text and the image strip. An empty list
	// adds nothing.
	private void intoxingcheng() {
		for (int i = 0; i < list.size(); i++) {
			linearLayout = new LinearLayout(this);
			linearLayout.setId(i+LINEARLAYOUT_ID);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(lp);
			// 设置标题(标题下面的线、图片、文字)
			linearLayout.addView(getTitle(i));

			// 内容
			LinearLayout linearLayout2 = new LinearLayout(this);
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
			// "线"开始
			ImageView imageView2 = new ImageView(this);
			imageView2.setBackgroundResource(R.drawable.xc_line);
			LayoutParams imageView2_lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			imageView2.setLayoutParams(imageView2_lp);
			linearLayout2.addView(imageView2);
			// "线"结束

			// 包括信息和图片
			LinearLayout linearLayout2_1 = new LinearLayout(this);
			linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
			// 航班信息
			if (list.get(i).getAirs()!=null) {
				linearLayout2_1.addView(getHangban(i));
			}
			
			// 行程文字开始
			TextView textView8 = new TextView(this);
			// The day's text comes from the content of the day's title object, not from
			// getDaytitle, which getTitle uses instead.
			textView8.setText(list.get(i).getTitle().getCon());
			textView8
					.setPadding(
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin),
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin));
			linearLayout2_1.addView(textView8);
			// 行程文字结束

			// 图片开始
			linearLayout2_1.addView(getImg(i));
			// 图片结束

			linearLayout2.addView(linearLayout2_1);
			// 包括信息和图片结束

			linearLayout.addView(linearLayout2);
			// 内容结束

			relativeLayout1.addView(linearLayout);
		}
	}

	// 设置标题(标题下面的线、图片、文字)
	public LinearLayout getTitle(int i) {
		// Returns the horizontal title row for day i. On the left, the orange day number is
		// centred over the xc_middle image. On the right is either the route "start, plane icon,
		// end" when the day has flight data, or the day title otherwise.
		LinearLayout linearLayout1 = new LinearLayout(this);

		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		// 图片文字开始
		RelativeLayout r1 = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		r1.setLayoutParams(lp1);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.xc_middle);
		TextView textView = new TextView(this);
		textView.setTextColor(getResources().getColor(R.color.orange));
		// Evaluation runs left to right, so the int addition happens before the string conversion:
		// i = 2 gives "3", not "21".
		textView.setText(i + 1 + "");
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setLayoutParams(lp2);
		r1.addView(imageView);
		r1.addView(textView);
		// 图片文字结束
		RelativeLayout r2 = new RelativeLayout(this);
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		r2.setLayoutParams(lp3);
		if (bkDetails.getTrip().get(i).getAirs()!=null) {
			// 左边第一个文字
			TextView textView1 = new TextView(this);
			textView1.setText(bkDetails.getTrip().get(i).getAirs().getStart());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp
					.setMargins(
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin), 0, 0, 0);
			textView1.setLayoutParams(textView1_lp);
			// The id is needed because the plane icon is positioned with RIGHT_OF this view; the
			// id is also set in the else branch, where nothing refers to it.
			textView1.setId(TITLE_TEXTVIEW_ID + i);
			// 中间图片
			ImageView imageView1 = new ImageView(this);
			imageView1.setId(TITLE_IMAGEVIEW_ID + i);
			imageView1.setImageResource(R.drawable.fly_gery);
			RelativeLayout.LayoutParams imageView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// These rules chain the three views: the start text is at the parent's left edge, the
			// icon sits right of it, and the end text (rule below) sits right of the icon.
			imageView1_lp.addRule(RelativeLayout.RIGHT_OF, textView1.getId());
			imageView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView1.setLayoutParams(imageView1_lp);
	
			// 右边文字
			TextView textView2 = new TextView(this);
			textView2.setText(bkDetails.getTrip().get(i).getAirs().getEnd());
			RelativeLayout.LayoutParams textView2_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView2_lp.addRule(RelativeLayout.RIGHT_OF, imageView1.getId());
			textView2_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView2.setLayoutParams(textView2_lp);
			r2.addView(textView1);
			r2.addView(imageView1);
			r2.addView(textView2);
		}else {
			TextView textView1 = new TextView(this);
			textView1.setText(bkDetails.getTrip().get(i).getDaytitle());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp
					.setMargins(
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin), 0, 0, 0);
			textView1.setLayoutParams(textView1_lp);
			textView1.setId(TITLE_TEXTVIEW_ID + i);
			r2.addView(textView1);
		}
		linearLayout1.addView(r1);
		linearLayout1.addView(r2);

		return linearLayout1;
	}

	// 设置航班
	public LinearLayout getHangban(int i) {
		// Builds the flight panel for day i, between two horizontal line images. On the left is a
		// departure column of start time (larger text), day and year. In the middle is a dashed
		// divider with main_padding on each side. On the right is a column with the flight code in
		// green above a "start, plane, end" row.
		LinearLayout linearLayout2_1 = new LinearLayout(this);
		linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
		LayoutParams hangban_lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		hangban_lp
				.setMargins(0,
						getResources().getDimensionPixelSize(
								R.dimen.layout_margin), 0, getResources()
								.getDimensionPixelSize(R.dimen.layout_margin));
		ImageView imageView3 = new ImageView(this);
		LayoutParams imageView3_4_lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// The same LayoutParams instance is later given to imageView4 as well, so both separator
		// lines share one set of sizes.
		imageView3.setLayoutParams(imageView3_4_lp);
		imageView3.setBackgroundResource(R.drawable.line);

		LinearLayout linearLayout2_1_1 = new LinearLayout(this);
		linearLayout2_1_1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout linearLayout2_1_2 = new LinearLayout(this);
		linearLayout2_1_2.setOrientation(LinearLayout.VERTICAL);
		TextView textView3 = new TextView(this);
		textView3.setText(bkDetails.getTrip().get(i).getAirs().getStarttime());
		// The pixel size from getDimensionPixelSize is used as is and is not scaled a second time.
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));
		TextView textView4 = new TextView(this);
		textView4.setText(bkDetails.getTrip().get(i).getAirs().getStartday());
		TextView textView5 = new TextView(this);
		textView5.setText(bkDetails.getTrip().get(i).getAirs().getStartyear());
		linearLayout2_1_2.addView(textView3);
		linearLayout2_1_2.addView(textView4);
		linearLayout2_1_2.addView(textView5);
		// 中间线

		ImageView imageView5 = new ImageView(this);
		imageView5.setBackgroundResource(R.drawable.img_d_line);
		LayoutParams imageView5_lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		imageView5_lp.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0,
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0);
		imageView5.setLayoutParams(imageView5_lp);

		LinearLayout linearLayout2_1_3 = new LinearLayout(this);
		linearLayout2_1_3.setOrientation(LinearLayout.VERTICAL);
		TextView textView6 = new TextView(this);
		textView6.setText(bkDetails.getTrip().get(i).getAirs().getAircode());
		textView6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));
		textView6.setTextColor(getResources().getColor(R.color.green_jiudian));
		linearLayout2_1_3.addView(textView6);

		LinearLayout linearLayout2_1_3_1 = new LinearLayout(this);
		linearLayout2_1_3_1.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout2_1_3_1.setGravity(Gravity.CENTER_VERTICAL);
		TextView textView7 = new TextView(this);
		// Concatenating with "" turns a null start or end into the literal text "null" instead of
		// throwing.
		textView7.setText(bkDetails.getTrip().get(i).getAirs().getStart()+"");
		ImageView imageView6 = new ImageView(this);
		imageView6.setImageResource(R.drawable.fly_gery);
		TextView textView8 = new TextView(this);
		textView8.setText(bkDetails.getTrip().get(i).getAirs().getEnd()+ "");

		linearLayout2_1_3_1.addView(textView7);
		linearLayout2_1_3_1.addView(imageView6);
		linearLayout2_1_3_1.addView(textView8);

		linearLayout2_1_3.addView(linearLayout2_1_3_1);

		// Both columns share hangban_lp, so they get the same top and bottom layout_margin.
		linearLayout2_1_2.setLayoutParams(hangban_lp);
		linearLayout2_1_3.setLayoutParams(hangban_lp);
		linearLayout2_1_1.addView(linearLayout2_1_2);
		linearLayout2_1_1.addView(imageView5);
		linearLayout2_1_1.addView(linearLayout2_1_3);

		ImageView imageView4 = new ImageView(this);
		imageView4.setLayoutParams(imageView3_4_lp);
		imageView4.setBackgroundResource(R.drawable.line);
		linearLayout2_1.addView(imageView3);
		linearLayout2_1.addView(linearLayout2_1_1);
		linearLayout2_1.addView(imageView4);
		return linearLayout2_1;
	}

	// 设置图片
	public LinearLayout getImg(int i) {
		LinearLayout linearLayout2_2 = new LinearLayout(this);
		LayoutParams linearLayout2_2_lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		linearLayout2_2.setLayoutParams(linearLayout2_2_lp);
		LayoutParams imageView7_8_lp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1.0f);

		for (int nums = 0; nums < bkDetails.getTrip().get(i).getTripimg().length; nums++) {
			final ImageView imageView7 = new ImageView(this);
			imageView7.setScaleType(ScaleType.FIT_XY);
			// Every image of one day gets the same id, TITLE_IMAGEVIEW_URL1_ID + i; no rule in
			// this class looks these ids up.
			imageView7.setId(TITLE_IMAGEVIEW_URL1_ID + i);
			// These weighted params are replaced further down by params sized from textView2, so
			// the weight of 1.0 does not survive.
			imageView7.setLayoutParams(imageView7_8_lp);
			Bitmap bitmap = mImageDownLoader.downloadImage(bkDetails.getTrip()
					.get(i).getTripimg()[nums], getResources().getDisplayMetrics().widthPixels,
					new onImageLoaderListener() {

						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							if (imageView7 != null && bitmap != null) {
								imageView7.setImageBitmap(bitmap);
							} else {
								imageView7.setImageResource(R.drawable.empty_photo);
							}
						}
					});
			if (imageView7 != null && bitmap != null) {
				imageView7.setImageBitmap(bitmap);
			} else {
				imageView7.setImageResource(R.drawable.empty_photo);
			}
			// 设置图片宽度为屏幕的宽度,1.0表示图片的宽度和高度比
			Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(bkDetails.getTrip()
					.get(i).getTripimg()[nums],
					getResources().getDisplayMetrics().widthPixels,
					1.0f);
			if (bitmap1 != null) {
				imageView7.setImageBitmap(bitmap1);
			}
			TextView textView2 = (TextView) findViewById(R.id.textView2);
			// The size is derived from textView2's current width using integer division. For a
			// width of 440 the image is 220 wide, and the height is 220 / 22 = 10, then 10 * 9 =
			// 90, which is roughly a 22:9 ratio. A width of 0 yields a 0 by 0 image.
			LayoutParams params = new LayoutParams(textView2.getWidth() / 2, textView2.getWidth() / 2 / 22 * 9);
			params.setMargins(2, 5, 2, 5);
			imageView7.setLayoutParams(params);

			// 向布局增加组件
			linearLayout2_2.addView(imageView7);
		}
		return linearLayout2_2;
	}
	@Override
	public void onClick(View v) {
		// The buttons are dispatched by view id, and ids that match no case are ignored.
		switch (v.getId()) {
		case R.id.imageButton1:
			// Closes only this activity through the screen manager's activity stack.
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;

		case R.id.imageButton3:

			// Opens the shared phone dialog, using the clicked view's context.
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.button1:
			// Opens the code dialog for this item; the order is submitted from that dialog, not
			// here.
			showExitGameAlert(bk.getId());
			break;
		default:
			break;
		}

	}
	// Fetches the item details for the id given to execute. The constructor shows a cancelable
	// loading dialog, and onPostExecute dismisses it at its end.
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;
		public PageTask(Context context) {
			super();
			this.context=context;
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
				// Any failure is logged and yields null, which onPostExecute reports with a toast
				// instead of crashing.
				arr =  Clientservice.getBigshotDetail(params[0]);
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
		protected void onPostExecute(final BgtBean result) {
			// A null result means the request itself failed. A non-null result whose isSuccess is
			// false shows nothing and only dismisses the dialog.
			if (result == null) {
				ToastUtil.showLongToast(
						ScreenManager.getScreenManager().currentActivity(),
						"行程信息未查询，请稍候再试");
			} else {
				try {
					if(result.isSuccess()){
						
						// The cast assumes the payload is BkDetails; a ClassCastException here is
						// caught below and leaves the page empty.
						bkDetails=(BkDetails) result.getData();
						list=bkDetails.getTrip();

						// The header image is handled the same way as the trip images: the
						// returned bitmap is shown first or empty_photo as a fallback, and the
						// listener fills in the image after a later download.
						Bitmap bitmap = mImageDownLoader.downloadImage(bkDetails
								.getImg(), getResources().getDisplayMetrics().widthPixels,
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
						// intoview must run before intoxingcheng only in the sense that both need
						// bkDetails and list, which were assigned just above.
						intoview();
						intoxingcheng();
					}
				} catch (Exception e) {
					// An exception while building the views stops the remaining days from being
					// added, but the loading dialog is still dismissed below.
					e.printStackTrace();
				}

			}
			pdialog.dismiss();
		}
	}
    // Holds whichever dialog was built last by either dialog builder; dissdlg cancels that one.
    Dialog dlg;
	   // Builds the code dialog for the given item id. The close button cancels it, and OK checks
	   // that the input is exactly six characters before starting PageTask_qr. Outside touches do
	   // not close the dialog.
	   private void showExitGameAlert(final String voiesid) {
	         dlg = new Dialog(this,R.style.dialog);
	    	dlg.setContentView(R.layout.client_dialog);
	    	 Window window=dlg.getWindow();
	    	 window.setContentView(R.layout.client_dialog);
	    	 
	    	 window.setContentView(R.layout.client_dialog);
	    	 ImageButton imageButton1=(ImageButton) window.findViewById(R.id.imageButton1);
	    	 final EditText editText1=(EditText) window.findViewById(R.id.editText1);
	    	 imageButton1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dissdlg();
				}
			});
	    	 Button ok=(Button) window.findViewById(R.id.btn_ok);
	    	 ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// 验证码须为6位
					if (editText1.getText().toString().length()!=6) {
						// For example, "12345" has length 5, so the message is shown and no
						// request is sent.
						ToastUtil.showLongToast(v.getContext(), R.string.yanzhengma_meass);
					}else {
							PageTask_qr pqr=new PageTask_qr(v.getContext());
							// A user who is not logged in is submitted with the id "0".
							if (LoginService.getUser()!=null) {
								pqr.execute(voiesid,editText1.getText().toString(),LoginService.getUser().getId());
							}else {
								pqr.execute(voiesid,editText1.getText().toString(),0+"");
							}
					}
					
				}
			});
 	 	dlg.setCanceledOnTouchOutside(false);
 	 	dlg.show(); 
		   }
		    // Cancels the current dialog; if no dialog has been built yet, it does nothing.
		    void dissdlg(){
		    	if (dlg!=null) {
		    	dlg.cancel();
		    			
		    	}
		    }

	   // Submits the order with three parameters in this order: item id, code and user id. The
	   // constructor shows its own loading dialog.
	   class PageTask_qr extends AsyncTask<String, Boolean, BgtBean> {
			ProgressDialogBgt pdialog;
			Context context;
			public PageTask_qr(Context context) {
				super();
				this.context=context;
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
					// The order of params must match the execute call in showExitGameAlert:
					// voiesid first, then the code, then the user id.
					arr =  Clientservice.bigshotaddorder(params[0],params[1],params[2]);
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
			protected void onPostExecute(final BgtBean result) {
				// The loading dialog is dismissed first, so it closes on every result path.
				pdialog.dismiss();
				if (result == null) {
					ToastUtil.showLongToast(
							ScreenManager.getScreenManager().currentActivity(),
							"下单失败，请稍候再试");
				} else {
					// On success a toast is shown and finishfirstActivity is called. On failure
					// the server's message from getMsg is shown and the user stays on this page.
					if (result.isSuccess()) {
						ToastUtil.showLongToast(
								ScreenManager.getScreenManager().currentActivity(),
								"下单成功，请登录查看!");
						ScreenManager.getScreenManager().finishfirstActivity();
					}else {
						ToastUtil.showLongToast(
								ScreenManager.getScreenManager().currentActivity(),
								result.getMsg());
				
					}
				}

			}
	  }
	   // Builds the same code dialog as showExitGameAlert, but its OK button only checks the
	   // six-character length and never starts a request.
	   private void showExitGameAlert1() {
	         dlg = new Dialog(this,R.style.dialog);
	    	dlg.setContentView(R.layout.client_dialog);
	    	 Window window=dlg.getWindow();
	    	 window.setContentView(R.layout.client_dialog);
	    	 
	    	 window.setContentView(R.layout.client_dialog);
	    	 ImageButton imageButton1=(ImageButton) window.findViewById(R.id.imageButton1);
	    	 final EditText editText1=(EditText) window.findViewById(R.id.editText1);
	    	 imageButton1.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dissdlg();
				}
			});
	    	 Button ok=(Button) window.findViewById(R.id.btn_ok);
	    	 ok.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (editText1.getText().toString().length()!=6) {
						ToastUtil.showLongToast(v.getContext(), R.string.yanzhengma_meass);
					}
					
				}
			});
        	dlg.setCanceledOnTouchOutside(false);
        	dlg.show(); 
		   }   
}
