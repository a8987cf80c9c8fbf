package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 行程服务 (one trip-day service: car, canting, daoyou or hotel). Bound by Jackson from the trip's
 * car[], canting[], daoyou[] and hotel[] arrays; con is the text a service spinner shows.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class BkJourney_fuwu implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String con;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

}
