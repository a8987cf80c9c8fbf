package cn.sharesdk.framework.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Stand-in for ShareSDK's UIHandler: hands a message to a callback on the main thread. */
public class UIHandler {

	public static void sendEmptyMessage(int what, Handler.Callback callback) {
		Message msg = new Message();
		msg.what = what;
		sendMessage(msg, callback);
	}

	public static void sendMessage(final Message msg, final Handler.Callback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.handleMessage(msg);
			}
		});
	}
}
