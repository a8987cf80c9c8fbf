/*
 * Drives the flash sale screen from home tile 5. Its three tabs list trips, flights and hotels in
 * fragments[0] to fragments[2], and a tapped row's detail shows in the mianview container.
 * openItem waits for a tab's list to show a text, taps that row and returns the detail's view.
 * popBackStackImmediate goes back to the lists before button1, button2 or button3 picks the next
 * tab. restore rebuilds the activity from parcelled state to check that a detail survives it, and
 * the purchase tests read bookings and orders from BackEnd's db.
 */
package com.vallavia.bugentuan.flash.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.util.ImageDownLoader;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;

/** Home tile 5: trips, flights and hotels on flash sale, their details, reserve and buy. */
public class FlashSaleTest extends AppTest {

	static FlashMainActivity openFlash() throws Exception {
		return fromHome(R.id.imageButton5, FlashMainActivity.class);
	}

	/** Waits until the tab's list shows the text, then taps the row showing it. */
	static View openItem(final FlashMainActivity flash, final int tab, final String text) throws Exception {
		// The grid lives in the tab fragment's own view, so that tab must be the one shown for its
		// rows to be laid out.
		final GridView grid = (GridView) flash.fragments[tab].getView().findViewById(R.id.gridView);
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(grid).contains(text);
			}
		});
		// Every row whose texts contain the string is tapped, so the text should match only one
		// row.
		for (int i = 0; i < grid.getChildCount(); i++)
			if (texts(grid.getChildAt(i)).contains(text))
				grid.performItemClick(grid.getChildAt(i), i, i);
		idle();
		// After the tap, the fragment in mianview is the detail page. Its view is returned so the
		// caller can wait on its contents.
		return flash.getSupportFragmentManager().findFragmentById(R.id.mianview).getView();
	}

	static void waitForText(final View view, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(view).contains(text);
			}
		});
	}

	@Test
	public void listsTripsFlightsAndHotelsOnSale() throws Exception {
		FlashMainActivity flash = openFlash();
		openItem(flash, 0, "北京—巴黎闪购8日");
		// Pops the trip detail so the lists are back before the flight tab is chosen.
		flash.getSupportFragmentManager().popBackStackImmediate();
		click(flash, R.id.button2);
		openItem(flash, 1, "上海—东京往返");
		flash.getSupportFragmentManager().popBackStackImmediate();
		click(flash, R.id.button3);
		openItem(flash, 2, "京都町屋民宿");
		assertTrue(texts(flash.fragments[2].getView()).contains("巴厘岛海景别墅"));
		// Once the hotel tab is chosen, the trips tab's view is GONE, and the hotel list holds
		// both hotels.
		assertEquals(View.GONE, flash.fragments[0].getView().getVisibility());
	}

	@Test
	public void detailsShowFlightsHotelAndEveryTripDay() throws Exception {
		FlashMainActivity flash = openFlash();
		click(flash, R.id.button2);
		View flight = openItem(flash, 1, "北京—巴黎往返");
		waitForText(flight, "北京—巴黎往返机票");
		// The flight detail lists two entries in listView1 and shows its l1 section.
		assertEquals(2, ((ListView) flight.findViewById(R.id.listView1)).getAdapter().getCount());
		assertEquals(View.VISIBLE, flight.findViewById(R.id.l1).getVisibility());
		// restore saves and parcels the state, then builds a second activity that must show the
		// same flight detail. flash itself stays in use for the steps below.
		waitForText(restore(flash).getSupportFragmentManager().findFragmentById(R.id.mianview)
				.getView(), "北京—巴黎往返机票");
		flash.getSupportFragmentManager().popBackStackImmediate();
		click(flash, R.id.button3);
		waitForText(openItem(flash, 2, "巴厘岛海景别墅"), "巴厘岛海景别墅三晚");
		restore(flash);
		flash.getSupportFragmentManager().popBackStackImmediate();
		click(flash, R.id.button1);

		// 第二天没有航班：行程照样列出这一天（当天标题和说明）
		View trip = openItem(flash, 0, "北京—巴黎闪购8日");
		waitForText(trip, "凡尔赛宫与花园");
		// Two day blocks appear, and the texts include both the day trip and the flight number
		// CA933.
		assertEquals(2, ((LinearLayout) trip.findViewById(R.id.relativeLayout2)).getChildCount());
		assertTrue(texts(trip).contains("凡尔赛一日游"));
		assertTrue(texts(trip).contains("CA933"));
		restore(flash);

		// 图片都已缓存时再打开：顶部大图仍是线路图，不被行程图换掉
		final ImageDownLoader loader = ImageDownLoader.getImageDownLoader(flash);
		// Waits until both the day picture and the route picture are in the image cache, so the
		// reopened detail takes them from there.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return loader.showCacheBitmap(url("day2.png"), 1, 1f) != null
						&& loader.showCacheBitmap(url("route3.png"), 1, 1f) != null;
			}
		});
		flash.getSupportFragmentManager().popBackStackImmediate();
		trip = openItem(flash, 0, "北京—巴黎闪购8日");
		waitForText(trip, "凡尔赛宫与花园");
		// assertSame requires the header to hold the exact cached route bitmap, not a day picture.
		assertSame(loader.showCacheBitmap(url("route3.png"), 1, 1f),
				((BitmapDrawable) ((ImageView) trip.findViewById(R.id.imageView1)).getDrawable()).getBitmap());
	}

	static String url(String file) {
		// The cache is keyed by full address, so the file name must be joined to the same base the
		// detail page loads from.
		return "http://www.tour-booking.example/bestseller/" + file;
	}

	@Test
	public void reserveAndBuyAreStoredForTheUserAndNeedALogin() throws Exception {
		LoginService.setUser(null);
		FlashMainActivity flash = openFlash();
		click(flash, R.id.button2);
		View flight = openItem(flash, 1, "北京—巴黎往返");
		waitForText(flight, "北京—巴黎往返机票");
		// While logged out, reserve starts RegisterActivity and no form opens.
		flight.findViewById(R.id.button1).performClick();
		assertEquals(RegisterActivity.class.getName(), nextName(flash));

		loginAs("13900000521", "pw21");
		String userid = LoginService.getUser().getId();
		// The mobile field is never set here, yet the booking stores the login's mobile, so the
		// form must come filled with it.
		Dialog form = reserveForm(flight);
		((EditText) form.findViewById(R.id.editText1)).setText("小李");
		((EditText) form.findViewById(R.id.editText3)).setText("li@example.cn");
		form.findViewById(R.id.btn_ok).performClick();
		waitForToast("恭喜预约成功！");
		List<JSONObject> bookings = BackEnd.get().db.where("flash_bookings", "userid", userid);
		assertEquals(1, bookings.size());
		// The booking is tied to this user and to the flight sale's id 301.
		assertEquals("301", bookings.get(0).getString("saleid"));
		assertEquals("13900000521", bookings.get(0).getString("telephone"));
		assertEquals("li@example.cn", bookings.get(0).getString("email"));

		flash.getSupportFragmentManager().popBackStackImmediate();
		click(flash, R.id.button3);
		final View hotel = openItem(flash, 2, "巴厘岛海景别墅");
		waitForText(hotel, "巴厘岛海景别墅三晚");
		// Buying with button2 finishes the flash screen once the order is stored, so the wait
		// watches isFinishing.
		assertEquals(View.VISIBLE, hotel.findViewById(R.id.l2).getVisibility());
		hotel.findViewById(R.id.button2).performClick();
		final FlashMainActivity host = flash;
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return host.isFinishing();
			}
		});
		List<JSONObject> orders = BackEnd.get().db.where("orders", "userid", userid);
		assertEquals(1, orders.size());
		// The order's details keep the hotel's id 401.
		assertEquals("401", orders.get(0).getJSONObject("details").getString("id"));
	}

	static Dialog reserveForm(View detail) {
		// button1 opens the reserve form. Checking for btn_ok makes sure the latest dialog is that
		// form.
		detail.findViewById(R.id.button1).performClick();
		idle();
		Dialog form = ShadowDialog.getLatestDialog();
		assertNotNull(form.findViewById(R.id.btn_ok));
		return form;
	}

	@Test
	public void reserveFormChecksMobileEmailAndName() throws Exception {
		loginAs("13900000522", "pw22");
		FlashMainActivity flash = openFlash();
		click(flash, R.id.button3);
		View hotel = openItem(flash, 2, "京都町屋民宿");
		waitForText(hotel, "京都町屋民宿两晚");
		Dialog form = reserveForm(hotel);
		EditText name = (EditText) form.findViewById(R.id.editText1);
		EditText mobile = (EditText) form.findViewById(R.id.editText2);
		EditText email = (EditText) form.findViewById(R.id.editText3);
		// Each case breaks one field (a seven-digit mobile, an email without @, or a blank name)
		// and names the toast that must follow.
		String[][] cases = { { "小李", "1390000", "li@example.cn", "请检验手机号码" },
				{ "小李", "13900000522", "li.example.cn", "请检验邮箱" },
				{ "", "13900000522", "li@example.cn", "请输入姓名" } };
		for (String[] c : cases) {
			name.setText(c[0]);
			mobile.setText(c[1]);
			email.setText(c[2]);
			form.findViewById(R.id.btn_ok).performClick();
			waitForToast(c[3]);
		}
		// The form stays open after every refusal, and no booking is stored for this user.
		assertTrue(form.isShowing());
		assertEquals(0, BackEnd.get().db.where("flash_bookings", "userid",
				LoginService.getUser().getId()).size());
	}
}
