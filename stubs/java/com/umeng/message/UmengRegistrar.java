package com.umeng.message;

import java.util.UUID;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Umeng push's registrar (the push service can't be had here): a stable id per
 * install, made once and kept in the app's preferences.
 */
public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
		String id = prefs.getString("registration_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString("registration_id", id).commit();
		}
		return id;
	}
}
