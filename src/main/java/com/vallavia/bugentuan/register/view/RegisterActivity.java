/*
 * Login screen: sends the text of two fields to LoginService.Login, with links to
 * Register2Activity and Register3Activity, a show or hide toggle for the password field, and QZone
 * or Sina Weibo sign-in. PageTask runs the login off the UI thread and decides success by whether
 * LoginService.getUser() is non-null afterwards. The social route matches the one in
 * Register4Activity: authorize either reuses a valid stored account or requests the profile.
 * PlatformActionListener passes that profile to login, which posts a normalised map as MSG_LOGIN
 * through UIHandler so that handleMessage can start PageTask_Three.
 */
package com.vallavia.bugentuan.register.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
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
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;
import com.umeng.message.UmengRegistrar;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BgtBaseActivity implements View.OnClickListener,
		Handler.Callback {
	RelativeLayout relativeLayout_qq;
	RelativeLayout relativeLayout_sina;
	ImageButton imageButton1;
	EditText editText1, editText2;
	TextView textView2, textView3;
	/**
	 * True while editText2 shows plain text; it starts false to match the masked field.
	 */
	Boolean isVisibility = false;
	Button button3;
	ImageButton imageButton2;
	Bkorder bk;
	int activity;
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		ShareSDK.initSDK(getBaseContext());
		// Registering with ScreenManager lets the later finishActivity calls close this screen.
		ScreenManager.getScreenManager().addActivity(this);
		relativeLayout_qq = (RelativeLayout) findViewById(R.id.relativeLayout_qq);
		relativeLayout_sina = (RelativeLayout) findViewById(R.id.relativeLayout_sina);
		button3 = (Button) findViewById(R.id.button3);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);

		imageButton2 = (ImageButton) findViewById(R.id.imageButton2);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		textView2 = (TextView) findViewById(R.id.textView2);
		textView3 = (TextView) findViewById(R.id.textView3);
		relativeLayout_qq.setOnClickListener(this);
		relativeLayout_sina.setOnClickListener(this);
		button3.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		imageButton2.setOnClickListener(this);
		textView2.setOnClickListener(this);
		textView3.setOnClickListener(this);
		getIntent();

	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		// textView2 opens Register2Activity and keeps this screen underneath, while textView3
		// opens Register3Activity and finishes this one.
		case R.id.textView2:
			i.setClass(v.getContext(), Register2Activity.class);
			startActivity(i);
			break;
		case R.id.textView3:
			i.setClass(v.getContext(), Register3Activity.class);
			startActivity(i);
			finish();
			break;
		case R.id.imageButton2:
			// Each tap flips between masked and visible input and keeps isVisibility in step with
			// the input type now set.
			if (isVisibility) {
				editText2.setInputType(InputType.TYPE_CLASS_TEXT
						| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				isVisibility = false;
			} else {
				editText2.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				isVisibility = true;
			}
			// After the input type changes, the cursor is put back at the end of the existing
			// text.
			CharSequence text = editText2.getText();
			if (text instanceof Spannable) {
				Spannable spanText = (Spannable) text;
				Selection.setSelection(spanText, text.length());
			}
			break;
		case R.id.button3:
			// No check is made here, so empty fields are sent as they are and the server's reply
			// decides the outcome.
			PageTask p = new PageTask(v.getContext());
			// Arguments are the two fields' text plus the Umeng registration id, read in
			// doInBackground as params[0] to params[2].
			p.execute(editText1.getText().toString(), editText2.getText()
					.toString(), UmengRegistrar.getRegistrationId(this));
			break;
		case R.id.relativeLayout_qq:
			authorize(new QZone(this));
			break;
		case R.id.relativeLayout_sina:
			authorize(new SinaWeibo(this));
			break;
		default:
			break;
		}

	}

	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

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
				// The activity goes in as the context argument of LoginService.Login.
				arr = LoginService.Login(params[0], params[1], params[2],
						RegisterActivity.this);
			} catch (Exception e) {
				// A thrown exception leaves arr null, which onPostExecute reports with the generic
				// failure toast.
				Log.e("doInBackground", String.valueOf(e.getMessage()), e);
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
			try {
				// A null result means the call threw; a non-null result with no stored user shows
				// the result's message, and a null message throws there and is caught, so no toast
				// appears.
				if (result == null) {
					ToastUtil.showLongToast(RegisterActivity.this, "登录失败，请稍候再试");
				} else {
					// Success is taken from LoginService.getUser() rather than from any flag on
					// result.
					if (LoginService.getUser() != null) {
						ScreenManager.getScreenManager()
								.finishActivity(RegisterActivity.this);
					} else {
						ToastUtil.showLongToast(RegisterActivity.this, result
								.getMsg().toString());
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

	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		} else {
			// SSO is enabled and the stored account dropped before the validity check;
			// SSOSetting(true) is set again before showUser.
			plat.SSOSetting(true);
			plat.removeAccount();
			ShareSDK.removeCookieOnAuthorize(true);
			if (plat.isValid()) {
				String userId = plat.getDb().getUserId();
				String username = plat.getDb().getUserName();
				String gender = plat.getDb().getUserGender();
				String icon = plat.getDb().getUserIcon();
				// login takes the uid from its userId argument and reads only nickname, name,
				// gender, icon, figureurl_qq_1 and profile_image_url from this map.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("uid", userId);
				map.put("nickname", username);
				map.put("birthday", "");
				map.put("gender", gender);
				map.put("icon", icon);
				map.put("token", UmengRegistrar.getRegistrationId(this));
				// An empty or null userId falls through to the showUser request instead of logging
				// in.
				if (!TextUtils.isEmpty(userId)) {
					// handleMessage acts only on MSG_LOGIN, so this code just returns false there.
					UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
					login(plat.getName(), userId, map);
					return;
				}
			}
			// The profile arrives in PlatformActionListener.onComplete with action
			// ACTION_USER_INFOR.
			plat.setPlatformActionListener(new PlatformActionListener());
			plat.SSOSetting(true);
			plat.showUser(null);
		}
	}

	/**
	 * Later keys overwrite earlier ones: name beats nickname, and profile_image_url beats
	 * figureurl_qq_1, which beats icon. Gender "m" or "男" becomes "1", any other non-null value
	 * becomes "0", and a missing gender adds no key; e.g. {gender:"女", figureurl_qq_1:"q"} gives
	 * gender "0" and icon "q".
	 */
	private void login(String plat, String userId,
			HashMap<String, Object> userInfo) {
		Message msg = new Message();
		msg.what = MSG_LOGIN;
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("uid", userId);
		if (userInfo.get("nickname") != null)
			map.put("username", userInfo.get("nickname").toString());
		if (userInfo.get("name") != null)
			map.put("username", userInfo.get("name").toString());
		if (userInfo.get("gender") != null)
			if (userInfo.get("gender").toString().equals("m")) {
				map.put("gender", "1");
			} else if (userInfo.get("gender").toString().equals("男")) {
				map.put("gender", "1");
			} else if (userInfo.get("gender").toString().equals("女")) {
				map.put("gender", "0");
			} else {
				map.put("gender", "0");
			}
		if (userInfo.get("icon") != null)
			map.put("icon", userInfo.get("icon").toString());
		if (userInfo.get("figureurl_qq_1") != null)
			map.put("icon", userInfo.get("figureurl_qq_1").toString());
		if (userInfo.get("profile_image_url") != null)
			map.put("icon", userInfo.get("profile_image_url").toString());
		map.put("birthday", "");
		map.put("token", UmengRegistrar.getRegistrationId(this));
		msg.obj = map;
		// The map goes out as msg.obj and is cast back to Map in handleMessage.
		UIHandler.sendMessage(msg, this);
	}

	public boolean handleMessage(Message msg) {

		// Only MSG_LOGIN does anything; every message, handled or not, returns false.
		switch (msg.what) {
		case MSG_LOGIN:
			try {
				PageTask_Three p = new PageTask_Three(this);
				p.execute((Map) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		return false;
	}

	class PlatformActionListener implements
			cn.sharesdk.framework.PlatformActionListener {

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			// Only the outcome of the user-info request is acted on; other actions are ignored.
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE,
						RegisterActivity.this);
				// res is the platform's raw profile, while the uid comes from the platform's
				// stored data.
				login(platform.getName(), platform.getDb().getUserId(), res);
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR,
						RegisterActivity.this);
			}
			// The stack trace is printed for a failure in any action, not only the user-info
			// request.
			t.printStackTrace();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL,
						RegisterActivity.this);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// After finishing through ScreenManager, the key still goes on to the default handling
			// in super.
			ScreenManager.getScreenManager().finishActivity(this);// 按下返回键,销毁当前最上层的Activity
		}
		return super.onKeyDown(keyCode, event);
	}
}
