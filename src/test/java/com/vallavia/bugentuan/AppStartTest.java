package com.vallavia.bugentuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;
import com.vallavia.bugentuan.util.Md5;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

/**
 * The app's start (the README's start command runs it): launches the launcher screen from the
 * manifest and prints the texts of the first screen.
 */
public class AppStartTest extends AppTest {

	@Test
	public void startShowsTheHomeGrid() throws Exception {
		Activity home = startApp();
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
		assertEquals(View.GONE, menu.getVisibility());
		click(home, R.id.imageButton6);
		assertEquals(View.VISIBLE, menu.getVisibility());
		click(home, R.id.relativeLayout1);
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void menuButtonStandsOutOnTheHeaderAndItsWordOpensTheMenu() throws Exception {
		Activity home = startApp();
		View header = (View) home.findViewById(R.id.imageButton6).getParent();
		int icon = BitmapFactory.decodeResource(home.getResources(), R.drawable.muen).getPixel(24, 24);
		assertTrue(contrast(icon, ((ColorDrawable) header.getBackground()).getColor()) >= 3);
		tapWord(header, "菜单");
		assertEquals(View.VISIBLE, home.findViewById(R.id.left_frame).getVisibility());
	}

	@Test
	public void ordersTileAsksALoggedOutUserToLogIn() throws Exception {
		LoginService.setUser(null);
		fromHome(R.id.imageButton7, RegisterActivity.class);
	}

	@Test
	public void storedLoginIsRestoredAtStart() throws Exception {
		LoginService.setUser(null);
		RuntimeEnvironment.getApplication().getSharedPreferences(LoginService.USERXML,
				Context.MODE_PRIVATE).edit().putString(LoginService.USERXML_NAME,
				"{\"id\":\"7\",\"nickname\":\"小王\",\"mobile\":\"13800000007\"}").commit();
		Activity home = startApp();
		assertEquals("7", LoginService.getUser().getId());
		click(home, R.id.imageButton6);
		assertTrue(texts(home.findViewById(R.id.left_frame)).contains("小王"));
	}

	@Test
	public void backEndRefusesARequestWhoseSignDoesNotMatch() throws Exception {
		String data = "{\"username\":\"13800000000\",\"passwd\":\"x\"}";
		String time = CalendarUtil.getTime();
		HttpURLConnection conn = (HttpURLConnection) new URL(
				"http://www.shop.example/index.php/mobile/login").openConnection();
		conn.setDoOutput(true);
		conn.getOutputStream().write(("data=" + URLEncoder.encode(data, "UTF-8") + "&time=" + time
				+ "&sign=" + Md5.getMD5(data, time + "1")).getBytes("UTF-8"));
		JSONObject answer = new JSONObject(new String(conn.getInputStream().readAllBytes(), "UTF-8"));
		assertFalse(answer.getBoolean("success"));
		assertEquals("签名错误", answer.getString("msg"));
	}
}
