/*
 * Holds one air record of Ordercp as the four strings time, airname, hc and type, filled by
 * Jackson through the setters; unknown keys are skipped and absent keys leave fields null.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ordercp_air {

	String time;
	String airname;
	String hc;
	String type;

	public String getTime() {
		return time;
	}

	public String getAirname() {
		return airname;
	}

	public String getHc() {
		return hc;
	}

	public String getType() {
		return type;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setAirname(String airname) {
		this.airname = airname;
	}

	public void setHc(String hc) {
		this.hc = hc;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		// Prints all four fields, with null for any that were never set.
		return "Ordercp_air [time=" + time + ", airname=" + airname + ", hc="
				+ hc + ", type=" + type + "]";
	}

}
