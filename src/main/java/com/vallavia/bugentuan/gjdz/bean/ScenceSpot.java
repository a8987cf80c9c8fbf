package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 景点, one element of jd.country[].jds[] of /mobile/city. cityid names the city the sight is in.
 * Serializable because Jds holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class ScenceSpot implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String namecn;
	private String cityid;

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

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

}
