/*
 * Covers the island holiday flow from home tile 3: booking hotel rooms on the main-island and
 * outer-island tabs, the date and departure city, flights, the review screen and sending the order
 * to the test backend. Island_Order is a shared singleton like the custom trip's Order, so both
 * are cleared and the user logged out before every test. Rooms are booked through reserve, which
 * opens a hotel from the shown grid, adds rooms and nights by repeated taps and comes back to the
 * main screen. review builds on reserve and setDate to reach the review screen, and the date and
 * departure pickers reuse TripTest's picker, confirm and scroll helpers.
 */
package com.vallavia.bugentuan.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.gjdz.TripTest;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.island.bean.Air;
import com.vallavia.bugentuan.island.bean.Island_Order;
import com.vallavia.bugentuan.island.bean.JiudianBean;
import com.vallavia.bugentuan.island.view.IslandMainActivity;
import com.vallavia.bugentuan.island.view.Island2Activity;
import com.vallavia.bugentuan.island.view.Island_jiudianActivity;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.util.calendar.CalendarUtil;

/** Island holidays (home tile 3): islands, hotels and rooms, date, flights, review and submit. */
public class IslandTest extends AppTest {

	@Before
	public void freshOrder() {
		Island_Order.cleanIsland_Order();
		Order.cleanOrder();
		LoginService.setUser(null);
	}

	/** Home tile 3, with the islands and the first island's main-island hotels loaded. */
	static IslandMainActivity openIslands() throws Exception {
		final IslandMainActivity main = fromHome(R.id.imageButton3, IslandMainActivity.class);
		// A main-island hotel name appearing shows that both the island list and the first
		// island's hotels have arrived.
		waitUntil(() -> texts(main.findViewById(R.id.jiudian1)).contains("马累海景酒店"));
		return main;
	}

