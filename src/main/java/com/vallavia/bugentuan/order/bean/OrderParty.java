/*
 * Groups an int countpeo with a list of Party entries in a Serializable holder; countpeo defaults
 * to 0 and is not checked against the list size.
 */
package com.vallavia.bugentuan.order.bean;

import com.vallavia.bugentuan.muen.bean.Party;

import java.io.Serializable;
import java.util.List;

public class OrderParty implements Serializable {
	private static final long serialVersionUID = 1L;

	int countpeo;
	/**
	 * Java serialization succeeds only if the assigned list and each Party in it are serializable.
	 */
	List<Party> friends;
	public int getCountpeo() {
		return countpeo;
	}
	public List<Party> getFriends() {
		return friends;
	}
	public void setCountpeo(int countpeo) {
		this.countpeo = countpeo;
	}
	public void setFriends(List<Party> friends) {
		this.friends = friends;
	}
	@Override
	public String toString() {
		return "OrderParty [countpeo=" + countpeo + ", friends=" + friends
				+ "]";
	}
	

	
}
