/*
 * Checks the app's first moments through AppTest's helpers: each test launches the manifest's
 * launcher screen with startApp and then reads its texts, clicks its views or inspects the user
 * held by LoginService. Tests that need no user, or a restored one, first clear it with
 * setUser(null), so a login left by another test cannot decide the result.
 */
package com.vallavia.bugentuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;

/**
 * The app's start (the README's start command runs it): launches the launcher screen from the
 * manifest and prints the texts of the first screen.
 */
public class AppStartTest extends AppTest {

	@Test
	public void startShowsTheHomeGrid() throws Exception {
		Activity home = startApp();
		// Only the center frame's visible texts are gathered, so side menu texts cannot satisfy
		// the label checks. The labels are compared through getString, so the check follows the
		// string resources.
		String texts = texts(home.findViewById(R.id.center_frame));
		System.out.println("First screen:\n" + texts);
		for (int label : new int[] { R.string.lvxingdingzhi, R.string.baokuanxianlu,
				R.string.haidaodujia, R.string.dakafengche, R.string.shangouyuyue,
				R.string.dingdanchaxun, R.string.zhongyingduizhao, R.string.yuyindingdan })
			assertTrue(texts.contains(home.getString(label)));
	}

	@Test
	public void menuButtonOpensTheSideMenuAndHomeRowClosesIt() throws Exception {
		Activity home = startApp();
		View menu = home.findViewById(R.id.left_frame);
		// The side menu starts hidden. imageButton6 shows it and the relativeLayout1 row hides it
		// again, and each click runs the main looper before the visibility is read.
		assertEquals(View.GONE, menu.getVisibility());
		click(home, R.id.imageButton6);
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(home, R.id.relativeLayout1);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void ordersTileAsksALoggedOutUserToLogIn() throws Exception {
		LoginService.setUser(null);
		// With no user, the orders tile must start RegisterActivity. fromHome asserts the class of
		// the started screen itself, so no assertion follows.
		fromHome(R.id.imageButton7, RegisterActivity.class);
	}

	@Test
	public void storedLoginIsRestoredAtStart() throws Exception {
		LoginService.setUser(null);
		// The login is written as JSON under LoginService's own file and key before startApp, so
		// the start has to read it back. commit writes synchronously, so the launch sees the
		// value.
		RuntimeEnvironment.getApplication().getSharedPreferences(LoginService.USERXML,
				Context.MODE_PRIVATE).edit().putString(LoginService.USERXML_NAME,
				"{\"id\":\"7\",\"nickname\":\"小王\",\"mobile\":\"13800000007\"}").commit();
		Activity home = startApp();
		assertEquals("7", LoginService.getUser().getId());
		click(home, R.id.imageButton6);
		// The nickname can only be found after the menu is opened, because texts skips views that
		// are not visible.
		assertTrue(texts(home.findViewById(R.id.left_frame)).contains("小王"));
	}
}
