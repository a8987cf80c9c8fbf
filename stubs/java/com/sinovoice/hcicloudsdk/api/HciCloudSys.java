package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (com.sinovoice.hcicloudsdk), a licence-checked cloud
 * speech service that can't be had here. Init takes any configuration, but no licence is ever
 * issued: there is no local auth file, and the online auth check always refuses. Without a licence
 * the TTS player does not start (see TTSPlayer).
 */
public class HciCloudSys {
	/** No valid auth file in authPath (the SDK's own code for it). */
	public static final int ERR_AUTH_FILE_INVALID = 111;
	/** The licence server refused the auth check. */
	public static final int ERR_AUTH_REFUSED = 5;
	/** Called before hciInit. */
	public static final int ERR_NOT_INIT = 1;

	private static boolean initialised;

	public static int hciInit(String config, Context context) {
		initialised = true;
		return 0;
	}

	public static int hciGetAuthExpireTime(com.sinovoice.hcicloudsdk.common.AuthExpireTime time) {
		return initialised ? ERR_AUTH_FILE_INVALID : ERR_NOT_INIT;
	}

	public static int hciCheckAuth() {
		return initialised ? ERR_AUTH_REFUSED : ERR_NOT_INIT;
	}

	public static int hciRelease() {
		initialised = false;
		return 0;
	}
}
