package com.vallavia.bugentuan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.register.service.LoginService;

/**
 * Base of the app's tests: starts the back-end stand-in, launches the app from its manifest,
 * follows the screens it starts and waits for their background work.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	@BeforeClass
	public static void startBackEnd() throws Exception {
		BackEnd.start();
	}

	/** Launches the manifest's launcher activity, as a device does. */
	public static Activity startApp() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(main, 0);
		main.setClassName(main.getPackage(), found.get(0).activityInfo.name);
		return open(main);
	}

	/** Starts the activity an intent names and brings it to the front. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) throws Exception {
		Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return activity;
	}

	/**
	 * Opens a screen as the app does from its start: launches the app, clicks the home tile (or,
	 * where no tile has the id, the side menu's row, opening the menu first) and follows to the
	 * screen it starts, which must be of the given class.
	 */
	public static <T extends Activity> T fromHome(int viewId, Class<T> screen) throws Exception {
		Activity home = startApp();
		View tile = home.findViewById(R.id.center_frame).findViewById(viewId);
		return tile != null ? follow(home, tile, screen) : fromMenu(home, viewId, screen);
	}

	/** Opens a screen from the side menu's view (row or avatar) with this id. */
	public static <T extends Activity> T fromMenu(int viewId, Class<T> screen) throws Exception {
		return fromMenu(startApp(), viewId, screen);
	}

	private static <T extends Activity> T fromMenu(Activity home, int viewId, Class<T> screen)
			throws Exception {
		click(home, R.id.imageButton6);
		return follow(home, home.findViewById(R.id.left_frame).findViewById(viewId), screen);
	}

	private static <T extends Activity> T follow(Activity home, View view, Class<T> screen)
			throws Exception {
		view.performClick();
		idle();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertTrue("no screen was started", intent != null);
		assertTrue(intent.getComponent().getClassName(),
				intent.getComponent().getClassName().equals(screen.getName()));
		return open(intent);
	}

	/** Opens the screen that this one started last; fails when it started none. */
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no screen was started", intent != null);
		return open(intent);
	}

	/**
	 * Builds the screen again from its saved state, as the system does after a rotation or after
	 * it ended the process: the state goes through a Parcel.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T restore(T activity) throws Exception {
		Bundle state = new Bundle();
		ReflectionHelpers.callInstanceMethod(activity, "performSaveInstanceState",
				ClassParameter.from(Bundle.class, state));
		// the screen saved goes on being used, as when the user comes back to it
		if (activity instanceof FragmentActivity)
			ReflectionHelpers.callInstanceMethod(((FragmentActivity) activity)
					.getSupportFragmentManager(), "noteStateNotSaved");
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(state);
		parcel.setDataPosition(0);
		Bundle saved = parcel.readBundle(activity.getClassLoader());
		parcel.recycle();
		T again = (T) Robolectric.buildActivity(activity.getClass(), activity.getIntent())
				.setup(saved).get();
		idle();
		return again;
	}

	/** The class of the screen this one started last, without opening it (null: none). */
	public static String nextName(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : intent.getComponent().getClassName();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds (background work posts back to it). */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			idle();
			if (condition.call())
				return;
			assertTrue("timed out waiting", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** Waits until a toast with this text shows. */
	public static void waitForToast(final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Clicks a view of the screen by id and lets the main looper run. */
	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** Every text the view tree shows, one per line. */
	public static String texts(View view) {
		StringBuilder sb = new StringBuilder();
		collect(view, sb);
		return sb.toString();
	}

	private static void collect(View view, StringBuilder sb) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			sb.append(((TextView) view).getText()).append('\n');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), sb);
	}

	/** Makes an account in the stand-in and logs in with it through LoginService. */
	public static void loginAs(String mobile, String password) throws Exception {
		if (BackEnd.get().db.find("users", "mobile", mobile) == null)
			BackEnd.get().db.addUser(mobile, password);
		LoginService.Login(mobile, password, "token", RuntimeEnvironment.getApplication());
		assertTrue("login failed", LoginService.getUser() != null);
	}
}
