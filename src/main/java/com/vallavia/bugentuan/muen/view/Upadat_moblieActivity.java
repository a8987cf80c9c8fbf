/*
 * Lets the user enter a mobile number, request a verification code for it and submit that code,
 * handing the number back to the calling screen on success. Each network call from LoginService
 * runs on its own background thread and posts its result to handler1 as a Message whose what field
 * says which step finished, so all UI changes happen in handleMessage. Pressing the request button
 * checks the number first, then requests a code, disabling the button behind a 60-second
 * countdown. The countdown is shared state: a failed code request and onDestroy both cancel it.
 */
package com.vallavia.bugentuan.muen.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

import java.util.Date;

public class Upadat_moblieActivity extends BgtBaseActivity implements
		View.OnClickListener {
	int activity;
	Button button2, button3;
	Boolean isVisibility = false;
	EditText editText1, editText2;
	ImageButton imageButton1;
	CountDownTimer countDownTimer;
	BgtBean bgtbean;
	/**
	 * Countdown length in milliseconds; with the 1000 ms tick interval below it relabels the
	 * request button about 60 times before re-enabling it.
	 */
	static long DOWNTIME = 60000;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.updata_mobile);
		ScreenManager.getScreenManager().addActivity(this);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
	}

	/**
	 * Built during construction on the UI thread, so handleMessage runs there. Codes: 1 means the
	 * number check finished, 2 the code request finished, 3 the code check finished, and 4 and 5
	 * mean a request threw.
	 */
	private Handler handler1 = new Handler() {
		public void handleMessage(Message msg) { // 处理消息队列里的消息
			Intent i = new Intent();

			BgtBean bgtb = (BgtBean) msg.obj;
			switch (msg.what) {
			case 0:
				ToastUtil.showLongToast(Upadat_moblieActivity.this, "验证失败，请重新输入");
				break;
			case 1:
				if (bgtb != null) {
					if (bgtb.isSuccess()) {
						button2.setEnabled(false);
						// The code request starts only after the number check reports success, on
						// a separate thread; if it throws, message 4 resets the button and the
						// countdown.
						new Thread() {
							public void run() {
								try {
									BgtBean bgtbean = LoginService
											.getVerification(editText1
													.getText().toString());
									Message msg = new Message();
									msg.what = 2;
									msg.obj = bgtbean;
									handler1.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
									handler1.sendEmptyMessage(4);
								}
							}
						}.start();

						countDownTimer = new CountDownTimer(DOWNTIME, 1000) {
							@Override
							public void onTick(long millisUntilFinished) {
								// The remaining milliseconds are wrapped in a Date only so
								// chronometerDateFormat can print them; for example, 59000 ms left
								// gives a label built from a Date 59000 ms after the epoch.
								Date date = new Date(millisUntilFinished);
								button2.setText("重新获取（"
										+ CalendarUtil.chronometerDateFormat.format(date)
										+ "）");
							}

							@Override
							public void onFinish() {
								// Restores the original label and re-enables the button so a new
								// code can be requested.
								button2
										.setText(getString(R.string.register_yz));
								button2.setEnabled(true);
								countDownTimer.cancel();
							}
						};
						countDownTimer.start();
					} else {
						ToastUtil.showLongToast(Upadat_moblieActivity.this,
								bgtb.getMsg());
					}
				}
				break;
			case 2:
				// Only a failed code request is reported; on success the countdown keeps running.
				if (bgtb != null && !bgtb.isSuccess()) {
					ToastUtil.showLongToast(Upadat_moblieActivity.this, bgtb
							.getMsg().toString());
				}
				break;
			case 4:
				// The countdown may already be running when the code request fails, so it is
				// stopped and the button is restored at once.
				if (countDownTimer != null) {
					countDownTimer.cancel();
				}
				button2.setText(getString(R.string.register_yz));
				button2.setEnabled(true);
				ToastUtil.showLongToast(Upadat_moblieActivity.this, "网络异常，请稍后重试");
				break;
			case 5:
				ToastUtil.showLongToast(Upadat_moblieActivity.this, "网络异常，请稍后重试");
				break;
			case 3:
				if (bgtb != null) {
					if (bgtb.isSuccess()) {
						// On success the entered number goes back to the caller under the "moblie"
						// extra with result code 2, and the screen is closed through
						// ScreenManager, which onCreate registered it with.
						i.putExtra("moblie", editText1.getText().toString());
						Upadat_moblieActivity.this.setResult(2, i);
						ScreenManager.getScreenManager().finishActivity(
								Upadat_moblieActivity.class);
					}
				}
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button2:
			// The number is read from editText1 inside the worker thread, and the result is handed
			// to handler1 as message 1.
			new Thread(){
				public void run() {
				try {
					BgtBean bgtbean=LoginService.checkmobile(editText1.getText().toString());
					Message msg = new Message();
					msg.what = 1;
					msg.obj = bgtbean;
					handler1.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}}
			}.start();
			break;
		case R.id.button3:
			new Thread() {
				@Override
				public void run() {
					try {
						// The number and the typed code are checked together; the result arrives
						// as message 3, and a thrown exception arrives as message 5.
						bgtbean = LoginService.checkcode(editText1.getText()
								.toString(), editText2.getText().toString());
						Message msg = new Message();
						msg.what = 3;
						msg.obj = bgtbean;
						handler1.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						handler1.sendEmptyMessage(5);
					}
				}
			}.start();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops pending ticks so they no longer relabel button2 after the activity is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back also removes this screen through ScreenManager before the default key handling
			// runs.
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}
}
