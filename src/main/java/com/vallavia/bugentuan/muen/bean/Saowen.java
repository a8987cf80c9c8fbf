/*
 * Plain data holder for one article summary, filled by Jackson 1 (org.codehaus) from JSON through
 * its setters and read back through its getters. Every field is a String, hot and is_base
 * included, so callers must parse any numbers themselves. It implements Serializable, so instances
 * can be written with Java object serialization.
 */
package com.vallavia.bugentuan.muen.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Unknown JSON properties are skipped instead of failing the whole mapping, so the server can add
 * fields without breaking parsing.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Saowen  implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps serialized forms readable while the field set changes
	 * compatibly.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are package-private. Jackson binds them through the public setters, whose names
	 * match the JSON keys, including the underscores.
	 */
	String id;
	String article_title;
	String article_brief;
	String tag;
	String article_picture;
	String create_time;
	String userid;
	String username;
	String image;
	String hot;
	String is_base;
	
	
	public String getId() {
		return id;
	}
	public String getArticle_title() {
		return article_title;
	}
	public String getArticle_brief() {
		return article_brief;
	}
	public String getTag() {
		return tag;
	}
	public String getArticle_picture() {
		return article_picture;
	}
	
	public String getCreate_time() {
		return create_time;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getImage() {
		return image;
	}
	public String getHot() {
		return hot;
	}
	public String getIs_base() {
		return is_base;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setArticle_title(String article_title) {
		this.article_title = article_title;
	}
	public void setArticle_brief(String article_brief) {
		this.article_brief = article_brief;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public void setArticle_picture(String article_picture) {
		this.article_picture = article_picture;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setIs_base(String is_base) {
		this.is_base = is_base;
	}
	@Override
	public String toString() {
		// Lists every field, with null shown as "null" for fields the JSON lacked.
		return "Saowen [id=" + id + ", article_title=" + article_title
				+ ", article_brief=" + article_brief + ", tag=" + tag
				+ ", article_picture=" + article_picture + ", create_time="
				+ create_time + ", userid=" + userid + ", username=" + username
				+ ", image=" + image + ", hot=" + hot + ", is_base=" + is_base
				+ "]";
	}
	

	
	

}
