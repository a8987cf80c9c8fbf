package com.vallavia.bugentuan.muen.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 地址. Bound from /mobile/addresslist, written as the data of /mobile/addaddress and
 * /mobile/editaddress, and passed as the "ADDRESS" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Address implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String city;
	private String address;
	private String zipcode;
	private String uid;//所属用户id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	/**
	 * Only Jackson reads it, to send "uid" with addaddress and editaddress.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
