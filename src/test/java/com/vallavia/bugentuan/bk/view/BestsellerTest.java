/*
 * Drives the bestseller flow from the home grid. openRoute waits for the route list and then for
 * the detail screen, and confirm makes a fixed set of choices on the detail and opens the confirm
 * screen. The tests then read the intents each screen starts or the orders stored in BackEnd's db.
 * Data arrives from background work, so every wait polls with waitUntil, which runs the main
 * looper between checks. Each booking test logs in with its own mobile, so the per-user order
 * counts it asserts see only its own orders.
 */
package com.vallavia.bugentuan.bk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Test;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import backend.BackEnd;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.gjdz.view.Time_newActivity;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;
import com.vallavia.bugentuan.register.view.RegisterActivity;

/** Home tile 2: bestseller routes, a route's detail and notes, confirm and book. */
public class BestsellerTest extends AppTest {

	/**
	 * Polls until the view's visible texts contain the string. It is used for lists that fill
	 * after their data loads.
	 */
	static void waitForText(final View view, final String text) throws Exception {
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return texts(view).contains(text);
			}
		});
	}

	/** The route list, then the detail of the first route once loaded. */
	static Bk2_Activity openRoute() throws Exception {
		Bk1_Activity list = fromHome(R.id.imageButton2, Bk1_Activity.class);
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// The grid is empty until the routes arrive, so clicking before this text shows would find
		// no child at position 0.
		waitForText(grid, "法瑞意经典10日");
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		final Bk2_Activity route = next(list);
		// The detail is ready once listView2 has three rows. Callers tick the first row's
		// checkbox, so that row must exist before they do.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return route.listView2.getChildCount() == 3;
			}
		});
		return route;
	}

	/** A route for 3 people, 1 single room and the 1500 upgrade, confirmed for its first date. */
	static Bk3_Activity confirm() throws Exception {
		Bk2_Activity route = openRoute();
		// These two clicks and the first row's checkbox set the choices that the doc comment
		// names. The detail test checks the price they produce.
		click(route, R.id.imageButton5);
		click(route, R.id.imageButton7);
		((CheckBox) route.listView2.getChildAt(0).findViewById(R.id.checkBox1)).setChecked(true);
		click(route, R.id.button2);
		return next(route);
	}

	@Test
	public void listsTheRoutes() throws Exception {
		Bk1_Activity list = fromHome(R.id.imageButton2, Bk1_Activity.class);
		GridView grid = (GridView) list.findViewById(R.id.gridView);
		// The test waits for one route's title, then checks another title and its price, which
		// shows that the list holds several routes with their prices.
		waitForText(grid, "日本本州7日");
		assertTrue(texts(grid).contains("法瑞意经典10日"));
		assertTrue(texts(grid).contains("12800"));
	}

	@Test
	public void routeDetailLetsTheUserChooseAndGoesOnWithTheChoices() throws Exception {
		Bk2_Activity route = openRoute();
		assertTrue(texts(route.xclayout).contains("第2天  巴黎市区"));
		assertEquals(3, route.spinner1.getAdapter().getCount());
		click(route, R.id.imageButton5);
		click(route, R.id.imageButton7);
		((CheckBox) route.listView2.getChildAt(0).findViewById(R.id.checkBox1)).setChecked(true);
		// (12800 + 1500) × 3 + 2000 × 1
		assertEquals("¥44900", route.textView16.getText().toString());

		click(route, R.id.button2);
		// getNextStartedActivity hands over the intent without opening it, so its extras can be
		// read. MAP carries the date, the people count and the single-room count as strings.
		// TRIPDESIRE carries one map per day, and service_group carries the ticked upgrades, one
		// here.
		Intent intent = shadowOf(route).getNextStartedActivity();
		assertEquals(Bk3_Activity.class.getName(), intent.getComponent().getClassName());
		Map map = (Map) intent.getSerializableExtra("MAP");
		assertEquals("2027-9-10", map.get("time"));
		assertEquals("3", map.get("countpeo"));
		assertEquals("1", map.get("havesingleroom"));
		Map[] days = (Map[]) intent.getSerializableExtra("TRIPDESIRE");
		assertEquals("h1", days[0].get("hotel"));
		assertEquals("d1", days[1].get("leader"));
		assertEquals(1, ((List) intent.getSerializableExtra("service_group")).size());

		// The other button goes to Time_newActivity instead of confirming and passes 3 in
		// ACTIVITY. The date test below follows this path.
		click(route, R.id.button3);
		intent = shadowOf(route).getNextStartedActivity();
		assertEquals(Time_newActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("ACTIVITY", -1));
	}

	@Test
	public void visaAndPriceNotesShowTheRoutesTexts() throws Exception {
		Bk2_Activity route = openRoute();
		// Both notes open from the same detail screen. next consumes each started intent right
		// after its click, so the second call sees only the price screen.
		click(route, R.id.textView14);
		Activity visa = next(route);
		assertTrue(texts(visa.getWindow().getDecorView()).contains("申根签证：护照原件"));
		click(route, R.id.textView15);
		Activity price = next(route);
		String texts = texts(price.getWindow().getDecorView());
		assertTrue(texts.contains("往返机票、酒店住宿"));
		assertTrue(texts.contains("签证费、个人消费"));
	}

	@Test
	public void bookingIsStoredForTheUserAndOpensTheOrderList() throws Exception {
		// While logged out, booking must send the user to RegisterActivity and store nothing.
		// nextName only reads the class of the started screen.
		LoginService.setUser(null);
		Bk3_Activity confirm = confirm();
		click(confirm, R.id.button2);
		assertEquals(RegisterActivity.class.getName(), nextName(confirm));

		loginAs("13900000031", "pw31");
		confirm = confirm();
		((EditText) confirm.findViewById(R.id.editText2)).setText("王明");
		((EditText) confirm.findViewById(R.id.editText3)).setText("13900000031");
		((EditText) confirm.findViewById(R.id.editText4)).setText("wang@example.cn");
		click(confirm, R.id.button2);
		final Bk3_Activity screen = confirm;
		// Saving runs in the background, so the test polls until the confirm screen has started
		// the order list, and only then reads the stored order.
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Main_order.class.getName().equals(nextName(screen));
			}
		});
		List<JSONObject> orders = BackEnd.get().db.where("orders", "userid",
				LoginService.getUser().getId());
		// Exactly one order exists for this user, since the logged-out attempt stored none. Its
		// type id is 2. total_money keeps the detail's 44900 without the currency sign, and
		// service_group holds the id of the one ticked upgrade.
		assertEquals(1, orders.size());
		assertEquals(2, orders.get(0).getInt("typeid"));
		JSONObject details = orders.get(0).getJSONObject("details");
		assertEquals("2027-9-10", details.getString("time"));
		assertEquals("44900", details.getString("total_money"));
		assertEquals("s1", details.getString("service_group"));
	}

	@Test
	public void anotherDateIsBookedWithoutCalendarPrices() throws Exception {
		loginAs("13900000033", "pw33");
		Bk2_Activity route = openRoute();
		// Here the date screen's button3 leads to the confirm screen. That screen then hides the
		// r4 row, and the order is stored with isRedefineDate set to 1.
		click(route, R.id.button3);
		Activity date = next(route);
		click(date, R.id.button3);
		Bk3_Activity confirm = next(date);
		assertEquals(View.GONE, confirm.findViewById(R.id.r4).getVisibility());
		((EditText) confirm.findViewById(R.id.editText2)).setText("王明");
		((EditText) confirm.findViewById(R.id.editText4)).setText("wang@example.cn");
		click(confirm, R.id.button2);
		final Bk3_Activity screen = confirm;
		waitUntil(new Callable<Boolean>() {
			public Boolean call() {
				return Main_order.class.getName().equals(nextName(screen));
			}
		});
		List<JSONObject> orders = BackEnd.get().db.where("orders", "userid",
				LoginService.getUser().getId());
		assertEquals(1, orders.get(0).getInt("isRedefineDate"));
	}

	@Test
	public void confirmChecksNameMobileAndEmail() throws Exception {
		loginAs("13900000032", "pw32");
		Bk3_Activity confirm = confirm();
		// Each row holds a name, a mobile, an email and the toast that must follow. Each case
		// breaks exactly one field: a blank name, a six-digit mobile, or an email without @.
		String[][] cases = { { "", "13900000032", "w@example.cn", "请输入姓名" },
				{ "王明", "139000", "w@example.cn", "请检验手机号码" },
				{ "王明", "13900000032", "w.example.cn", "请检验邮箱" } };
		for (String[] c : cases) {
			((EditText) confirm.findViewById(R.id.editText2)).setText(c[0]);
			((EditText) confirm.findViewById(R.id.editText3)).setText(c[1]);
			((EditText) confirm.findViewById(R.id.editText4)).setText(c[2]);
			click(confirm, R.id.button2);
			waitForToast(c[3]);
		}
		// The form stays on every failed check, so no order reaches the db for this user.
		assertEquals(0, BackEnd.get().db.where("orders", "userid",
				LoginService.getUser().getId()).size());
	}
}
