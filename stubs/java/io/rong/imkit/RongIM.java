package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vallavia.bugentuan.util.Md5;

import io.rong.imlib.RongIMClient;

/**
 * Stand-in for RongCloud's RongIM (the chat service can't be had here). connect() accepts a token
 * that the back-end stand-in issued for a user ("userid:" + Md5.getMD5(userid, ISSUER)), refuses
 * any other, and answers on the main thread; startCustomerServiceChat() records the chat that
 * it was asked to open.
 */
public class RongIM {
	/** What the back-end stand-in signs its tokens with. */
	public static final String ISSUER = "rongcloud-stand-in";
	private static final RongIM instance = new RongIM();
	private static String connectedUser;
	/** The customer-service chat last opened: "id/title", or null. */
	public static String customerServiceChat;

	public static RongIM getInstance() {
		return instance;
	}

	public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				int colon = token == null ? -1 : token.indexOf(':');
				String userid = colon < 0 ? null : token.substring(0, colon);
				if (userid != null && token.substring(colon + 1).equals(Md5.getMD5(userid, ISSUER))) {
					connectedUser = userid;
					callback.onSuccess(userid);
				} else {
					callback.onError(RongIMClient.ConnectCallback.ErrorCode.TOKEN_INCORRECT);
				}
			}
		});
	}

	public void startCustomerServiceChat(Context context, String id, String title) {
		if (connectedUser != null)
			customerServiceChat = id + "/" + title;
	}
}
