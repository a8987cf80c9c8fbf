/*
 * Covers the bigshot route list from home tile 4, a route's detail screen, ordering with a bigshot
 * code, and the customer service dialog. list and route wait for background loads by polling, and
 * order fills the code dialog's field and confirms it. The tests then read views, the latest
 * dialog or toast, the next started intent, or orders in BackEnd's db. Login state is set per test
 * through LoginService before the flow that depends on it.
 */
package com.vallavia.bugentuan.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.bean.Bkorder;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.client.view.Client1_Activity;
import com.vallavia.bugentuan.client.view.Client_info;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;

import io.rong.imkit.RongIM;

/** Bigshot routes (home tile 4) and customer service. */
public class BigshotTest extends AppTest {

	/** The bigshot list, opened from home, once its routes have arrived. */
	static Client1_Activity list() throws Exception {
		Client1_Activity list = fromHome(R.id.imageButton4, Client1_Activity.class);
		final GridView grid = (GridView) list.findViewById(R.id.gridView);
		// The grid gets its adapter only once the routes arrive, so the adapter's presence marks
		// the load as done.
		waitUntil(() -> grid.getAdapter() != null);
		return list;
	}

	/** Taps a route of the list and waits for its details. */
	static Client_info route(Client1_Activity list, int position) throws Exception {
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// performItemClick gets no view, only the position and id, so the list's handler must work
		// from the position alone.
		grid.performItemClick(null, position, position);
		final Client_info info = next(list);
		// The detail counts as loaded when the title field textView29 is no longer empty.
		waitUntil(() -> ((TextView) info.findViewById(R.id.textView29)).length() > 0);
		return info;
	}

	/** Enters a code in the order dialog and confirms it. */
	static void order(Dialog dialog, String code) {
		((EditText) dialog.findViewById(R.id.editText1)).setText(code);
		// The click runs the dialog's handler, and idle lets its main-looper work finish before
		// the caller reads toasts or state.
		dialog.findViewById(R.id.btn_ok).performClick();
		idle();
	}

	@Test
	public void homeTileListsTheRoutesAndATapOpensOne() throws Exception {
		Client1_Activity list = list();
		String texts = texts(list.findViewById(R.id.gridView));
		assertTrue(texts, texts.contains("跟摄影大咖拍冰岛极光") && texts.contains("¥9800"));
		Client_info info = route(list, 1);
		// Position 1 carries the Bkorder with id 2 in the BKNAME extra, so the detail screen gets
		// the tapped route, not just the first one.
		assertEquals("2", ((Bkorder) info.getIntent().getSerializableExtra("BKNAME")).getId());
		assertEquals("与美食大咖走川西", ((TextView) info.findViewById(R.id.textView29)).getText());
		click(info, R.id.imageButton1);
		// isFinishing shows that the back arrow called finish on the detail screen.
		assertTrue("the back arrow closes the route", info.isFinishing());
	}

