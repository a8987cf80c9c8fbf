/*
 * Builds the order-detail tab from the UserOrder stored in the fragment's arguments. One inner
 * AsyncTask serves three requests, chosen by a class token. Object.class loads OrderInfo, which
 * fills the detail fields and reveals the voice or island row. OrderBkinfo loads the original
 * booking for typeid 2 and appends its layout. Order, started by the edit button, opens
 * Oederedit1Activity. Rows switch to the party, voice or island fragments inside R.id.ordermain.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.gjdz.bean.Order;
import com.vallavia.bugentuan.order.bean.OrderBkinfo;
import com.vallavia.bugentuan.order.bean.OrderInfo;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

/**
 * 订单详情（第二个标签）：订单的基本信息，出行成员，按订单类型查看原单（语音、海岛、爆款），
 * 旅行定制的订单可以修改。typeid 即下单时的 ordertype：1 旅行定制，2 爆款线路，3 海岛度假；
 * 带录音的是语音订单。
 */
@SuppressLint("ValidFragment")
public class Main1_order2_2Fragment extends Fragment implements View.OnClickListener {
	View view;
	UserOrder order;
	/**
	 * Stays null until the Object.class request succeeds; the voice/island row is hidden until
	 * then.
	 */
	OrderInfo info;
	TextView textView2, textView4, textView6, textView8, textView10, textView12, textView14,
			textView16, textView18, textView20;
	RelativeLayout relativeLayout1, relativeLayout2;
	LinearLayout linearLayout2;
	Button button1;

	/**
	 * The framework needs a no-argument constructor to recreate the fragment; the order is then
	 * restored from its arguments.
	 */
	public Main1_order2_2Fragment() {
	}

