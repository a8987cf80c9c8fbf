/*
 * Holds one year of a price group: the year as text and a list of date entries, which Jackson
 * binds from the JSON key bDates through getbDates and setbDates.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
//这个注解的意思是忽略掉JSON中其他未识别的字段
public class money implements Serializable{
	private static final long serialVersionUID = 1L;
	public String year;
	List<date> bDates;
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}
	public List<date> getbDates() {
		return bDates;
	}
	public void setbDates(List<date> bDates) {
		this.bDates = bDates;
	}
	@Override
	public String toString() {
		return "money [year=" + year + ", bDates=" + bDates + "]";
	}
	

}
