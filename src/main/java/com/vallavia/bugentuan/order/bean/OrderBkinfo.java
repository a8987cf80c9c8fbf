/*
 * Holds a booking request that Jackson fills from JSON through the setters, whose names fix the
 * JSON keys, so underscored fields such as total_money and service_group bind to keys spelled the
 * same way. Per-trip choices arrive as an array of OrderBkinfo_fws and extra items as a list of
 * Addprices, while counts and amounts stay strings for the caller to parse.
 */
package com.vallavia.bugentuan.order.bean;

import com.vallavia.bugentuan.bk.bean.Addprices;

import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON keys are skipped instead of making Jackson throw, so a client may send keys this
 * bean does not declare.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderBkinfo {

	String routeid;
	/**
	 * A JSON array binds to this array element by element; an absent key leaves it null.
	 */
	OrderBkinfo_fws[] tripDesire;
	String service_group;
	/**
	 * Stored as an int, so an absent key leaves it 0.
	 */
	int havesingleroom;
	String time;
	/**
	 * Amounts such as singmoney, total_money and singleroommoney are strings; nothing here checks
	 * that they hold numbers.
	 */
	String singmoney;
	String countpeo;
	String total_money;
	String userid;
	String name;
	String mobile;
	String email;
	String ordertype;
	List<Addprices> service_name;
	/**
	 * Defaults to false when the key is absent.
	 */
	boolean isRedefineDate;
	String dingji;
	String singleroommoney;
	public String getRouteid() {
		return routeid;
	}
	public OrderBkinfo_fws[] getTripDesire() {
		return tripDesire;
	}
	public String getService_group() {
		return service_group;
	}
	public int getHavesingleroom() {
		return havesingleroom;
	}
	public String getTime() {
		return time;
	}
	public String getSingmoney() {
		return singmoney;
	}
	public String getCountpeo() {
		return countpeo;
	}
	public String getTotal_money() {
		return total_money;
	}
	public String getUserid() {
		return userid;
	}
	public String getName() {
		return name;
	}
	public String getMobile() {
		return mobile;
	}
	public String getEmail() {
		return email;
	}
	public String getOrdertype() {
		return ordertype;
	}
	public List<Addprices> getService_name() {
		return service_name;
	}
	/**
	 * Named getIsRedefineDate rather than isRedefineDate, so Jackson derives the property name
	 * isRedefineDate; a boolean is-getter of that name would instead yield redefineDate and change
	 * the JSON key.
	 */
	public boolean getIsRedefineDate() {
		return isRedefineDate;
	}
	public String getDingji() {
		return dingji;
	}
	public String getSingleroommoney() {
		return singleroommoney;
	}
	public void setRouteid(String routeid) {
		this.routeid = routeid;
	}
	public void setTripDesire(OrderBkinfo_fws[] tripDesire) {
		this.tripDesire = tripDesire;
	}
	public void setService_group(String service_group) {
		this.service_group = service_group;
	}
	public void setHavesingleroom(int havesingleroom) {
		this.havesingleroom = havesingleroom;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setSingmoney(String singmoney) {
		this.singmoney = singmoney;
	}
	public void setCountpeo(String countpeo) {
		this.countpeo = countpeo;
	}
	public void setTotal_money(String total_money) {
		this.total_money = total_money;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public void setService_name(List<Addprices> service_name) {
		this.service_name = service_name;
	}
	public void setIsRedefineDate(boolean isRedefineDate) {
		this.isRedefineDate = isRedefineDate;
	}
	public void setDingji(String dingji) {
		this.dingji = dingji;
	}
	public void setSingleroommoney(String singleroommoney) {
		this.singleroommoney = singleroommoney;
	}
	@Override
	public String toString() {
		// Arrays.toString prints the trip entries rather than the array's identity hash, and
		// yields null for a null array; the list prints through its own toString.
		return "OrderBkinfo [routeid=" + routeid + ", tripDesire="
				+ Arrays.toString(tripDesire) + ", service_group="
				+ service_group + ", havesingleroom=" + havesingleroom
				+ ", time=" + time + ", singmoney=" + singmoney + ", countpeo="
				+ countpeo + ", total_money=" + total_money + ", userid="
				+ userid + ", name=" + name + ", mobile=" + mobile + ", email="
				+ email + ", ordertype=" + ordertype + ", service_name="
				+ service_name + ", isRedefineDate=" + isRedefineDate
				+ ", dingji=" + dingji + ", singleroommoney=" + singleroommoney
				+ "]";
	}
	
	
	

}
