/*
 * Holds one entry of the tripDesire array in OrderBkinfo as four strings, bound by Jackson through
 * the setters with unknown keys ignored.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderBkinfo_fws {
	
	String car;
	String leader;
	String food;
	String hotel;
	public String getCar() {
		return car;
	}
	public String getLeader() {
		return leader;
	}
	public String getFood() {
		return food;
	}
	public String getHotel() {
		return hotel;
	}
	public void setCar(String car) {
		this.car = car;
	}
	public void setLeader(String leader) {
		this.leader = leader;
	}
	public void setFood(String food) {
		this.food = food;
	}
	public void setHotel(String hotel) {
		this.hotel = hotel;
	}
	@Override
	public String toString() {
		// Any field that was never set prints as the text null.
		return "OrderBkinfo_fws [car=" + car + ", leader=" + leader + ", food="
				+ food + ", hotel=" + hotel + "]";
	}
	

}
