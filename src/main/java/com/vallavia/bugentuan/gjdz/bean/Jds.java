/*
 * Carries the same id, country, continent, initials, name and city fields as Delta, plus a list of
 * ScenceSpot records in jds. Jackson fills it and skips unknown JSON properties. It defines no
 * equals or hashCode, so two instances are equal only when they are the same object.
 */
package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Jds implements Serializable {
	private static final long serialVersionUID = 1L;
	String id;
	String countryid;
	String continentid;
	String initials;
	String namecn;
	String cityid;
	List<ScenceSpot> jds;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountryid() {
		return countryid;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public String getContinentid() {
		return continentid;
	}

	public void setContinentid(String continentid) {
		this.continentid = continentid;
	}

	public String getInitials() {
		return initials;
	}

	public void setInitials(String initials) {
		this.initials = initials;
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

	public List<ScenceSpot> getJds() {
		return jds;
	}

	public void setJds(List<ScenceSpot> jds) {
		this.jds = jds;
	}

	/**
	 * The nested jds list is printed through each ScenceSpot element's own toString.
	 */
	@Override
	public String toString() {
		return "Jds [id=" + id + ", countryid=" + countryid + ", continentid="
				+ continentid + ", initials=" + initials + ", namecn=" + namecn
				+ ", cityid=" + cityid + ", jds=" + jds + "]";
	}
	

}