	@Test
	public void routeShowsItsSectionsAndOneBlockPerDay() throws Exception {
		Client1_Activity list = list();
		Client_info info = route(list, 0);
		assertTrue(texts(info.findViewById(R.id.flight)).contains("赫尔辛基"));
		LinearLayout days = (LinearLayout) info.findViewById(R.id.relativeLayout2);
		// relativeLayout2 gets one child per day. The first route has two days, and each block
		// holds that day's texts.
		assertEquals(2, days.getChildCount());
		assertTrue(texts(days.getChildAt(0)).contains("AY058"));
		assertTrue(texts(days.getChildAt(1)).contains("沿南岸前往冰河湖，夜拍极光"));

		// a route without flight and hotel texts hides those sections
		info = route(list, 1);
		assertEquals(View.GONE, info.findViewById(R.id.flight).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.accommodation).getVisibility());
		assertTrue(texts(info.findViewById(R.id.attraction)).contains("宽窄巷子"));
	}

	@Test
	public void cachedDayPicturesLeaveTheHeaderPicture() throws Exception {
		Client1_Activity list = list();
		route(list, 0);
		final ImageDownLoader images = ImageDownLoader.getImageDownLoader(list);
		// The first visit fills the image cache in the background. The wait holds until both the
		// day picture and the header picture are cached, so the second visit finds both there.
		waitUntil(() -> images.showCacheBitmap("http://www.tourapp.example/bigshot/day3.png", 0, 1f) != null
				&& images.showCacheBitmap("http://www.tourapp.example/bigshot/r1_big.png", 0, 1f) != null);
		Client_info info = route(list, 0);
		ImageView header = (ImageView) info.findViewById(R.id.imageView1);
		// assertSame requires the header to show the exact cached header bitmap, so a cached day
		// picture has not replaced it.
		assertSame(images.showCacheBitmap("http://www.tourapp.example/bigshot/r1_big.png", 0, 1f),
				((BitmapDrawable) header.getDrawable()).getBitmap());
	}

	@Test
	public void orderWithTheBigshotsCode() throws Exception {
		loginAs("13900000151", "secret");
		Client_info info = route(list(), 0);
		// button1 opens the code dialog. A code the route accepts gives the success toast,
		// finishes the screen and stores the order.
		click(info, R.id.button1);
		order(ShadowDialog.getLatestDialog(), "520132");
		waitForToast("下单成功，请登录查看!");
		assertTrue(info.isFinishing());
		// The stored order keeps the entered code and route id 1 in its details.
		JSONObject placed = BackEnd.get().db.where("orders", "userid", LoginService.getUser().getId()).get(0);
		assertEquals("520132", placed.getJSONObject("details").getString("bigshotcode"));
		assertEquals("1", placed.getJSONObject("details").getString("routeid"));
	}

	@Test
	public void codeOfAnotherLengthOrRouteIsRefused() throws Exception {
		Client_info info = route(list(), 1);
		click(info, R.id.button1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// A five-character code is refused at once with the yanzhengma_meass toast. A
		// six-character code that does not match is refused only after background work. Either way
		// the dialog stays open and the screen keeps running.
		order(dialog, "88660");
		assertEquals(info.getString(R.string.yanzhengma_meass), ShadowToast.getTextOfLatestToast());
		order(dialog, "520131");
		waitForToast("大咖码不正确");
		assertFalse(info.isFinishing());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void contactDialogCallsTheServiceNumber() throws Exception {
		Client_info info = route(list(), 0);
		click(info, R.id.imageButton3);
		// The contact dialog's button1 starts an ACTION_DIAL intent whose data is tel: followed by
		// the phoneno resource.
		ShadowDialog.getLatestDialog().findViewById(R.id.button1).performClick();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + info.getString(R.string.phoneno), call.getDataString());
	}

	@Test
	public void menuRowContactOpensTheContactDialog() throws Exception {
		Activity home = startApp();
		click(home, R.id.imageButton6);
		// relativeLayout8 is the side menu's contact row. It opens the same dialog, whose button2
		// shows the im string.
		View row = home.findViewById(R.id.left_frame).findViewById(R.id.relativeLayout8);
		assertTrue(texts(row).contains("联系客服"));
		row.performClick();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(home.getString(R.string.im), ((TextView) dialog.findViewById(R.id.button2)).getText());
	}

	@Test
	public void onlineServiceAsksForALoginThenOpensTheChat() throws Exception {
		LoginService.setUser(null);
		Client_info info = route(list(), 0);
		click(info, R.id.imageButton3);
		// While logged out, the online service button starts RegisterActivity instead of the chat.
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		assertEquals(RegisterActivity.class.getName(), nextName(info));

		loginAs("13900000152", "secret");
		// customerServiceChat is cleared so the wait below passes only on the call made after
		// login. That call must then hold the rongyun_customerid resource and the service title,
		// joined by a slash.
		RongIM.customerServiceChat = null;
		click(info, R.id.imageButton3);
		ShadowDialog.getLatestDialog().findViewById(R.id.button2).performClick();
		waitUntil(() -> RongIM.customerServiceChat != null);
		assertEquals(info.getString(R.string.rongyun_customerid) + "/在线客服", RongIM.customerServiceChat);
	}
}
