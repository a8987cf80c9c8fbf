/*
 * Loads one detail record by id in the background, fills the page with its price, title, text,
 * risk note, image and a list of rows, and then lets a logged-in user either send a booking
 * through a contact-details dialog or place an order. onCreateView starts PageTask, and its
 * onPostExecute stores the result in fhDetail and calls infoView. infoView compares the start time
 * with the server time to pick between two panels, and within the last day it runs a countdown
 * that keeps button2 unclickable until zero. Each network call runs in its own AsyncTask, shows a
 * progress dialog from its constructor and reports the outcome through toasts.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.bk.util.ImageDownLoader.onImageLoaderListener;
import com.vallavia.bugentuan.flash.bean.FlightDetail;
import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;
import com.vallavia.bugentuan.flash.service.FlashServiceService;
import com.vallavia.bugentuan.flash.util.FlightAdapter;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Flash_flight_info extends Fragment implements OnClickListener {
	ListView listView1;
	TextView textView1, textView3, textView7, textView8, textView13;
	Flight_hotleBean flight_hotleBean;
	ImageButton imageButton1, imageButton2, imageButton3, imageButton4;
	Button button1, button2;
	LinearLayout l1, l2;
	ImageView imageView1;
	// Stays null until PageTask succeeds; infoView and the booking dialog's ok button both read
	// it, so they must not run before that point.
	FlightDetail fhDetail;
	AlertDialog dlg;
	FlightAdapter adapter;
	ImageDownLoader mImageDownLoader;
	Dialog dialog;
	// Kept as a field so onDestroyView can stop the ticks once the views they write to are gone.
	CountDownTimer countDownTimer;
	public Flash_flight_info() {
	}

	// Puts the bean into the arguments Bundle as well as the field, because a fragment the
	// framework recreates through the empty constructor gets back only its arguments, and
	// onCreateView reads it from there.
	public Flash_flight_info(Flight_hotleBean flight_hotleBean) {
		this.flight_hotleBean = flight_hotleBean;
		Bundle args = new Bundle();
		args.putSerializable("flight_hotleBean", flight_hotleBean);
		setArguments(args);
	}

	View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		flight_hotleBean = (Flight_hotleBean) getArguments().getSerializable("flight_hotleBean");
		view = inflater.inflate(R.layout.flashflight_info, null);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
		imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		// Width and height both use the screen width, so the image area is a square as wide as the
		// display.
		LayoutParams params = new LayoutParams(getResources()
				.getDisplayMetrics().widthPixels, getResources()
				.getDisplayMetrics().widthPixels);
		imageView1.setLayoutParams(params);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView8 = (TextView) view.findViewById(R.id.textView8);
		button1 = (Button) view.findViewById(R.id.button1);
		button2 = (Button) view.findViewById(R.id.button2);

		l1 = (LinearLayout) view.findViewById(R.id.l1);
		l2 = (LinearLayout) view.findViewById(R.id.l2);
		textView13 = (TextView) view.findViewById(R.id.textView13);
		// mImageDownLoader is only assigned after the task starts, but onPostExecute runs on the
		// main thread and cannot run until this method returns, so the loader exists by the time
		// it is used.
		PageTask p = new PageTask(view.getContext());
		p.execute(flight_hotleBean.getId());
		mImageDownLoader = new ImageDownLoader(view.getContext());

		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		imageButton3.setOnClickListener(this);
		imageButton4.setOnClickListener(this);
		button1.setOnClickListener(this);
		button2.setOnClickListener(this);
		return view;
	}

	// Runs only from PageTask.onPostExecute after fhDetail is set, and copies its fields into the
	// views.
	void infoView() {
		textView7.setText(fhDetail.getPrice());
		textView1.setText(fhDetail.getTitle());
		textView3.setText(fhDetail.getBrief());
		textView13.setText(fhDetail.getFlight_risk());
		 adapter = new FlightAdapter(fhDetail.getFlight_info(),view.getContext());
		// The list is given a fixed height of n rows plus a 2-pixel gap between each pair of rows,
		// so it is never shorter than its content inside a scrolling parent; with 3 rows of height
		// d the height is 3d + 4.
		LinearLayout.LayoutParams   params1=new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 
				fhDetail.getFlight_info().size()*getResources().getDimensionPixelSize(R.dimen.items_hight108)+(fhDetail.getFlight_info().size()-1)*2); 
		listView1.setLayoutParams(params1);
		listView1.setAdapter(adapter);
		// times are in seconds; within the last day before the start the countdown is shown
		long begtime=fhDetail.getBegin_time();
		long servertime=fhDetail.getServer_time();
		// Seconds become milliseconds before comparing with one day; for example 3600 seconds left
		// gives 3,600,000 < 86,400,000, so the countdown panel l2 is shown and l1 is hidden.
		if((begtime-servertime)*1000<24*60*60*1000){
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.VISIBLE);
			// With time still left, button2 stays unclickable until the timer's onFinish; at zero
			// or a negative gap it becomes clickable at once and shows a zeroed clock.
			if(begtime-servertime>0){
				button2.setClickable(false);
				downtiem((begtime-servertime)*1000);
				}else{
				button2.setClickable(true);
				textView8.setText("00:00:00");
				}	
		}else {
			l1.setVisibility(View.VISIBLE);
			l2.setVisibility(View.GONE);
		}
		
	}
	
	
	@Override
	public void onClick(View v) {
		// One Intent is shared by both branches that open RegisterActivity.
		Intent i = new Intent();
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
		// Users who are not logged in go to RegisterActivity; logged-in users get the
		// contact-details dialog that leads to PageTask_yy.
		case R.id.button1: 
			if(LoginService.getUser()==null){
	    		i.setClass(ScreenManager.getScreenManager().currentActivity(), RegisterActivity.class);
	    		startActivity(i);
	    	}else{
	    		showExitGameAlert1(); 
	    	}
			break;	
		// button2 is only clickable once the countdown has ended or the start time has passed, as
		// set in infoView.
		case R.id.button2:
			if(LoginService.getUser()==null){
	    		i.setClass(ScreenManager.getScreenManager().currentActivity(), RegisterActivity.class);
	    		startActivity(i);
	    	}else{
	    		PageTask_cg cg = new PageTask_cg(v.getContext());
				// Parameters go to addFlashOrder in the order item id, the fixed value "1", user
				// id.
				cg.execute(flight_hotleBean.getId(),"1",LoginService.getUser().getId());
				}
			break;	
		default:
			break;
		}
	}

	// Builds an AlertDialog from offer_dialog and stores it in dlg, so the cancel button and
	// PageTask_cg's success path can close it through dissdlg.
	private void showExitGameAlert() {
		dlg = new AlertDialog.Builder(view.getContext()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.offer_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dissdlg();
			}
		});

	}

	// The null check lets callers use this whether or not the dialog was ever created.
	void dissdlg() {
		if (dlg != null) {
			dlg.cancel();
		}
	}

	
	// The timer is cancelled before the view is torn down so no tick writes into textView8 after
	// the view is destroyed.
	@Override
	public void onDestroyView() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	// Counts down from the given milliseconds, updating textView8 once per second.
	void downtiem(long mintime){
		try {
			countDownTimer = new CountDownTimer(mintime, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Splits whole seconds into hours, minutes and seconds without zero padding;
					// 3,725,000 ms gives 3725 s, that is 1 h, 2 min, 5 s, shown as "1:2:5".
					long ti=millisUntilFinished/1000;
					long hh=ti/3600;
					long mm=(ti%3600)/60;
					long ss=(ti%3600)%60;
					textView8.setText(new StringBuilder().append(hh)
							.append(":").append(mm).append(":").append(ss).toString());
				}

				@Override
				public void onFinish() {
					textView8.setText("00:00:00");
					// Once the count reaches zero the clock reads 00:00:00 and button2 becomes
					// clickable, which unlocks the order action.
					countDownTimer.cancel();
					button2.setClickable(true);
				}

			};
			countDownTimer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	// Places an order in the background; a null result means the call threw, and the exception is
	// only logged.
	class PageTask_cg extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask_cg(Context context) {
			this.context = context;
			// The progress dialog is shown from the constructor, so the task must be created on
			// the main thread just before execute.
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();

		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				arr = FlashServiceService.addFlashOrder(params[0], params[1],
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
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {

			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u62a2\u8d2d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
			} else {
				// On success the optional dlg is closed and the current activity is finished, so
				// the page leaves the screen.
				if (result.isSuccess()) {
					dissdlg();
					ScreenManager
							.getScreenManager()
							.finishActivity(
									ScreenManager.getScreenManager()
											.currentActivity());
				} else {
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
							result.getMsg());
				}
			}

		}
	}
	
	
	// Builds the booking dialog prefilled with the logged-in user's nickname, mobile and email;
	// submitting it runs PageTask_yy.
	private void showExitGameAlert1() {
		dialog = new Dialog(view.getContext(), R.style.dialog);
		dialog.setContentView(R.layout.flash_dialog);
		Window window = dialog.getWindow();
		window.setContentView(R.layout.flash_dialog);
		window.setContentView(R.layout.flash_dialog);
		ImageButton imageButton1 = (ImageButton) window
				.findViewById(R.id.imageButton1);
		final EditText editText1 = (EditText) window
				.findViewById(R.id.editText1);
		final EditText editText2 = (EditText) window
				.findViewById(R.id.editText2);
		final EditText editText3 = (EditText) window
				.findViewById(R.id.editText3);
		editText1.setText(LoginService.getUser().getNickname());
		editText2.setText(LoginService.getUser().getMobile());
		editText3.setText(LoginService.getUser().getEmail());
		// Checks the phone field as it loses focus, giving early feedback; the ok button repeats
		// the check, so leaving a field is not required.
		editText2.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!editText2.hasFocus()) {
					boolean dd = MatchUtil.isMobileNO(editText2.getText()
							.toString());
					if (!dd) {
						ToastUtil.showLongToast(ScreenManager
								.getScreenManager().currentActivity(),
								"\u8bf7\u68c0\u9a8c\u624b\u673a\u53f7\u7801");

					}
				}
			}
		});
		editText3.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!editText3.hasFocus()) {
					boolean dd = MatchUtil.isEmail(editText3.getText()
							.toString());
					if (!dd) {
						ToastUtil.showLongToast(ScreenManager
								.getScreenManager().currentActivity(),
								"\u8bf7\u68c0\u9a8c\u90ae\u7bb1");

					}
				}
			}
		});

		imageButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		// Checks run in the order phone, email, name, and the first failure shows its toast and
		// stops, so at most one message appears per tap.
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean dd = MatchUtil.isMobileNO(editText2.getText().toString());
				if (!dd) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"\u8bf7\u68c0\u9a8c\u624b\u673a\u53f7\u7801");
					return;
				}
				boolean ee = MatchUtil.isEmail(editText3.getText().toString());
				if (!ee) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"\u8bf7\u68c0\u9a8c\u90ae\u7bb1");
					return;
				}
				if(editText1.getText().toString().length()==0){
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"\u8bf7\u8f93\u5165\u59d3\u540d");
					return;
				}
				PageTask_yy y = new PageTask_yy(v.getContext());
				// Arguments go to sendBookFlash as detail id, "1", user id, name, phone, email;
				// fhDetail.getId() is used here, while PageTask_cg sends the id from
				// flight_hotleBean.
				y.execute(fhDetail.getId(),"1",LoginService.getUser().getId(),editText1.getText().toString(),editText2.getText().toString(),editText3.getText().toString());
			}
		});
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	// Sends the booking in the background; on success it shows a toast and dismisses the booking
	// dialog, otherwise the server message or a generic failure toast is shown.
	class PageTask_yy extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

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
				arr = FlashServiceService.sendBookFlash(params[0],
						params[1],params[2],params[3],params[4],params[5]);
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
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u786e\u8ba4\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
			} else {
				if (result.isSuccess()) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"\u606d\u559c\u9884\u7ea6\u6210\u529f\uff01");
					if(dialog!=null){
						dialog.dismiss();
					}
				} else {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							result.getMsg());
				}
			}
		}
	}
	
	
	// Fetches the detail record for the id given to execute, then fills the page on the main
	// thread.
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		Context context;
		ProgressDialogBgt pdialog;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				arr = FlashServiceService.getFlashDetail_flight(params[0]);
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
		protected void onPreExecute() {

		}

		@Override
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
			}
			try {
				if (result.isSuccess()) {
					fhDetail = (FlightDetail) result.getData();
					// The returned bitmap, if non-null, is shown at once, with the placeholder
					// used otherwise; the listener sets the image again whenever the loader calls
					// it back.
					Bitmap bitmap = mImageDownLoader.downloadImage(
							fhDetail.getImage(),
							getResources().getDisplayMetrics().widthPixels,
							new onImageLoaderListener() {
								@Override
								public void onImageLoader(Bitmap bitmap,
										String url) {

									if (imageView1 != null && bitmap != null) {
										imageView1.setImageBitmap(bitmap);
									} else {
										imageView1
												.setImageResource(R.drawable.empty_photo);
									}
								}
							});
					if (imageView1 != null && bitmap != null) {
						imageView1.setImageBitmap(bitmap);
					} else {
						imageView1.setImageResource(R.drawable.empty_photo);
					}
					// A cached copy at full screen width replaces whatever was set above, but only
					// when one is found.
					bitmap = mImageDownLoader.showCacheBitmap(
							fhDetail.getImage(),
							getResources().getDisplayMetrics().widthPixels,
							1.0f);
					if (bitmap != null) {
						imageView1.setImageBitmap(bitmap);
					}
					// infoView runs only after fhDetail is assigned, which it depends on.
					infoView();
				} else {
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), result.getMsg());
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (result != null) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), "\u6570\u636e\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u5019\u518d\u8bd5");
				}
			}
			// The progress dialog is dismissed after both the success and the failure paths,
			// including when an exception is caught.
			pdialog.dismiss();
		}
	}

}
