package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 国家, filled by hand in CountryService from countries.country[]; the six text fields are the same
 * as Delta's and Jds's. Serializable because Delta holds it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Country implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String countryid;
	private String continentid;
	private String initials;
	private String namecn;
	private String cityid;
	/**
	 * Never null when built by CountryService: a country without "cities" gets an empty list.
	 */
	private List<City> cities;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCountryid(String countryid) {
		this.countryid = countryid;
	}

	public void setContinentid(String continentid) {
		this.continentid = continentid;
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

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public List<City> getCities() {
		return cities;
	}

	public void setCities(List<City> cities) {
		this.cities = cities;
	}

}
