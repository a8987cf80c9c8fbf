package com.vallavia.bugentuan.muen.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 伙伴 (travel companion). Bound from /mobile/firendlist and OrderParty.friends, written as the
 * data of /mobile/addfriend and /mobile/editfriend, and passed as the "PARTY" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Party implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String fullname;
	private String sex;
	private String birthday;
	private String passcode;//护照号
	private String passtime;//护照有效期
	private String uid;//所属用户id

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFullname() {
		return fullname;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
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

	/**
	 * Only Jackson reads it, to send "uid" with addfriend and editfriend.
	 */
	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
