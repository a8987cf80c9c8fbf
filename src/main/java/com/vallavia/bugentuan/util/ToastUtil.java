/*
 * Long toasts from text or from a string resource. They must run on a thread with a Looper, as
 * onPostExecute and handleMessage do.
 */
package com.vallavia.bugentuan.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 长时间显示的提示
 */
public class ToastUtil {

	public static void showLongToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	public static void showLongToast(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
	}
}
