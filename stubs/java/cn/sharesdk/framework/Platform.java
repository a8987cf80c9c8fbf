package cn.sharesdk.framework;

import java.util.HashMap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a ShareSDK sign-in platform. The sign-in service can't be had here: showUser()
 * reports the account that the system properties "sharesdk.<name>.uid", ".name", ".gender" and
 * ".icon" give, or an error when no uid is set. share() can't reach the platform either: it
 * reports to the listener what was shared, under the same account.
 */
public abstract class Platform {
	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;
	private final PlatformDb db = new PlatformDb();
	private PlatformActionListener listener;

	protected Platform(Context context) {
	}

	public abstract String getName();

	/** The key under which this platform puts the avatar in the profile. */
	protected abstract String iconKey();

	public PlatformDb getDb() {
		return db;
	}

	public boolean isValid() {
		return db.userId != null;
	}

	public void removeAccount() {
		db.userId = db.userName = db.userGender = db.userIcon = null;
	}

	public void SSOSetting(boolean disable) {
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** What to share: a text. */
	public static class ShareParams {
		private String text;

		public String getText() {
			return text;
		}

		public void setText(String text) {
			this.text = text;
		}
	}

	/** Shares as the configured account; the listener gets back what was shared. */
	public void share(final ShareParams params) {
		final String uid = System.getProperty("sharesdk." + getName() + ".uid");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null)
					return;
				if (uid == null || params.getText() == null) {
					listener.onError(Platform.this, ACTION_SHARE, new Throwable("not shared"));
					return;
				}
				HashMap<String, Object> res = new HashMap<String, Object>();
				res.put("text", params.getText());
				listener.onComplete(Platform.this, ACTION_SHARE, res);
			}
		});
	}

	public void showUser(String account) {
		final String key = "sharesdk." + getName() + ".";
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null)
					return;
				String uid = System.getProperty(key + "uid");
				if (uid == null) {
					listener.onError(Platform.this, ACTION_USER_INFOR, new Throwable("no account"));
					return;
				}
				db.userId = uid;
				db.userName = System.getProperty(key + "name");
				db.userGender = System.getProperty(key + "gender");
				db.userIcon = System.getProperty(key + "icon");
				HashMap<String, Object> res = new HashMap<String, Object>();
				if (db.userName != null)
					res.put("nickname", db.userName);
				if (db.userGender != null)
					res.put("gender", db.userGender);
				if (db.userIcon != null)
					res.put(iconKey(), db.userIcon);
				listener.onComplete(Platform.this, ACTION_USER_INFOR, res);
			}
		});
	}
}
