/*
 * Covers the order detail screen Main1_order2 beyond its first tab. It checks the second tab's
 * read-back of custom, bestseller, voice and island orders, choosing and adding members, paying,
 * the out notice, and editing a custom order through Oederedit1Activity and Oederedit2Activity.
 * Orders come from OrderTestBase's orderList and openOrder or are added with place, and fragments
 * in the ordermain or order_xiangqing containers are found through shown and polled with
 * waitUntil. PayTask.cashier and the location city property are process-wide, so unpaid puts both
 * back after each test.
 */
package com.vallavia.bugentuan.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.BackEnd;

import com.alipay.sdk.app.PayTask;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.gjdz.view.Gjdz_zhusu1_Activity;
import com.vallavia.bugentuan.order.view.Main1_order2;
import com.vallavia.bugentuan.order.view.Main1_order2_2Fragment;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.order.view.Oederedit1Activity;
import com.vallavia.bugentuan.order.view.Oederedit2Activity;
import com.vallavia.bugentuan.order.view.OrderOutInform;
import com.vallavia.bugentuan.order.view.OrderTransaction;
import com.vallavia.bugentuan.order.view.Order_Party;
import com.vallavia.bugentuan.order.view.Order_Party_add;
import com.vallavia.bugentuan.order.view.Order_Party_choose;
import com.vallavia.bugentuan.order.view.Order_xq_island;
import com.vallavia.bugentuan.order.view.Order_xq_voice;
import com.vallavia.bugentuan.register.service.LoginService;

/** The second tab and the screens it and the progress rows open. */
public class OrderDetailTest extends OrderTestBase {
	/**
	 * Captures the cashier in place when the class loads; the payment test replaces it and unpaid
	 * restores it.
	 */
	static final PayTask.Cashier UNPAID = PayTask.cashier;

	@After
	public void unpaid() {
		PayTask.cashier = UNPAID;
		System.clearProperty("baidu.location.city");
	}

	/** Opens an order and its second tab. */
	static View details(Main1_order2 detail) throws Exception {
		click(detail, R.id.TextView2);
		final View tab = shown(detail, R.id.order_xiangqing, Main1_order2_2Fragment.class)
				.getView();
		// The tab has bound its order once either order date used by these tests appears in its
		// texts.
		waitUntil(() -> texts(tab).contains("2027-06-01") || texts(tab).contains("2027-07-01"));
		return tab;
	}

	static JSONObject place(int typeid, String typename, JSONObject details) throws Exception {
		// Adds an order for the logged-in user with the given type id, type name and details,
		// returning what the backend stored.
		return BackEnd.get().db.addOrder(LoginService.getUser().getId(), typeid, typename, details);
	}

