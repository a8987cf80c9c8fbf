/*
 * Shows the detail page for one item handed in through the fragment arguments, and lets a
 * logged-in user book it or buy it. onCreateView binds the views and starts PageTask, which
 * fetches the detail by id and stores it in fhDetail. On success, onPostExecute loads the image
 * and calls infoView, which fills the texts and web view and chooses between the l1 and l2 panels.
 * When the start is less than a day away, infoView also starts a countdown that unlocks button2.
 * button1 opens a form whose OK runs PageTask_yy, and button2 runs PageTask_cg; users who are not
 * logged in are sent to RegisterActivity instead.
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
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.flash.bean.Flight_hotleBean;
import com.vallavia.bugentuan.flash.bean.HotleDetail;
import com.vallavia.bugentuan.flash.service.FlashServiceService;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

@SuppressLint({ "ValidFragment", "ResourceAsColor" })
public class Flash_hotle_info extends Fragment implements View.OnClickListener {
	View view;
	Flight_hotleBean flight_hotleBean;
	ImageDownLoader mImageDownLoader;
	ImageButton imageButton1;
	ImageButton imageButton2;
	ImageButton imageButton3;
	ImageButton imageButton4;
	ImageView imageView1;
	TextView textView1;
	TextView textView3;
	TextView textView7;
	TextView textView8;

	Button button1;
	Button button2;
	LinearLayout l1;
	LinearLayout l2;
	HotleDetail fhDetail;
	WebView webView1;
	TextView textView2;

	// The framework re-creates fragments through this no-argument constructor, so all state has to
	// come back from the arguments bundle.
	public Flash_hotle_info() {
	}

	// Puts the bean into the arguments as well as the field, so onCreateView can still read it
	// after the fragment is re-created with the no-argument constructor.
	public Flash_hotle_info(Flight_hotleBean flight_hotleBean) {
		super();
		this.flight_hotleBean = flight_hotleBean;
		Bundle args = new Bundle();
		args.putSerializable("flight_hotleBean", flight_hotleBean);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads the bean from the arguments rather than the field, because only the arguments
		// survive re-creation.
		flight_hotleBean = (Flight_hotleBean) getArguments().getSerializable("flight_hotleBean");
		view = inflater.inflate(R.layout.flashhotle_info, null);
		imageButton1 = (ImageButton) view.findViewById(R.id.imageButton1);
		imageButton2 = (ImageButton) view.findViewById(R.id.imageButton2);
		imageButton3 = (ImageButton) view.findViewById(R.id.imageButton3);
		imageButton4 = (ImageButton) view.findViewById(R.id.imageButton4);
		imageView1 = (ImageView) view.findViewById(R.id.imageView1);
		// Makes the image square, as wide and as tall as the screen is wide in pixels.
		RelativeLayout.LayoutParams linearyParams = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels, getResources()
						.getDisplayMetrics().widthPixels);
		// 设置布局的大小（宽度和高度），按照像素计算
		imageView1.setLayoutParams(linearyParams);
		textView1 = (TextView) view.findViewById(R.id.textView1);
		textView3 = (TextView) view.findViewById(R.id.textView3);
		textView7 = (TextView) view.findViewById(R.id.textView7);
		textView8 = (TextView) view.findViewById(R.id.textView8);

		button1 = (Button) view.findViewById(R.id.button1);
		button2 = (Button) view.findViewById(R.id.button2);
		l1 = (LinearLayout) view.findViewById(R.id.l1);
		l2 = (LinearLayout) view.findViewById(R.id.l2);
		webView1 = (WebView) view.findViewById(R.id.webView1);
		textView2 = (TextView) view.findViewById(R.id.textView2);

		// PageTask shows its progress dialog in its constructor, so the dialog is already up
		// before execute runs.
		PageTask p = new PageTask(view.getContext());
		p.execute(flight_hotleBean.getId());
		// The downloader is created after the task starts, but onPostExecute runs on the main
		// thread only after onCreateView returns, so it is set before it is used.
		mImageDownLoader = new ImageDownLoader(view.getContext());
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
		// Stops the timer so its ticks no longer write into textView8 once the view is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroyView();
	}

	// Needs fhDetail to be non-null; it is called only from PageTask.onPostExecute after a
	// successful load.
	void infoView() {
		textView7.setText(fhDetail.getPrice());
		textView1.setText(fhDetail.getTitle());
		textView3.setText(fhDetail.getBrief());

		WebSettings webSettings = webView1.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		// Renders the description as an HTML string rather than loading a page, in a single-column
		// layout.
		webView1.loadDataWithBaseURL("http://",  fhDetail.getHotel_description(), "text/html", "UTF-8", "about:blank");

		/**
		 * 距开抢不足一天时显示倒计时
		 */
		long begtime = fhDetail.getBegin_time();

		long servertime = fhDetail.getServer_time();
		// The code treats the time difference as seconds and multiplies it by 1000 to get
		// milliseconds, then compares that with one day (86,400,000 ms). For example, a start
		// 3,600 s away gives 3,600,000 ms, so the countdown panel l2 is shown.
		if ((begtime - servertime) * 1000 < 86400000) {
			l1.setVisibility(View.GONE);
			l2.setVisibility(View.VISIBLE);
			// A positive gap means the start is still ahead; zero or negative means it has already
			// passed, so the buy button is enabled at once.
			if (begtime - servertime > 0) {
				// button2 stays unclickable until the timer's onFinish enables it.
				button2.setClickable(false);
				downtiem((begtime - servertime) * 1000);
			} else {
				button2.setClickable(true);
				textView8.setText("00:00:00");
			}
		} else {
			l1.setVisibility(View.VISIBLE);
			l2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;

		case R.id.imageButton3:
			/**
			 * 呼叫客服电话
			 */
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.button1:
			/**
			 * 立即预约
			 */
			if (LoginService.getUser() == null) {
				i.setClass(ScreenManager.getScreenManager().currentActivity(),
						RegisterActivity.class);
				this.startActivity(i);
			} else {
				showExitGameAlert1();
			}

			break;
		case R.id.button2:
			/**
			 * 立即抢购
			 */
			if (LoginService.getUser() == null) {
				i.setClass(ScreenManager.getScreenManager().currentActivity(),
						RegisterActivity.class);
				this.startActivity(i);
			} else {
				PageTask_cg cg = new PageTask_cg(v.getContext());
				// The three values map in order to addFlashOrder's parameters: item id, the fixed
				// "2", and the user id.
				cg.execute(flight_hotleBean.getId(), "2", LoginService
						.getUser().getId());
			}
			break;
		}
	}

	// Loads the item detail for the id passed to execute, on a background thread.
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
		protected void onPreExecute() {

		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				// Any exception is logged and turned into a null result for onPostExecute to
				// handle.
				arr = FlashServiceService.getFlashDetail(params[0]);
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
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "数据请求失败，请稍候再试");

			}
			try {

				if (result.isSuccess()) {
					fhDetail = (HotleDetail) result.getData();

					// The bitmap can arrive either as the return value or through the listener.
					// Both paths follow the same rule: show it if it is non-null, otherwise show
					// the empty_photo placeholder.
					Bitmap bitmap = mImageDownLoader.downloadImage(
							fhDetail.getImage(), getResources()
									.getDisplayMetrics().widthPixels,
							new ImageDownLoader.onImageLoaderListener() {
								@Override
								public void onImageLoader(Bitmap bitmap,
										String url) {
									// 回调方法返回bitmap和url
									// 如果回调回来的bitmap为空则显示默认图片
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

					// 获得缓存图片
					Bitmap bitmap1 = mImageDownLoader.showCacheBitmap(
							fhDetail.getImage(), getResources()
									.getDisplayMetrics().widthPixels, 1.0F);
					if (bitmap1 != null) {
						imageView1.setImageBitmap(bitmap1);
					}

					infoView();

				}

			} catch (Exception e) {
				e.printStackTrace();
			}

			// The dismiss sits after the try/catch, so the progress dialog also closes when an
			// exception is caught.
			pdialog.dismiss();
		}
	}

	/**
	 * 抢购
	 */
	class PageTask_cg extends AsyncTask<String, Boolean, BgtBean> {

		Context context;
		ProgressDialogBgt pdialog;

		/**
		 * Like PageTask, shows its progress dialog as soon as it is constructed.
		 */
		public PageTask_cg(Context context) {
			this.context = context;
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
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {

			// Dismisses the progress dialog before any toast, whatever the outcome.
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "抢购失败，请重试");

			} else {
				if (result.isSuccess()) {
					// On success, cancels dlg if it exists and then finishes the current activity.
					dissdlg();
					ScreenManager.getScreenManager().finishActivity(
							ScreenManager.getScreenManager().currentActivity());
				} else {
					// Shows the server's own message when the request returned but did not
					// succeed.
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), result.getMsg());
				}

			}

		}
	}

	// Set by showExitGameAlert and cancelled through dissdlg.
	AlertDialog dlg;

	private void showExitGameAlert() {
		dlg = new AlertDialog.Builder(view.getContext()).create();
		dlg.show();
		Window window = dlg.getWindow();
		window.setContentView(R.layout.offer_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				/**
				 * 确定按钮被点击
				 */

			}
		});
		Button cancel = (Button) window.findViewById(R.id.btn_cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dissdlg();
			}
		});
	}

	// Null-safe, so it can be called whether or not dlg was ever created.
	void dissdlg() {
		if (dlg != null) {
			dlg.cancel();
		}
	}

	// Shared by downtiem, which starts it, and onDestroyView, which cancels it.
	CountDownTimer countDownTimer;

	/**
	 * 开抢 日历计时器
	 */
	void downtiem(long mintime) {
		try {
			// Counts down mintime milliseconds and ticks once per second.
			countDownTimer = new CountDownTimer(mintime, 1000) {
				@Override
				public void onTick(long miles) {

					// The remaining time is split into hours, minutes and seconds without zero
					// padding. For example, miles = 3,909,000 gives time 3909, ho 1, mi 5, se 9,
					// and the text "1:5:9".
					long time = miles / 1000;
					long ho = time / 3600;
					long mi = ((time % 3600) / 60);
					long se = (time % 3600) % 60;
					textView8.setText(ho + ":" + mi + ":" + se);
				}

				@Override
				public void onFinish() {
					// Sets the same text infoView uses when the start has already passed, then
					// lets the user buy.
					textView8.setText("00:00:00");
					countDownTimer.cancel();
					button2.setClickable(true);

				}
			}.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	Dialog dialog;

	// Builds the booking form and prefills it from the logged-in user. button1 opens it only when
	// LoginService.getUser() is non-null.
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

		// Checks the phone number when the field loses focus and shows a toast if it does not
		// match.
		editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!editText2.hasFocus()) {
					if (!MatchUtil.isMobileNO(editText2.getText().toString()))// 联系电话
					{
						ToastUtil.showLongToast(ScreenManager
								.getScreenManager().currentActivity(),
								"请检验手机号码");
					}
				}

			}
		});

		// Checks the email the same way on focus loss.
		editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				if (!editText3.hasFocus()) {
					if (!MatchUtil.isEmail(editText3.getText().toString()))
					{
						ToastUtil.showLongToast(ScreenManager
								.getScreenManager().currentActivity(),
								"请检验邮箱");
					}
				}

			}
		});

		// This imageButton1 is a local view inside the form and closes the form; it is not the
		// fragment's back button.
		imageButton1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.cancel();
			}
		});
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		// Checks the phone, then the email, then a non-empty name, then that the detail has
		// loaded. The first failure shows a toast and nothing is sent.
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!MatchUtil.isMobileNO(editText2.getText().toString()))// 联系电话
				{
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"请检验手机号码");
				} else if (!MatchUtil.isEmail(editText3.getText().toString())) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"请检验邮箱");
				} else if (editText1.getText().toString().length() == 0) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"请输入姓名");
				} else if (fhDetail == null) {
					ToastUtil.showLongToast(ScreenManager
							.getScreenManager().currentActivity(),
							"数据请求失败，请稍候再试");
				} else {
					PageTask_yy yy = new PageTask_yy(v.getContext());

					// The six values map in order to sendBookFlash: detail id, the fixed "2", user
					// id, name, phone, email.
					yy.execute(fhDetail.getId(), "2", LoginService.getUser()
							.getId(), editText1.getText().toString(), editText2
							.getText().toString(), editText3.getText()
							.toString());
				}
			}
		});

		// Touches outside the form do not close it; it closes only through its close button or
		// after a successful booking.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();

	}

	/**
	 * 预约
	 */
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
		protected void onPreExecute() {

		}

		@Override
		protected BgtBean doInBackground(String... params) {

			BgtBean arr = null;
			try {
				arr = FlashServiceService.sendBookFlash(params[0], params[1],
						params[2], params[3], params[4], params[5]);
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
		protected void onProgressUpdate(Boolean... values) {

		}

		@Override
		protected void onPostExecute(BgtBean result) {

			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "确认失败，请稍候再试");

			} else {
				if (result.isSuccess()) {
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), "恭喜预约成功！");

					// The form closes only on success, so after a failure the user can correct the
					// fields and press OK again.
					if (dialog != null) {
						dialog.dismiss();
					}
				} else {
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), result.getMsg());
				}

			}

		}
	}

}
