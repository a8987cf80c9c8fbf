/*
 * Posts the app's share text to Sina Weibo through ShareSDK and reports the outcome as a long
 * toast. ShareSinaWeibo stores the context and starts the share with this object as listener. Each
 * of the three callbacks only posts a message code through UIHandler, with this object as the
 * callback. handleMessage turns the code into a toast using the stored context, so ShareSinaWeibo
 * must run before any callback.
 */
package com.vallavia.bugentuan.share;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;
import cn.sharesdk.sina.weibo.SinaWeibo;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.util.ToastUtil;

/**
 * 分享：把应用的分享内容发到新浪微博，结果在主线程提示
 */
public class Share implements PlatformActionListener, Handler.Callback {
	private static final int MSG_COMPLETE = 1;
	private static final int MSG_ERROR = 2;
	private static final int MSG_CANCEL = 3;
	Context context;

	public void ShareSinaWeibo(Context context) {
		this.context = context;
		ShareSDK.initSDK(context);
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setText(context.getString(R.string.weibo_upload_content));
		Platform weibo = new SinaWeibo(context);
		weibo.setPlatformActionListener(this);
		weibo.share(sp);
	}

	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		UIHandler.sendEmptyMessage(MSG_COMPLETE, this);
	}

	public void onError(Platform platform, int action, Throwable t) {
		t.printStackTrace();
		UIHandler.sendEmptyMessage(MSG_ERROR, this);
	}

	public void onCancel(Platform platform, int action) {
		UIHandler.sendEmptyMessage(MSG_CANCEL, this);
	}

	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_COMPLETE:
			ToastUtil.showLongToast(context, R.string.share_completed);
			break;
		case MSG_ERROR:
			ToastUtil.showLongToast(context, R.string.share_failed);
			break;
		case MSG_CANCEL:
			ToastUtil.showLongToast(context, R.string.share_canceled);
			break;
		}
		// Returning false lets the handler go on with its own message handling after the toast.
		return false;
	}
}
