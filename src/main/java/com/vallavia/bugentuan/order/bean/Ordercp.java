/*
 * Bundles a hint string with a list of Ordercp_user and a list of Ordercp_air records; Jackson
 * builds each list element as its declared type through the typed setters.
 */
package com.vallavia.bugentuan.order.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Ordercp {

	String hint;
	List<Ordercp_user> user;
	List<Ordercp_air> air;

	public String getHint() {
		return hint;
	}

	public List<Ordercp_user> getUser() {
		return user;
	}

	public List<Ordercp_air> getAir() {
		return air;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setUser(List<Ordercp_user> user) {
		this.user = user;
	}

	public void setAir(List<Ordercp_air> air) {
		this.air = air;
	}

	@Override
	public String toString() {
		// Nested lists print through each element's toString, and a null list prints as null.
		return "Ordercp [hint=" + hint + ", user=" + user + ", air=" + air
				+ "]";
	}

	
}
