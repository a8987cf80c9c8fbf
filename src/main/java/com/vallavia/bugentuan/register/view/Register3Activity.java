/*
 * Phone verification step. Button2 requests a code on a worker thread and starts the same
 * 60-second countdown that keeps the button disabled. Button3 checks the phone and code with
 * LoginService.checkcode on another worker thread. Both threads report to handler1 through message
 * codes, 2 for the code request, 3 for the check and 0 for any exception. A successful check
 * passes the phone and the server's data to Register4Activity and finishes this screen. The class
 * also holds the ShareSDK social-login path: authorize, the listener, login, then handleMessage
 * starting PageTask_Three.
 */
package com.vallavia.bugentuan.register.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.umeng.message.UmengRegistrar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Register3Activity extends BgtBaseActivity implements
		View.OnClickListener, Handler.Callback {
	Button button2;
	Button button3;
	ImageButton imageButton1;
	EditText editText1;
	EditText editText2;
	Boolean isVisibility = false;
	BgtBean bgtbean;
	Bkorder bk;
	int activity;
	final static int MSG_USERID_FOUND = 1;
	final static int MSG_LOGIN = 2;
	final static int MSG_AUTH_CANCEL = 3;
	final static int MSG_AUTH_ERROR = 4;
	final static int MSG_AUTH_COMPLETE = 5;
	/**
	 * Cooldown length in milliseconds, 60 seconds, for the code button; the timer ticks once per
	 * second.
	 */
	static long DOWNTIME = 60000;
	CountDownTimer countDownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register3);
		ShareSDK.initSDK(getBaseContext());
		// Registering with ScreenManager lets the back key, the close button and handler1 finish
		// this screen through it.
		ScreenManager.getScreenManager().addActivity(this);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		getIntent();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button2:
			// Only the timer's onFinish enables the button again, so one code request is allowed
			// per countdown.
			button2.setEnabled(false);
			new Thread() {
				public void run() {
					try {
						// Unlike the field of the same name, this is a local. If getVerification
						// throws, the failure message (what = 0) is sent instead.
						BgtBean bgtbean = LoginService
								.getVerification(editText1.getText().toString());
						Message msg = new Message();
						msg.what = 2;
						msg.obj = bgtbean;
						handler1.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						handler1.sendEmptyMessage(0);
					}
				};
			}.start();
			countDownTimer = new CountDownTimer(DOWNTIME, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
					// Remaining milliseconds are formatted as a Date through
					// CalendarUtil.chronometerDateFormat; for example, 30000 ms left becomes
					// Date(30000) in that pattern.
					Date date = new Date(millisUntilFinished);
					button2.setText("重新获取（"
							+ CalendarUtil.chronometerDateFormat.format(date)
							+ "）");

				}

				@Override
				public void onFinish() {
					button2.setText(getString(R.string.register_yz));
					button2.setEnabled(true);
					countDownTimer.cancel();
				}
			};
			countDownTimer.start();
			break;
		case R.id.button3:
			new Thread() {
				public void run() {
					try {
						// Both field texts are sent. The result is posted as what = 3, and an
						// exception posts what = 0 instead.
						bgtbean = LoginService.checkcode(editText1.getText()
								.toString(), editText2.getText()
								.toString());
						Message msg = new Message();
						msg.what = 3;
						msg.obj = bgtbean;
						handler1.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
						handler1.sendEmptyMessage(0);
					}
				};
			}.start();
			break;
		default:
			break;
		}
	}

	private void authorize(Platform plat) {

		if (plat == null) {
			return;
		}
		// The stored account is cleared first. The cached profile is used only while the platform
		// stays valid with a non-empty user ID; otherwise showUser fetches the profile and
		// PlatformActionListener receives it.
		plat.removeAccount();
		if (plat.isValid()) {

			String userId = plat.getDb().getUserId();
			String username = plat.getDb().getUserName();
			String gender = plat.getDb().getUserGender();
			String icon = plat.getDb().getUserIcon();
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("uid", userId);
			map.put("nickname", username);
			map.put("birthday", "");
			map.put("gender", gender);
			map.put("icon", icon);
			map.put("token", UmengRegistrar.getRegistrationId(this));
			if (!TextUtils.isEmpty(userId)) {
				UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
				login(plat.getName(), userId, map);
				return;
			}
		}
		plat.setPlatformActionListener(new PlatformActionListener());
		plat.SSOSetting(true);
		plat.showUser(null);

	}

	/**
	 * Maps the platform profile to String fields, with later keys taking precedence: name over
	 * nickname, and profile_image_url over figureurl_qq_1 over icon. "m" and 男 give gender "1",
	 * any other non-null value gives "0", and an absent gender adds no key.
	 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", userId);
		if (userInfo.get("nickname") != null) {
			map.put("username", userInfo.get("nickname").toString());
		}
		if (userInfo.get("name") != null) {
			map.put("username", userInfo.get("name").toString());
		}
		if (userInfo.get("gender") != null) {
			if (userInfo.get("gender").toString().equals("m")) {
				map.put("gender", "1");
			} else if (userInfo.get("gender").toString().equals("男")) {
				map.put("gender", "1");
			} else if (userInfo.get("gender").toString().equals("女")) {
				map.put("gender", "0");
			} else {
				map.put("gender", "0");
			}
		}
		if (userInfo.get("icon") != null) {
			map.put("icon", userInfo.get("icon").toString());
		}
		if (userInfo.get("figureurl_qq_1") != null) {
			map.put("icon", userInfo.get("figureurl_qq_1").toString());
		}
		if (userInfo.get("profile_image_url") != null) {
			map.put("icon", userInfo.get("profile_image_url").toString());
		}
		map.put("birthday", "");
		map.put("token", UmengRegistrar.getRegistrationId(this));
		msg.obj = map;
		// Comes back to this activity's handleMessage as MSG_LOGIN.
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_LOGIN:
			try {
				PageTask_Three p = new PageTask_Three(this);
				p.execute((Map<String, String>) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return false;
	}

	// 监听到的Handle消息
	private Handler handler1 = new Handler() {
		@SuppressWarnings("deprecation")
		public void handleMessage(Message msg) {
			Intent i = new Intent();
			// For code 0 obj is null, and casting null leaves b null.
			BgtBean b = (BgtBean) msg.obj;
			switch (msg.what) {
			case 0:
				ToastUtil.showLongToast(Register3Activity.this, "验证失败，请重新输入");
				break;
			case 3:
				// A null check result shows nothing and leaves the user on this screen.
				if (b != null) {
					if (b.isSuccess()) {
						i.putExtra("mobile", editText1.getText().toString());
						// The server's data is passed on as codeid together with the typed phone
						// text; finish removes this step from the back stack.
						i.putExtra("codeid", b.getData().toString());
						i.setClass(Register3Activity.this, Register4Activity.class);
						startActivity(i);
						finish();
					} else {
						ToastUtil.showLongToast(Register3Activity.this, "验证失败，请重新输入");
					}
				}
				break;
			case 1:
				if (b != null) {
					// A successful response finishes this screen through ScreenManager; a failed
					// one toasts the server message.
					if (b.isSuccess()) {
						ScreenManager.getScreenManager().finishActivity(
								Register3Activity.this);
					} else {
						ToastUtil.showLongToast(Register3Activity.this, b
								.getMsg());
					}
				}
				break;
			case 2:
				// This is the verification-code response. Only a failure produces a toast with the
				// server message; a failed request (null) shows nothing.
				if (b != null && !b.isSuccess()) {
					ToastUtil.showLongToast(Register3Activity.this, b
							.getMsg().toString());
				}
				break;
			default:
				break;
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen through ScreenManager, and super still handles the key
		// afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Acts only on ACTION_USER_INFOR results; onComplete sends the raw profile map to login, and
	 * onError prints the stack trace for every action.
	 */
	class PlatformActionListener implements
			cn.sharesdk.framework.PlatformActionListener {
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE,
						Register3Activity.this);
				login(plat.getName(), plat.getDb().getUserId(), res);
			}
		}

		public void onError(Platform plat, int action, Throwable t) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR,
						Register3Activity.this);
			}
			t.printStackTrace();
		}

		public void onCancel(Platform plat, int action) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL,
						Register3Activity.this);
			}
		}
	}
}
