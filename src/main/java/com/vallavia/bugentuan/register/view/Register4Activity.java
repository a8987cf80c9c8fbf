/*
 * Sets a new password for the mobile number and code id passed in by the previous screen, or signs
 * in through QZone or Sina Weibo. The confirm button checks that the two fields are non-empty and
 * match, then PageTask sends mobile, codeid and password to LoginService.fogitpasswd off the UI
 * thread. The social route has authorize either reuse the platform's stored account or request the
 * user profile through PlatformActionListener. Both branches end in login, which normalises the
 * profile into a string map and posts MSG_LOGIN through UIHandler, so that handleMessage can start
 * PageTask_Three with it.
 */
package com.vallavia.bugentuan.register.view;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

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

public class Register4Activity extends BgtBaseActivity implements View.OnClickListener,
		Handler.Callback {
	RelativeLayout relativeLayout_qq;
	RelativeLayout relativeLayout_sina;
	ImageButton imageButton1;
	EditText editText1, editText2;
	Boolean isVisibility = false;
	Button button3;
	Bkorder bk;
	BgtBean bgtbean;
	CountDownTimer countDownTimer;
	static long DOWNTIME = 60 * 1000;
	private static final int MSG_USERID_FOUND = 1;
	private static final int MSG_LOGIN = 2;
	private static final int MSG_AUTH_CANCEL = 3;
	private static final int MSG_AUTH_ERROR = 4;
	private static final int MSG_AUTH_COMPLETE = 5;
	/**
	 * Read from the intent extras in onCreate and sent unchanged with the new password; each is
	 * null if its extra is missing.
	 */
	String mobile, codeid;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register4);
		// Initialised before authorize can build any Platform object.
		ShareSDK.initSDK(getBaseContext());
		mobile = getIntent().getStringExtra("mobile");
		codeid = getIntent().getStringExtra("codeid");
		// Registering with ScreenManager lets the later finishActivity calls close this screen.
		ScreenManager.getScreenManager().addActivity(this);
		relativeLayout_qq = (RelativeLayout) findViewById(R.id.relativeLayout_qq);
		relativeLayout_sina = (RelativeLayout) findViewById(R.id.relativeLayout_sina);
		button3 = (Button) findViewById(R.id.button3);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		button3.setOnClickListener(this);
		relativeLayout_qq.setOnClickListener(this);
		relativeLayout_sina.setOnClickListener(this);
		imageButton1.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.button3:
			// The empty check runs first, so the mismatch toast only appears when both fields hold
			// text; input is not trimmed, so a single space counts as a password.
			if (editText1.getText().toString().length() == 0
					|| editText2.getText().toString().length() == 0) {
				ToastUtil.showLongToast(v.getContext(), "请输入新密码！");
			} else if (!editText1.getText().toString()
					.equals(editText2.getText().toString())) {
				ToastUtil.showLongToast(v.getContext(), "两次密码不一致，请重新输入！");
			} else {
				PageTask p = new PageTask(v.getContext());
				// The keys mobile, codeid and password form the whole request, which
				// doInBackground receives as params[0].
				Map map = new HashMap();
				map.put("mobile", mobile);
				map.put("codeid", codeid);
				map.put("password", editText1.getText().toString());

				p.execute(map);
			}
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

	/**
	 * The progress dialog is shown in the constructor, so it is visible as soon as the task is
	 * created, and onPostExecute is the only place that dismisses it.
	 */
	class PageTask extends AsyncTask<Map, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;

		public PageTask(Context context) {
			this.context = context;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(Map... params) {
			BgtBean arr = null;
			try {
				// Any exception is logged and leaves arr null, and a null result makes
				// onPostExecute close the dialog without any toast.
				arr = LoginService.fogitpasswd(params[0]);
			} catch (Exception e) {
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
			// The result's message is shown on both success and failure; on success the screen is
			// finished first and the toast still uses this activity as context.
			if (result != null) {
				try {
					if (result.isSuccess()) {
						ScreenManager.getScreenManager()
								.finishActivity(Register4Activity.this);
					}
					ToastUtil.showLongToast(Register4Activity.this,
							result.getMsg());
				} catch (Exception e) {
					e.printStackTrace();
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

	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		} else {
			// The stored account is dropped before the validity check.
			plat.removeAccount();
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
				// An empty or null userId falls through to the showUser request below instead of
				// logging in.
				if (!TextUtils.isEmpty(userId)) {
					// handleMessage acts only on MSG_LOGIN, so this code and the MSG_AUTH_* codes
					// just return false there.
					UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
					login(plat.getName(), userId, map);
					return;
				}
			}
			// The profile arrives in PlatformActionListener.onComplete with action
			// ACTION_USER_INFOR, which then calls login.
			plat.setPlatformActionListener(new PlatformActionListener());
			plat.SSOSetting(true);
			plat.showUser(null);
		}
	}

	/**
	 * Later keys overwrite earlier ones: name beats nickname, and profile_image_url beats
	 * figureurl_qq_1, which beats icon. Gender "m" or "男" becomes "1", any other non-null value
	 * becomes "0", and a missing gender adds no key; e.g. {nickname:"a", name:"b", gender:"f"}
	 * gives username "b" and gender "0".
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
		// The map goes out as msg.obj and reaches handleMessage under MSG_LOGIN.
		UIHandler.sendMessage(msg, this);
	}

	public boolean handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_LOGIN:
			try {
				PageTask_Three p = new PageTask_Three(this);
				p.execute((Map) msg.obj);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	class PlatformActionListener implements cn.sharesdk.framework.PlatformActionListener {

		@Override
		public void onComplete(Platform platform, int action,
				HashMap<String, Object> res) {
			// Only the outcome of the user-info request is acted on; other actions are ignored.
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE,
						Register4Activity.this);
				// res is the platform's raw profile, while the uid comes from the platform's
				// stored data.
				login(platform.getName(), platform.getDb().getUserId(), res);
			}
		}

		@Override
		public void onError(Platform platform, int action, Throwable t) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, Register4Activity.this);
			}
			t.printStackTrace();
		}

		@Override
		public void onCancel(Platform platform, int action) {
			if (action == Platform.ACTION_USER_INFOR) {
				UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, Register4Activity.this);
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
