/*
 * Sends a map of social-platform profile fields to LoginService.Three_register on a background
 * thread, then reports the outcome on the UI thread. The constructor creates and shows a
 * cancelable progress dialog, so the dialog appears as soon as the task object is built, before
 * execute is called. A null result shows a fixed failure toast. Otherwise the server message is
 * shown while LoginService.getUser() is still null, or the screen ScreenManager reports as current
 * is finished.
 */
package com.vallavia.bugentuan.register.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.Map;

class PageTask_Three extends
		AsyncTask<Map, Boolean, BgtBean> {
	Context context;
	ProgressDialogBgt pdialog;

	public PageTask_Three(Context context) {
		this.context = context;
		pdialog = new ProgressDialogBgt(context, "loading");
		pdialog.setCancelable(true);
		pdialog.show();
	}

	@Override
	protected BgtBean doInBackground(Map... uesrinfo) {
		BgtBean bean = null;
		try {
			// Only the first map is read; any exception leaves bean null, which sends
			// onPostExecute into its failure branch.
			bean = LoginService.Three_register(uesrinfo[0], context);
		} catch (Exception e) {
			Log.e("doInBackground", String.valueOf(e.getMessage()), e);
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
				ToastUtil.showLongToast(context, "登录失败，请稍候再试");
			} else {
				if (LoginService.getUser() == null) {
					ToastUtil.showLongToast(context, result.getMsg().toString());
				} else {
					ScreenManager.getScreenManager().finishActivity(
							ScreenManager.getScreenManager().currentActivity());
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
