package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 航班 (flight choice). Bound from data.zf[] and data.zj[] of /mobile/airline, and written back
 * inside Order.zhifeimap/zhuanjimap, so every property has a getter and a setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Air implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String name;
	private String airlineid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAirlineid() {
		return airlineid;
	}

	public void setAirlineid(String airlineid) {
		this.airlineid = airlineid;
	}

}