	@Test
	public void secondTabShowsTheOrderAndABestsellerBookingReadBack() throws Exception {
		View tab = details(openOrder(orderList(), "行程已制定"));
		assertShows(tab, "巴黎,尼斯");
		assertShows(tab, "李明");
		// The custom order's tab offers button1, while the bestseller booking below hides it and
		// shows textView16 instead.
		assertEquals(View.VISIBLE, tab.findViewById(R.id.button1).getVisibility());

		// Type 2 is stored as 爆款线路, and its total of 19800 is what the second tab must show.
		place(2, "爆款线路", new JSONObject().put("time", "2027-07-01").put("countpeo", "2")
				.put("total_money", "19800").put("dingji", "2000").put("name", "李明")
				.put("mobile", SAMPLE).put("email", "liming@example.com").put("isRedefineDate", true));
		Main1_order2 bk = openOrder(orderList(), "已提交");
		final View bkTab = details(bk);
		waitUntil(() -> texts(bkTab).contains("19800"));
		assertEquals(View.VISIBLE, bkTab.findViewById(R.id.textView16).getVisibility());
		assertEquals(View.GONE, bkTab.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void membersAreChosenFromMyCompanionsUpToTheOrdersCountAndOneIsAdded() throws Exception {
		String uid = LoginService.getUser().getId();
		for (String name : new String[] { "王芳", "李雷", "韩梅梅" })
			BackEnd.get().db.insert("friends", new JSONObject().put("fullname", name)
					.put("sex", "女").put("uid", uid));
		Main1_order2 detail = openOrder(orderList(), "行程已制定");
		tap(details(detail), R.id.relativeLayout1);
		View party = shown(detail, R.id.ordermain, Order_Party.class).getView();
		ListView members = OrderProgressTest.list(party);
		// This order allows two members, so two placeholder rows starting with 成员1 are listed.
		assertEquals(2, members.getCount());
		assertShows(members.getChildAt(0), "成员1");
		shadowOf(members).performItemClick(0);

		View choose = shown(detail, R.id.ordermain, Order_Party_choose.class).getView();
		ListView friends = OrderProgressTest.list(choose);
		// The third tap goes past the limit of two: a toast reports it and that row's checkbox
		// stays unchecked.
		for (int i = 0; i < 3; i++)
			shadowOf(friends).performItemClick(i);
		waitForToast("选择人员已经达到上限!");
		assertTrue(!((CheckBox) friends.getChildAt(2).findViewById(R.id.checkBox1)).isChecked());
		choose.findViewById(R.id.button1).performClick();
		party = shown(detail, R.id.ordermain, Order_Party.class).getView();
		final View p = party;
		waitUntil(() -> texts(p).contains("王芳\n李雷"));
		// Confirming stores the chosen companions as a comma-separated friends field holding two
		// names.
		assertEquals(2, stored("行程已制定").getString("friends").split(",").length);

		shadowOf(OrderProgressTest.list(party)).performItemClick(0);
		choose = shown(detail, R.id.ordermain, Order_Party_choose.class).getView();
		// imageButton3 on the chooser opens the add form, and saving puts the new companion into
		// the friends table.
		choose.findViewById(R.id.imageButton3).performClick();
		idle();
		View add = shown(detail, R.id.ordermain, Order_Party_add.class).getView();
		((EditText) add.findViewById(R.id.editText1)).setText("张伟");
		((EditText) add.findViewById(R.id.editText4)).setText("E11112222");
		add.findViewById(R.id.button1).performClick();
		waitForToast("保存成功！");
		assertTrue(BackEnd.get().db.find("friends", "fullname", "张伟") != null);
		restore(detail);
	}

	@Test
	public void aVoiceOrderPlaysItsRecording() throws Exception {
		String url = "http://www.tour-app.example/orders/voice.mp3";
		place(9, "语音订单", new JSONObject().put("sound", url).put("soundtime", 75)
				.put("time", "2027-06-01"));
		// The media shadow is told the recording lasts 75000 ms so playback can start; the screen
		// shows the soundtime of 75 seconds as 01:15.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url),
				new ShadowMediaPlayer.MediaInfo(75000, 0));
		Main1_order2 detail = openOrder(orderList(), "已提交");
		tap(details(detail), R.id.relativeLayout2);
		View voice = shown(detail, R.id.ordermain, Order_xq_voice.class).getView();
		waitUntil(() -> texts(voice).contains("01:15"));
		voice.findViewById(R.id.relativeLayout6).performClick();
		ImageView icon = (ImageView) voice.findViewById(R.id.imageView2);
		// Clicking relativeLayout6 starts playback, and the icon switches to the voice_stop
		// drawable.
		assertEquals(R.drawable.voice_stop, shadowOf(icon.getDrawable()).getCreatedFromResId());
		restore(detail);
	}

	@Test
	public void anIslandOrderIsReadBack() throws Exception {
		// as the island flow's addorder stores it: "island" holds the rooms
		place(3, "海岛度假", new JSONObject().put("userid", LoginService.getUser().getId())
				.put("islandname", "巴厘岛").put("time", "2027-06-01")
				.put("countpeo", "2").put("off_adds", "上海").put("food", 1).put("airport", 0)
				.put("island", new JSONArray().put(new JSONObject().put("hotelid", "1")
						.put("days", "3").put("roomtype", "海景房").put("rooms", "1")))
				.put("price", "4500")
				.put("zhifeimap", new JSONArray().put(new JSONObject().put("airline", "GA891")))
				.put("jiudianlist", new JSONArray().put(new JSONObject().put("name", "金巴兰酒店")
						.put("main", 1).put("room", new JSONArray().put(new JSONObject()
								.put("roomtype", "海景房").put("roommun", "1")))))
				.put("name", "李明"));
		Main1_order2 detail = openOrder(orderList(), "已提交");
		View tab = details(detail);
		// The second tab shows islandname in textView14 before the island screen is opened.
		assertEquals("巴厘岛", ((TextView) tab.findViewById(R.id.textView14)).getText().toString());
		tap(tab, R.id.relativeLayout2);
		View island = shown(detail, R.id.ordermain, Order_xq_island.class).getView();
		waitUntil(() -> texts(island).contains("巴厘岛"));
		assertShows(island, "GA891");
		assertShows(island, "金巴兰酒店");
		// After restore the island screen can be shown again and reloads its data.
		View again = shown(restore(detail), R.id.ordermain, Order_xq_island.class).getView();
		waitUntil(() -> texts(again).contains("巴厘岛"));
		// the airport pickup is chosen and the order sent as an edit
		island.findViewById(R.id.jieji).performClick();
		// jieji selects the airport pickup and button4 sends the order as an edit, which the
		// backend keeps under 已修改 with airport 1 and the single island room entry.
		island.findViewById(R.id.button4).performClick();
		waitForToast("修改成功");
		JSONObject edited = stored("已修改").getJSONObject("details");
		assertEquals(1, edited.getInt("airport"));
		assertEquals(1, edited.getJSONArray("island").length());
	}

	@Test
	public void payingLeavesTheOrderUnpaidUntilThePaymentGoesThrough() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "待支付");
		ListView rows = OrderProgressTest.progress(detail);
		// The first progress row's button opens the payment screen for this 33000 order.
		OrderProgressTest.pressRowButton(rows, 0);
		View pay = shown(detail, R.id.ordermain, OrderTransaction.class).getView();
		waitUntil(() -> texts(pay).contains("33000"));
		pay.findViewById(R.id.button1).performClick();
		// With the default cashier the payment does not complete, and the order keeps status 5.
		waitForToast("支付未完成");
		assertEquals(5, stored("待支付").getInt("status"));

