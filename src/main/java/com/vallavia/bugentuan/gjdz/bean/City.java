/*
 * Plain Jackson-bound bean with three string properties, id, namecn and countryid, each with a
 * getter and a setter; unknown JSON fields are ignored.
 */
package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 城市, one element of countries.country[].cities[] of /mobile/city. Serializable because Country
 * and Delta hold it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class City implements Serializable {
	/**
	 * Fixed, so that Java serialization does not fall back to a computed id that changes whenever
	 * the class is recompiled with changes.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String namecn;
	private String countryid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getNamecn() {
		return namecn;
	}

	public void setNamecn(String namecn) {
		this.namecn = namecn;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

}
