package com.vallavia.bugentuan.order;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.annotation.Config;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import backend.BackEnd;
import backend.OrderApi;

import com.vallavia.bugentuan.AppTest;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.order.view.Main1_order2;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.register.service.LoginService;

@Config(qualifiers = "w400dp-h1600dp")
/** The order screens' tests: the sample user of data/orders.json and the way to their orders. */
public abstract class OrderTestBase extends AppTest {
	static final String SAMPLE = "13900000011";

	/** Each test starts from the sample user's orders as data/orders.json has them. */
	@Before
	public void logIn() throws Exception {
		loginAs(SAMPLE, "123456");
		BackEnd.get().db.table("orders").removeAll(
				BackEnd.get().db.where("orders", "userid", LoginService.getUser().getId()));
		OrderApi.load(BackEnd.get().db);
	}

	/** Opens the order list from the home grid and waits for it to load. */
	static Main_order orderList() throws Exception {
		final Main_order list = fromHome(R.id.imageButton7, Main_order.class);
		waitUntil(() -> ((ListView) list.findViewById(R.id.listView1)).getAdapter() != null);
		return list;
	}

	/** Taps the first listed order whose status text is given and opens its detail screen. */
	static Main1_order2 openOrder(Main_order list, String statustype) throws Exception {
		click(list, R.id.relativeLayout3);
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			View row = lv.getAdapter().getView(i, null, lv);
			if (texts(row).contains(statustype + "\n")) {
				shadowOf(lv).performItemClick(i);
				return next(list);
			}
		}
		throw new AssertionError("no order " + statustype);
	}

	/** Waits until the fragment in the container is of the given class and has a view. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T shown(final Main1_order2 screen, int container, final Class<T> type)
			throws Exception {
		waitUntil(() -> {
			Fragment f = screen.getSupportFragmentManager().findFragmentById(container);
			return type.isInstance(f) && f.getView() != null;
		});
		return (T) screen.getSupportFragmentManager().findFragmentById(container);
	}

	/** The stored order of the sample user with this status text. */
	static JSONObject stored(String statustype) {
		for (JSONObject o : BackEnd.get().db.where("orders", "userid", LoginService.getUser().getId()))
			if (o.optString("statustype").equals(statustype))
				return o;
		throw new AssertionError("no stored order " + statustype);
	}

	static void tap(View root, int id) {
		root.findViewById(id).performClick();
		idle();
	}

	static void assertShows(View view, String text) {
		assertTrue(text + " not in:\n" + texts(view), texts(view).contains(text));
	}

	static void assertShows(Activity activity, String text) {
		assertShows(activity.getWindow().getDecorView(), text);
	}
}
