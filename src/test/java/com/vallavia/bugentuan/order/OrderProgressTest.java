/*
 * Drives the order detail screen through the progress list on its first tab and checks what each
 * step shows and what its button opens: trip plans with their days and services, quotes with
 * prices and breakdowns, ticket pages, and closing an order. Each test picks an order from the
 * list by its status text, waits for the list to load and lay out, presses a row's textView3, and
 * then waits for the fragment that is swapped into R.id.ordermain. Results are checked in the
 * backend's orders rows through stored(), which returns the live JSON object. Some tests edit that
 * object before a screen action to force a failure path.
 */
package com.vallavia.bugentuan.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import backend.BackEnd;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.bk.view.Bk_price_Activity;
import com.vallavia.bugentuan.order.view.Main1_order2;
import com.vallavia.bugentuan.order.view.Main1_order2_1Fragment;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.order.view.Order_cp;
import com.vallavia.bugentuan.order.view.Order_xc_info;
import com.vallavia.bugentuan.order.view.Order_xc_info_qr;
import com.vallavia.bugentuan.order.view.Order_xc_mingxing;
import com.vallavia.bugentuan.order.view.Order_xingcheng;

/** The progress tab and what its rows open: trip plans, quotes, tickets; closing an order. */
public class OrderProgressTest extends OrderTestBase {

	/** The progress rows of the first tab, once loaded and laid out. */
	static ListView progress(Main1_order2 detail) throws Exception {
		// shown() polls until the fragment in order_xiangqing is the progress fragment and has a
		// view; only after that can its list be looked up.
		final ListView lv = (ListView) shown(detail, R.id.order_xiangqing,
				Main1_order2_1Fragment.class).getView().findViewById(R.id.listView1);
		// The rows arrive after an asynchronous load, and getChildAt returns nothing for rows that
		// are not laid out, so the wait is on the laid-out children.
		waitUntil(() -> lv.getChildCount() > 0);
		return lv;
	}

	/**
	 * The row index counts laid-out children, so the row must be on screen. Idling lets the
	 * fragment transaction the click queues run before the caller looks for the new page.
	 */
	static void pressRowButton(ListView lv, int row) {
		lv.getChildAt(row).findViewById(R.id.textView3).performClick();
		idle();
	}

	static ListView list(View page) throws Exception {
		final ListView lv = (ListView) page.findViewById(R.id.listView1);
		// The wait covers both the adapter and a laid-out child, so a page whose list stays empty
		// times out here.
		waitUntil(() -> lv.getAdapter() != null && lv.getChildCount() > 0);
		return lv;
	}

