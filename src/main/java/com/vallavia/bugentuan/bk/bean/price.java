/*
 * Holds one dynamic price group for BkDetails: a num string and a list of money entries, each a
 * year with its dates. The list binds from the JSON key bkJourney_moneys and stays null when that
 * key is absent.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 费用信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class price implements Serializable {
	private static final long serialVersionUID = 1L;
	public String num;
    List<money> bkJourney_moneys;

	public String getNum() {
		return num;
	}
	public void setNum(String num) {
		this.num = num;
	}
	
	public List<money> getBkJourney_moneys() {
		return bkJourney_moneys;
	}
	public void setBkJourney_moneys(List<money> bkJourney_moneys) {
		this.bkJourney_moneys = bkJourney_moneys;
	}
	@Override
	public String toString() {
		return "price [num=" + num + ", bkJourney_moneys=" + bkJourney_moneys
				+ "]";
	}
	

}
