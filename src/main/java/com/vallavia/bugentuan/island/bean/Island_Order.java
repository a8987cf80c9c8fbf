/*
 * Serializable order record, filled by setters or by Jackson, which ignores unknown JSON
 * properties. One shared instance lives in a static field. getIsland_Order creates it on first use
 * and returns that same object until cleanIsland_Order drops it. The four service and flight lists
 * are created empty on first read, so callers can add to them directly. Every other list field
 * stays null until its setter runs.
 */
package com.vallavia.bugentuan.island.bean;

import com.vallavia.bugentuan.gjdz.bean.Fuwu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Island_Order implements Serializable {
	/**
	 * The fixed version id lets serialized orders keep loading after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Because this field is static, it is never written when an order is serialized. Data placed
	 * on the shared order persists across callers until cleanIsland_Order resets the field.
	 */
	static Island_Order island_Order;
	List<Fuwu> gxfwmap;// 个性服务
	List<Fuwu> scfwmap;// 市场服务
	List<Air> zhifeimap;// 直飞
	List<Air> zhuanjimap;// 转机
	List<String> air;
	public String islandname;
	String userid;
	String name, mobile, email;
	public String time;
	public String countpeo;
	List<JiudianBean> jiudianlist;
	public int islandid;
	public String off_adds;
	public String ordertype;
	/**
	 * These fields have no range check here and stay 0 until set.
	 */
	int airport, shoping, food, guide;
	String shopingremark, foodremark;
	List<String> upgrades, selfhood;
	List<Map<String, String>> island,che;

	/**
	 * The instance is created only when the field is null. Every later call returns the same
	 * object, so callers share and change one order.
	 */
	public static Island_Order getIsland_Order() {
		if (island_Order == null)
			island_Order = new Island_Order();
		return island_Order;
	}


	/**
	 * The next getIsland_Order then builds a fresh, empty order. Code still holding the old
	 * reference keeps working on the old object.
	 */
	public static void cleanIsland_Order() {
		island_Order = null;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public List<String> getAir() {
		return air;
	}

	public void setAir(List<String> air) {
		this.air = air;
	}

	public String getIslandname() {
		return islandname;
	}

	public void setIslandname(String islandname) {
		this.islandname = islandname;
	}

	/**
	 * The list is created on first read and stored, so items a caller adds to the returned list
	 * stay in the order. If the setter is given null, the next read creates a new empty list
	 * again. scfwmap, zhifeimap and zhuanjimap follow the same pattern.
	 */
	public List<Fuwu> getGxfwmap() {
		if (gxfwmap == null)
			gxfwmap = new ArrayList<Fuwu>();
		return gxfwmap;
	}

	public List<Fuwu> getScfwmap() {
		if (scfwmap == null)
			scfwmap = new ArrayList<Fuwu>();
		return scfwmap;
	}
	
	public List<Air> getZhifeimap() {
		if (zhifeimap == null)
			zhifeimap = new ArrayList<Air>();
		return zhifeimap;
	}
	
	public List<Air> getZhuanjimap() {
		if (zhuanjimap == null)
			zhuanjimap = new ArrayList<Air>();
		return zhuanjimap;
	}

	public void setGxfwmap(List<Fuwu> gxfwmap) {
		this.gxfwmap = gxfwmap;
	}

	public void setScfwmap(List<Fuwu> scfwmap) {
		this.scfwmap = scfwmap;
	}

	public void setZhifeimap(List<Air> zhifeimap) {
		this.zhifeimap = zhifeimap;
	}
	
	public void setZhuanjimap(List<Air> zhuanjimap) {
		this.zhuanjimap = zhuanjimap;
	}

	public int getIslandid() {
		return islandid;
	}

	public String getName() {
		return name;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Unlike the four lazily created lists, this getter and the other list getters below return
	 * null until their setter has run.
	 */
	public List<JiudianBean> getJiudianlist() {
		return jiudianlist;
	}

	

	public String getTime() {
		return time;
	}

	public String getCountpeo() {
		return countpeo;
	}

	public int getAirport() {
		return airport;
	}

	public int getShoping() {
		return shoping;
	}

	public String getShopingremark() {
		return shopingremark;
	}

	public int getGuide() {
		return guide;
	}

	public int getFood() {
		return food;
	}

	public String getFoodremark() {
		return foodremark;
	}

	public String getOff_adds() {
		return off_adds;
	}

	public List<Map<String, String>> getChe() {
		return che;
	}

	public List<Map<String, String>> getIsland() {
		return island;
	}

	public List<String> getUpgrades() {
		return upgrades;
	}

	public List<String> getSelfhood() {
		return selfhood;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	

	public void setTime(String time) {
		this.time = time;
	}

	public void setCountpeo(String countpeo) {
		this.countpeo = countpeo;
	}

	/**
	 * The caller's list is stored as given, so later changes made through that reference show up
	 * in the order.
	 */
	public void setJiudianlist(List<JiudianBean> jiudianlist) {
		this.jiudianlist = jiudianlist;
	}

	public void setIslandid(int islandid) {
		this.islandid = islandid;
	}

	public void setAirport(int airport) {
		this.airport = airport;
	}

	public void setShoping(int shoping) {
		this.shoping = shoping;
	}

	public void setShopingremark(String shopingremark) {
		this.shopingremark = shopingremark;
	}

	public void setGuide(int guide) {
		this.guide = guide;
	}

	public void setFood(int food) {
		this.food = food;
	}

	public void setFoodremark(String foodremark) {
		this.foodremark = foodremark;
	}

	public void setOff_adds(String off_adds) {
		this.off_adds = off_adds;
	}

	public void setChe(List<Map<String, String>> che) {
		this.che = che;
	}

	public void setIsland(List<Map<String, String>> island) {
		this.island = island;
	}

	public void setUpgrades(List<String> upgrades) {
		this.upgrades = upgrades;
	}

	public void setSelfhood(List<String> selfhood) {
		this.selfhood = selfhood;
	}
	
	

	public String getOrdertype() {
		return ordertype;
	}



	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}



	/**
	 * The text leaves out islandname, air, gxfwmap, scfwmap, zhifeimap and zhuanjimap, so their
	 * values never appear in it.
	 */
	@Override
	public String toString() {
		return "Island_Order [userid=" + userid + ", name=" + name
				+ ", mobile=" + mobile + ", email=" + email + ", time=" + time
				+ ", countpeo=" + countpeo + ", jiudianlist=" + jiudianlist
				+ ", islandid=" + islandid + ", airport=" + airport
				+ ", shoping=" + shoping + ", shopingremark=" + shopingremark
				+ ", guide=" + guide + ", food=" + food + ", foodremark="+ foodremark 
				+ ", off_adds=" + off_adds + ", ordertype="+ ordertype
				+ ", che=" + che + ", island=" + island + ", upgrades="
				+ upgrades + ", selfhood=" + selfhood + "]";
	}
}
