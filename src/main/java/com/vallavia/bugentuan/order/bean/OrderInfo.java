/*
 * Carries a flat, all-string description of a travel order that Jackson reads from or writes to
 * JSON through the getter and setter pairs. Every value, including counts such as countpeo and
 * days, stays a string, so any numeric meaning is left to the code that reads it. Absent keys
 * leave fields null.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, extra keys in incoming JSON are dropped instead of making Jackson throw,
 * so clients may send more than these nineteen fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderInfo {

	String food;
	String selfhood;
	String shoping;
	String guide;
	String room;
	String air;
	String name;
	String country;
	String time;
	/**
	 * countpeo and days are kept as text; nothing here ensures they hold digits.
	 */
	String countpeo;
	String days;
	String city;
	String hotel;
	String car;

	/**
	 * These four fields bind like the rest; the blank lines around them mean nothing to Jackson,
	 * which matches keys by accessor name.
	 */
	String shopingremark;
	String foodremark;
	String sound;
	String airport;

	/**
	 * The JSON key is off_adds with the underscore, because Jackson takes the property name from
	 * getOff_adds and setOff_adds.
	 */
	String off_adds;

	public String getFood() {
		return food;
	}

	public String getSelfhood() {
		return selfhood;
	}

	public String getShoping() {
		return shoping;
	}

	public String getGuide() {
		return guide;
	}

	public String getRoom() {
		return room;
	}

	public String getAir() {
		return air;
	}

	public String getName() {
		return name;
	}

	public String getCountry() {
		return country;
	}

	public String getTime() {
		return time;
	}

	public String getCountpeo() {
		return countpeo;
	}

	public String getDays() {
		return days;
	}

	public String getCity() {
		return city;
	}

	public String getHotel() {
		return hotel;
	}

	public String getCar() {
		return car;
	}

	public String getShopingremark() {
		return shopingremark;
	}

	public String getFoodremark() {
		return foodremark;
	}

	public String getSound() {
		return sound;
	}

	public String getAirport() {
		return airport;
	}

	public String getOff_adds() {
		return off_adds;
	}

	public void setFood(String food) {
		this.food = food;
	}

	public void setSelfhood(String selfhood) {
		this.selfhood = selfhood;
	}

	public void setShoping(String shoping) {
		this.shoping = shoping;
	}

	public void setGuide(String guide) {
		this.guide = guide;
	}

	public void setRoom(String room) {
		this.room = room;
	}

	public void setAir(String air) {
		this.air = air;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setCountpeo(String countpeo) {
		this.countpeo = countpeo;
	}

	public void setDays(String days) {
		this.days = days;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setHotel(String hotel) {
		this.hotel = hotel;
	}

	public void setCar(String car) {
		this.car = car;
	}

	public void setShopingremark(String shopingremark) {
		this.shopingremark = shopingremark;
	}

	public void setFoodremark(String foodremark) {
		this.foodremark = foodremark;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public void setAirport(String airport) {
		this.airport = airport;
	}

	public void setOff_adds(String off_adds) {
		this.off_adds = off_adds;
	}

	@Override
	public String toString() {
		// Lists all nineteen fields in declaration order; null values print as null, showing which
		// fields were never set.
		return "OrderInfo [food=" + food + ", selfhood=" + selfhood
				+ ", shoping=" + shoping + ", guide=" + guide + ", room="
				+ room + ", air=" + air + ", name=" + name + ", country="
				+ country + ", time=" + time + ", countpeo=" + countpeo
				+ ", days=" + days + ", city=" + city + ", hotel=" + hotel
				+ ", car=" + car + ", shopingremark=" + shopingremark
				+ ", foodremark=" + foodremark + ", sound=" + sound
				+ ", airport=" + airport + ", off_adds=" + off_adds + "]";
	}

}
