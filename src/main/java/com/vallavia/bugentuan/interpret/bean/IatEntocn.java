/*
 * Holds one en and cn text pair that Jackson fills from JSON; any other fields in the input are
 * skipped rather than failing the bind.
 */
package com.vallavia.bugentuan.interpret.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class IatEntocn {
	String en;
	String cn;


	public String getEn() {
		return en;
	}

	public String getCn() {
		return cn;
	}

	public void setEn(String en) {
		this.en = en;
	}

	public void setCn(String cn) {
		this.cn = cn;
	}

	@Override
	public String toString() {
		return "IatEntocn [en=" + en + ", cn=" + cn + "]";
	}
	
}