	public Main1_order2_2Fragment(UserOrder order) {
		this.order = order;
		Bundle args = new Bundle();
		// Storing the order in the arguments lets it survive recreation through the no-argument
		// constructor.
		args.putSerializable("order", order);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reads the order back from the arguments every time, so recreated instances see the same
		// order.
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_2_2muen, null);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		textView4 = (TextView) view.findViewById(R.id.textView4);
		textView6 = (TextView) view.findViewById(R.id.textView6);
		textView8 = (TextView) view.findViewById(R.id.textView8);
		textView10 = (TextView) view.findViewById(R.id.textView10);
		textView12 = (TextView) view.findViewById(R.id.textView12);
		textView14 = (TextView) view.findViewById(R.id.textView14);
		textView16 = (TextView) view.findViewById(R.id.textView16);
		textView18 = (TextView) view.findViewById(R.id.textView18);
		textView20 = (TextView) view.findViewById(R.id.textView20);
		relativeLayout1 = (RelativeLayout) view.findViewById(R.id.relativeLayout1);
		relativeLayout2 = (RelativeLayout) view.findViewById(R.id.relativeLayout2);
		linearLayout2 = (LinearLayout) view.findViewById(R.id.linearLayout2);
		button1 = (Button) view.findViewById(R.id.button1);
		textView2.setText(order.getOrderid());
		textView4.setText(order.getTypename());
		textView6.setText(order.getStatustype());
		// Shown again only by infodata, for voice orders or typeid 3.
		relativeLayout2.setVisibility(View.GONE);
		// 只有旅行定制、还没有付款也没有关闭的订单可以修改
		if (order.getTypeid() != 1 || order.getStatus() == -1 || order.getStatus() >= 5)
			button1.setVisibility(View.GONE);
		relativeLayout1.setOnClickListener(this);
		relativeLayout2.setOnClickListener(this);
		button1.setOnClickListener(this);
		// The empty-string parameter is ignored on the Object.class branch, which calls seeOrder
		// with only the order id.
		new PageTask(view.getContext(), Object.class).execute("");
		// For typeid 2 a second task fetches the original booking with edit "0"; each task shows
		// its own progress dialog.
		if (order.getTypeid() == 2)
			new PageTask(view.getContext(), OrderBkinfo.class).execute("0");
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.relativeLayout1:
			switchFragment(new Order_Party(order));
			break;
		case R.id.relativeLayout2:
			// Voice takes precedence over island, matching the label choice in infodata.
			if (info != null && info.getSound() != null)
				switchFragment(new Order_xq_voice(order));
			else
				switchFragment(new Order_xq_island(order));
			break;
		case R.id.button1:
			// Fetches the original order with edit "0"; onPostExecute then opens the editor with
			// EDIT "1".
			new PageTask(v.getContext(), Order.class).execute("0");
			break;
		}
	}

	private void switchFragment(Fragment fragment) {
		// Adding to the back stack means Back returns to this tab instead of leaving the
		// container.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.ordermain, fragment);
		fragmentTransaction.addToBackStack(null);
		fragmentTransaction.commit();
	}

	/** 订单信息 */
	private void infodata() {
		textView8.setText(info.getTime());
		textView10.setText(info.getCountpeo());
		textView12.setText(info.getDays());
		textView14.setText(info.getCity());
		textView16.setText(info.getOff_adds());
		textView18.setText(info.getName());
		// A sound field wins even for typeid 3, so such an order is labelled as a voice order.
		if (info.getSound() != null) {
			textView20.setText(R.string.yuyindingdan);
			relativeLayout2.setVisibility(View.VISIBLE);
		} else if (order.getTypeid() == 3) {
			textView20.setText(R.string.haidaodujia);
			relativeLayout2.setVisibility(View.VISIBLE);
		}
	}

	/** 爆款线路的预订原单 */
	private void intobk(OrderBkinfo bk) {
		View v = LayoutInflater.from(view.getContext()).inflate(R.layout.order_xq_bk, null);
		((TextView) v.findViewById(R.id.textView2)).setText(bk.getTime());
		((TextView) v.findViewById(R.id.textView4)).setText(bk.getCountpeo());
		((TextView) v.findViewById(R.id.textView6)).setText(bk.getTotal_money());
		((TextView) v.findViewById(R.id.textView8)).setText(bk.getDingji());
		((TextView) v.findViewById(R.id.textView10)).setText(bk.getName());
		((TextView) v.findViewById(R.id.textView12)).setText(bk.getMobile());
		((TextView) v.findViewById(R.id.textView14)).setText(bk.getEmail());
		// The re-date notice is shown only when the booking's flag is true.
		v.findViewById(R.id.textView16).setVisibility(
				bk.getIsRedefineDate() ? View.VISIBLE : View.GONE);
		// Appends without clearing, so each successful booking load adds another block.
		linearLayout2.addView(v);
	}

	/**
	 * Object.class 读订单信息（orderdetailed）；其他类读下单时提交的原单（orderedit，edit 为 "0"）：
	 * OrderBkinfo 显示在本页，Order 交给修改订单的页面。
	 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		Context context;
		Class<?> cla;

		public PageTask(Context context, Class<?> cla) {
			this.context = context;
			this.cla = cla;
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			BgtBean arr = null;
			try {
				// Compared by identity: Object.class only marks the detail request and is never
				// bound.
				if (cla == Object.class)
					arr = OrderService.seeOrder(order.getId());
				else
					arr = OrderService.editOrder(order.getId(), params[0], cla);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return arr;
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (!result.isSuccess() || result.getData() == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"未获取订单信息，请稍候再试");
			} else if (cla == Object.class) {
				info = (OrderInfo) result.getData();
				infodata();
			} else if (cla == OrderBkinfo.class) {
				intobk((OrderBkinfo) result.getData());
			} else {
				Intent i = new Intent();
				i.setClass(context, Oederedit1Activity.class);
				i.putExtra("ORDER", (Order) result.getData());
				i.putExtra("ORDERID", order.getId());
				// The editor receives EDIT "1", while the request that loaded the order sent "0".
				i.putExtra("EDIT", "1");
				startActivity(i);
			}
		}
	}
}