	/** Opens the hotel at this row of the shown tab and reserves one of its room types. */
	static void reserve(Activity main, int row, int room, int rooms, int days) throws Exception {
		// The grid sits inside the shown tab, so row refers to that tab's hotels and must be less
		// than their count.
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.jiudian1).findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, row);
		final Island_jiudianActivity hotel = next(main);
		final AdapterView<?> types = (AdapterView<?>) hotel.findViewById(R.id.gridView);
		waitUntil(() -> types.getAdapter() != null);
		// One item view is kept and tapped repeatedly; room and night counts start from zero, so
		// rooms = 2 and days = 3 are stored as "2" and "3".
		View item = types.getAdapter().getView(room, null, types);
		for (int i = 0; i < rooms; i++)
			item.findViewById(R.id.imageButton2).performClick();
		for (int i = 0; i < days; i++)
			item.findViewById(R.id.imageButton4).performClick();
		// Button 1 reserves the room type with the chosen counts, and imageButton1 returns to the
		// main screen.
		item.findViewById(R.id.button1).performClick();
		click(hotel, R.id.imageButton1);
	}

	/** Confirms the date picker, which starts on today, and returns that date. */
	static String setDate(IslandMainActivity main) throws Exception {
		// The picker starts on today, so confirming without scrolling stores today's date,
		// formatted the same way as the value returned.
		TripTest.confirm(main, TripTest.picker(main, R.id.relativeLayout_time), R.id.button3);
		return CalendarUtil.chineseDateFormat.format(Calendar.getInstance().getTime());
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Finds a chosen hotel by id, or gives null; a null hotel list throws NullPointerException.
	 */
	static JiudianBean hotel(String id) {
		for (JiudianBean hotel : Island_Order.getIsland_Order().getJiudianlist())
			if (hotel.getId().equals(id))
				return hotel;
		return null;
	}

	@Test
	public void showsTheIslandsAndTheFirstIslandsHotels() throws Exception {
		IslandMainActivity main = openIslands();
		String islands = texts(main.findViewById(R.id.tableLayout));
		assertTrue(islands, islands.contains("马尔代夫") && islands.contains("大溪地"));
		// The first island is selected on opening, and its outer-island hotels are left off the
		// main-island tab.
		assertEquals(1, Island_Order.getIsland_Order().getIslandid());
		assertTrue(!texts(main.findViewById(R.id.jiudian1)).contains("马富士沙滩别墅"));
	}

	@Test
	public void choosingAnotherIslandAfterHotelsAsksAndDropsHotelsAndFlights() throws Exception {
		final IslandMainActivity main = openIslands();
		reserve(main, 0, 0, 1, 1);
		// A flight is added by hand so that the test can check the switch clears flights as well.
		Island_Order.getIsland_Order().getZhifeimap().add(new Air());
		click(main, 1232 * 2);
		// Confirming the dialog switches to the second island: its hotels load, the chosen hotels
		// become null, the flights are emptied, and its outer-island tab has no hotels.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
		waitUntil(() -> texts(main.findViewById(R.id.jiudian1)).contains("帕皮提港湾酒店"));
		assertEquals(2, Island_Order.getIsland_Order().getIslandid());
		assertNull(Island_Order.getIsland_Order().getJiudianlist());
		assertEquals(0, Island_Order.getIsland_Order().getZhifeimap().size());
		click(main, R.id.relativeLayout5);
		waitForToast("此岛屿无外岛酒店");
	}

	@Test
	public void outerIslandTabAndChosenHotelsWithTravelTimes() throws Exception {
		final IslandMainActivity main = openIslands();
		// A main-island room is booked first, then one room at each of the first three
		// outer-island hotels.
		reserve(main, 0, 0, 1, 1);
		click(main, R.id.relativeLayout5);
		assertTrue(texts(main.findViewById(R.id.jiudian1)).contains("马富士沙滩别墅"));
		for (int row = 0; row < 3; row++)
			reserve(main, row, 0, 1, 1);
		click(main, R.id.relativeLayout6);
		final ListView outer = (ListView) main.findViewById(R.id.listView2);
		waitUntil(() -> outer.getAdapter() != null && outer.getAdapter().getCount() == 3);
		// Row 0 shows no time checked here; rows 1 and 2 show the travel time from the row before.
		assertEquals("0.6小时", time(outer, 1));
		assertEquals("1.0小时", time(outer, 2));
		// deleting the middle hotel's only room asks again, for the islands now next to each other
		ListView rooms = (ListView) outer.getAdapter().getView(1, null, outer).findViewById(R.id.listView1);
		rooms.getAdapter().getView(0, null, rooms).findViewById(R.id.button1).performClick();
		waitUntil(() -> outer.getAdapter().getCount() == 2 && time(outer, 1).equals("0.8小时"));
		restore(main);
	}

	@Test
	public void leavingBeforeTheTravelTimesArriveEndsQuietly() throws Exception {
		final IslandMainActivity main = openIslands();
		click(main, R.id.relativeLayout5);
		for (int row = 0; row < 2; row++)
			reserve(main, row, 0, 1, 1);
		List<Runnable> held = new ArrayList<Runnable>();
		// Async tasks are held rather than run, so the activity can be cancelled and destroyed
		// before the travel-time work finishes.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		click(main, R.id.relativeLayout6);
		ShadowDialog.getLatestDialog().cancel();
		// performDestroy is called by reflection because it is not public; the held tasks then run
		// against a destroyed screen, and the test passes if nothing throws.
		ReflectionHelpers.callInstanceMethod(main, "performDestroy");
		for (Runnable work : held)
			work.run();
		idle();
	}

	static String time(ListView list, int row) {
		// A fresh row view is built for each call, so the text comes from the adapter's data and
		// not from views already on screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.textView2)).getText().toString();
	}

	@Test
	public void reservingRoomsOfAHotelTwiceKeepsBothInTheOrder() throws Exception {
		IslandMainActivity main = openIslands();
		reserve(main, 0, 0, 2, 3);
		// A second room type at the same hotel is added to that hotel's entry instead of creating
		// a second hotel.
		reserve(main, 0, 1, 1, 1);
		assertEquals(1, Island_Order.getIsland_Order().getJiudianlist().size());
		JiudianBean hotel = hotel("101");
		assertEquals(2, hotel.getRoom().size());
		assertEquals("2", hotel.getRoom().get(0).getRoommun());
		assertEquals("3", hotel.getRoom().get(0).getDay());
	}

	@Test
	public void hotelPicturesPageThrough() throws Exception {
		IslandMainActivity main = openIslands();
		AdapterView<?> grid = (AdapterView<?>) main.findViewById(R.id.jiudian1).findViewById(R.id.gridView);
		grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
		final Island_jiudianActivity hotel = next(main);
		// The hotel name appears once the hotel's details have loaded.
		waitUntil(() -> text(hotel, R.id.textView1).equals("马累海景酒店"));
		click(hotel, R.id.imageView1);
		Activity pictures = next(hotel);
		assertEquals(2, ((ViewPager) pictures.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void nextChecksHotelMainIslandHotelAndDate() throws Exception {
		IslandMainActivity main = openIslands();
		// next checks in this order: some hotel chosen, at least one main-island night, then a
		// date; a null nextName shows no screen was started.
		click(main, R.id.button1);
		waitForToast("请选择酒店");
		click(main, R.id.relativeLayout5);
		reserve(main, 0, 0, 1, 1);
		click(main, R.id.button1);
		waitForToast("由于航班衔接问题，请至少选择一晚主岛酒店");
		click(main, R.id.relativeLayout4);
		reserve(main, 0, 0, 1, 1);
		click(main, R.id.button1);
		waitForToast("请选择出行时间");
		assertNull(nextName(main));
	}

	@Test
	public void travellersDateAndDeparture() throws Exception {
		IslandMainActivity main = openIslands();
		// One tap on this button makes the traveller field show 3.
		click(main, R.id.imageButton3);
		assertEquals("3", text(main, R.id.editText1));
		click(main, R.id.hangban);
		// The flight row does nothing until a date is set.
		assertNull("no flights before a date", nextName(main));
		assertEquals(setDate(main), Island_Order.getIsland_Order().getTime());
		// The property is set only for the tap that reads the location, and the departure label
		// then shows that city.
		System.setProperty("baidu.location.city", "广州");
		click(main, R.id.imageButton8);
		System.clearProperty("baidu.location.city");
		assertEquals("广州", text(main, R.id.textView8));
		Activity from = TripTest.picker(main, R.id.offdidian);
		TripTest.scroll(from, R.id.numberPicker11, 1);
		TripTest.confirm(main, from, R.id.button4);
		// Row 1 of the departure picker is stored in the island order, and the custom trip's Order
		// keeps its index at 0.
		assertEquals("上海", Island_Order.getIsland_Order().getOff_adds());
		assertEquals("the custom trip's order is left alone", 0, Order.getOrder().getOff_adds2());
		click(main, R.id.hangban);
		assertEquals("com.vallavia.bugentuan.island.view.Isand_hangban_Activity", nextName(main));
	}

	@Test
	public void flightsOfTheIslandOnTheDate() throws Exception {
		IslandMainActivity main = openIslands();
		setDate(main);
		click(main, R.id.hangban);
		Activity flights = next(main);
		final ListView direct = (ListView) flights.findViewById(R.id.listView1);
		waitUntil(() -> direct.getAdapter() != null);
		// The first direct flight is tapped, then button 2 saves it into the island order.
		direct.performItemClick(direct.getAdapter().getView(0, null, direct), 0, 0);
		click(flights, R.id.button2);
		// The restart is triggered by hand so the main screen shows the saved flight's number from
		// the order.
		new Instrumentation().callActivityOnRestart(main);
		assertEquals("EK362", text(main, R.id.textView14));
		assertEquals("9001", Island_Order.getIsland_Order().getZhifeimap().get(0).getAlid());
	}

	/** From a chosen hotel and date to the review screen. */
	static Island2Activity review() throws Exception {
		IslandMainActivity main = openIslands();
		// One room for two nights at the first main-island hotel, then today's date, then next
		// opens the review screen.
		reserve(main, 0, 0, 1, 2);
		setDate(main);
		click(main, R.id.button1);
		return next(main);
	}

	static void contact(Activity review, String name, String mobile, String email) {
		((EditText) review.findViewById(R.id.editText2)).setText(name);
		((EditText) review.findViewById(R.id.editText3)).setText(mobile);
		((EditText) review.findViewById(R.id.editText4)).setText(email);
	}

	@Test
	public void submitStoresTheOrderAndOpensTheOrderList() throws Exception {
		final Island2Activity review = review();
		// The review lists each booked hotel with its tab marked after the name.
		assertTrue(texts(review.findViewById(R.id.linearLayout3)).contains("马累海景酒店(主岛)"));
		click(review, R.id.jieji);
		Activity services = next(review);
		final ListView sc = (ListView) services.findViewById(R.id.listView1);
		waitUntil(() -> sc.getAdapter() != null);
		sc.performItemClick(sc.getAdapter().getView(0, null, sc), 0, 0);
		click(services, R.id.button2);
		click(review, R.id.relativeLayout3);
		Activity cars = next(review);
		ListView carList = (ListView) cars.findViewById(R.id.listView1);
		// One press on the plus button of car row 2 stores that car with count "1".
		carList.getAdapter().getView(2, null, carList).findViewById(R.id.imageButton2).performClick();
		click(cars, R.id.button3);
		// The resume is triggered by hand so the review screen recounts services and cars from the
		// order.
		new Instrumentation().callActivityOnResume(review);
		assertEquals("已选1升级服务", text(review, R.id.textView9));
		assertEquals("已选1辆车", text(review, R.id.textView2));
		contact(review, "张三", "13900000609", "z@example.com");
		click(review, R.id.button4);
		// Logged out, the submit button opens the register screen and stores nothing.
		assertEquals("com.vallavia.bugentuan.register.view.RegisterActivity", nextName(review));
		loginAs("13900000609", "secret");
		click(review, R.id.button4);
		final String[] started = new String[1];
		// Polls until a screen is started, keeping its name, since submitting waits for the
		// backend before it opens the order list.
		waitUntil(() -> (started[0] = nextName(review)) != null);
		assertEquals("com.vallavia.bugentuan.order.view.Main_order", started[0]);
		List<JSONObject> orders = BackEnd.get().db.where("orders", "userid", LoginService.getUser().getId());
		assertEquals(1, orders.size());
		// Type 3 marks an island order; details keep the price, the chosen service id and each
		// car's name and count.
		assertEquals(3, orders.get(0).getInt("typeid"));
		JSONObject details = orders.get(0).getJSONObject("details");
		assertEquals("1600", details.getString("price"));
		assertEquals("s1", details.getJSONArray("upgrades").getString(0));
		assertEquals("七座商务车", details.getJSONArray("che").getJSONObject(0).getString("carname"));
		assertEquals("1", details.getJSONArray("che").getJSONObject(0).getString("carnum"));
	}

	@Test
	public void submitChecksNameMobileAndEmail() throws Exception {
		Island2Activity review = review();
		loginAs("13900000608", "secret");
		contact(review, "", "13900000608", "z@example.com");
		// The checks run in order: empty name, then a mobile number that is rejected, then an
		// email without an at sign, each with its own toast.
		click(review, R.id.button4);
		waitForToast("请输入姓名");
		contact(review, "张三", "12345", "z@example.com");
		click(review, R.id.button4);
		waitForToast("请检验手机号码");
		contact(review, "张三", "13900000608", "z-example.com");
		click(review, R.id.button4);
		waitForToast("请检验邮箱");
		// None of the rejected submits stored an order for the logged-in user.
		assertEquals(0, BackEnd.get().db.where("orders", "userid", LoginService.getUser().getId()).size());
	}
}
