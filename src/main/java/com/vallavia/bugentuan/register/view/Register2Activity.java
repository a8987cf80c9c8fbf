/*
 * Registration screen with two paths. The first registers by phone with a verification code:
 * button2 fetches a code on a worker thread, posts the response to handler1 and starts a 60-second
 * countdown. Button3 then runs PageTask, and a successful response opens a dialog that closes this
 * screen and RegisterActivity. The second path is QQ Zone or Sina Weibo login through ShareSDK. It
 * goes from authorize, through PlatformActionListener.onComplete, to login, which builds a
 * normalized String map. That map is posted back to handleMessage as MSG_LOGIN and sent by
 * PageTask_Three. ScreenManager tracks the activity from onCreate and finishes it from every exit
 * path.
 */
package com.vallavia.bugentuan.register.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;
import com.umeng.message.UmengRegistrar;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Register2Activity extends BgtBaseActivity implements
		View.OnClickListener, Handler.Callback {
	RelativeLayout relativeLayout_qq;
	RelativeLayout relativeLayout_sina;
	Button button2;
	Button button3;
	ImageButton imageButton1;
	EditText editText1;
	EditText editText2;
	Boolean isVisibility = false;
	/**
	 * Holds the latest verification-code response; the worker thread in onClick writes it and then
	 * reads it back to build the message.
	 */
	BgtBean bgtbean;
	Bkorder bk;
	int activity;

	/**
	 * Message codes sent through UIHandler; handleMessage acts only on MSG_LOGIN, and the others
	 * reach its default branch.
	 */
	final static int MSG_USERID_FOUND = 1;
	final static int MSG_LOGIN = 2;
	final static int MSG_AUTH_CANCEL = 3;
	final static int MSG_AUTH_ERROR = 4;
	final static int MSG_AUTH_COMPLETE = 5;
	/**
	 * Countdown length in milliseconds, 60 seconds, before the code button is enabled again; the
	 * timer ticks every 1000 ms.
	 */
	static long DOWNTIME = 60000;
	CountDownTimer countDownTimer;
	TextView textView2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register2);
		// The SDK is initialized here, before authorize creates any platform object.
		ShareSDK.initSDK(getBaseContext());
		// Registers with ScreenManager so the back key, the close controls and the success dialog
		// can finish this screen through it.
		ScreenManager.getScreenManager().addActivity(this);
		relativeLayout_qq = (RelativeLayout) findViewById(R.id.relativeLayout_qq);
		relativeLayout_sina = (RelativeLayout) findViewById(R.id.relativeLayout_sina);
		button2 = (Button) findViewById(R.id.button2);
		button3 = (Button) findViewById(R.id.button3);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		textView2 = (TextView) findViewById(R.id.textView2);
		button2.setOnClickListener(this);
		button3.setOnClickListener(this);
		relativeLayout_qq.setOnClickListener(this);
		relativeLayout_sina.setOnClickListener(this);
		textView2.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.textView2:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button2:
			// Only the timer's onFinish enables the button again, so a new code request cannot
			// start until the countdown ends.
			button2.setEnabled(false);
			new Thread() {
				public void run() {
					try {
						// This assigns the shared field. If the call throws, the field keeps its
						// earlier value, null on the first try, and that value is what the message
						// carries.
						bgtbean = LoginService.getVerification(editText1
								.getText().toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
					// 请求失败时也照常发送消息
					try {
						Message msg = new Message();
						msg.what = 2;
						msg.obj = bgtbean;
						handler1.sendMessage(msg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				};
			}.start();
			// Each tick wraps the remaining milliseconds in a Date and formats it with
			// CalendarUtil.chronometerDateFormat; for example, 45000 ms left becomes Date(45000)
			// in that pattern.
			countDownTimer = new CountDownTimer(DOWNTIME, 1000) {
				@Override
				public void onTick(long millisUntilFinished) {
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
			// The arguments are, in order, the first field's text, an empty string, the second
			// field's text and the Umeng registration ID; PageTask reads them as keyword[0] to
			// keyword[3].
			PageTask p = new PageTask(v.getContext());
			p.execute(editText1.getText().toString(), "", editText2.getText()
					.toString(), UmengRegistrar.getRegistrationId(this));
			break;
		case R.id.relativeLayout_sina:
			authorize(new SinaWeibo(this));
			break;
		case R.id.relativeLayout_qq:
			authorize(new QZone(this));
			break;
		default:
			break;
		}
	}

	private void authorize(Platform plat) {

		if (plat == null) {
			return;
		}
		// The stored account is cleared first. The cached profile is used only if the platform
		// still reports itself valid and has a non-empty user ID; otherwise the profile is fetched
		// through the listener.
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
		// The result arrives in PlatformActionListener.onComplete, which passes the platform's raw
		// profile map to login.
		plat.showUser(null);

	}

	/**
	 * Converts profile maps from either platform into the String map that PageTask_Three sends.
	 * Later checks override earlier ones: name replaces nickname, and for the icon
	 * profile_image_url replaces figureurl_qq_1, which replaces icon. A gender of "m" or 男 becomes
	 * "1" and any other non-null value becomes "0"; no gender key is written when the profile has
	 * none.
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
		// Delivered to this activity's handleMessage as MSG_LOGIN.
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
		public void handleMessage(Message msg) {
			BgtBean b = (BgtBean) msg.obj;
			switch (msg.what) {
			case 2:
				if (b != null && !b.isSuccess()) {
					ToastUtil.showLongToast(Register2Activity.this, b.getMsg());
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Stops the countdown so onTick and onFinish no longer update the button once the screen
		// is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen through ScreenManager, and super still processes the key
		// afterward.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ScreenManager.getScreenManager().finishActivity(this);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 提示框
	private void showExitGameAlert() {
		// Shown after a successful registration. The custom layout is set after show(), because an
		// AlertDialog installs its own content the first time it is shown.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.show();
		Window window = dlg.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.userpas_dialog);
		window.setGravity(Gravity.CENTER);
		Button ok = (Button) window.findViewById(R.id.btn_ok);
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dlg.cancel();
				// OK closes this screen and any RegisterActivity that ScreenManager tracks.
				ScreenManager.getScreenManager().finishActivity(
						Register2Activity.this);
				ScreenManager.getScreenManager().finishActivity(
						RegisterActivity.class);
			}
		});

	}

	/**
	 * Calls LoginService.register with the four strings from onClick while a cancelable progress
	 * dialog, shown in the constructor, covers the wait. A null result means the request threw an
	 * exception.
	 */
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
		protected BgtBean doInBackground(String... keyword) {
			BgtBean bean = null;
			try {
				bean = LoginService.register(keyword[0], keyword[1],
						keyword[2], keyword[3], Register2Activity.this);
			} catch (Exception e) {
				Log.e("doInBackground", String.valueOf(e.getMessage()));
			}
			return bean;
		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			try {
				if (result == null) {
					ToastUtil.showLongToast(Register2Activity.this, "注册失败，请稍候再试");
				} else {
					// Success opens the confirmation dialog; a failed response shows the server's
					// own message.
					if (result.isSuccess()) {
						showExitGameAlert();
					} else {
						ToastUtil.showLongToast(Register2Activity.this, result
								.getMsg());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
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
	 * Acts only on ACTION_USER_INFOR results, except that onError prints the stack trace for every
	 * action.
	 */
	class PlatformActionListener implements
			cn.sharesdk.framework.PlatformActionListener {
		public void onComplete(Platform plat, int action,
				HashMap<String, Object> res) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE,
						Register2Activity.this);
				// The user ID comes from the platform's stored data, while res is the raw profile
				// whose keys login maps.
				login(plat.getName(), plat.getDb().getUserId(), res);
			}
		}

		public void onError(Platform plat, int action, Throwable t) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR,
						Register2Activity.this);
			}
			t.printStackTrace();
		}

		public void onCancel(Platform plat, int action) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL,
						Register2Activity.this);
			}
		}
	}
}
