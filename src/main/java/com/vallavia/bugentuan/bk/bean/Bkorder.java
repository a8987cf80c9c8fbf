/*
 * Holds one order in the domestic tour order list as read from JSON, adding route name, images,
 * notes and prices to the Order base class. Jackson binds each key by accessor name, such as
 * routename or market_price, and every value stays text.
 */
package com.vallavia.bugentuan.bk.bean;

import com.vallavia.bugentuan.gjdz.bean.Order;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 国内游我的订单类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Bkorder extends Order implements Serializable {


	private static final long serialVersionUID = 1L;
	String id;
	String routename;// 路线名称
	String bigimage;// 图片路径
	String con;//注意事项
	String money;//总价
	String market_price;
	String image1;//接触
	String image2;//管理

	/**
	 * Overrides Order's id accessors, so code holding this object as an Order still reads and
	 * writes this class's own id field.
	 */
	@Override
	public String getId() {
		return id;
	}
	public String getRoutename() {
		return routename;
	}
	public String getBigimage() {
		return bigimage;
	}
	public String getCon() {
		return con;
	}
	public String getMoney() {
		return money;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getImage1() {
		return image1;
	}
	public String getImage2() {
		return image2;
	}
	@Override
	public void setId(String id) {
		this.id = id;
	}
	public void setRoutename(String routename) {
		this.routename = routename;
	}
	public void setBigimage(String bigimage) {
		this.bigimage = bigimage;
	}
	public void setCon(String con) {
		this.con = con;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setImage1(String image1) {
		this.image1 = image1;
	}
	public void setImage2(String image2) {
		this.image2 = image2;
	}
	/**
	 * Prints only the fields declared in this class; nothing held by Order appears in the result.
	 */
	@Override
	public String toString() {
		return "Bkorder [id=" + id + ", routename=" + routename + ", bigimage="
				+ bigimage + ", con=" + con + ", money=" + money
				+ ", market_price=" + market_price + ", image1=" + image1
				+ ", image2=" + image2 + "]";
	}






}
