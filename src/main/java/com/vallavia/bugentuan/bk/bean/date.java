package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 日历价格: one element of price[].money[].date[]: the day of the month (price.num) of the year
 * (money.year) and its price per person. The price stays text; parse it before any sum.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class date implements Serializable {
	private static final long serialVersionUID = 1L;
	private String day;
	private String money;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

}
