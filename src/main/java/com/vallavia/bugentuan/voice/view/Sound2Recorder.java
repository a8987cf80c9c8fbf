/*
 * Second step of a voice order. It shows the recording name and duration passed in as intent
 * extras by SoundRecorder, and collects a name, mobile number and email, prefilled from the
 * logged-in user when there is one. On submit, onClick checks the three fields and writes them
 * into the shared `user` field. It then starts PageTask, whose doInBackground runs
 * AudioProcess.writeMP3 and passes the recording path and that `user` to VoiceService.sendOrder
 * off the UI thread. onPostExecute reports the outcome with toasts on the UI thread.
 */
package com.vallavia.bugentuan.voice.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBaseActivity;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.bean.User;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.MatchUtil;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;
import com.vallavia.bugentuan.voice.setvice.VoiceService;
import com.vallavia.bugentuan.voice.util.AudioProcess;
import com.vallavia.bugentuan.voice.util.VoiceUtil;

import java.io.File;

public class Sound2Recorder extends BgtBaseActivity implements View.OnClickListener {

	ImageButton imageButton0, imageButton1;
	Button button1;

	EditText editText1, editText2, editText3;
	/**
	 * The object PageTask sends: a clone of the logged-in user from onCreate, or a new User made
	 * at submit time. It is read on the background thread after onClick fills it.
	 */
	User user;
	/**
	 * Used only for display in textView8 and textView9; they are null if the starting intent lacks
	 * the extras.
	 */
	String fliename, flienametime;
	TextView textView8, textView9;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.voice2);

		// Registers with ScreenManager so that its finishActivity and finishfirstActivity calls
		// below can close this screen.
		ScreenManager.getScreenManager().addActivity(this);
		fliename = getIntent().getStringExtra(SoundRecorder.FILENAME);
		flienametime = getIntent()
				.getStringExtra(SoundRecorder.FILENAMETIME);
		imageButton0 = (ImageButton) findViewById(R.id.imageButton0);
		imageButton1 = (ImageButton) findViewById(R.id.imageButton1);
		button1 = (Button) findViewById(R.id.button1);

		editText1 = (EditText) findViewById(R.id.editText1);
		editText2 = (EditText) findViewById(R.id.editText2);
		editText3 = (EditText) findViewById(R.id.editText3);

		if (LoginService.getUser() != null) {
			try {
				// The fields are filled from a clone of the logged-in user; the clone carries the
				// user's id and the edited fields when sent.
				user = (User) LoginService.getUser().clone();
				if (user.getNickname() != null)
					editText1.setText(user.getNickname());
				if (user.getMobile() != null)
					editText2.setText(user.getMobile());
				if (user.getEmail() != null)
					editText3.setText(user.getEmail());

			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// Runs when the mobile field loses focus and only warns with a toast; it never blocks
		// input, which is why submit checks the number again.
		editText2.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Uses the view's own hasFocus() rather than the hasFocus argument; for this
				// listener both describe editText2.
				if (!editText2.hasFocus()) {
					if (!MatchUtil.isMobileNO(editText2.getText().toString()))
						ToastUtil.showLongToast(ScreenManager.getScreenManager()
								.currentActivity(), "请检验手机号码");
				}
			}
		});

		editText3.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!editText3.hasFocus()) {
					if (!MatchUtil.isEmail(editText3.getText().toString()))
						ToastUtil.showLongToast(ScreenManager.getScreenManager()
								.currentActivity(), "请检验邮箱");
				}
			}
		});

		textView8 = (TextView) findViewById(R.id.textView8);
		textView9 = (TextView) findViewById(R.id.textView9);
		textView8.setText(fliename);
		textView9.setText(flienametime);

		imageButton0.setOnClickListener(this);
		imageButton1.setOnClickListener(this);
		button1.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton0:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		case R.id.imageButton1:
			// Used to record again: calls finishfirstActivity, then opens a new SoundRecorder.
			ScreenManager.getScreenManager().finishfirstActivity();
			Intent i = new Intent();
			i.setClass(v.getContext(), SoundRecorder.class);
			startActivity(i);
			break;
		case R.id.button1:
			// Checks run in order: name, then mobile, then email. The first failure shows a toast
			// and returns, so nothing is sent and `user` is left unchanged.
			if (editText1.getText().toString().length() == 0) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "请输入姓名");

				return;
			}

			if (!MatchUtil.isMobileNO(editText2.getText().toString())) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "请检验手机号码");
				return;
			}
			if (!MatchUtil.isEmail(editText3.getText().toString())) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "请检验邮箱");
				return;
			}
			// A new user is made only when nobody is logged in; either way the checked fields are
			// what is sent.
			if (LoginService.getUser() == null) {
				user = new User();
			}
			user.setNickname(editText1.getText().toString());
			user.setMobile(editText2.getText().toString());
			user.setEmail(editText3.getText().toString());

			// The constructor already shows the progress dialog before execute starts.
			// VoiceUtil.filename1 arrives in doInBackground as params[0].
			PageTask p = new PageTask(v.getContext());
			p.execute(VoiceUtil.filename1);
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			ScreenManager.getScreenManager().finishActivity(this);
			break;
		}

		// Back still reaches the superclass after finishActivity, so default back handling also
		// runs.
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Takes the recording path and returns the BgtBean reply; the Boolean progress type is never
	 * published.
	 */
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
		protected void onCancelled() {
			super.onCancelled();
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onProgressUpdate(Boolean... values) {
		}

		/**
		 * Any exception from writeMP3 or sendOrder is printed, and arr keeps null, which
		 * onPostExecute treats as failure.
		 */
		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				File file = new File(params[0]);
				if (!file.exists()) {
					arr = null;
				}

				AudioProcess audioProcess=new AudioProcess();
				// A fresh AudioProcess writes its MP3 before the order is sent.
				audioProcess.writeMP3();
				
				arr = VoiceService.sendOrder(params[0], user);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager()
						.currentActivity(), "下单未成功，请稍候再试");
			}
			try {
				if (result.isSuccess()) {

					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), "下单成功！");
					// On success this opens the order list (it lists a logged-in user's orders, so
					// a guest goes back home), closes this screen and calls finishfirstActivity,
					// then deletes the local recording.
					if (LoginService.getUser() != null) {
						Intent i = new Intent();
						i.setClass(Sound2Recorder.this, Main_order.class);
						startActivity(i);
					}
					Sound2Recorder.this.finish();
					ScreenManager.getScreenManager().finishfirstActivity();
					// Removes the file resolved from VoiceUtil.filename; the isFile check keeps a
					// directory at that path from being deleted.
					File file = new File(
							VoiceUtil.getFilename(VoiceUtil.filename));
					if (file.isFile() && file.exists()) {
						file.delete();
					}
				} else {
					// A non-success reply shows the message carried in the BgtBean.
					ToastUtil.showLongToast(ScreenManager.getScreenManager()
							.currentActivity(), result.getMsg());
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// Sits outside the try, so the dialog is dismissed after success, a failure reply or a
			// caught exception.
			pdialog.dismiss();
		}
	}
}
