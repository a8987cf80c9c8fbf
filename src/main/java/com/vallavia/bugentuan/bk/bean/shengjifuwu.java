/*
 * Holds an upgrade service as a name and an array of content strings.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 *升级服务
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class shengjifuwu implements Serializable {
	private static final long serialVersionUID = 1L;
	String name;
	String con[];
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String[] getCon() {
		return con;
	}
	/**
	 * Stores the passed array itself, not a copy, so later changes the caller makes to it show
	 * through getCon.
	 */
	public void setCon(String[] con) {
		this.con = con;
	}
	@Override
	public String toString() {
		return "shengjifuwu [name=" + name + ", con=" + Arrays.toString(con)
				+ "]";
	}
	
	

}
