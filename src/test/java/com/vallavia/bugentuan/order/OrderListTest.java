/*
 * Checks the order list Main_order: which of the six sample orders each tab shows, what opening
 * one passes to Main1_order2, that the first display runs a single load, that resuming returns to
 * the default tab, and that a failed load shows a toast.
 */
package com.vallavia.bugentuan.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import android.widget.ListView;
import android.widget.TextView;

import backend.BackEnd;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.view.Main1_order2;
import com.vallavia.bugentuan.order.view.Main_order;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

public class OrderListTest extends OrderTestBase {

	@Test
	public void listShowsMyOrdersByTabAndOpensOne() throws Exception {
		Main_order list = orderList();
		ListView lv = (ListView) list.findViewById(R.id.listView1);
		// 进行中 (the default) hides the completed and the closed ones
		assertEquals(5, lv.getAdapter().getCount());
		assertShows(lv.getAdapter().getView(0, null, lv), "出团通知");
		// relativeLayout5 lists the one completed order, relativeLayout6 lists none in this data,
		// and relativeLayout3 lists all six.
		click(list, R.id.relativeLayout5);
		assertEquals(1, lv.getAdapter().getCount());
		assertShows(lv.getAdapter().getView(0, null, lv), "已完成");
		click(list, R.id.relativeLayout6);
		assertEquals(0, lv.getAdapter().getCount());
		click(list, R.id.relativeLayout3);
		assertEquals(6, lv.getAdapter().getCount());

		Main1_order2 detail = openOrder(list, "已报价");
		// The opened order travels as a serialized UserOrder extra named ORDER; 已报价 carries status
		// -2.
		UserOrder order = (UserOrder) detail.getIntent().getSerializableExtra("ORDER");
		assertEquals(stored("已报价").getString("orderid"), order.getOrderid());
		assertEquals(-2, order.getStatus());
	}

	@Test
	public void firstDisplayLoadsOnceAndAReturnShowsTheDefaultTab() throws Exception {
		Main_order list = orderList();
		int loads = 0;
		// Counting the shown ProgressDialogBgt dialogs proves the first display starts exactly one
		// load.
		for (android.app.Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialogBgt)
				loads++;
		assertEquals(1, loads);

		click(list, R.id.relativeLayout5);
		final ListView lv = (ListView) list.findViewById(R.id.listView1);
		// Resuming after another tab was picked returns to the default tab: five rows, textView3
		// in orange and textView4 in grey_2.
		list.onResume();
		waitUntil(() -> lv.getAdapter().getCount() == 5);
		int orange = list.getResources().getColor(R.color.orange);
		assertEquals(orange, ((TextView) list.findViewById(R.id.textView3)).getCurrentTextColor());
		assertEquals(list.getResources().getColor(R.color.grey_2),
				((TextView) list.findViewById(R.id.textView4)).getCurrentTextColor());
	}

	@Test
	public void aFailedLoadSaysSo() throws Exception {
		loginAs("13900000098", "123456");
		// Deleting the logged-in user's record makes the order request fail, so the list shows its
		// error toast.
		BackEnd.get().db.table("users").remove(BackEnd.get().db.find("users", "mobile", "13900000098"));
		fromHome(R.id.imageButton7, Main_order.class);
		waitForToast("未获取订单信息，请稍候再试");
	}
}
