/*
 * Shows the itinerary of one order inside a support-library fragment. PageTask fetches a map by
 * order id and itinerary id. Its "trips" entry becomes one hand-built block per day, and its
 * "values" entry, when present, fills listView1 through ValuesAdapter. Each day block stacks a
 * numbered title, an optional flight section, a description, downloaded images and up to four
 * service spinners whose choices are written into that day's map in fws. When there are no values
 * and the order's typeid is not 2, a confirm button row goes into baojia; confirming runs
 * PageTask_ck, quote buttons run PageTask_BJ, and on success either one starts Main1_order2 with
 * the order and finishes the current activity.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.BkJourney_fuwu;
import com.vallavia.bugentuan.bk.bean.trip;
import com.vallavia.bugentuan.bk.util.BgtSpinnerAdapter;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.bk.util.RecycleImageView;
import com.vallavia.bugentuan.bk.view.Bk_price_Activity;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.bean.Values;
import com.vallavia.bugentuan.order.bean.XingchengList;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Order_xc_info extends Fragment implements OnClickListener {
	// Root view inflated in onCreateView; every view built at runtime takes its context from it,
	// and the lookups of textView2 and of the include panels search inside it.
	View view;

	// Only its id is used here, as the second request parameter of both PageTask and PageTask_ck.
	XingchengList xingchengList;

	// Trips taken from the "trips" entry of the server result; an index into this list is the day
	// index shared by fws, the per-day view ids and every get* builder below.
	List<trip> list;

	// Its id goes to every request, its typeid and isRedefineDate decide which buttons appear, and
	// it is passed on as the "ORDER" extra after a successful confirmation.
	UserOrder order;


	ListView listView1;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	// Bound to R.id.relativeLayout2 and cast to LinearLayout; intoxingcheng appends one block per
	// trip to it, in list order.
	LinearLayout relativeLayout1;
	// Quotes from the "values" entry; when non-null they feed listView1, and when null the confirm
	// button row is built instead.
	List<Values> Valueslist;

	// Container under the itinerary that receives the confirm button row and, from intobaojia, the
	// quote panels.
	LinearLayout baojia;

	// The no-argument constructor is the one the framework uses when it recreates a fragment, so
	// everything onCreateView needs must come from getArguments().
	public Order_xc_info() {
	}

	// Stores both objects in the arguments bundle as well as in the fields, so that a fragment
	// recreated through the empty constructor still finds them in onCreateView.
	public Order_xc_info(UserOrder order, XingchengList xingchengList) {
		this.order = order;
		this.xingchengList = xingchengList;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		args.putSerializable("xingchengList", xingchengList);
		setArguments(args);
	}

	// Builds an empty XingchengList through the two-argument constructor and then sets only its
	// id, which is the one value of it that the requests use.
	public Order_xc_info(UserOrder order, String tripnameid) {
		this(order, new XingchengList());
		this.xingchengList.setId(tripnameid);
	}

	// Layout image that takes the initial focus in onCreateView.
	ImageView imageView2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The fields are reloaded from the arguments on every view creation; a fragment created
		// with the empty constructor and no arguments fails here, because getArguments() returns
		// null.
		order = (UserOrder) getArguments().getSerializable("order");
		xingchengList = (XingchengList) getArguments().getSerializable("xingchengList");
		view = inflater.inflate(R.layout.order_xc_info, null);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		relativeLayout1 = (LinearLayout) view
				.findViewById(R.id.relativeLayout2);
		baojia = (LinearLayout) view.findViewById(R.id.baojia);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		imageView2 = (ImageView) view.findViewById(R.id.imageView2);
		// Making the image focusable in touch mode and requesting focus puts the initial focus on
		// it instead of on any other focusable view in the layout.
		imageView2.setFocusable(true);
		imageView2.setFocusableInTouchMode(true);
		imageView2.requestFocus();
		// The progress dialog appears in PageTask's constructor, before execute, and PageTask's
		// onPostExecute dismisses it.
		PageTask p = new PageTask(view.getContext());
		p.execute(
				new String[] { order.getId(), xingchengList.getId() });
		// Created after execute but still before getImg can use it: onPostExecute runs on the main
		// thread, and it cannot run until this onCreateView call has returned.
		mImageDownLoader = new ImageDownLoader(view.getContext());

		// All three header buttons share the fragment's onClick, which tells them apart by view
		// id.
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);

		return view;
	}

	// Loads the itinerary of one order: params[0] is the order id and params[1] the itinerary id;
	// the result map is read under the keys "trips" and "values".
	class PageTask extends
			AsyncTask<String, Boolean, Map<String, Object>> {

		ProgressDialogBgt pdialog;

		Context context;

		public PageTask(Context context) {
			this.context = context;
			// Showing the dialog in the constructor means the creating code must be on the UI
			// thread; the dialog stays up until onPostExecute dismisses it.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected Map<String, Object> doInBackground(String... params) {

			// Stays null when the service call throws, and onPostExecute treats null as a failed
			// load.
			Map<String, Object> arr = null;
			try {
				arr = OrderService.getOrderXingchenginfo(params[0],
						params[1]);
			} catch (Exception e) {
				// String.valueOf turns a null exception message into the text "null", so the log
				// call still gets a string.
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return arr;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(final Map<String, Object> result) {

			if (result == null) {
				// A null result shows a long toast in the activity that ScreenManager reports as
				// current, and no itinerary views are built.
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u884c\u7a0b\u4fe1\u606f\u672a\u67e5\u8be2\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
			} else {
				try {
					// Unchecked casts: the map must hold a List of trip under "trips" and a List
					// of Values under "values"; a value of another type throws ClassCastException,
					// which the catch below swallows.
					list = (List<trip>) result.get("trips");

					Valueslist = (List<Values>) result.get("values");
					if (list != null) {
						// Builds the day blocks first, so they sit above listView1 and baojia
						// whichever branch follows.
						intoxingcheng();
					}
					if (Valueslist != null) {

						ValuesAdapter adapter = new ValuesAdapter(
								Valueslist, view.getContext());
						// The list is given a fixed height because its size is known: the count
						// times the items_hight300dp dimension plus 2 px for each gap. For
						// example, 3 values with the dimension at 600 px give 3 * 600 + 2 * 2 =
						// 1804 px.
						LayoutParams params2 = new LayoutParams(
								LayoutParams.MATCH_PARENT,
								Valueslist.size()
										* getResources()
												.getDimensionPixelSize(
														R.dimen.items_hight300dp)
										+ (Valueslist.size() - 1) * 2);

						listView1 .setLayoutParams(params2);
						listView1.setAdapter(adapter);
					} else {

						// With no quotes, a typeid of 2 adds nothing below the itinerary; every
						// other typeid gets the two-button row.
						if (order.getTypeid() != 2) {

							// Only the first trip's status decides the row: 2 or 4 give the grey,
							// non-clickable button, and any other value gives the active confirm
							// button. This reads list.get(0) even when "trips" was missing or
							// empty, and the resulting exception lands in the catch below.
							if (list.get(0).getStatus() != 2
									&& list.get(0).getStatus() != 4) {

								LinearLayout butLayout = new LinearLayout(
										view.getContext());
								butLayout.setOrientation(LinearLayout.HORIZONTAL);

								Button b = new Button(view.getContext());
								b.setBackgroundResource(R.drawable.button);
								b.setText(R.string.queding1);
								b.setTextColor(getResources().getColor(
										R.color.white));
								// One LayoutParams object with weight 1 is shared by both buttons,
								// so they split the row's width equally; a change to it affects
								// both.
								LayoutParams lp = new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT, 1.0f);
								// The same main_padding dimension is applied on all four sides of
								// each button.
								lp.setMargins(
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding));
								b.setLayoutParams(lp);
								// A new PageTask_ck is built per click, so each tap shows its own
								// progress dialog and sends its own request.
								b.setOnClickListener(new OnClickListener() {
									@Override
									public void onClick(View v) {

										PageTask_ck pck = new PageTask_ck(
												view.getContext());
										// The array matches PageTask_ck.doInBackground: order id,
										// itinerary id, then the fixed third argument "1".
										pck.execute(new String[] {
												order.getId(),
												xingchengList.getId(), "1" });
									}
								});

								Button button1 = new Button(view.getContext());

								button1.setBackgroundResource(R.drawable.button);
								button1.setText(R.string.dissatisfaction);
								button1.setLayoutParams(lp);
								button1.setTextColor(getResources().getColor(
										R.color.white));
								// Both branches give the second button the same action, the
								// Im_phone dialog, whatever the first trip's status is.
								button1.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										Im_phone.showExitGameAlert(v
												.getContext());
									}
								});

								butLayout.addView(b);
								butLayout.addView(button1);
								// The row goes to baojia, which sits outside the ListView and does
								// not scroll with the quote rows.
								baojia.addView(butLayout);

							} else {

								LinearLayout butLayout = new LinearLayout(
										view.getContext());
								butLayout.setOrientation(LinearLayout.HORIZONTAL);

								Button b = new Button(view.getContext());
								// Same layout as the active row, but with the grey background and
								// the yiqueding label.
								b.setBackgroundResource(R.drawable.grey_button);
								b.setText(R.string.yiqueding);
								b.setTextColor(getResources().getColor(
										R.color.white));
								LayoutParams lp = new LayoutParams(
										LayoutParams.MATCH_PARENT,
										LayoutParams.WRAP_CONTENT, 1.0f);
								lp.setMargins(
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding),
										getResources()
												.getDimensionPixelSize(
														R.dimen.main_padding));
								b.setLayoutParams(lp);
								// No click listener is attached and clicks are disabled, so this
								// button only shows the state.
								b.setClickable(false);

								Button button1 = new Button(view.getContext());

								button1.setBackgroundResource(R.drawable.button);
								button1.setText(R.string.dissatisfaction);
								button1.setLayoutParams(lp);
								button1.setTextColor(getResources().getColor(
										R.color.white));
								button1.setOnClickListener(new OnClickListener() {

									@Override
									public void onClick(View v) {
										Im_phone.showExitGameAlert(v
												.getContext());
									}
								});

								butLayout.addView(b);
								butLayout.addView(button1);
								baojia.addView(butLayout);
							}

						}
					}

				} catch (Exception e) {
					// Any Exception while parsing or building views is printed, and execution
					// falls through so the dialog is still dismissed.
					e.printStackTrace();
				}
			}
			// Runs after both the null branch and the parsing branch, including when the parsing
			// block caught an Exception.
			pdialog.dismiss();
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}
	}

	// One map per trip index, filled by the spinner listeners in getFuwu under the keys "car",
	// "food", "leader" and "hotel" with the chosen item's id; each day's map holds only the keys
	// of the spinners that day shows.
	Map[] fws;

	private void intofws() {
		// Sized from the trip list, so it must be rebuilt whenever list changes; getFuwu's
		// listeners index it with the same i used for the trip.
		fws = new Map[list.size()];
		// each day needs its own map before the spinners store selections
		for (int k = 0; k < fws.length; k++) {
			fws[k] = new HashMap();
		}
	}

	LinearLayout linearLayout;
	LinearLayout linearLayout1;

	// Bases for per-day view ids; each id is the base plus the trip index, for example
	// TITLE_TEXTVIEW_ID for day index 2 is 93623.
	static final int TITLE_TEXTVIEW_ID = 93621;
	static final int TITLE_IMAGEVIEW_ID = 49271;
	static final int TITLE_IMAGEVIEW_URL1_ID = 23692;
	static final int LINEARLAYOUT_ID = 5341;

	// Holds only the bitmap returned by the most recent downloadImage call in getImg; onDestroy
	// recycles this one.
	Bitmap bitmap;
	@SuppressWarnings("deprecation")
	private void intoxingcheng() {
		// Must come before the spinners are built, because their listeners write into fws[i].
		intofws();
		for (int i = 0; i < list.size(); i++) {

			linearLayout = new LinearLayout(view.getContext());
			// Gives each day block a distinct id; trip index 3, for example, gets 5344.
			linearLayout.setId(LINEARLAYOUT_ID + i);
			LayoutParams lp = new LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			linearLayout.setOrientation(LinearLayout.VERTICAL);
			linearLayout.setLayoutParams(lp);
			// getTitle and the other get* builders all read list.get(i), so i must be a valid trip
			// index.
			linearLayout.addView(getTitle(i));

			LinearLayout linearLayout2 = new LinearLayout(view.getContext());

			linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
			// MATCH_PARENT height stretches the line image to the height of the content column
			// beside it.
			ImageView imageView2 = new ImageView(view.getContext());
			imageView2.setBackgroundResource(R.drawable.xc_line);
			LayoutParams imageView2_lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

			imageView2.setLayoutParams(imageView2_lp);
			linearLayout2.addView(imageView2);

			LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
			linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
			linearLayout2_1.setGravity(Gravity.CENTER_VERTICAL);
			// The flight section is added only when the trip has airs data; getHangban
			// dereferences getAirs() without a check.
			if (list.get(i).getAirs() != null) {
				linearLayout2_1.addView(getHangban(i));
			}

			TextView textView8 = new TextView(view.getContext());
			// The description comes from getTitle().getCon(), so every trip needs a non-null title
			// object.
			textView8.setText(list.get(i).getTitle().getCon());
			// Vertical padding only, from the layout_margin dimension, to separate the text from
			// the flight section and the images.
			textView8.setPadding(0, getResources().getDimensionPixelSize(
					R.dimen.layout_margin), 0,
					getResources().getDimensionPixelSize(
							R.dimen.layout_margin));
			linearLayout2_1.addView(textView8);
			// Images and then service spinners follow the description, in that order, for every
			// trip.
			linearLayout2_1.addView(getImg(i));
			linearLayout2_1.addView(getFuwu(i));

			linearLayout2.addView(linearLayout2_1);

			linearLayout.addView(linearLayout2);
			// The field linearLayout is reassigned on each pass, so after the loop it refers to
			// the last day's block.
			relativeLayout1.addView(linearLayout);
		}

	}

	// Builds the heading of day i: a badge image with the one-based day number centred on it, then
	// either the flight's start and end with a plane icon between them, or the trip's day title
	// when there is no airs data.
	public LinearLayout getTitle(final int i) {
		LinearLayout linearLayout1 = new LinearLayout(view.getContext());
		linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout r1 = new RelativeLayout(view.getContext());
		// WRAP_CONTENT width with MATCH_PARENT height lets the badge take the row's height.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		r1.setLayoutParams(lp1);

		ImageView imageView = new ImageView(view.getContext());
		imageView.setImageResource(R.drawable.xc_middle);

		TextView textView = new TextView(view.getContext());
		textView.setTextColor(getResources().getColor(R.color.orange));
		// The index is zero-based, so the first day shows 1.
		textView.setText(new StringBuilder(String.valueOf(i + 1)).toString());
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Both centre rules place the number in the middle of the badge image.
		lp2.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		textView.setLayoutParams(lp2);

		r1.addView(imageView);
		r1.addView(textView);

		RelativeLayout r2 = new RelativeLayout(view.getContext());
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		r2.setLayoutParams(lp3);
		// With airs data the heading reads start, plane icon, end, laid out left to right with
		// RIGHT_OF rules.
		if (list.get(i).getAirs() != null) {

			TextView textView1 = new TextView(view.getContext());
			textView1.setText(list.get(i).getAirs().getStart());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp
					.setMargins(getResources().getDimensionPixelSize(
							R.dimen.layout_margin), 0, 0, 0);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources()
							.getDimensionPixelSize(R.dimen.textsize_18));

			textView1.setLayoutParams(textView1_lp);
			// The id must be set before imageView1's RIGHT_OF rule reads textView1.getId();
			// without it the rule would receive View.NO_ID and have no anchor.
			textView1.setId(TITLE_TEXTVIEW_ID + i);

			ImageView imageView1 = new ImageView(view.getContext());
			// Set before textView2's RIGHT_OF rule reads it, for the same reason as the text
			// view's id.
			imageView1.setId(TITLE_IMAGEVIEW_ID + i);
			imageView1.setImageResource(R.drawable.fly_gery);
			RelativeLayout.LayoutParams imageView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imageView1_lp.addRule(RelativeLayout.RIGHT_OF, textView1.getId());
			imageView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			imageView1.setLayoutParams(imageView1_lp);

			TextView textView2 = new TextView(view.getContext());
			textView2.setText(list.get(i).getAirs().getEnd());
			RelativeLayout.LayoutParams textView2_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources()
							.getDimensionPixelSize(R.dimen.textsize_18));

			// Anchors the end label to the plane icon, which is itself anchored to the start
			// label.
			textView2_lp.addRule(RelativeLayout.RIGHT_OF, imageView1.getId());
			textView2_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView2.setLayoutParams(textView2_lp);
			r2.addView(textView1);
			r2.addView(imageView1);
			r2.addView(textView2);

		} else {
			// Without airs data only the day title is shown, with the same margin, text size and
			// id as the start label.
			TextView textView1 = new TextView(view.getContext());
			textView1.setText(list.get(i).getDaytitle());
			RelativeLayout.LayoutParams textView1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			textView1_lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			textView1_lp.addRule(RelativeLayout.CENTER_VERTICAL);
			textView1_lp
					.setMargins(getResources().getDimensionPixelSize(
							R.dimen.layout_margin), 0, 0, 0);
			textView1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources()
							.getDimensionPixelSize(R.dimen.textsize_18));
			textView1.setLayoutParams(textView1_lp);
			textView1.setId(TITLE_TEXTVIEW_ID + i);
			r2.addView(textView1);
		}

		// Badge first, then the text column, in a horizontal row.
		linearLayout1.addView(r1);
		linearLayout1.addView(r2);

		return linearLayout1;
	}


	// Builds the flight section of day i: a line image, a row of the time, day and year column, a
	// separator image and the code and route column, then a second line image. The trip's
	// getAirs() must not be null.
	public LinearLayout getHangban(final int i) {

		LinearLayout linearLayout2_1 = new LinearLayout(view.getContext());
		linearLayout2_1.setOrientation(LinearLayout.VERTICAL);
		// Shared by the two columns built below, with the layout_margin dimension above and below
		// each.
		LayoutParams hangban_lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		hangban_lp.setMargins(0,
				getResources().getDimensionPixelSize(R.dimen.layout_margin), 0,
				getResources().getDimensionPixelSize(R.dimen.layout_margin));

		ImageView imageView3 = new ImageView(view.getContext());
		// Shared by the top and bottom line images, which both span the full width.
		LayoutParams imageView3_4_lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		imageView3.setLayoutParams(imageView3_4_lp);
		imageView3.setBackgroundResource(R.drawable.line);

		LinearLayout linearLayout2_1_1 = new LinearLayout(view.getContext());
		linearLayout2_1_1.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout linearLayout2_1_2 = new LinearLayout(view.getContext());

		linearLayout2_1_2.setOrientation(LinearLayout.VERTICAL);

		TextView textView3 = new TextView(view.getContext());

		textView3.setText(list.get(i).getAirs().getStarttime());
		// The start time uses the larger textsize_20 dimension, given in pixels through
		// COMPLEX_UNIT_PX.
		textView3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));

		TextView textView4 = new TextView(view.getContext());
		textView4.setText(list.get(i).getAirs().getStartday());

		TextView textView52 = new TextView(view.getContext());
		textView52.setText(list.get(i).getAirs().getStartyear());

		linearLayout2_1_2.addView(textView3);
		linearLayout2_1_2.addView(textView4);
		linearLayout2_1_2.addView(textView52);

		ImageView imageView5 = new ImageView(view.getContext());
		// Full-height separator between the two columns, with main_padding on its left and right.
		imageView5.setBackgroundResource(R.drawable.img_d_line);
		LayoutParams imageView5_lp = new LayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		imageView5_lp.setMargins(getResources().getDimensionPixelSize(
				R.dimen.main_padding), 0, getResources()
				.getDimensionPixelSize(R.dimen.main_padding), 0);
		imageView5.setLayoutParams(imageView5_lp);

		LinearLayout linearLayout2_1_3 = new LinearLayout(view.getContext());
		linearLayout2_1_3.setOrientation(LinearLayout.VERTICAL);

		TextView textView5 = new TextView(view.getContext());

		// Flight code in the green_jiudian colour at the same size as the start time.
		textView5.setText(list.get(i).getAirs().getAircode());

		textView5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				getResources().getDimensionPixelSize(R.dimen.textsize_20));
		textView5
				.setTextColor(getResources().getColor(R.color.green_jiudian));

		linearLayout2_1_3.addView(textView5);

		LinearLayout linearLayout2_1_3_1 = new LinearLayout(view.getContext());
		linearLayout2_1_3_1.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout2_1_3_1.setGravity(Gravity.CENTER_VERTICAL);

		TextView textView6 = new TextView(view.getContext());

		// Wrapping the value in a StringBuilder yields the text "null" for a null start instead of
		// an empty view.
		textView6.setText(new StringBuilder().append(
				list.get(i).getAirs().getStart()).toString());

		ImageView imageView6 = new ImageView(view.getContext());
		imageView6.setImageResource(R.drawable.fly_gery);

		TextView textView7 = new TextView(view.getContext());

		textView7.setText(new StringBuilder().append(
				list.get(i).getAirs().getEnd()).toString());

		linearLayout2_1_3_1.addView(textView6);
		linearLayout2_1_3_1.addView(imageView6);
		linearLayout2_1_3_1.addView(textView7);
		linearLayout2_1_3.addView(linearLayout2_1_3_1);

		linearLayout2_1_2.setLayoutParams(hangban_lp);
		// Both columns receive the same params object, so a change to its margins moves both.
		linearLayout2_1_3.setLayoutParams(hangban_lp);

		linearLayout2_1_1.addView(linearLayout2_1_2);
		linearLayout2_1_1.addView(imageView5);
		linearLayout2_1_1.addView(linearLayout2_1_3);
		ImageView imageView4 = new ImageView(view.getContext());
		imageView4.setLayoutParams(imageView3_4_lp);
		imageView4.setBackgroundResource(R.drawable.line);

		// Order of addition is top line, content row, bottom line.
		linearLayout2_1.addView(imageView3);
		linearLayout2_1.addView(linearLayout2_1_1);
		linearLayout2_1.addView(imageView4);
		return linearLayout2_1;
	}

	// Created in onCreateView and used only by getImg.
	ImageDownLoader mImageDownLoader;
	// Builds a horizontal row with one image per URL in the trip's getTripimg() array; an empty
	// array gives an empty row. Each image shows a cached bitmap at once or empty_photo, and the
	// loader's callback replaces it later.
	public LinearLayout getImg(final int i) {
		LinearLayout linearLayout2_2 = new LinearLayout(view.getContext());

		LayoutParams linearLayout2_2_lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		linearLayout2_2.setLayoutParams(linearLayout2_2_lp);

		for (int nums = 0; nums < list.get(i).getTripimg().length; nums++) {
			// Declared final so the loader callback can still reach this image after the loop has
			// moved on.
			final RecycleImageView imageView7 = new RecycleImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			// Every image of the same day gets the same id, TITLE_IMAGEVIEW_URL1_ID plus the trip
			// index, so a lookup by that id finds only one of them.
			imageView7.setId(TITLE_IMAGEVIEW_URL1_ID + i);
			LayoutParams imageView7_8_lp = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT, 1.0f);
			imageView7.setLayoutParams(imageView7_8_lp);
			// The display width is passed to the loader as the requested size; the bitmap returned
			// directly, if any, is also stored in the field that onDestroy recycles.
			bitmap = mImageDownLoader.downloadImage(
					list.get(i).getTripimg()[nums],
					getResources().getDisplayMetrics().widthPixels,
					new onImageLoaderListener() {
						@Override
						public void onImageLoader(Bitmap bitmap, String url) {
							// Runs when the download finishes: a bitmap replaces the placeholder,
							// and a null bitmap sets empty_photo.
							if (imageView7 != null && bitmap != null) {
								imageView7.setImageBitmap(bitmap);
							} else {
								imageView7
										.setImageResource(R.drawable.empty_photo);
							}
						}
					});

			// Handles the direct return: a non-null bitmap is shown at once, otherwise the
			// placeholder stays until the callback fires.
			if (imageView7 != null && bitmap != null) {
				imageView7.setImageBitmap(bitmap);
			} else {
				imageView7.setImageResource(R.drawable.empty_photo);
			}

			// textView2 is looked up in the fragment's root view for each image, only to supply a
			// width.
			TextView textView2 = (TextView) view
					.findViewById(R.id.textView2);
			// Width is half of textView2's width and height is that half divided by 22 and then
			// multiplied by 9, in integer steps. For a width of 720 px: 360 wide, 360 / 22 = 16,
			// 16 * 9 = 144 high. If textView2 has not been measured yet, its width is 0 and the
			// image gets 0 x 0.
			LayoutParams params = new LayoutParams(
					textView2.getWidth() / 2,
					(textView2.getWidth() / 2) / 22 * 9);
			// These margins are raw pixels, not dimension resources.
			params.setMargins(2, 5, 2, 5);

			// Replaces the weighted params set earlier on this image.
			imageView7.setLayoutParams(params);

			linearLayout2_2.addView(imageView7);
		}
		return linearLayout2_2;
	}


	// Builds up to four service rows for day i, for car, canting, daoyou and hotel. Each row
	// appears only when its array is non-null and non-empty, and it holds a spinner of the array's
	// items plus two images.
	public LinearLayout getFuwu(final int i) {
		LinearLayout linearLayout2_3 = new LinearLayout(view.getContext());
		linearLayout2_3.setOrientation(LinearLayout.VERTICAL);

		// One params object shared by every spinner built here, full width and as tall as the
		// spinnerwhith dimension.
		LayoutParams spinner_lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				getResources().getDimensionPixelSize(R.dimen.spinnerwhith));

		if (list.get(i).getCar() != null
				&& list.get(i).getCar().length > 0) {

			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1
					.setPadding(
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin),
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			// Square icon as wide and tall as the spinner's height; it is added after the spinner,
			// so it is drawn on top of the spinner's top-left corner.
			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params = new LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.spinnerwhith), getResources()
							.getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner1);

			final Spinner spinner1 = new Spinner(view.getContext());
			spinner1.setLayoutParams(spinner_lp);
			spinner1.setBackgroundResource(R.anim.spinner);
			// BgtSpinnerAdapter renders the BkJourney_fuwu items with the simple_spinner_item
			// layout.
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(),
					R.layout.simple_spinner_item, list.get(i).getCar());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner1.setAdapter(adapter);

			relativeLayout1.addView(spinner1);
			relativeLayout1.addView(imageView7);

			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// Right-aligned and vertically centred arrow image, inset by list_padding from the
			// right edge.
			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0,
					getResources().getDimensionPixelSize(R.dimen.list_padding),
					0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);

			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);

			// The listener captures the final index i, so each spinner writes into its own day's
			// map.
			spinner1.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// arg2 is the selected position, which indexes the same car array the adapter
					// was built from; a later selection overwrites the earlier id under the same
					// key.
					fws[i].put("car", list.get(i).getCar()[arg2]
							.getId());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}
		// Same row structure as the car row; only the icon, the source array and the stored key
		// differ.
		if (list.get(i).getCanting() != null
				&& list.get(i).getCanting().length > 0) {

			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1
					.setPadding(
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin),
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params = new LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.spinnerwhith), getResources()
							.getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner3);

			final Spinner spinner2 = new Spinner(view.getContext());
			spinner2.setLayoutParams(spinner_lp);
			spinner2.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(),
					R.layout.simple_spinner_item, list.get(i).getCanting());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner2.setAdapter(adapter);

			relativeLayout1.addView(spinner2);
			relativeLayout1.addView(imageView7);

			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0,
					getResources().getDimensionPixelSize(R.dimen.list_padding),
					0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);

			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);

			spinner2.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Stored under "food"; the spinner3 icon marks this row.
					fws[i].put("food", list.get(i)
							.getCanting()[arg2].getId());

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}

		// Row for the daoyou array, with the spinner2 icon.
		if (list.get(i).getDaoyou() != null
				&& list.get(i).getDaoyou().length > 0) {

			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1
					.setPadding(
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin),
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params = new LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.spinnerwhith), getResources()
							.getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner2);

			final Spinner spinner3 = new Spinner(view.getContext());
			spinner3.setLayoutParams(spinner_lp);
			spinner3.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(),
					R.layout.simple_spinner_item, list.get(i).getDaoyou());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner3.setAdapter(adapter);

			relativeLayout1.addView(spinner3);
			relativeLayout1.addView(imageView7);

			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0,
					getResources().getDimensionPixelSize(R.dimen.list_padding),
					0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);

			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);

			spinner3.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Stored under "leader".
					fws[i].put("leader", list.get(i)
							.getDaoyou()[arg2].getId());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {

				}
			});
		}

		// Row for the hotel array, with the spinner4 icon.
		if (list.get(i).getHotel() != null
				&& list.get(i).getHotel().length > 0) {

			RelativeLayout relativeLayout1 = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams relativeLayout1_lp = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			relativeLayout1
					.setPadding(
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin),
							0,
							getResources().getDimensionPixelSize(
									R.dimen.layout_margin));
			relativeLayout1.setLayoutParams(relativeLayout1_lp);

			ImageView imageView7 = new ImageView(view.getContext());
			imageView7.setScaleType(ImageView.ScaleType.FIT_XY);
			LayoutParams params = new LayoutParams(
					getResources().getDimensionPixelSize(
							R.dimen.spinnerwhith), getResources()
							.getDimensionPixelSize(R.dimen.spinnerwhith));
			imageView7.setLayoutParams(params);
			imageView7.setImageResource(R.drawable.spinner4);

			final Spinner spinner4 = new Spinner(view.getContext());
			spinner4.setLayoutParams(spinner_lp);
			spinner4.setBackgroundResource(R.anim.spinner);
			ArrayAdapter<BkJourney_fuwu> adapter = new BgtSpinnerAdapter(
					view.getContext(),
					R.layout.simple_spinner_item, list.get(i).getHotel());
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinner4.setAdapter(adapter);

			relativeLayout1.addView(spinner4);

			relativeLayout1.addView(imageView7);

			ImageView imagev = new ImageView(view.getContext());
			RelativeLayout.LayoutParams imagevparams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			imagevparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			imagevparams.addRule(RelativeLayout.CENTER_VERTICAL);
			imagevparams.setMargins(0, 0,
					getResources().getDimensionPixelSize(R.dimen.list_padding),
					0);
			imagev.setLayoutParams(imagevparams);
			imagev.setImageResource(R.drawable.muen_home_v2);

			relativeLayout1.addView(imagev);

			linearLayout2_3.addView(relativeLayout1);

			spinner4.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {

					// Stored under "hotel".
					fws[i].put("hotel", list.get(i)
							.getHotel()[arg2].getId());
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
			});
		}
		// A day with none of the four arrays yields an empty vertical layout.
		return linearLayout2_3;
	}

	// Dispatches the three header image buttons by their layout ids; other views that use this
	// listener fall through the switch and do nothing.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			// Pops the fragment back stack, returning to whatever transaction was added before
			// this fragment.
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		}

	}

	// Adapter for listView1 showing one row per Values entry, with buttons bound to that entry's
	// position or id.
	class ValuesAdapter extends BaseAdapter {

		private LayoutInflater inflater;
		private List<Values> items;

		public ValuesAdapter(List<Values> items, Context context) {
			this.items = items;
			// The inflater comes from the context passed in, here the root view's context.
			this.inflater = (LayoutInflater) context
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
			// The position doubles as the row id.
			return position;
		}

		@SuppressLint("InflateParams")
		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;

			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.order_xc_item, null);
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

				holder.b1 = (Button) convertView.findViewById(R.id.button1);
				holder.b2 = (Button) convertView.findViewById(R.id.button2);

				// The tag holds the ViewHolder so that a recycled row skips the findViewById
				// calls.
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.info1.setText(items.get(position).getValuename());
			// info8 shows getCountserver() combined with the grouped getValue() + getAir() +
			// getAirtax() expression, and info11 shows getAmount().
			holder.info8.setText(new StringBuilder(String.valueOf(items.get(position).getCountserver()
					+ (items.get(position).getValue() + items.get(position).getAir() + items.get(position).getAirtax()))).toString());
			holder.info11.setText(new StringBuilder(String.valueOf(items.get(position)
					.getAmount())).toString());
			
		
			// New listeners are created on every call, so a recycled row always acts on its
			// current position: 0 opens the price activity and 1 opens the detail fragment.
			holder.rl3
					.setOnClickListener(new lvButtonListener(position, 0));
			holder.rl4
					.setOnClickListener(new lvButtonListener(position, 1));

			// The condition depends only on the order, so all rows get the same result, which is
			// why the else branch never has to reset visibility on a recycled row.
			if (order.getTypeid() == 2 && order.getIsRedefineDate() == 0) {
				holder.b1.setVisibility(View.GONE);
				holder.b2.setVisibility(View.GONE);
			} else {
				// b1 confirms this quote by its id through PageTask_BJ, and b2 opens the Im_phone
				// dialog through action 3.
				holder.b1.setOnClickListener(new qrOnClickListener(items
						.get(position).getId()));
				holder.b2.setOnClickListener(new lvButtonListener(position, 3));
			}

			return convertView;
		}

		/**
		 * Appends to the backing list without notifying observers; a shown list only reflects it
		 * after notifyDataSetChanged.
		 */
		public void addItem(final Values item) {
			items.add(item);
		}

		/**
		 * Caches the views of one inflated row: the three text fields, the two clickable areas and
		 * the two buttons.
		 */
		public final class ViewHolder {

			public TextView info1, info8, info11;
			public RelativeLayout rl3, rl4;

			public Button b1;
			public Button b2;

		}

		/**
		 * Click handler for one row; st chooses the action: 0 opens the price activity, 1 opens
		 * the detail fragment, 3 opens the Im_phone dialog, and any other value does nothing.
		 */
		class lvButtonListener implements OnClickListener {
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
					// Passes the quote's include and notinclude strings as extras to
					// Bk_price_Activity.
					Intent i = new Intent();
					Bundle bundle = new Bundle();
					i.setClass(v.getContext(), Bk_price_Activity.class);
					bundle.putString("notinclude", items.get(position)
							.getNotinclude());
					bundle.putString("include", items.get(position)
							.getInclude());
					i.putExtras(bundle);
					startActivity(i);
					break;
				case 1:
					// The detail fragment receives the Values entry and the order's typeid.
					Fragment fragment = new Order_xc_mingxing(items
							.get(position), order.getTypeid());
					FragmentManager fragmentManager = getFragmentManager();
					FragmentTransaction fragmentTransaction = fragmentManager
							.beginTransaction();
					// The detail fragment replaces the content of R.id.ordermain, and the
					// transaction goes on the back stack, so Back returns here.
					fragmentTransaction.replace(R.id.ordermain, fragment);
					fragmentTransaction.addToBackStack(null);
					fragmentTransaction.commit();

					break;
				case 3:

					Im_phone.showExitGameAlert(v.getContext());

					break;
				}

			}
		}
	}

	// Sends the itinerary confirmation: params[0] is the order id, params[1] the itinerary id and
	// params[2] the extra flag; the BgtBean result chooses between a failure toast and moving on
	// to Main1_order2.
	class PageTask_ck extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask_ck(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				// The three parameters go to the service in the order they were passed to execute.
				arr = OrderService.getOrderXingchenginfo_xz(params[0], params[1],
						params[2]);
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
		protected void onPostExecute(final BgtBean result) {
			// A non-null result whose success flag is false shows the server's message, like
			// PageTask_BJ.
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u884c\u7a0b\u786e\u8ba4\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
			} else if (result.isSuccess()) {

				// On success the intent targets Main1_order2 from ScreenManager's current activity
				// and carries the order under "ORDER".
				Intent i = new Intent();
				i.setClass(ScreenManager.getScreenManager()
						.currentActivity(), Main1_order2.class);
				i.putExtra("ORDER", order);
				startActivity(i);
				// Closes the offer dialog, if one was created, before the current activity is
				// finished.
				dissdlg();
				// The current activity is looked up again after startActivity, and that one is
				// finished.
				ScreenManager.getScreenManager().finishActivity(
						ScreenManager.getScreenManager()
								.currentActivity());
			} else {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), result.getMsg());
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	// Confirms one quote by its Values id through getOrdervalueqr and handles the BgtBean result
	// the same way as PageTask_ck.
	class PageTask_BJ extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask_BJ(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				// Only params[0], the Values id, is sent.
				arr = OrderService.getOrdervalueqr(params[0]);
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
		protected void onPostExecute(final BgtBean result) {
			// Dismissed before any branch, so the dialog closes on failure as well as on success.
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u884c\u7a0b\u62a5\u4ef7\u786e\u8ba4\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
			} else if (result.isSuccess()) {
				// Same success path as PageTask_ck: start Main1_order2 with the order, close the
				// offer dialog, then finish the current activity.
				Intent i = new Intent();
				i.setClass(ScreenManager.getScreenManager()
						.currentActivity(), Main1_order2.class);
				i.putExtra("ORDER", order);
				startActivity(i);
				dissdlg();
				ScreenManager.getScreenManager().finishActivity(
						ScreenManager.getScreenManager()
								.currentActivity());
			} else {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), result.getMsg());
			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

	}

	// Appends to baojia, for each Values entry, an include panel, a not-include panel, a summary
	// panel with count, total and deposit, and a row with the confirm and dissatisfaction buttons.
	// With more than one entry, a header row is added before the panels to toggle them.
	void intobaojia(List<Values> list) {

		// Weight 1 with wrapped size: each label and its value split a row in two.
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1.0f);
		// Full-width params shared by the summary rows.
		LayoutParams ps = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Button params with main_padding on all sides, shared by the confirm and dissatisfaction
		// buttons of every entry.
		LayoutParams lp = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp.setMargins(
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding),
				getResources().getDimensionPixelSize(R.dimen.main_padding));

		for (int i = 0; i < list.size(); i++) {
			
			// Header row that toggles this entry's panels; it is added to baojia only when the
			// list holds more than one entry.
			RelativeLayout includeorno = new RelativeLayout(view.getContext());
			RelativeLayout.LayoutParams includeornop = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			includeornop.setMargins(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), 0);
			includeorno.setLayoutParams(includeornop);
			includeorno.setBackgroundResource(R.anim.bady);
			
			TextView textView1 = new TextView(view.getContext());

			textView1.setText(R.string.jiageonorjiageoff);
			textView1.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			

			ImageView imageView1 = new ImageView(view.getContext());
			imageView1.setImageResource(R.drawable.muen_home_v);
			RelativeLayout.LayoutParams imageView1lp = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			// The arrow image is pinned to the right edge and centred vertically.
			imageView1lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			imageView1lp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
			imageView1.setLayoutParams(imageView1lp);
			
			includeorno.addView(textView1);
			includeorno.addView(imageView1);
			
			LinearLayout include = new LinearLayout(view.getContext());
			// Ids are multiples of the constants, so they can be found again in the click handler:
			// entry 0 gets 2342 for include and 6713 for notinclude, entry 1 gets 4684 and 13426.
			include.setId((i + 1) * IN_ID);
			include.setOrientation(LinearLayout.VERTICAL);
			LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			p.setMargins(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), 0);
			include.setLayoutParams(p);
			include.setBackgroundResource(R.anim.bady);
			
			// Copies the loop value into a final local so the anonymous listener can capture it.
			final int viewid = i + 1;

			// toggles the included / not-included panels of this quote
			includeorno.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					
					
					// Searches the whole fragment view for the panel, so these ids must not
					// collide with other ids under view.
					LinearLayout l = (LinearLayout) view.findViewById(viewid * IN_ID);
					
					// The not-include panel follows the include panel's visibility, so the pair
					// always opens and closes together.
					if (l.getVisibility() == View.GONE) {
						l.setVisibility(View.VISIBLE);
						view.findViewById(viewid * NO_ID).setVisibility(View.VISIBLE);
					} else {
						l.setVisibility(View.GONE);
						view.findViewById(viewid * NO_ID).setVisibility(View.GONE);
					}

				}
			});

			TextView includeTextView = new TextView(view.getContext());
			includeTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			includeTextView.setText(R.string.jiageon);

			ImageView includeImageView = new ImageView(view.getContext());
			includeImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			includeImageView.setBackgroundResource(R.drawable.line);

			TextView includeTextView1 = new TextView(view.getContext());
			includeTextView1.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			// Body text is the entry's include string, under a heading and a line image.
			includeTextView1.setText(list.get(i).getInclude());

			include.addView(includeTextView);
			include.addView(includeImageView);
			include.addView(includeTextView1);

			LinearLayout notinclude = new LinearLayout(view.getContext());
			// Same id scheme as the include panel, using NO_ID.
			notinclude.setId(NO_ID * (i + 1));
			notinclude.setOrientation(LinearLayout.VERTICAL);
			// p is shared by the include, not-include and summary panels, so all three get the
			// same side and top margins.
			notinclude.setLayoutParams(p);
			notinclude.setBackgroundResource(R.anim.bady);

			TextView notincludeTextView = new TextView(view.getContext());
			notincludeTextView.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			notincludeTextView.setText(R.string.jiageoff);

			ImageView notincludeImageView = new ImageView(view.getContext());
			notincludeImageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			notincludeImageView.setBackgroundResource(R.drawable.line);

			TextView notincludeTextView1 = new TextView(view.getContext());
			notincludeTextView1.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			notincludeTextView1.setText(list.get(i).getNotinclude());

			notinclude.addView(notincludeTextView);
			notinclude.addView(notincludeImageView);
			notinclude.addView(notincludeTextView1);

			// Summary panel: count row, line, total row, line, deposit row.
			LinearLayout lvalues = new LinearLayout(view.getContext());
			lvalues.setOrientation(LinearLayout.VERTICAL);
			lvalues.setBackgroundResource(R.anim.bady);
			lvalues.setLayoutParams(p);

			LinearLayout l = new LinearLayout(view.getContext());
			l.setOrientation(LinearLayout.VERTICAL);
			l.setGravity(Gravity.CENTER_VERTICAL);

			l.setLayoutParams(ps);

			LinearLayout l1 = new LinearLayout(view.getContext());

			l1.setOrientation(LinearLayout.HORIZONTAL);
			l1.setLayoutParams(ps);

			TextView t1 = new TextView(view.getContext());
			t1.setLayoutParams(params);
			t1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			t1.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			t1.setText(R.string.order_27);

			TextView t2 = new TextView(view.getContext());
			t2.setLayoutParams(params);
			t2.setTextColor(getResources().getColor(R.color.orange));
			t2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			// The count from getDjqnumber() is followed by a unit character.
			t2.setText(new StringBuilder(String.valueOf(list.get(i).getDjqnumber())).append("人")
					.toString());
			l1.addView(t1);
			l1.addView(t2);

			ImageView imageView = new ImageView(view.getContext());
			imageView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			imageView.setBackgroundResource(R.drawable.line);

			LinearLayout l2 = new LinearLayout(view.getContext());

			l2.setOrientation(LinearLayout.HORIZONTAL);
			l2.setLayoutParams(ps);

			TextView t3 = new TextView(view.getContext());
			t3.setLayoutParams(params);

			t3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			t3.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			t3.setText(R.string.zongjia1);

			TextView t4 = new TextView(view.getContext());
			t4.setLayoutParams(params);
			t4.setTextColor(getResources().getColor(R.color.orange));
			t4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			// The total comes from getValue() and the deposit below from getAmount(), each
			// followed by a unit character.
			t4.setText(new StringBuilder(String.valueOf(list.get(i).getValue())).append("元")
					.toString());

			l2.addView(t3);
			l2.addView(t4);

			ImageView imageView11 = new ImageView(view.getContext());
			imageView11.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
			imageView11.setBackgroundResource(R.drawable.line);

			LinearLayout l3 = new LinearLayout(view.getContext());

			l3.setOrientation(LinearLayout.HORIZONTAL);
			l3.setLayoutParams(ps);

			TextView t5 = new TextView(view.getContext());
			t5.setLayoutParams(params);

			t5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			t5.setPadding(getResources().getDimensionPixelSize(R.dimen.main_padding),
					getResources().getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding), getResources()
							.getDimensionPixelSize(R.dimen.main_padding));
			t5.setText(R.string.dingjin1);

			TextView t6 = new TextView(view.getContext());
			t6.setLayoutParams(params);
			t6.setTextColor(getResources().getColor(R.color.orange));
			t6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					getResources().getDimensionPixelSize(R.dimen.textsize_18));
			t6.setText(new StringBuilder(String.valueOf(list.get(i).getAmount())).append("元")
					.toString());

			l3.addView(t5);
			l3.addView(t6);

			Button button = new Button(view.getContext());
			button.setBackgroundResource(R.drawable.button);
			button.setText(R.string.queding2);
			button.setLayoutParams(lp);
			button.setTextColor(getResources().getColor(R.color.white));
			// Confirming an entry starts PageTask_BJ with that entry's id.
			button.setOnClickListener(new qrOnClickListener(list.get(i).getId()));

			l.addView(l1);
			l.addView(imageView);
			l.addView(l2);
			l.addView(imageView11);
			l.addView(l3);

			lvalues.addView(l);

			Button button1 = new Button(view.getContext());

			button1.setBackgroundResource(R.drawable.button);
			button1.setText(R.string.dissatisfaction);
			button1.setLayoutParams(lp);
			button1.setTextColor(getResources().getColor(R.color.white));
			button1.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Im_phone.showExitGameAlert(v.getContext());
				}
			});

			// With several entries the panels start hidden behind the toggle row; with a single
			// entry they are always visible and no toggle is added.
			if (list.size() > 1) {
				baojia.addView(includeorno);
				include.setVisibility(LinearLayout.GONE);
				notinclude.setVisibility(LinearLayout.GONE);

				baojia.addView(include);
				baojia.addView(notinclude);
			} else {

				baojia.addView(include);
				baojia.addView(notinclude);
			}
			// The summary panel and then the button row are added after the panels for every
			// entry.
			baojia.addView(lvalues);

			LinearLayout butLayout = new LinearLayout(view.getContext());
			butLayout.setOrientation(LinearLayout.HORIZONTAL);

			butLayout.addView(button);
			butLayout.addView(button1);

			baojia.addView(butLayout);
		}
	}

	// Multipliers for the include and not-include panel ids built in intobaojia.
	static final int IN_ID = 2342;
	static final int NO_ID = 6713;

	// Click handler bound to one Values id; each click starts a fresh PageTask_BJ for it.
	class qrOnClickListener implements OnClickListener {
		String Valuesid;

		public qrOnClickListener(String Valuesid) {
			this.Valuesid = Valuesid;
		}

		@Override
		public void onClick(View v) {
			PageTask_BJ pbj = new PageTask_BJ(view.getContext());
			pbj.execute(new String[] { Valuesid });

		}
	}

	// The last dialog built by showExitGameAlert; dissdlg cancels it.
	AlertDialog dlg;

	// Shows offer_dialog in an AlertDialog window: OK confirms the given Values id through
	// PageTask_BJ, and Cancel closes the dialog.
	private void showExitGameAlert(final String voiesid) {

		dlg = new AlertDialog.Builder(view.getContext()).create();
		// show() comes before setContentView because the AlertDialog installs its own content when
		// it is first shown; replacing the window content afterwards keeps the custom layout.
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.offer_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window
				.findViewById(R.id.btn_ok);
		// OK does not close the dialog itself; it stays open until PageTask_BJ succeeds and calls
		// dissdlg.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				PageTask_BJ pbj = new PageTask_BJ(view.getContext());
				pbj.execute(new String[] { voiesid });
			}
		});
		Button cancel = (Button) window
				.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dissdlg();
			}
		});
	}
	

	// Safe to call before any dialog exists; the field keeps the cancelled dialog, so a later call
	// cancels it again.
	void dissdlg() {
		if (dlg != null)
			dlg.cancel();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (bitmap != null) {
			bitmap.recycle();
			System.gc();
		}

	}
}
