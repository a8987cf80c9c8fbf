/*
 * Holds one journey leg as eight public text fields filled from JSON: start place, day, year and
 * time, end place, date and time, and a code.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
//这个注解的意思是忽略掉JSON中其他未识别的字段
public class airs implements Serializable {
	private static final long serialVersionUID = 1L;
	public String start;//起始地
	/**
	 * The start is split into day, year and time strings while the end has only date and time, so
	 * a full start moment has to be put back together from three fields; none of them is parsed or
	 * validated here.
	 */
	public String startday;//起始日期
	public String startyear;//起始年
	public String starttime;//起始时间
	public String end;//终点
	public String enddate;//终点日期
	public String endtime;//终点时间
	public String aircode;//飞机票号
	public String getStart() {
		return start;
	}
	public void setStart(String start) {
		this.start = start;
	}
	public String getStartday() {
		return startday;
	}
	public String getStartyear() {
		return startyear;
	}
	public void setStartday(String startday) {
		this.startday = startday;
	}
	public void setStartyear(String startyear) {
		this.startyear = startyear;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEnd() {
		return end;
	}
	public void setEnd(String end) {
		this.end = end;
	}
	public String getEnddate() {
		return enddate;
	}
	public void setEnddate(String enddate) {
		this.enddate = enddate;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getAircode() {
		return aircode;
	}
	public void setAircode(String aircode) {
		this.aircode = aircode;
	}
	/**
	 * Any field never set prints as null.
	 */
	@Override
	public String toString() {
		return "airs [start=" + start + ", startday=" + startday
				+ ", startyear=" + startyear + ", starttime=" + starttime
				+ ", end=" + end + ", enddate=" + enddate + ", endtime="
				+ endtime + ", aircode=" + aircode + "]";
	}

}