	@Test
	public void progressShowsEachStepAndTheButtonsOfItsStatuses() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "已出票");
		ListView lv = progress(detail);
		// newest first: 11 tickets, 8 paid, 5 to pay, -4 quote confirmed, 1 submitted
		assertEquals(5, lv.getCount());
		assertShows(lv.getChildAt(0), "机票已出，请查看出行人和机票");
		// Only the oldest step (submitted) hides its button; every later step offers one.
		int[] visible = { View.VISIBLE, View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE };
		for (int i = 0; i < 5; i++)
			assertEquals("row " + i, visible[i],
					lv.getChildAt(i).findViewById(R.id.textView3).getVisibility());
	}

	@Test
	public void closingAnOrderMovesItToTheClosedTab() throws Exception {
		Main_order list = orderList();
		// paid and ticketed, but not yet travelled: it can still be closed
		Main1_order2 detail = openOrder(list, "已出票");
		progress(detail);
		// Looked up on the whole activity, textView3 resolves to the order's close link (the same
		// id the rows use), which raises a confirmation dialog.
		click(detail, R.id.textView3);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getWindow().findViewById(R.id.btn_ok).performClick();
		// The detail screen finishes only after the close request succeeds.
		waitUntil(() -> detail.isFinishing());

		// Calling onResume by hand makes the list reload, and the closed order then leaves the
		// current tab, dropping it from five orders to four.
		list.onResume();
		waitUntil(() -> ((ListView) list.findViewById(R.id.listView1)).getCount() == 4);
		// relativeLayout6 switches to the closed tab, where this order is the only one.
		click(list, R.id.relativeLayout6);
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		assertEquals(1, lv.getCount());
		// a closed order offers no close link any more
		shadowOf(lv).performItemClick(0);
		Main1_order2 closed = next(list);
		progress(closed);
		assertEquals(View.GONE, closed.findViewById(R.id.textView3).getVisibility());
	}

	@Test
	public void tripPlansOpenWithTheirDaysAndServicesAndOneIsConfirmed() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "行程已制定");
		pressRowButton(progress(detail), 0);
		View plans = shown(detail, R.id.ordermain, Order_xingcheng.class).getView();
		ListView lv = list(plans);
		assertEquals(2, lv.getCount());
		assertShows(lv.getChildAt(1), "蔚蓝海岸6日");
		shadowOf(lv).performItemClick(0);

		Order_xc_info info = shown(detail, R.id.ordermain, Order_xc_info.class);
		final ViewGroup days = (ViewGroup) info.getView().findViewById(R.id.relativeLayout2);
		// Each day is added as a child of relativeLayout2 after loading, and this plan has two.
		waitUntil(() -> days.getChildCount() == 2);
		assertShows(days, "卢浮宫、塞纳河游船");
		// car, food, guide and hotel of each day
		assertEquals(8, count(days, Spinner.class));
		// The confirm control has no id to search by, so find() locates it by its exact label, the
		// queding1 string.
		View confirm = find(info.getView().findViewById(R.id.baojia),
				detail.getString(R.string.queding1));
		confirm.performClick();
		// A successful confirmation starts Main1_order2 again. nextName reports the class of the
		// next started activity.
		waitUntil(() -> Main1_order2.class.getName().equals(nextName(detail)));
		// The order is looked up by its new status text, so a match also proves the status text
		// changed. Its tripnameid is now the id of plan 0.
		assertEquals(-3, stored("行程已确认").getInt("status"));
		assertEquals("501", stored("行程已确认").getString("tripnameid"));
		restore(detail);
	}

	@Test
	public void quotesShowTheirPricesAndOneIsConfirmed() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "已报价");
		pressRowButton(progress(detail), 0);
		Order_xc_info info = shown(detail, R.id.ordermain, Order_xc_info.class);
		ListView quotes = list(info.getView());
		assertEquals(2, quotes.getCount());
		assertShows(quotes.getChildAt(0), "经济型");
		assertShows(quotes.getChildAt(0), "34200");

		// relativeLayout3 of a quote row opens the price page as a separate activity and passes
		// the exclusions as an extra.
		quotes.getChildAt(0).findViewById(R.id.relativeLayout3).performClick();
		Intent prices = shadowOf(detail).getNextStartedActivity();
		assertEquals(Bk_price_Activity.class.getName(), prices.getComponent().getClassName());
		assertEquals("不含签证、个人消费", prices.getStringExtra("notinclude"));

		// relativeLayout4 opens the breakdown fragment in place of the quote page.
		quotes.getChildAt(1).findViewById(R.id.relativeLayout4).performClick();
		idle();
		View mingxi = shown(detail, R.id.ordermain, Order_xc_mingxing.class).getView();
		assertShows(mingxi, "40800");
		restore(detail);
		// imageButton1 on the breakdown page returns to the quote page.
		mingxi.findViewById(R.id.imageButton1).performClick();
		idle();

		// After going back, the quote page and its rows are fetched again rather than reused.
		info = shown(detail, R.id.ordermain, Order_xc_info.class);
		list(info.getView()).getChildAt(1).findViewById(R.id.button1).performClick();
		waitUntil(() -> Main1_order2.class.getName().equals(nextName(detail)));
		// value holds the id of the confirmed quote, here the second one.
		assertEquals("602", stored("报价已确认").getString("value"));
	}

	@Test
	public void aConfirmedTripShowsItsQuoteWithoutConfirming() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "已出票");
		// Row 1 is the quote-confirmed step, which opens the read-only quote page.
		pressRowButton(progress(detail), 1);
		Order_xc_info_qr info = shown(detail, R.id.ordermain, Order_xc_info_qr.class);
		final ViewGroup days = (ViewGroup) info.getView().findViewById(R.id.relativeLayout2);
		waitUntil(() -> days.getChildCount() == 2);
		ListView quotes = list(info.getView());
		assertEquals(1, quotes.getCount());
		// The read-only page lays out its quote rows without a confirm button.
		assertTrue(quotes.getChildAt(0).findViewById(R.id.button1) == null);
		restore(detail);
	}

	@Test
	public void ticketsShowTheTravellersAndFlights() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "已出票");
		pressRowButton(progress(detail), 0);
		View cp = shown(detail, R.id.ordermain, Order_cp.class).getView();
		final ListView users = (ListView) cp.findViewById(R.id.listView1);
		// The traveller list is checked by count only, so the wait is for its adapter, not its
		// layout.
		waitUntil(() -> users.getAdapter() != null);
		assertEquals(2, users.getCount());
		assertShows(cp.findViewById(R.id.l1), "CA934");
		assertShows(cp, "请携带护照于起飞前3小时到达机场");
		shown(restore(detail), R.id.ordermain, Order_cp.class);
	}

	@Test
	public void aQuoteOfAnOrderClosedMeanwhileIsNotConfirmed() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "已报价");
		pressRowButton(progress(detail), 0);
		ListView quotes = list(shown(detail, R.id.ordermain, Order_xc_info.class).getView());
		// The status is changed after the page has loaded, so the app only learns of the closed
		// order when it confirms.
		stored("已报价").put("status", -1);
		quotes.getChildAt(0).findViewById(R.id.button1).performClick();
		waitForToast("该报价已不能确认");
		assertTrue(!stored("已报价").has("value"));
	}

	@Test
	public void aTripThatCannotBeLoadedSaysSo() throws Exception {
		// The order points at a trip id that the backend cannot find, so loading the plan fails.
		stored("已报价").put("tripnameid", "999");
		Main1_order2 detail = openOrder(orderList(), "已报价");
		pressRowButton(progress(detail), 0);
		waitForToast("行程信息未查询，请稍候再试");
	}

	@Test
	public void progressThatCannotBeLoadedSaysSo() throws Exception {
		Main_order list = orderList();
		// The row is removed after the list has loaded, so the order can still be tapped but its
		// progress request fails.
		BackEnd.get().db.table("orders").remove(stored("已出票"));
		openOrder(list, "已出票");
		waitForToast("数据请求失败，请稍候再试");
	}

	/**
	 * Counts depth first, and includes the view itself. For example, a day with four spinners
	 * gives 4 for that day's subtree.
	 */
	static int count(View view, Class<?> type) {
		int n = type.isInstance(view) ? 1 : 0;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				n += count(((ViewGroup) view).getChildAt(i), type);
		return n;
	}

	/**
	 * Depth first, returning the first TextView (subclasses such as Button included) whose whole
	 * text equals the given text, or null if none does.
	 */
	static View find(View view, String text) {
		if (view instanceof android.widget.TextView
				&& text.equals(((android.widget.TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
