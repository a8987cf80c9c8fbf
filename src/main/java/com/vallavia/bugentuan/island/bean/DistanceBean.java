package com.vallavia.bugentuan.island.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 距离 (travel time to another island). Bound from the data array of /mobile/selectisland, one
 * entry per id sent, in the same order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class DistanceBean {
	private String time;//hours

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