		// The test cashier returns the first result string only when the order info carries a
		// total_fee of 33000; that answer counts as paid, moving the order to status 8 and
		// starting Main1_order2 again.
		PayTask.cashier = orderInfo -> orderInfo.contains("total_fee=\"33000\"")
				? "resultStatus={9000};memo={};result={}" : "resultStatus={4000};memo={};result={}";
		pay.findViewById(R.id.button1).performClick();
		waitForToast("支付成功");
		assertEquals(8, stored("已支付").getInt("status"));
		assertEquals(Main1_order2.class.getName(), nextName(detail));
		restore(detail);
	}

	@Test
	public void outNoticeShowsWhereToMeet() throws Exception {
		Main1_order2 detail = openOrder(orderList(), "出团通知");
		OrderProgressTest.pressRowButton(OrderProgressTest.progress(detail), 0);
		View notice = shown(detail, R.id.ordermain, OrderOutInform.class).getView();
		waitUntil(() -> texts(notice).contains("北京首都机场T3航站楼4号门"));
		assertShows(notice, "当地地接");
		restore(detail);
	}

	@Test
	public void aCustomOrderIsEditedAndTheListShowsIt() throws Exception {
		Main_order list = orderList();
		final Main1_order2 detail = openOrder(list, "行程已制定");
		tap(details(detail), R.id.button1);
		// The edit screen is started asynchronously, so the test waits for it to be queued before
		// next takes it.
		waitUntil(() -> shadowOf(detail).peekNextStartedActivity() != null);
		Oederedit1Activity edit1 = next(detail);
		assertShows(edit1, "[四星级][舒适型][市中心]");
		EditText guests = (EditText) edit1.findViewById(R.id.editText2);
		String count = guests.getText().toString();
		guests.setText("");
		// With the guest count emptied, the relativeLayout_zhusu row still opens
		// Gjdz_zhusu1_Activity; the count is then put back.
		click(edit1, R.id.relativeLayout_zhusu);
		assertEquals(Gjdz_zhusu1_Activity.class.getName(), nextName(edit1));
		guests.setText(count);
		// The city given through this property is what imageButton8 fills in, and it is later
		// stored as off_adds.
		System.setProperty("baidu.location.city", "天津");
		click(edit1, R.id.imageButton8);
		assertShows(edit1, "天津");
		click(edit1, R.id.imageButton5);
		click(edit1, R.id.button3);
		Oederedit2Activity edit2 = next(edit1);
		assertEquals("舒适型", text(edit2, R.id.textView14));
		assertEquals("市中心", text(edit2, R.id.textView16));
		// The room lines read as a count followed by the room type: no single rooms and one
		// double.
		assertEquals("0单人间", text(edit2, R.id.textView21));
		assertEquals("1双人间", text(edit2, R.id.textView19));
		click(edit2, R.id.button2);
		waitUntil(() -> Main_order.class.getName().equals(nextName(edit2)));
		JSONObject edited = stored("已修改");
		// The stored edit carries days 7, the new departure city and routetype 2.
		assertEquals(7, edited.getJSONObject("details").getInt("days"));
		assertEquals("天津", edited.getJSONObject("details").getString("off_adds"));
		assertEquals(2, edited.getJSONObject("details").getInt("routetype"));
		// Resuming the list reloads it, so the edited order's 已修改 status appears.
		list.onResume();
		waitUntil(() -> texts(list.findViewById(R.id.listView1)).contains("已修改"));
	}

	static String text(android.app.Activity activity, int id) {
		return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
	}
}
