package com.vallavia.bugentuan.muen.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 评论 (article comment). Element of Saowenxingqing.review and of the data arrays of
 * /mobile/skreviewadd and /mobile/skreviewlist.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Saowenpingjia implements Serializable {
	private static final long serialVersionUID = 1L;
	private String image;//commenter's picture URL
	private String nickname;
	private String review_content;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getReview_content() {
		return review_content;
	}

	public void setReview_content(String review_content) {
		this.review_content = review_content;
	}

}
