/*
 * Process-wide singleton list of open activities, in the order they were registered. Pages add
 * themselves, and the finish methods remove an activity from the list and call finish unless it is
 * already finishing.
 */
package com.vallavia.bugentuan.application;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

/**
 * 页面栈：页面在 onCreate 中登记，关闭时由这里 finish。已经结束的页面在查找时被清掉。
 */
public class ScreenManager {
	private static final ScreenManager screenManager = new ScreenManager();
	private final List<Activity> activityStack = new ArrayList<Activity>();

	public static ScreenManager getScreenManager() {
		return screenManager;
	}

	public void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	/** 栈顶仍在运行的页面；都已结束时为最后登记的页面 */
	public Activity currentActivity() {
		// Scans from newest to oldest and returns null only when the list holds no activities.
		for (int i = activityStack.size() - 1; i >= 0; i--) {
			Activity activity = activityStack.get(i);
			if (!activity.isFinishing() && !activity.isDestroyed())
				return activity;
		}
		return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
	}

	/** 关闭栈顶页面 */
	public void finishActivity() {
		Activity activity = currentActivity();
		if (activity != null)
			finishActivity(activity);
	}

	/** 关闭指定页面，没有登记过的也关闭 */
	public void finishActivity(Activity activity) {
		activityStack.remove(activity);
		if (!activity.isFinishing())
			activity.finish();
	}

	/** 关闭某一类的所有页面 */
	public void finishActivity(Class<?> cls) {
		// Iterates over a copy because finishActivity(Activity) removes from activityStack while
		// the loop runs; only the exact class matches, not subclasses.
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			if (activity.getClass().equals(cls))
				finishActivity(activity);
		}
	}

	/** 关闭所有登记的页面，回到首页 */
	public void finishfirstActivity() {
		finishAllActivity();
	}

	public void finishAllActivity() {
		for (Activity activity : new ArrayList<Activity>(activityStack)) {
			finishActivity(activity);
		}
	}
}
