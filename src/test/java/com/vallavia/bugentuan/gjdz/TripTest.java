/*
 * Drives the custom-trip flow end to end under Robolectric: each test enters from home tile 1,
 * moves between screens by clicking rows and buttons, and checks labels, toasts and the shared
 * Order singleton. Pickers are opened for a result with picker and closed with confirm, which
 * passes the picker's result back to the screen that started it. A test must therefore confirm
 * before it reads any label that the result sets. Order.getOrder() carries choices from one screen
 * to the next within a test, so toBasics and fillBasics are chained to reach the later screens for
 * cars, services and submitting. The static helpers here are also reused by IslandTest.
 */
package com.vallavia.bugentuan.gjdz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.gjdz.bean.Fuwu;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.gjdz.service.GjdzService;
import com.vallavia.bugentuan.gjdz.view.Gjdz1Activity;
import com.vallavia.bugentuan.gjdz.view.Gjdz2Activity;
import com.vallavia.bugentuan.gjdz.view.GjdzMain;
import com.vallavia.bugentuan.register.service.LoginService;

/** 旅行定制 (home tile 1): basics, destinations, flights, cars and services, and the order. */
public class TripTest extends AppTest {

	// ---- helpers ----

	static String text(Activity a, int id) {
		// Casts the view to TextView, so an id that is not a text view throws ClassCastException,
		// and an id missing from the layout throws NullPointerException.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Sets the field's text in one step instead of sending key events, so text watchers run but no
	 * keyboard is involved.
	 */
	static void type(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/** Scrolls a picker to a value as a finger would: the value changes and its listener hears it. */
	public static void scroll(Activity a, int id, int value) {
		NumberPicker np = (NumberPicker) a.findViewById(id);
		// The old value has to be read before setValue, because the listener is given both the old
		// and the new value.
		int old = np.getValue();
		np.setValue(value);
		// NumberPicker.setValue does not notify its change listener, so the listener the shadow
		// recorded is called by hand; without this the screen would never notice the new value.
		shadowOf(np).getOnValueChangeListener().onValueChange(np, old, value);
	}

	/** Opens the picker that a row of this screen starts for a result. */
	public static Activity picker(Activity from, int row) throws Exception {
		// The click starts the picker, and next(from) is expected to give the activity that click
		// started.
		click(from, row);
		return next(from);
	}

	/** Confirms a picker and hands its result back to the screen that started it. */
	public static void confirm(Activity from, Activity picker, int button) {
		click(picker, button);
		// A button that does not finish the picker fails here, before any result is handed on.
		assertTrue(picker.isFinishing());
		// Robolectric does not deliver results between activities on its own, so the picker's
		// start intent, result code and result intent are given to the starting screen's
		// onActivityResult by hand.
		shadowOf(from).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
				shadowOf(picker).getResultIntent());
		// Lets the main looper run whatever onActivityResult posted, so the next assertions see
		// the updated labels.
		idle();
	}

	/** Taps the continent map at this point of the map picture, as a finger does. */
	static void tapMap(Activity a, int x, int y) throws Exception {
		// The events go to the map picture's parent, and x and y are pixel offsets within that
		// parent.
		View frame = (View) a.findViewById(R.id.imageView2).getParent();
		// A down and an up at the same point, both with zero times, make a tap rather than a drag.
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		// The tap shows a dialog while that continent's cities load, and the dialog closing is the
		// sign that the list has been refreshed.
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	/**
	 * Searches the view tree depth first for a CheckBox whose text equals the label exactly, and
	 * returns the first match in child order or null.
	 */
	static CheckBox box(View root, String label) {
		if (root instanceof CheckBox && label.equals(((CheckBox) root).getText().toString()))
			return (CheckBox) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				CheckBox found = box(((ViewGroup) root).getChildAt(i), label);
				if (found != null)
					return found;
			}
		return null;
	}

	/** Waits until the screen shows a check box with this label, then ticks or unticks it. */
	static void tick(final Activity a, final int list, final String label) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The list is filled asynchronously, so the box is polled until it appears.
				return box(a.findViewById(list), label) != null;
			}
		});
		// The box is looked up again because the polling result is not kept; performClick toggles
		// it, so a second tick on the same label unticks it.
		box(a.findViewById(list), label).performClick();
		idle();
	}

	/**
	 * Polls until the list has an adapter with at least one row, because the rows arrive after a
	 * backend request.
	 */
	static void waitForRows(final Activity a, final int list) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				ListView lv = (ListView) a.findViewById(list);
				return lv.getAdapter() != null && lv.getAdapter().getCount() > 0;
			}
		});
	}

	static void tapRow(Activity a, int list, int position) {
		ListView lv = (ListView) a.findViewById(list);
		// A fresh row view is built with a null convertView and passed with the position as both
		// position and id; the position must be less than the adapter's count.
		lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
		idle();
	}

	/**
	 * Gathers getCon of every adapter item into List.toString form, for example "[a, b]", which
	 * the asserts compare; any item that is not a Fuwu throws ClassCastException.
	 */
	static String cons(Activity a, int list) {
		ListView lv = (ListView) a.findViewById(list);
		List<String> cons = new ArrayList<String>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			cons.add(((Fuwu) lv.getAdapter().getItem(i)).getCon());
		return cons.toString();
	}

	/**
	 * Takes the "name" value of each entry in order, giving null for an entry without that key.
	 */
	static List<String> names(List<Map<String, String>> entries) {
		List<String> names = new ArrayList<String>();
		for (Map<String, String> m : entries)
			names.add(m.get("name"));
		return names;
	}

	/** Home tile 1, destination side: ticks New York and goes on to the basics screen. */
	static Activity toBasics() throws Exception {
		// Button 2 on the trip main screen opens the destination screen; after New York is ticked,
		// button 1 moves on to the basics screen, and the Order then holds that one city.
		Activity main = fromHome(R.id.imageButton1, GjdzMain.class);
		click(main, R.id.button2);
		Activity cities = next(main);
		tick(cities, R.id.chengshi, "纽约");
		click(cities, R.id.button1);
		return next(cities);
	}

	/** Fills the basics that "next" checks, from the pickers the screen opens. */
	static void fillBasics(Activity basics) throws Exception {
		// Each picker is confirmed with its starting values in the order that next checks them:
		// date, companions, rooms, hotel; the people count is typed so the room picker opens with
		// a count.
		confirm(basics, picker(basics, R.id.relativeLayout_time), R.id.button3);
		confirm(basics, picker(basics, R.id.withwhorelativeLayout), R.id.button4);
		type(basics, R.id.editText2, "2");
		Activity rooms = picker(basics, R.id.relativeLayout_zhusu);
		((NumberPicker) rooms.findViewById(R.id.numberPicker6)).setValue(1);
		confirm(basics, rooms, R.id.button4);
		confirm(basics, picker(basics, R.id.relativeLayout_jiudian), R.id.button4);
	}

	// ---- jobs ----

	@Test
	public void basicsAreCheckedFieldByFieldOnNext() throws Exception {
		// The location property becomes the departure city that the basics screen shows first.
		System.setProperty("baidu.location.city", "深圳");
		Activity main = fromHome(R.id.imageButton1, GjdzMain.class);
		click(main, R.id.button1);
		Activity basics = next(main);
		assertEquals(Gjdz1Activity.class, basics.getClass());
		assertEquals("深圳", text(basics, R.id.textView8));

		// Each press of next with a field still missing shows a toast naming that field; fields
		// are filled in the checked order (date, companions, rooms, hotel), so every toast can be
		// seen in turn.
		click(basics, R.id.button3);
		assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
		confirm(basics, picker(basics, R.id.relativeLayout_time), R.id.button3);
		// The chosen date is shown as year-month-day, and month and day may have one digit or two.
		assertTrue(text(basics, R.id.textView9).matches("\\d{4}-\\d{1,2}-\\d{1,2}"));

		click(basics, R.id.button3);
		assertEquals("请选择跟谁去玩", ShadowToast.getTextOfLatestToast());
		Activity who = picker(basics, R.id.withwhorelativeLayout);
		// Row 1 of the companion picker is family, and it sets the order's route type to 2.
		scroll(who, R.id.numberPicker1, 1);
		confirm(basics, who, R.id.button4);
		assertEquals("[家庭]", text(basics, R.id.textView12));
		assertEquals(2, Order.getOrder().getRoutetype());

		click(basics, R.id.button3);
		assertEquals("请选择房型", ShadowToast.getTextOfLatestToast());
		// These three taps come before the room picker opens; the first column's maximum is
		// checked right after them.
		click(basics, R.id.imageButton7);
		click(basics, R.id.imageButton7);
		click(basics, R.id.imageButton5);
		Activity rooms = picker(basics, R.id.relativeLayout_zhusu);
		assertEquals(2, ((NumberPicker) rooms.findViewById(R.id.numberPicker5)).getMaxValue());
		((NumberPicker) rooms.findViewById(R.id.numberPicker6)).setValue(1);
		confirm(basics, rooms, R.id.button4);
		// Setting the second column to 1 while the others stay at 0 reads as no single, one double
		// and no triple room.
		assertEquals("[0单人间][1双人间][0三人间]", text(basics, R.id.textView17));

		click(basics, R.id.button3);
		assertEquals("请选择酒店", ShadowToast.getTextOfLatestToast());
		confirm(basics, picker(basics, R.id.relativeLayout_jiudian), R.id.button4);
		assertEquals("[三星级][经济型][市中心]", text(basics, R.id.textView16));

		click(basics, R.id.button3);
		// With all four fields set, next starts the destination screen, and the Order holds the
		// values the earlier pickers and the typed count produced.
		assertEquals(Gjdz2Activity.class.getName(), nextName(basics));
		Order order = Order.getOrder();
		assertEquals(1, order.getDays());
		assertEquals(2, order.getCountpeo());
		assertEquals("家庭", order.getWithwhoNum());
		assertEquals("深圳", order.getOff_adds());
	}

	@Test
	public void departureCityIsKeptWhenConfirmedAgainWithoutScrolling() throws Exception {
		Activity main = fromHome(R.id.imageButton1, GjdzMain.class);
		click(main, R.id.button1);
		Activity basics = next(main);
		// Row 2 of the departure picker is Guangzhou, and its index is stored beside the name.
		Activity from = picker(basics, R.id.offdidian);
		scroll(from, R.id.numberPicker11, 2);
		confirm(basics, from, R.id.button4);
		assertEquals("广州", text(basics, R.id.textView8));

		// Confirming again without scrolling must keep the earlier choice, both the name and index
		// 2, rather than falling back to the first row.
		confirm(basics, picker(basics, R.id.offdidian), R.id.button4);
		assertEquals("广州", Order.getOrder().getOff_adds());
		assertEquals(2, Order.getOrder().getOff_adds2());
	}

	@Test
	public void citiesAndSightsArePickedOnTheContinentTabs() throws Exception {
		Activity main = fromHome(R.id.imageButton1, GjdzMain.class);
		click(main, R.id.button2);
		Activity cities = next(main);
		click(cities, R.id.button1);
		// Pressing next before any city is ticked only shows a toast and does not leave the
		// screen.
		assertEquals("请先选择城市", ShadowToast.getTextOfLatestToast());

		tick(cities, R.id.chengshi, "纽约");
		// The city tab shows a running count of the ticked cities.
		assertTrue(texts(cities.findViewById(R.id.chengshi)).contains("已选1城市"));
		click(cities, R.id.textView3);
		// a sight adds its city once: 好莱坞 brings 洛杉矶, 自由女神像 finds 纽约 already there
		tick(cities, R.id.jingdian, "好莱坞");
		tick(cities, R.id.jingdian, "自由女神像");
		// The order keeps cities in the order they were added, and a sight adds its city only when
		// that city is not already listed.
		click(cities, R.id.button1);
		assertEquals(Gjdz1Activity.class.getName(), nextName(cities));
		Order order = Order.getOrder();
		assertEquals("[纽约, 洛杉矶]", names(order.getCitys()).toString());
		assertEquals("[好莱坞, 自由女神像]", names(order.getScenic()).toString());
	}

	@Test
	public void tappingTheContinentShownAgainListsItsCitiesOnce() throws Exception {
		Activity main = fromHome(R.id.imageButton1, GjdzMain.class);
		click(main, R.id.button2);
		final Activity cities = next(main);
		// The first tab's New York row shows that the initial continent has loaded before any tap.
		waitUntil(() -> texts(cities.findViewById(R.id.chengshi)).contains("纽约"));
		tapMap(cities, 180, 40); // 欧洲
		assertTrue(texts(cities.findViewById(R.id.chengshi)).contains("巴黎"));
		tapMap(cities, 60, 40); // 北美洲
		tapMap(cities, 60, 40);
		String shown = texts(cities.findViewById(R.id.chengshi));
		// Splitting on the name gives one more piece than the number of occurrences, as long as
		// the text does not end with the name; shown is passed as the message so a failure prints
		// the whole list.
		assertEquals(shown, 1, shown.split("纽约").length - 1);
		assertFalse(shown.contains("巴黎"));
	}

	@Test
	public void hotelLabelsStayRightWhenTheBasicsScreenIsOpenedAgain() throws Exception {
		// The hotel picker's two columns are scrolled so that type and location differ from the
		// defaults.
		Activity basics = toBasics();
		Activity hotel = picker(basics, R.id.relativeLayout_jiudian);
		scroll(hotel, R.id.numberPicker3, 2);
		scroll(hotel, R.id.numberPicker4, 1);
		confirm(basics, hotel, R.id.button4);

		// Going back through the destination screen opens a new basics screen, which must rebuild
		// its hotel label from the Order, not from picker defaults.
		click(basics, R.id.mudidi);
		Activity cities = next(basics);
		tick(cities, R.id.chengshi, "洛杉矶");
		click(cities, R.id.button1);
		Activity again = next(cities);
		assertEquals("[三星级][豪华型][景区附近]", text(again, R.id.textView16));
	}

	@Test
	public void flightsForTheChosenCountriesArePicked() throws Exception {
		// With New York as the only destination, the direct-flight list is expected to have
		// exactly one row.
		Activity basics = toBasics();
		click(basics, R.id.relativeLayout3);
		Activity flights = next(basics);
		waitForRows(flights, R.id.listView1);
		waitForRows(flights, R.id.listView2);
		assertEquals(1, ((ListView) flights.findViewById(R.id.listView1)).getAdapter().getCount());
		tapRow(flights, R.id.listView1, 0);
		// Button 2 saves the tapped flight into the Order's direct-flight list.
		click(flights, R.id.button2);
		assertEquals("北京—纽约 直飞", Order.getOrder().getZhifeimap().get(0).getName());
		// The restart is triggered by hand so that the basics screen refreshes its flight label
		// from the Order.
		ShadowInstrumentation.getInstrumentation().callActivityOnRestart(basics);
		assertEquals("北京—纽约 直飞", text(basics, R.id.textView14));
	}

	@Test
	public void airlineRequestWithoutDestinationsIsAnsweredNotRefused() throws Exception {
		// Two empty destination lists are sent straight to the service, which must return a failed
		// bean with a message rather than null.
		BgtBean answer = GjdzService.getHangban(new ArrayList<Map<String, String>>(),
				new ArrayList<Map<String, String>>());
		assertNotNull(answer);
		assertFalse(answer.isSuccess());
		assertEquals("所选目的地暂无航班", answer.getMsg());
	}

	@Test
	public void carsAndServicesAreChosenAndCounted() throws Exception {
		Activity basics = toBasics();
		// Cars and services are reached from the screen that next on a filled basics screen opens.
		fillBasics(basics);
		click(basics, R.id.button3);
		Activity confirm = next(basics);

		click(confirm, R.id.r6);
		Activity cars = next(confirm);
		waitForRows(cars, R.id.listView1);
		ListView lv = (ListView) cars.findViewById(R.id.listView1);
		// A fresh view of row 1 is used, and its plus button is pressed twice, so that car is
		// stored with count "2"; the stored id "2" belongs to that row.
		View row = lv.getAdapter().getView(1, null, lv);
		row.findViewById(R.id.imageButton2).performClick();
		row.findViewById(R.id.imageButton2).performClick();
		click(cars, R.id.button3);
		assertEquals("2", Order.getOrder().getChe().get(0).get("carnum"));
		assertEquals("2", Order.getOrder().getChe().get(0).get("carid"));

		click(confirm, R.id.r5);
		Activity services = next(confirm);
		waitForRows(services, R.id.listView1);
		// 情侣 (route type 1) brings the dinner, not the child seat; New York brings its show
		assertEquals("[中文导游全程陪同, 酒店延迟退房]", cons(services, R.id.listView1));
		assertEquals("[浪漫烛光晚餐, 百老汇演出门票]", cons(services, R.id.listView2));
		tapRow(services, R.id.listView1, 0);
		click(services, R.id.button2);
		// The resume is triggered by hand so the confirm screen recounts cars and services from
		// the Order.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(confirm);
		assertEquals("已选2辆车", text(confirm, R.id.textView31));
		assertEquals("已选1项升级服务", text(confirm, R.id.textView26));

		// reopened, the saved service is a new object that unticking still removes
		click(confirm, R.id.r5);
		services = next(confirm);
		waitForRows(services, R.id.listView1);
		// The row's box is ticked again for the saved service, so tapping it removes that entry
		// and leaves the service list empty.
		tapRow(services, R.id.listView1, 0);
		assertTrue(Order.getOrder().getGxfwmap().isEmpty());
	}

	@Test
	public void submittingStoresTheOrderForTheUserAndOpensTheOrderList() throws Exception {
		// Starting logged out makes the first submit open the register screen rather than sending
		// the order.
		LoginService.setUser(null);
		Activity basics = toBasics();
		fillBasics(basics);
		click(basics, R.id.button3);
		Activity confirm = next(basics);
		click(confirm, R.id.button2);
		assertEquals("com.vallavia.bugentuan.register.view.RegisterActivity", nextName(confirm));

		loginAs("13800000071", "secret");
		type(confirm, R.id.editText3, "小李");
		type(confirm, R.id.editText4, "13800000071");
		type(confirm, R.id.editText5, "li@example.com");
		click(confirm, R.id.imageButton3);
		// The second submit, made after login, sends the order; the checks below wait on the
		// backend's orders table for this user.
		click(confirm, R.id.button2);
		final String userid = LoginService.getUser().getId();
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return !BackEnd.get().db.where("orders", "userid", userid).isEmpty();
			}
		});
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				// The Order's contact name turning back to null is taken as the sign that the
				// order was sent and cleared, and the order list is opened only after that.
				return Order.getOrder().getName() == null;
			}
		});
		assertEquals("com.vallavia.bugentuan.order.view.Main_order", nextName(confirm));
		JSONObject stored = BackEnd.get().db.where("orders", "userid", userid).get(0);
		// Type 1 marks a custom-trip order, and details hold the contact, the airport flag and the
		// cities, with New York first.
		assertEquals(1, stored.getInt("typeid"));
		JSONObject details = stored.getJSONObject("details");
		assertEquals("小李", details.getString("name"));
		assertEquals(1, details.getInt("airport"));
		assertEquals("纽约", details.getJSONArray("citys").getJSONObject(0).getString("name"));
	}
}
