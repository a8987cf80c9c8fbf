/*
 * Holds one progress entry: an integer status code, its time text, and content text, filled by
 * Jackson.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 订单进度 (one progress entry). Bound from the data array of /mobile/progress.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class OrderPaly {
	/**
	 * A status missing from the JSON leaves the int default of 0.
	 */
	private int status;
	private String time;
	private String con;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

}
