package com.vallavia.bugentuan.alipay.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 支付商品: the data of /mobile/orderquotation (OrderService.getOrderPay), what the payment is
 * for and its price.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Product {
	private String subject;
	private String body;
	private int price;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

}
