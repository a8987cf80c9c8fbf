/*
 * Holds one day of an itinerary as read from JSON: images, an airs leg, a title, four arrays of
 * service entries, a day title and number, and a sign-in status. BkDetails keeps these in its trip
 * list. Each of the four service arrays uses its own subtype of BkJourney_fuwu, so the JSON keys
 * canting, car, daoyou and hotel each bind to a separate array.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
//这个注解的意思是忽略掉JSON中其他未识别的字段
public class trip implements Serializable {
	private static final long serialVersionUID = 1L;
	public String[] tripimg;//图片
	airs airs;
	title title;
	canting[] canting;
	car[] car;
	daoyou[] daoyou;
	hotel[] hotel;
	String daytitle;
	String daynum;
	/**
	 * Stays 0 when the JSON omits status; nothing here checks which values it takes.
	 */
	int status; //是否签到 

	public String getDaytitle() {
		return daytitle;
	}
	public String getDaynum() {
		return daynum;
	}
	public void setDaytitle(String daytitle) {
		this.daytitle = daytitle;
	}
	public void setDaynum(String daynum) {
		this.daynum = daynum;
	}
	public String[] getTripimg() {
		return tripimg;
	}
	public void setTripimg(String[] tripimg) {
		this.tripimg = tripimg;
	}
	public airs getAirs() {
		return airs;
	}
	public void setAirs(airs airs) {
		this.airs = airs;
	}
	public title getTitle() {
		return title;
	}
	public void setTitle(title title) {
		this.title = title;
	}
	public canting[] getCanting() {
		return canting;
	}
	public car[] getCar() {
		return car;
	}
	public daoyou[] getDaoyou() {
		return daoyou;
	}
	public hotel[] getHotel() {
		return hotel;
	}
	public void setCanting(canting[] canting) {
		this.canting = canting;
	}
	public void setCar(car[] car) {
		this.car = car;
	}
	public void setDaoyou(daoyou[] daoyou) {
		this.daoyou = daoyou;
	}
	public void setHotel(hotel[] hotel) {
		this.hotel = hotel;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	/**
	 * Arrays.toString prints null for an unset array instead of throwing; daytitle and daynum are
	 * left out of the result.
	 */
	@Override
	public String toString() {
		return "trip [tripimg=" + Arrays.toString(tripimg) + ", airs=" + airs
				+ ", title=" + title + ", canting=" + Arrays.toString(canting) + ", car=" + Arrays.toString(car)
				+ ", daoyou=" + Arrays.toString(daoyou) + ", hotel=" + Arrays.toString(hotel) + ", status="+ status + "]";
	}
	
	

}
