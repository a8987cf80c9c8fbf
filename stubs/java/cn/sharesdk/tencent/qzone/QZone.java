package cn.sharesdk.tencent.qzone;

import android.content.Context;

import cn.sharesdk.framework.Platform;

/** Stand-in for ShareSDK's QQ (QZone) platform. */
public class QZone extends Platform {
	public static final String NAME = "QZone";

	public QZone(Context context) {
		super(context);
	}

	public String getName() {
		return NAME;
	}

	protected String iconKey() {
		return "figureurl_qq_1";
	}
}
