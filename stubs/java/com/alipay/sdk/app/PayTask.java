/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), which can't be had here. It
 * takes no money: its cashier answers every payment as left unpaid (resultStatus 6001).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Answers one payment with Alipay's result text. */
	public interface Cashier {
		String pay(String orderInfo);
	}

	/** The cashier in use; this one leaves every order unpaid. */
	public static Cashier cashier = new Cashier() {
		public String pay(String orderInfo) {
			return "resultStatus={6001};memo={用户中途取消};result={}";
		}
	};

	public PayTask(Activity activity) {
	}

	/** Pays for the order that orderInfo describes; called off the main thread. */
	public String pay(String orderInfo, boolean isShowPayLoading) {
		return cashier.pay(orderInfo);
	}
}
