/*
 * Callback type that passes a selected OrderPaly to its listener.
 */
package com.vallavia.bugentuan.order.interfaces;

import com.vallavia.bugentuan.order.bean.OrderPaly;

public interface OnArticleSelectedListener {
	public void onArticleSelected(OrderPaly Orderpaly);

}
