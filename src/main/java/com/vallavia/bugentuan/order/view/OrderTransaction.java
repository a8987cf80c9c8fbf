/*
 * Shows one order's payment screen and runs the payment in two background steps. On creation
 * PageTask loads the payment figures for the order's id into paybean, which also enables the pay
 * button. PayTaskOrder fetches the product to pay for and hands it to the Alipay PayTask. Only
 * when the returned text holds resultStatus={9000} does it submit the result through
 * OrderService.getOrderPaypr. A confirmed submission reopens the order in Main1_order2 and
 * finishes the current activity.
 */
package com.vallavia.bugentuan.order.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.vallavia.bugentuan.R;
import com.vallavia.bugentuan.alipay.bean.Product;
import com.vallavia.bugentuan.application.BgtBean;
import com.vallavia.bugentuan.application.ScreenManager;
import com.vallavia.bugentuan.order.bean.PayBean;
import com.vallavia.bugentuan.order.bean.UserOrder;
import com.vallavia.bugentuan.order.server.OrderService;
import com.vallavia.bugentuan.util.Im_phone;
import com.vallavia.bugentuan.util.ToastUtil;
import com.vallavia.bugentuan.util.view.ProgressDialogBgt;

import java.util.HashMap;
import java.util.Map;

/**
 * 订单支付（进度中状态 5 的一行）：显示订单总额和应付金额，用支付宝付款，付款成功后把结果提交给服务器。
 */
@SuppressLint("ValidFragment")
public class OrderTransaction extends Fragment implements View.OnClickListener {
	View view;
	UserOrder order;
	/**
	 * Null until PageTask succeeds, and button1 ignores taps while it is null. Only onCreateView
	 * starts PageTask.
	 */
	PayBean paybean;
	TextView textView2, textView4, textView6;

	public OrderTransaction() {
	}

	/**
	 * The order is also kept in the arguments, because onCreateView reads it from there. A
	 * fragment the framework rebuilds through the empty constructor gets the same arguments back.
	 */
	public OrderTransaction(UserOrder order) {
		this.order = order;
		Bundle args = new Bundle();
		args.putSerializable("order", order);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		order = (UserOrder) getArguments().getSerializable("order");
		view = inflater.inflate(R.layout.order_transaction, null);
		textView2 = (TextView) view.findViewById(R.id.textView2);
		textView4 = (TextView) view.findViewById(R.id.textView4);
		textView6 = (TextView) view.findViewById(R.id.textView6);
		textView2.setText(order.getOrderid());
		view.findViewById(R.id.imageButton1).setOnClickListener(this);
		view.findViewById(R.id.imageButton2).setOnClickListener(this);
		view.findViewById(R.id.imageButton3).setOnClickListener(this);
		view.findViewById(R.id.button1).setOnClickListener(this);
		new PageTask(view.getContext()).execute(order.getId());
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageButton1:
			getFragmentManager().popBackStack();
			break;
		case R.id.imageButton2:
			ScreenManager.getScreenManager().finishfirstActivity();
			break;
		case R.id.imageButton3:
			Im_phone.showExitGameAlert(v.getContext());
			break;
		case R.id.button1:
			if (paybean != null)
				new PayTaskOrder(v.getContext()).execute(paybean);
			break;
		}
	}

	/** 支付信息 */
	class PageTask extends AsyncTask<String, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;

		/**
		 * The loading dialog is shown as soon as the task is built, on the calling thread, and
		 * onPostExecute dismisses it on every outcome.
		 */
		public PageTask(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(String... params) {
			return OrderService.getchoseOrderPay(params[0]);
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			// Null means no usable answer at all. A failed answer, or one without data, shows the
			// server's own message instead.
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (!result.isSuccess() || result.getData() == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						result.getMsg());
			} else {
				// The data is taken to be a PayBean. textView4 gets the total and textView6 the
				// amount to pay.
				paybean = (PayBean) result.getData();
				textView4.setText(paybean.getTotal() + "");
				textView6.setText(paybean.getMoney() + "");
			}
		}
	}

	/** 取支付商品，用支付宝付款，付款成功时提交支付结果 */
	class PayTaskOrder extends AsyncTask<PayBean, Boolean, BgtBean> {
		ProgressDialogBgt pdialog;
		/**
		 * Written in doInBackground and read in onPostExecute, and AsyncTask makes the background
		 * write visible there. It tells a payment the user did not finish apart from a failed
		 * request.
		 */
		boolean paid;

		public PayTaskOrder(Context context) {
			pdialog = new ProgressDialogBgt(context, "loading");
			pdialog.setCancelable(true);
			pdialog.show();
		}

		@Override
		protected BgtBean doInBackground(PayBean... params) {
			Map map = new HashMap();
			map.put("orderid", params[0].getOrderid());
			map.put("money", params[0].getMoney());
			BgtBean bean = OrderService.getOrderPay(map);
			// A failed product request returns its own answer, so onPostExecute shows the generic
			// or server message. A successful answer without data reaches onPostExecute as success
			// with paid false, and shows 支付未完成.
			if (bean == null || !bean.isSuccess() || bean.getData() == null)
				return bean;
			Product product = (Product) bean.getData();
			String orderInfo = "out_trade_no=\"" + order.getOrderid() + "\"&subject=\""
					+ product.getSubject() + "\"&body=\"" + product.getBody() + "\"&total_fee=\""
					+ product.getPrice() + "\"";
			// PayTask.pay blocks until the payment screen returns, which is why it runs on this
			// background thread.
			String result = new PayTask(getActivity()).pay(orderInfo, true);
			// A null result or any status other than 9000 counts as unpaid. The successful product
			// answer is then returned, giving 支付未完成.
			paid = result != null && result.contains("resultStatus={9000}");
			if (!paid)
				return bean;
			params[0].setResult("9000");
			// From here onPostExecute reports this submission's answer, so a failed submission
			// shows its server message.
			return OrderService.getOrderPaypr(params[0]);
		}

		@Override
		protected void onPostExecute(BgtBean result) {
			pdialog.dismiss();
			if (result == null) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"数据请求失败，请稍候再试");
			} else if (!result.isSuccess()) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						result.getMsg());
			} else if (!paid) {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"支付未完成");
			} else {
				ToastUtil.showLongToast(ScreenManager.getScreenManager().currentActivity(),
						"支付成功");
				// 重新打开订单，进度里显示已支付
				Intent i = new Intent();
				i.setClass(ScreenManager.getScreenManager().currentActivity(), Main1_order2.class);
				i.putExtra("ORDER", order);
				startActivity(i);
				// The current activity is finished after startActivity, so Main1_order2 takes its
				// place.
				ScreenManager.getScreenManager().finishActivity(
						ScreenManager.getScreenManager().currentActivity());
			}
		}
	}
}
