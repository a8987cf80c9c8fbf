/*
 * Holds one account's profile and session fields in a serializable, cloneable bean that
 * LoginService fills from server JSON. All fields are public and also have getters and setters. Of
 * the setters, only those for nickname, email and mobile turn null into an empty string.
 */
package com.vallavia.bugentuan.register.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * JSON properties with no matching field here are skipped instead of causing the mapping to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable,Cloneable{

	public String birthday;
	public String passwd;
	public String sex;
	public String passtime;
	public String status;
	public String nickname;
	public String image;
	public String updatatime;
	public String createtime;
	public String id;
	public String email;
	public String name;
	public String passcode;
	public String binduser;
	public String userpowerid;
	public String groupid;
	public String mobile;
	public String weibo; 

public String getBirthday() {
	return birthday;
}
public String getPasswd() {
	return passwd;
}
public String getSex() {
	return sex;
}
public String getPasstime() {
	return passtime;
}
public String getStatus() {
	return status;
}
public String getNickname() {
	return nickname;
}
public String getImage() {
	return image;
}
public String getUpdatatime() {
	return updatatime;
}
public String getCreatetime() {
	return createtime;
}
public String getId() {
	return id;
}
public String getEmail() {
	return email;
}
public String getName() {
	return name;
}
public String getPasscode() {
	return passcode;
}
public String getBinduser() {
	return binduser;
}
public String getUserpowerid() {
	return userpowerid;
}
public String getGroupid() {
	return groupid;
}
public String getMobile() {
	return mobile;
}
public String getWeibo() {
	return weibo;
}

public void setBirthday(String birthday) {
	this.birthday = birthday;
}
public void setPasswd(String passwd) {
	this.passwd = passwd;
}
public void setSex(String sex) {
	this.sex = sex;
}
public void setPasstime(String passtime) {
	this.passtime = passtime;
}
public void setStatus(String status) {
	this.status = status;
}
public void setNickname(String nickname) {
	// Only values passed through this setter become non-null; a direct write to the public field
	// can still leave null.
	this.nickname =(null==nickname?"":nickname);
}
public void setImage(String image) {
	this.image = image;
}
public void setUpdatatime(String updatatime) {
	this.updatatime = updatatime;
}
public void setCreatetime(String createtime) {
	this.createtime = createtime;
}
public void setId(String id) {
	this.id = id;
}
public void setEmail(String email) {
	// Same null-to-empty rule as setNickname.
	this.email =(null==email?"":email);
}
public void setName(String name) {
	this.name = name;
}
public void setPasscode(String passcode) {
	this.passcode = passcode;
}
public void setBinduser(String binduser) {
	this.binduser = binduser;
}
public void setUserpowerid(String userpowerid) {
	this.userpowerid = userpowerid;
}
public void setGroupid(String groupid) {
	this.groupid = groupid;
}
public void setMobile(String mobile) {
	// Same null-to-empty rule as setNickname.
	this.mobile =(null==mobile?"":mobile);
}
public void setWeibo(String weibo) {
	this.weibo = weibo;
}

public String getToken() {
	return token;
}
public void setToken(String token) {
	this.token = token;
}
/**
 * Declared after its accessors, but it is part of the serialized state and of toString like the
 * other fields.
 */
public String token;
@Override
public String toString() {
	// Builds the text from every field in a fixed order, ending with weibo and then token.
	return "User [birthday=" + birthday + ", passwd=" + passwd + ", sex="
			+ sex + ", passtime=" + passtime + ", status=" + status
			+ ", nickname=" + nickname + ", image=" + image + ", updatatime="
			+ updatatime + ", createtime=" + createtime + ", id=" + id
			+ ", email=" + email + ", name=" + name + ", passcode="
			+ passcode + ", binduser=" + binduser + ", userpowerid="
			+ userpowerid + ", groupid=" + groupid + ", mobile=" + mobile
			+ ", weibo=" + weibo + ", token=" + token + "]";
}

@Override
public Object clone() throws CloneNotSupportedException{
	// Object.clone makes a shallow copy; since every field is an immutable String, the copy shares
	// no state that can change.
	return   super.clone();
}

}
