/*
 * Holds one item of the flash-offer list that FlashServiceService.getflight_hotlelist reads from
 * the reply's data array: id, route name, large image, content text, price and market price, all
 * kept as strings. Unknown JSON keys are ignored, and the class is Serializable so instances can
 * go through Java serialization.
 */
package com.vallavia.bugentuan.flash.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 机票快讯
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Flight_hotleBean implements Serializable {
	/**
	 * Keeping this at 1L when fields are added or removed lets Java serialization still read older
	 * streams, with new fields left null.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * id : 5
     * routename : 北京-巴黎
     * con : 东云1899往返
     * money : 5913
     * market_price : 5930
     */
    String id ;
    String routename ;
    String bigimage ;//大图
    String con;//内容
    String money;//钱
    String market_price;//市场价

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

    @Override
    public String toString() {
        return "Flight_hotleBean [id=" + id + ", routename=" + routename
                + ", bigimage=" + bigimage + ", con=" + con + ", money="
                + money + ", market_price=" + market_price + "]";
    }
}
