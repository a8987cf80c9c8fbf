package com.vallavia.bugentuan.order.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 用户订单 (one order of the list). Bound from the data array of /mobile/orderlist and passed as
 * the "ORDER" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class UserOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String orderid;//订单号, shown as text
	private String typename;
	private String statustype;//状态名称
	private String createtime;
	private int status;//the list tabs filter on -1 and 13
	private int typeid;
	private String tripnameid;//null, "" or "0" when no trip is chosen
	private int isRedefineDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getOrderid() {
		return orderid;
	}

	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}

	public String getTypename() {
		return typename;
	}

	public void setTypename(String typename) {
		this.typename = typename;
	}

	public String getStatustype() {
		return statustype;
	}

	public void setStatustype(String statustype) {
		this.statustype = statustype;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getTypeid() {
		return typeid;
	}

	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}

	public String getTripnameid() {
		return tripnameid;
	}

	public void setTripnameid(String tripnameid) {
		this.tripnameid = tripnameid;
	}

	public int getIsRedefineDate() {
		return isRedefineDate;
	}

	public void setIsRedefineDate(int isRedefineDate) {
		this.isRedefineDate = isRedefineDate;
	}

}
