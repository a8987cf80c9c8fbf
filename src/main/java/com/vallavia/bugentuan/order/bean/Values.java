/*
 * Stores a priced option as a Serializable, JSON-bound bean: identifiers and texts are strings,
 * while value, amount, profit, singleroom, air, airtax and the counters are ints, and server holds
 * a list of Server entries. Jackson matches keys by accessor name, so the scattered order of
 * declarations and accessors has no effect on binding.
 */
package com.vallavia.bugentuan.order.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown keys in incoming JSON are dropped instead of making Jackson throw.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Values implements Serializable {
	/**
	 * A fixed serialVersionUID keeps streams written before a field is added or removed readable,
	 * with new fields taking their defaults; changing a field's type still breaks reading old
	 * streams.
	 */
	private static final long serialVersionUID = 1L;

	String id;
	int value;
	String hotel_star;
	int djqnumber;
	String groupname;
	String groupadmin;

	String include;
	String notinclude;
	int amount;
	/**
	 * Serializing a Values instance also writes this list, which fails with
	 * NotSerializableException unless the list and each Server in it are serializable.
	 */
	List<Server> server;
	int profit;
	/**
	 * singleroom and havesingleroom are separate ints; nothing here keeps them consistent, and
	 * both default to 0 when absent.
	 */
	int singleroom;
	int havesingleroom;
	int air;
	int airtax;
	int countserver;
	/**
	 * These accessors sit among the field declarations, but Jackson pairs them with countserver by
	 * name like any other property.
	 */
	public int getCountserver() {
		return countserver;
	}

	public void setCountserver(int countserver) {
		this.countserver = countserver;
	}

	/**
	 * Declared after the accessors above, it is still an ordinary field bound through getValuename
	 * and setValuename.
	 */
	String valuename;

	public int getHavesingleroom() {
		return havesingleroom;
	}

	public void setHavesingleroom(int havesingleroom) {
		this.havesingleroom = havesingleroom;
	}

	public int getSingleroom() {
		return singleroom;
	}

	public void setSingleroom(int singleroom) {
		this.singleroom = singleroom;
	}

	public String getId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	public String getHotel_star() {
		return hotel_star;
	}

	public int getDjqnumber() {
		return djqnumber;
	}

	public String getGroupname() {
		return groupname;
	}

	public String getGroupadmin() {
		return groupadmin;
	}

	public String getInclude() {
		return include;
	}

	public String getNotinclude() {
		return notinclude;
	}

	public int getAmount() {
		return amount;
	}

	public List<Server> getServer() {
		return server;
	}

	public int getProfit() {
		return profit;
	}

	public int getAir() {
		return air;
	}

	public int getAirtax() {
		return airtax;
	}

	public String getValuename() {
		return valuename;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setHotel_star(String hotel_star) {
		this.hotel_star = hotel_star;
	}

	public void setDjqnumber(int djqnumber) {
		this.djqnumber = djqnumber;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public void setGroupadmin(String groupadmin) {
		this.groupadmin = groupadmin;
	}

	public void setInclude(String include) {
		this.include = include;
	}

	public void setNotinclude(String notinclude) {
		this.notinclude = notinclude;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setServer(List<Server> server) {
		this.server = server;
	}

	public void setProfit(int profit) {
		this.profit = profit;
	}

	public void setAir(int air) {
		this.air = air;
	}

	public void setAirtax(int airtax) {
		this.airtax = airtax;
	}

	public void setValuename(String valuename) {
		this.valuename = valuename;
	}

	@Override
	public String toString() {
		// Includes every instance field; server prints through the list's toString, or as null
		// when unset.
		return "Values [id=" + id + ", value=" + value + ", hotel_star="
				+ hotel_star + ", djqnumber=" + djqnumber + ", groupname="
				+ groupname + ", groupadmin=" + groupadmin + ", include="
				+ include + ", notinclude=" + notinclude + ", amount=" + amount
				+ ", server=" + server + ", profit=" + profit + ", singleroom="
				+ singleroom + ", havesingleroom=" + havesingleroom + ", air="
				+ air + ", airtax=" + airtax + ", countserver=" + countserver
				+ ", valuename=" + valuename + "]";
	}


}
