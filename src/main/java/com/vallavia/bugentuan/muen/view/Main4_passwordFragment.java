/*
 * Changes the logged-in user's password. A click on button1 first compares an Md5 hash of the
 * typed old password with the cached user's stored password, then requires the two new-password
 * fields to match, and only then runs PageTask with the user id and the old and new texts as
 * typed. On success the cached user's stored hash is updated, the user is saved as JSON in
 * preferences and the screen closes.
 */
package com.vallavia.bugentuan.muen.view;

import Json.JsonUtil_Zh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.SharedPreferencesUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class Main4_passwordFragment extends BgtBaseActivity implements View.OnClickListener {
	Button button1;
	EditText editText1,editText2,editText3;
	ImageButton imageButton1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScreenManager.getScreenManager().addActivity(this);
		setContentView(R.layout.password);
		imageButton1=(ImageButton) findViewById(R.id.imageButton1);
		button1=(Button) findViewById(R.id.button1);
		editText1=(EditText) findViewById(R.id.editText1);
		editText2=(EditText) findViewById(R.id.editText2);
		editText3=(EditText) findViewById(R.id.editText3);
		imageButton1.setOnClickListener(this);
		button1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.imageButton1:
			ScreenManager.getScreenManager().finishActivity();
			break;
		case R.id.button1:
			try {
				// The check is local: a wrong old password stops here, before any request is made.
				if(!Md5.getMD5(editText1.getText().toString()).equals(LoginService.getUser().getPasswd()))
				{
					ToastUtil.showLongToast(v.getContext(), "原始密码不一致");
					return ;
				}
				if(editText2.getText().toString().equals(editText3.getText().toString())){
					// The map carries the passwords exactly as typed; no hash is applied to them
					// here.
					Map map = new HashMap<String, String>();
					map.put("id", LoginService.getUser().getId());
					map.put("oldpwd",editText1.getText().toString());
					map.put("newpwd", editText2.getText().toString());
					PageTask  p=new PageTask(v.getContext());
					p.execute(map);
				}
				else{
					ToastUtil.showLongToast(v.getContext(), "修改密码不一致");	
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
	
	/**
	 * Sends the password-change map given to execute; any exception in doInBackground becomes a
	 * null result.
	 */
	class PageTask extends AsyncTask<Map, Boolean, BgtBean> {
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
		protected BgtBean doInBackground(Map... params) {
			BgtBean arr = null;
			try {
				arr = LoginService.updatapasswd(params[0]);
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
		protected void onPostExecute(BgtBean result) {
			// A null result means the request failed outright: the dialog is closed and nothing
			// cached changes; toasts go to ScreenManager's current activity rather than the stored
			// context.
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "修改未成功，请稍候再试");
				pdialog.dismiss();
				return;
			}
			try {
				if(result.isSuccess()){
					// Keeps the cached hash in step with the new password, so a later change on
					// this screen checks against it.
					LoginService.getUser().setPasswd(Md5.getMD5(editText2.getText().toString()));
					// The updated user is written as JSON under "userdata" in the private
					// "userxml" preferences, replacing the stored copy.
					SharedPreferences preferences = context.getSharedPreferences(
							"userxml", Context.MODE_PRIVATE);
					String string =JsonUtil_Zh.writeObject(LoginService.getUser());
					SharedPreferencesUtil.getSharedPreferencesUtil().saveString(string, "userdata", preferences);

					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), result.getMsg().toString());
					ScreenManager.getScreenManager().finishActivity();
				}
				else{
					ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(), result.getMsg().toString());	
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached after both success and failure branches and after any caught exception, so
			// the dialog closes in every case past the null check.
			pdialog.dismiss();
		}
	}
}
