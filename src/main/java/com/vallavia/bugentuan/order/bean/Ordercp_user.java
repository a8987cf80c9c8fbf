/*
 * Holds one traveller's details as read by Jackson, with unknown JSON fields skipped. Every field
 * is a String, so dates such as birthday and passtime are kept as sent, with no parsing.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 出行人 (one traveller), element of Ordercp.user from /mobile/orderticket.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Ordercp_user {
	/**
	 * Named name here, while Party uses fullname for the same kind of value.
	 */
	private String name;
	private String sex;
	private String birthday;
	private String passcode;//护照号
	private String passtime;//护照有效期
	/**
	 * Party has no matching field, so this value is kept only per traveller of the order.
	 */
	private String city;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getPasscode() {
		return passcode;
	}

	public void setPasscode(String passcode) {
		this.passcode = passcode;
	}

	public String getPasstime() {
		return passtime;
	}

	public void setPasstime(String passtime) {
		this.passtime = passtime;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

}
