/*
 * Holds a day's heading as one con string plus an array t of further strings, both public and
 * bound from the JSON keys con and t.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.Arrays;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
//这个注解的意思是忽略掉JSON中其他未识别的字段
public class title implements Serializable {
	private static final long serialVersionUID = 1L;
	public String con;
	public String[] t;
	public String getCon() {
		return con;
	}
	public void setCon(String con) {
		this.con = con;
	}
	public String[] getT() {
		return t;
	}
	public void setT(String[] t) {
		this.t = t;
	}
	/**
	 * Arrays.toString prints each element of t, or null if t was never set.
	 */
	@Override
	public String toString() {
		return "title [con=" + con + ", t=" + Arrays.toString(t) + "]";
	}

}
