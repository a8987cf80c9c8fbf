/*
 * Displays one order's itinerary. onCreateView restores the UserOrder and XingchengList from the
 * fragment arguments and starts PageTask with the order id and the itinerary id. PageTask fetches
 * a map from OrderService off the UI thread, stores its "trips" in list and its "values" in
 * Valueslist, has intoxingcheng build one view block per trip, and lets ValuesAdapter fill
 * listView1. The builders getTitle, getHangban, getImg and getFuwu read the fields view and list,
 * so they need onCreateView and that result first. onDestroyView stops the task and its dialog;
 * onDestroy recycles the stored bitmap.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.bk.util.BgtSpinnerAdapter;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.RecycleImageView;
import com.vallavia.bugentuan.bk.view.Bk_price_Activity;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.bean.Values;
import com.vallavia.bugentuan.order.bean.XingchengList;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.List;
import java.util.Map;

/**
 * 行程信息页面(确认中)
 *
 */
@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Order_xc_info_qr extends Fragment implements View.OnClickListener {
	// Base for the id of each day block: block i gets LINEARLAYOUT_ID + i, so the third block (i =
	// 2) gets 5343.
	static final int LINEARLAYOUT_ID = 5341;
	// getTitle gives the start or day-title text of day i the id TITLE_TEXTVIEW_ID + i; the id is
	// needed because the plane icon is placed RIGHT_OF that text.
	static final int TITLE_TEXTVIEW_ID = 93621;
	// Id base for the plane icon in getTitle; the end text is laid out RIGHT_OF this id, so the id
	// must be set before that rule reads getId().
	static final int TITLE_IMAGEVIEW_ID = 49271;
	// Id base set on each trip image in getImg, offset by the day index i.
	static final int TITLE_IMAGEVIEW_URL1_ID = 23692;
	static final int IN_ID=653232;
	static final int NO_ID=123583;
	// Root inflated in onCreateView; every builder takes its Context from it, so it must be set
	// before PageTask's result arrives.
	View view;
	// Reassigned for each day in intoxingcheng; after the loop it refers only to the last block
	// built.
	LinearLayout linearLayout;
	// relativeLayout1 is the LinearLayout found under the id relativeLayout2, and every day block
	// is appended to it.
	LinearLayout relativeLayout1, baojia;
	ImageButton imageButton1, imageButton2, imageButton3;
	ListView listView1;
	// Trips from the "trips" entry of PageTask's result; null until onPostExecute sets it.
	List<trip> list;
	// Price entries from the "values" entry; the same list object is handed to ValuesAdapter,
	// whose addItem appends to it.
	List<Values> Valueslist;
	UserOrder order;
	ImageView imageView2;
	XingchengList xingchengList;
	ImageDownLoader mImageDownLoader;
	// Holds only the bitmap returned by the most recent downloadImage call in getImg; onDestroy
	// recycles that one.
	Bitmap bitmap;
	// Cleared in onDestroyView after cancelling, so the task is cancelled at most once.
	PageTask pageTask;

	// No-argument constructor the framework uses when it re-creates the fragment; the state then
	// comes back through the arguments Bundle read in onCreateView.
	public Order_xc_info_qr() {
	}

	// Keeps both objects in fields and also in the arguments Bundle, since onCreateView reads them
	// from the arguments; fields alone are not restored when the framework re-creates the fragment
	// through the empty constructor.
	public Order_xc_info_qr(UserOrder order, XingchengList xingchengList) {
		this.order = order;
		this.xingchengList = xingchengList;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		args.putSerializable("xingchengList", xingchengList);
		setArguments(args);
	}

	// Builds an otherwise empty XingchengList that carries only the id; that id is what
	// onCreateView passes as the second PageTask parameter.
	public Order_xc_info_qr(UserOrder order, String tripnameid) {
		this(order, new XingchengList());
		xingchengList.setId(tripnameid);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires arguments set by one of the other constructors; with none, getArguments() is
		// null and this line throws.
		order = (UserOrder) getArguments().getSerializable("order");
		xingchengList = (XingchengList) getArguments().getSerializable("xingchengList");
		view = inflater.inflate(R.layout.order_xc_info, null);
		imageButton1 = ((ImageButton) view.findViewById(R.id.imageButton1));
		imageButton2 = ((ImageButton) view.findViewById(R.id.imageButton2));
		imageButton3 = ((ImageButton) view.findViewById(R.id.imageButton3));
		relativeLayout1 = ((LinearLayout) view
				.findViewById(R.id.relativeLayout2));
		baojia = (LinearLayout) view.findViewById(R.id.baojia);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		imageView2 = ((ImageView) view.findViewById(R.id.imageView2));
		imageView2.setFocusable(true);
		imageView2.setFocusableInTouchMode(true);
		imageView2.requestFocus();
		// The PageTask constructor already shows the loading dialog; execute passes the order id
		// as params[0] and the itinerary id as params[1] of doInBackground.
		pageTask = new PageTask(view.getContext());
		pageTask.execute(order.getId(), xingchengList.getId());
		// Created after execute, yet getImg can still use it, because onPostExecute, which calls
		// getImg, runs later on the UI thread.
		mImageDownLoader = new ImageDownLoader(view.getContext());
		// All three header buttons share onClick, which tells them apart by view id.
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);

		return view;

	}

	/****
	 * 将行程中车，餐，导游，酒店，景点 放置控件
	 */
	private void intoxingcheng() {
		// For each trip i this builds a vertical block: first the getTitle row, then a horizontal
		// row. The left side of that row is the xc_line strip stretched to full height. The right
		// column stacks the getHangban part (only when getAirs() is non-null), the trip title
		// text, the images from getImg and the spinners from getFuwu.
		for (int i = 0; i < list.size(); i++) {
			// 模块
			linearLayout = new LinearLayout(view.getContext());
			linearLayout.setId(i + LINEARLAYOUT_ID);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(lp);
			linearLayout.addView(getTitle(i));
			LinearLayout linearLayout2 = new LinearLayout(view.getContext());
			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
			// This local shadows the imageView2 field, which keeps the view found in onCreateView.
			ImageView imageView2 = new ImageView(view.getContext());
			imageView2.setBackgroundResource(R.drawable.xc_line);
			LinearLayout.LayoutParams imageView2_lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
			imageView2.setLayoutParams(imageView2_lp);
			linearLayout2.addView(imageView2);
			LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
			linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
			linearLayout2_1.setGravity(Gravity.CENTER_VERTICAL);
			// 机票
			if (list.get(i).getAirs() != null) {
				linearLayout2_1.addView(getHangban(i));
			}
			// 行程标题
			TextView textView8 = new TextView(view.getContext());
			// getTitle() must be non-null for every trip; a null here throws, and the build stops
			// in onPostExecute's catch, which shows the error toast while blocks already added
			// stay on screen.
			textView8.setText(list.get(i).getTitle().getCon());
			textView8.setPadding(
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin));
			linearLayout2_1.addView(textView8);
			// 景点图片
			linearLayout2_1.addView(getImg(i));
			// 服务内容
			linearLayout2_1.addView(getFuwu(i));
			linearLayout2.addView(linearLayout2_1);
			linearLayout.addView(linearLayout2);
			// Appended in list order, so the blocks appear top to bottom by day index.
			relativeLayout1.addView(linearLayout);
		}
	}

	/***
	 * 初始化标题
	 * 
	 * @param i
	 * @return
	 */
	public LinearLayout getTitle(int i) {
		// Builds the header row of day i. On the left is a RelativeLayout with the xc_middle badge
		// and the day number centred over it. On the right are either the getAirs() start and end
		// around a plane icon or, without getAirs(), the day title.
		LinearLayout linearLayout1 = new LinearLayout(view.getContext());
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout r1 = new RelativeLayout(view.getContext());
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		r1.setLayoutParams(lp1);
		ImageView imageView = new ImageView(view.getContext());
		imageView.setImageResource(R.drawable.xc_middle);
		TextView textView = new TextView(view.getContext());
		textView.setTextColor(getResources().getColor(R.color.orange));
		// Evaluated left to right, so i + 1 is added before the string join: i = 0 shows "1", not
		// "01".
		textView.setText(i + 1 + "");
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setLayoutParams(lp2);
		r1.addView(imageView);
		r1.addView(textView);
		RelativeLayout r2 = new RelativeLayout(view.getContext());
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		r2.setLayoutParams(lp3);
		// 显示机票
		if (list.get(i).getAirs() != null) {
			TextView textView1 = new TextView(view.getContext());
			textView1.setText(list.get(i).getAirs().getStart());
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp.setMargins(
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0, 0, 0);
			textView1.setLayoutParams(textView1_lp);
			// Set before the icon's RIGHT_OF rule reads textView1.getId(); the rule needs a
			// sibling id in the same RelativeLayout to anchor to.
			textView1.setId(TITLE_TEXTVIEW_ID + i);
			ImageView imageView1 = new ImageView(view.getContext());
			imageView1.setId(TITLE_IMAGEVIEW_ID + i);
			imageView1.setImageResource(R.drawable.fly_gery);
			RelativeLayout.LayoutParams imageView1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			imageView1_lp.addRule(RelativeLayout.RIGHT_OF, textView1.getId());
			imageView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView1.setLayoutParams(imageView1_lp);

			TextView textView2 = new TextView(view.getContext());
			textView2.setText(list.get(i).getAirs().getEnd());
			RelativeLayout.LayoutParams textView2_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			// Chains the end text after the icon, giving start, icon, end on one line; adding i to
			// each base keeps the ids distinct between days.
			textView2_lp.addRule(RelativeLayout.RIGHT_OF, imageView1.getId());
			textView2_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView2.setLayoutParams(textView2_lp);
			r2.addView(textView1);
			r2.addView(imageView1);
			r2.addView(textView2);

			// 不显示飞机
		} else {
			TextView textView1 = new TextView(view.getContext());
			// Without getAirs() only getDaytitle() is shown, with the same text size and left
			// margin as the start text.
			textView1.setText(list.get(i).getDaytitle());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp.setMargins(
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0, 0, 0);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			textView1.setLayoutParams(textView1_lp);
			textView1.setId(TITLE_TEXTVIEW_ID + i);
			r2.addView(textView1);
		}
		linearLayout1.addView(r1);
		linearLayout1.addView(r2);
		return linearLayout1;
	}

	/***
	 * 初始化航班
	 * 
	 * @param i
	 * @return
	 */
	public LinearLayout getHangban(int i) {
		// Builds the getAirs() panel: a line divider, then a row with start time, day and year on
		// the left, an img_d_line divider, and on the right the aircode in green above start,
		// plane icon and end, then another divider. It is called only when getAirs() is non-null.
		LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
		linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams hangban_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// This one LayoutParams object is set on both columns below, and imageView3_4_lp is set on
		// both dividers; changing either object affects both views that share it.
		hangban_lp.setMargins(
				0,
				getResources().getDimensionPixelSize(R.dimen.layout_margin),
				0,
				getResources().getDimensionPixelSize(R.dimen.layout_margin));
		ImageView imageView3 = new ImageView(view.getContext());
		LinearLayout.LayoutParams imageView3_4_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageView3.setLayoutParams(imageView3_4_lp);
		imageView3.setBackgroundResource(R.drawable.line);
		LinearLayout linearLayout2_1_1 = new LinearLayout(view.getContext());
		linearLayout2_1_1.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout linearLayout2_1_2 = new LinearLayout(view.getContext());
		linearLayout2_1_2.setOrientation(LinearLayout.VERTICAL);
		TextView textView3 = new TextView(view.getContext());
		textView3.setText(list.get(i).getAirs().getStarttime());
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));
		TextView textView4 = new TextView(view.getContext());
		textView4.setText(list.get(i).getAirs().getStartday());
		TextView textView5 = new TextView(view.getContext());
		textView5.setText(list.get(i).getAirs().getStartyear());
		linearLayout2_1_2.addView(textView3);
		linearLayout2_1_2.addView(textView4);
		linearLayout2_1_2.addView(textView5);
		ImageView imageView5 = new ImageView(view.getContext());
		imageView5.setBackgroundResource(R.drawable.img_d_line);
		LinearLayout.LayoutParams imageView5_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
		// main_padding on both sides keeps the vertical divider apart from the two columns.
		imageView5_lp.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0,
				getResources().getDimensionPixelSize(R.dimen.main_padding), 0);
		imageView5.setLayoutParams(imageView5_lp);
		LinearLayout linearLayout2_1_3 = new LinearLayout(view.getContext());
		linearLayout2_1_3.setOrientation(LinearLayout.VERTICAL);
		TextView textView5_1 = new TextView(view.getContext());
		textView5_1.setText(list.get(i).getAirs().getAircode());
		textView5_1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));
		textView5_1.setTextColor(getResources()
				.getColor(R.color.green_jiudian));
		linearLayout2_1_3.addView(textView5_1);
		LinearLayout linearLayout2_1_3_1 = new LinearLayout(view.getContext());
		linearLayout2_1_3_1.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout2_1_3_1.setGravity(Gravity.CENTER_VERTICAL);
		TextView textView6 = new TextView(view.getContext());
		// Concatenating "" turns the value into a String, so a null start is shown as the text
		// "null"; the end text is handled the same way.
		textView6.setText(list.get(i).getAirs().getStart() + "");
		ImageView imageView6 = new ImageView(view.getContext());
		imageView6.setImageResource(R.drawable.fly_gery);
		TextView textView7 = new TextView(view.getContext());
		textView7.setText(list.get(i).getAirs().getEnd() + "");
		linearLayout2_1_3_1.addView(textView6);
		linearLayout2_1_3_1.addView(imageView6);
		linearLayout2_1_3_1.addView(textView7);
		linearLayout2_1_3.addView(linearLayout2_1_3_1);
		linearLayout2_1_2.setLayoutParams(hangban_lp);
		linearLayout2_1_3.setLayoutParams(hangban_lp);
		linearLayout2_1_1.addView(linearLayout2_1_2);
		linearLayout2_1_1.addView(imageView5);
		linearLayout2_1_1.addView(linearLayout2_1_3);
		ImageView imageView4 = new ImageView(view.getContext());
		imageView4.setLayoutParams(imageView3_4_lp);
		imageView4.setBackgroundResource(R.drawable.line);
		linearLayout2_1.addView(imageView3);
		linearLayout2_1.addView(linearLayout2_1_1);
		linearLayout2_1.addView(imageView4);
		return linearLayout2_1;

	}

	/***
	 * 初始化景点以及图片
	 * 
	 * @param i
	 * @return
	 */
	public LinearLayout getImg(int i) {
		// Lays the trip's images side by side in a LinearLayout, which is horizontal by default,
		// with one RecycleImageView per entry of getTripimg().
		LinearLayout linearLayout2_2 = new LinearLayout(view.getContext());
		LinearLayout.LayoutParams linearLayout2_2_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout2_2.setLayoutParams(linearLayout2_2_lp);

		LinearLayout.LayoutParams imageView7_8_lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
		// getTripimg() must not be null; an empty array adds no images and returns an empty row.
		for (int nums = 0; nums < list.get(i).getTripimg().length; nums++) {
			final RecycleImageView imageView7 = new RecycleImageView(
					view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			imageView7.setId(TITLE_IMAGEVIEW_URL1_ID + i);
			imageView7.setLayoutParams(imageView7_8_lp);

			// Each URL is requested with the screen width as the width limit. The returned bitmap
			// is kept in the field and shown at once when non-null, and the listener sets the
			// image whenever it is called.
			bitmap = mImageDownLoader.downloadImage(
					list.get(i).getTripimg()[nums], getResources()
							.getDisplayMetrics().widthPixels,// 限定的图片宽度
					new ImageDownLoader.onImageLoaderListener() {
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
				// empty_photo stays until the listener sets a bitmap.
				imageView7.setImageResource(R.drawable.empty_photo);
			}

			// Image size follows the width of textView2 in the page layout, so that view must
			// already be laid out; before layout getWidth() is 0, which gives a zero-size image.
			TextView textView2 = (TextView) view.findViewById(R.id.textView2);
			// The width is half of textView2's width, and the height keeps a 22:9 ratio using
			// integer division: for a width of 720 the image is 360 wide and 360 / 22 * 9 = 16 * 9
			// = 144 high.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(textView2.getWidth() / 2,
					textView2.getWidth() / 2 / 22 * 9);
			// Margins in raw pixels: 2 left and right, 5 top and bottom.
			params.setMargins(2, 5, 2, 5);
			imageView7.setLayoutParams(params);
			linearLayout2_2.addView(imageView7);
		}
		return linearLayout2_2;

	}

	/***
	 * 初始化餐，车，酒店，导游
	 * 
	 * @param i
	 * @return
	 */
	public LinearLayout getFuwu(int i) {
		// Builds a vertical column of up to four spinner rows, in the order getCar, getCanting,
		// getDaoyou, getHotel. Each row is added only when its array is non-null and not empty,
		// and lists the BkJourney_fuwu entries through BgtSpinnerAdapter.
		LinearLayout linearLayout2_3 = new LinearLayout(view.getContext());
		linearLayout2_3.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams spinner_lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
		// 车
		if (list.get(i).getCar() != null && list.get(i).getCar().length > 0) {
			// This local shadows the relativeLayout1 field, so the row goes into linearLayout2_3
			// and not into the day container.
			RelativeLayout relativeLayout1 = new RelativeLayout(
					view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			// Square icon of spinnerwhith on each side, the same height as the spinner row.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.spinnerwhith),
					getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner1);
			Spinner spinner1 = new Spinner(view.getContext());
			spinner1.setLayoutParams(spinner_lp);
			spinner1.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(), R.layout.simple_spinner_item, list
							.get(i).getCar());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner1.setAdapter(adapter);
			relativeLayout1.addView(spinner1);
			// Added after the spinner with no position rules, so the icon sits at the top left and
			// is drawn on top of the spinner.
			relativeLayout1.addView(imageView7);
			linearLayout2_3.addView(relativeLayout1);
			// Both selection callbacks are empty, so choosing an entry changes only what the
			// spinner shows.
			spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		// 餐
		if (list.get(i).getCanting() != null
				&& list.get(i).getCanting().length > 0) {
			RelativeLayout relativeLayout1 = new RelativeLayout(
					view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.spinnerwhith),
					getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			// The icons are spinner1 for getCar, spinner3 here, spinner2 for getDaoyou and
			// spinner4 for getHotel.
			imageView7.setImageResource(R.drawable.spinner3);

			Spinner spinner2 = new Spinner(view.getContext());
			spinner2.setLayoutParams(spinner_lp);
			spinner2.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(), R.layout.simple_spinner_item, list
							.get(i).getCanting());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinner2.setAdapter(adapter);
			relativeLayout1.addView(spinner2);
			relativeLayout1.addView(imageView7);
			linearLayout2_3.addView(relativeLayout1);
			spinner2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		// 导游
		if (list.get(i).getDaoyou() != null
				&& list.get(i).getDaoyou().length > 0) {
			RelativeLayout relativeLayout1 = new RelativeLayout(
					view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.spinnerwhith),
					getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner2);
			Spinner spinner3 = new Spinner(view.getContext());
			spinner3.setLayoutParams(spinner_lp);
			spinner3.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(), R.layout.simple_spinner_item, list
							.get(i).getDaoyou());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner3.setAdapter(adapter);
			relativeLayout1.addView(spinner3);
			relativeLayout1.addView(imageView7);
			linearLayout2_3.addView(relativeLayout1);
			spinner3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		// 酒店
		if (list.get(i).getHotel() != null
				&& list.get(i).getHotel().length > 0) {
			RelativeLayout relativeLayout1 = new RelativeLayout(
					view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			relativeLayout1.setPadding(0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin),
					0,
					getResources().getDimensionPixelSize(R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources()
					.getDimensionPixelSize(R.dimen.spinnerwhith),
					getResources().getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner4);
			Spinner spinner4 = new Spinner(view.getContext());
			spinner4.setLayoutParams(spinner_lp);
			spinner4.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(), R.layout.simple_spinner_item, list
							.get(i).getHotel());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			spinner4.setAdapter(adapter);
			relativeLayout1.addView(spinner4);
			relativeLayout1.addView(imageView7);
			linearLayout2_3.addView(relativeLayout1);
			spinner4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		return linearLayout2_3;
	}

	/**
	 * 
	 * 异步加载网络数据行程列表
	 * 
	 */
	class PageTask extends AsyncTask<String, Boolean, Map> {
		/**
		 * Runs the itinerary request. The dialog appears when the task is constructed,
		 * doInBackground calls OrderService with the order id and the itinerary id, and
		 * onPostExecute fills the page or shows a toast before closing the dialog.
		 */
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			// Shown in the constructor, before execute, so it is visible from onCreateView onward;
			// setCancelable(true) lets the user dismiss it with back.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected Map doInBackground(String... params) {
			// Stays null when the call throws; the exception is only logged, and onPostExecute
			// turns null into the retry toast.
			Map arr = null;
			try {
				arr = OrderService.getOrderXingchenginfo_qr(params[0],
						params[1]);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
			}
			return arr;
		}

		@Override
		protected void onPostExecute(Map result) {
			// A null map gets the same toast as a failure while building the page.
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "行程信息未查询，请稍候再试");
			} else {
				try {
					// A value that is not a List throws ClassCastException here, which the catch
					// below handles; the element types are not checked.
					list = (List<trip>) result.get("trips");
					Valueslist = (List<Values>) result.get("values");
					// Day blocks are built before the list; if intoxingcheng throws, listView1
					// gets no adapter.
					intoxingcheng();
					if (Valueslist != null) {

						ValuesAdapter adapter = new ValuesAdapter(Valueslist,
								view.getContext());
						// Sets the list height to the number of rows times items_hight300dp, plus
						// 2 pixels for each gap between rows. With 3 rows and a 300-pixel
						// dimension that is 900 + 4 = 904; an empty list gives 0 - 2 = -2, the
						// value of WRAP_CONTENT.
						LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								(Valueslist.size()
										* getResources()
												.getDimensionPixelSize(
														R.dimen.items_hight300dp) + (Valueslist
										.size() - 1) * 2));
						listView1.setLayoutParams(params2);
						listView1.setAdapter(adapter);

					}
				} catch (Exception e) {
					e.printStackTrace();
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), "行程信息未查询，请稍候再试");
				}
			}

			// Runs on both paths, so the dialog closes after any result; a cancelled task skips
			// onPostExecute, which is why onDestroyView also dismisses the dialog.
			pdialog.dismiss();
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}
	}

	/***
	 * 监听
	 * 
	 */
	@Override
	public void onClick(View v) {
		// imageButton1 pops the top back stack entry, imageButton2 calls
		// ScreenManager.finishfirstActivity and imageButton3 opens Im_phone.showExitGameAlert;
		// other ids are ignored.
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
		default:
			break;
		}
	}

	// Adapter over Valueslist for listView1; each row shows the name, a combination of the value,
	// countserver, airtax and air fields, and the amount, plus three clickable parts.
	class ValuesAdapter extends BaseAdapter {
		private List<Values> items;
		private LayoutInflater inflater;

		public ValuesAdapter(List<Values> items, Context context) {
			super();
			this.items = items;
			inflater = (LayoutInflater) context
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
		public View getView(final int position, View convertView,
				ViewGroup arg2) {
			// Holder pattern: the child views are looked up once per inflated row and reused
			// through the tag when convertView is recycled.
			ViewHolder holder = null;
			// 可以理解为从xml中定义的Layout实例化出一个View
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.order_xc_item_qr, null);
				holder.info1 = (TextView) convertView
						.findViewById(R.id.textView1);
				holder.info8 = (TextView) convertView
						.findViewById(R.id.textView8);
				holder.info11 = (TextView) convertView
						.findViewById(R.id.textView11);
				holder.rl3 = (RelativeLayout) convertView
						.findViewById(R.id.relativeLayout3);
				holder.rl4 = (RelativeLayout) convertView
						.findViewById(R.id.relativeLayout4);
				holder.b2 = (Button) convertView.findViewById(R.id.button2);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.info1.setText(items.get(position).getValuename());
			// Appending "" makes the argument a String, so setText takes it as text and never as a
			// resource id; the amount below is handled the same way.
			holder.info8.setText((items.get(position).getValue()
					+ items.get(position).getCountserver() + items.get(position)
					.getAirtax())
					+ items.get(position).getAir() + "");
			holder.info11.setText(items.get(position).getAmount() + "");

			// New listeners are set on every call, so a recycled row always acts on its current
			// position; the st code picks the action.
			holder.rl3.setOnClickListener(new lvButtonListener(position, 0));
			holder.rl4.setOnClickListener(new lvButtonListener(position, 1));

			// b2 is hidden for orders whose typeid is 2 and whose isRedefineDate is 0.
			if (order.getTypeid() == 2 && order.getIsRedefineDate() == 0) {
				holder.b2.setVisibility(View.GONE);
			}
			holder.b2.setOnClickListener(new lvButtonListener(position, 3));

			return convertView;
		}

		/**
		 * Appends to the list passed to the constructor, which is the same object as Valueslist.
		 */
		public void addItem(Values item) {
			items.add(item);
		}

		public final class ViewHolder {
			public TextView info1, info8, info11;
			public RelativeLayout rl3, rl4;
			public Button b2;

		}

		/**
		 * Click handler bound to one row position and an action code st. Code 0 opens
		 * Bk_price_Activity with the entry's include and notinclude texts. Code 1 replaces the
		 * ordermain container with Order_xc_mingxing for the entry and the order's typeid. Code 3
		 * opens Im_phone.showExitGameAlert, and code 2 is never passed.
		 */
		class lvButtonListener implements View.OnClickListener {
			private int position;
			int st;

			lvButtonListener(int pos, int st) {
				position = pos;
				this.st = st;
			}

			@Override
			public void onClick(View v) {
				switch (st) {
				case 0:
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					i.setClass(v.getContext(), Bk_price_Activity.class);
					bundle.putString("notinclude",
							items.get(position).getNotinclude());
					bundle.putString("include",
							items.get(position).getInclude());
					i.putExtras(bundle);
					startActivity(i);
					break;
				case 1:
					Fragment fragment = new Order_xc_mingxing(items
							.get(position), order.getTypeid());
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					fragmentTransaction.replace(R.id.ordermain, fragment);
					// Added to the back stack so that pressing back returns to this page.
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();
					break;
				case 3:
					Im_phone.showExitGameAlert(v.getContext());
					break;

				default:
					break;

				}
			}
		}
	}

	@Override
	public void onDestroyView() {
		// cancel(true) may interrupt the running request. Because a cancelled task never reaches
		// onPostExecute, the dialog is dismissed here, and pageTask is cleared so this runs only
		// once.
		super.onDestroyView();
		if (pageTask != null) {
			pageTask.cancel(true);
			pageTask.pdialog.dismiss();
			pageTask = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only the last bitmap from getImg is held in the field, so only that one is recycled;
		// System.gc() then asks the runtime to collect.
		if (bitmap != null) {
			bitmap.recycle();
			System.gc();
		}
	}

}
