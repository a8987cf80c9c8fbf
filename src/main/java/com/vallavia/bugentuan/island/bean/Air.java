/*
 * Serializable holder for one flight entry with five string fields and an int transfer value,
 * filled by setters or by Jackson, which skips unknown JSON properties because of the class
 * annotation.
 */
package com.vallavia.bugentuan.island.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Air implements Serializable{
	String id, con, airline, alid,date;
	int transfer;

	public String getId() {
		return id;
	}

	public String getCon() {
		return con;
	}

	public String getAirline() {
		return airline;
	}

	public int getTransfer() {
		return transfer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setCon(String con) {
		this.con = con;
	}

	public void setAirline(String airline) {
		this.airline = airline;
	}

	public void setTransfer(int transfer) {
		this.transfer = transfer;
	}

	public String getAlid() {
		return alid;
	}

	public String getDate() {
		return date;
	}

	public void setAlid(String alid) {
		this.alid = alid;
	}

	public void setDate(String date) {
		this.date = date;
	}

	@Override
	public String toString() {
		// Every field is listed, so a null field prints as the text null instead of throwing.
		return "Air [id=" + id + ", con=" + con + ", airline=" + airline
				+ ", transfer=" + transfer + ", alid=" + alid + ", date="
				+ date + "]";
	}
}
