/*
 * Data holder for one article's detail view, mapped by Jackson 1 from JSON through its setters. It
 * has the summary fields of Saowen except id and is_base, plus the full article_text, a page
 * number, a review count and a list of Saowenpingjia reviews. The class implements Serializable,
 * but writing an instance also serializes the review list and its elements.
 */
package com.vallavia.bugentuan.muen.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Ignores extra JSON properties so added server fields don't make the mapping throw.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class Saowenxingqing implements Serializable {
	
	private static final long serialVersionUID = 1L;
	String  article_title;
	String  article_brief;
	String tag;
	String article_picture;
	String article_text;
	String create_time;
	String userid;
	String username;
	String image;
	String hot;
	/**
	 * page and reviewcount are int, so a key missing from the JSON leaves them at 0, not null.
	 */
	int page;
	/**
	 * Set separately from review. No code here keeps it equal to review.size().
	 */
	int reviewcount;
	/**
	 * The list is stored and returned as is, so a caller that changes the returned list changes
	 * this object. It is null if the JSON had no review key.
	 */
	List<Saowenpingjia> review; 
	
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
	public String getArticle_text() {
		return article_text;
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
	public List<Saowenpingjia> getReview() {
		return review;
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
	public void setArticle_text(String article_text) {
		this.article_text = article_text;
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
	
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public void setReview(List<Saowenpingjia> review) {
		this.review = review;
	}
	
	public int getReviewcount() {
		return reviewcount;
	}
	public void setReviewcount(int reviewcount) {
		this.reviewcount = reviewcount;
	}
	@Override
	public String toString() {
		// Includes review through List.toString, which calls toString on each Saowenpingjia, so
		// the output grows with the number of reviews.
		return "Saowenxingqing [article_title=" + article_title
				+ ", article_brief=" + article_brief + ", tag=" + tag
				+ ", article_picture=" + article_picture + ", article_text="
				+ article_text + ", create_time=" + create_time + ", userid="
				+ userid + ", username=" + username + ", image=" + image
				+ ", hot=" + hot + ", page=" + page + ", reviewcount="
				+ reviewcount + ", review=" + review + "]";
	}
	

	
	

}
