/*
 * Holds one record read from JSON by Jackson: ids, initials, a name, and two nested lists of
 * Country and Jds records. Unknown JSON properties are skipped instead of failing the read.
 * Equality and hashing depend only on id, so two Delta objects with the same id count as one in
 * sets and map keys, even when their other fields differ.
 */
package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Delta implements Serializable {
	private static final long serialVersionUID = 1L;
	String id;
	String countryid;
	String continentid;
	String initials;
	String namecn;
	String cityid;
	List<Country> countries;
	List<Jds> jd;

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

	public List<Country> getCountries() {
		return countries;
	}

	public void setCountries(List<Country> countries) {
		this.countries = countries;
	}

	public List<Jds> getJd() {
		return jd;
	}

	public void setJd(List<Jds> jd) {
		this.jd = jd;
	}

	@Override
	public String toString() {
		return "Delta [id=" + id + ", countryid=" + countryid
				+ ", continentid=" + continentid + ", initials=" + initials
				+ ", namecn=" + namecn + ", cityid=" + cityid + ", countries="
				+ countries + ", jd=" + jd + "]";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (!(o instanceof Delta))
			return false;
		Delta cat = (Delta) o;
		// Compares by id alone, calling equals on this object's id, so that id must be non-null
		// when the objects are different instances.
		if (!getId().equals(cat.getId()))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		// A null id hashes to 0, and equal ids give equal hashes, which keeps hashCode consistent
		// with equals.
		return id == null ? 0 : id.hashCode();
	}

}
