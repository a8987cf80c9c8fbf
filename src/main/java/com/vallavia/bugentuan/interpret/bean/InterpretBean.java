package com.vallavia.bugentuan.interpret.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 翻译结果 (one translation). Filled by hand from Baidu's trans_result; the history list is read
 * back from SharedPreferences as JSON, so every property has a getter and a setter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class InterpretBean {
	private String src;//原文
	private String dst;//译文
	private String capkey;//TTS voice chosen when translated

	public String getSrc() {
		return src;
	}

	public void setSrc(String src) {
		this.src = src;
	}

	public String getDst() {
		return dst;
	}

	public void setDst(String dst) {
		this.dst = dst;
	}

	public String getCapkey() {
		return capkey;
	}

	public void setCapkey(String capkey) {
		this.capkey = capkey;
	}

}
