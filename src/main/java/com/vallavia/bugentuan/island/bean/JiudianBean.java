/*
 * Serializable and cloneable bean, filled by setters or by Jackson, which ignores unknown JSON
 * properties. It holds string details, string-typed coordinates, two string arrays, a list of
 * Hoteltype room entries and four JiudianList lists. Setters store the given arrays and lists
 * themselves. Getters hand back the same objects, so changes made through either side show up in
 * this bean. clone makes a shallow copy, so a clone shares those arrays and lists with the
 * original.
 */
package com.vallavia.bugentuan.island.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JiudianBean implements Serializable,Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * lat and lng are kept as strings and are never parsed here. islandid is a string in this
	 * class, while Island_Order keeps its islandid as an int.
	 */
	String id, islandid, archipelagoid, lat, lng, name, address, brief, tel;
	String[] trait;
	List<Hoteltype> room;
	List<JiudianList> x1,x2,x3,x4;
	/**
	 * These stay 0 when a setter is not called or the JSON omits the property.
	 */
	int star, quiet, main;
	String[] imgs;
	String time;
	
	public String getIslandid() {
		return islandid;
	}

	public void setIslandid(String islandid) {
		this.islandid = islandid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getMain() {
		return main;
	}

	public void setMain(int main) {
		this.main = main;
	}

	public String getId() {
		return id;
	}

	public String getArchipelagoid() {
		return archipelagoid;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}

	public int getStar() {
		return star;
	}

	public String[] getImgs() {
		return imgs;
	}

	public int getQuiet() {
		return quiet;
	}

	public String getAddress() {
		return address;
	}

	public String getBrief() {
		return brief;
	}

	public String getTel() {
		return tel;
	}

	public String[] getTrait() {
		return trait;
	}

	public List<Hoteltype> getRoom() {
		return room;
	}
	
	public List<JiudianList> getX1() {
		return x1;
	}

	public List<JiudianList> getX2() {
		return x2;
	}

	public List<JiudianList> getX3() {
		return x3;
	}

	public List<JiudianList> getX4() {
		return x4;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setArchipelagoid(String archipelagoid) {
		this.archipelagoid = archipelagoid;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public void setImgs(String[] imgs) {
		this.imgs = imgs;
	}

	public void setQuiet(int quiet) {
		this.quiet = quiet;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTrait(String[] trait) {
		this.trait = trait;
	}

	public void setRoom(List<Hoteltype> room) {
		this.room = room;
	}

	public void setX1(List<JiudianList> x1) {
		this.x1 = x1;
	}

	public void setX2(List<JiudianList> x2) {
		this.x2 = x2;
	}

	public void setX3(List<JiudianList> x3) {
		this.x3 = x3;
	}

	public void setX4(List<JiudianList> x4) {
		this.x4 = x4;
	}

	@Override
	public String toString() {
		// Arrays go through Arrays.toString so their elements print rather than the array
		// identity. The lists rely on their own toString. islandid is not included in the text.
		return "JiudianBean [id=" + id + ", archipelagoid=" + archipelagoid
				+ ", lat=" + lat + ", lng=" + lng + ", name=" + name
				+ ", star=" + star + ", imgs=" + Arrays.toString(imgs)
				+ ", quiet=" + quiet + ", address=" + address + ", brief="
				+ brief + ", tel=" + tel + ", main="+ main +", trait=" + Arrays.toString(trait)
				+ ", room=" + room + ", x1=" + x1 + ", x2=" + x2 + ", x3=" + x3 + ", x4=" + x4
				+ ", time="+ time +"]";
	}

	/**
	 * super.clone copies only the field references. If a room list or an imgs element is changed
	 * in place, the change shows in both the original and the clone. Calling a setter on one of
	 * them replaces only that bean's reference. Because the class implements Cloneable,
	 * Object.clone does not throw here.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
	

}
