/*
 * Serializable room entry whose eight string fields are filled by setters or by Jackson, which
 * ignores unknown JSON properties. Identity rests only on hoteltid and roomid, because equals and
 * hashCode both read just those two fields. Two entries that differ only in value, day or image
 * are therefore equal, and a HashSet keeps only the first one added.
 */
package com.vallavia.bugentuan.island.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Hoteltype implements Serializable {
	String roomid, image, roomtype, value, day, roommun, roombrief, hoteltid;

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getRoombrief() {
		return roombrief;
	}

	public void setRoombrief(String roombrief) {
		this.roombrief = roombrief;
	}

	public String getRoomid() {
		return roomid;
	}

	public String getRoomtype() {
		return roomtype;
	}

	public String getValue() {
		return value;
	}

	public String getRoommun() {
		return roommun;
	}

	public void setRoomid(String roomid) {
		this.roomid = roomid;
	}

	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setRoommun(String roommun) {
		this.roommun = roommun;
	}

	public String getHoteltid() {
		return hoteltid;
	}

	public void setHoteltid(String hoteltid) {
		this.hoteltid = hoteltid;
	}

	@Override
	public String toString() {
		return "Hoteltype [roomid=" + roomid + ", image=" + image
				+ ", roomtype=" + roomtype + ", value=" + value + ", day="
				+ day + ", roommun=" + roommun + ", roombrief=" + roombrief
				+ ", hoteltid=" + hoteltid + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// A null field hashes as 0. For example, with both fields null the result is 31 * (31 * 1
		// + 0) + 0 = 961.
		result = prime * result + ((hoteltid == null) ? 0 : hoteltid.hashCode());
		result = prime * result + ((roomid == null) ? 0 : roomid.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// This compares exact classes rather than using instanceof, so a subclass instance never
		// equals a plain Hoteltype.
		if (getClass() != obj.getClass())
			return false;
		Hoteltype other = (Hoteltype) obj;
		// Two null hoteltid values count as a match. The same null handling is repeated for roomid
		// below.
		if (hoteltid == null) {
			if (other.hoteltid != null)
				return false;
		} else if (!hoteltid.equals(other.hoteltid))
			return false;
		if (roomid == null) {
			if (other.roomid != null)
				return false;
		} else if (!roomid.equals(other.roomid))
			return false;
		return true;
	}

	
	
}
