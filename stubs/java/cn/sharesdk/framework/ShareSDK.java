package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK's entry point (the sign-in service can't be had here). */
public class ShareSDK {

	public static void initSDK(Context context) {
	}

	public static void removeCookieOnAuthorize(boolean remove) {
	}
}
