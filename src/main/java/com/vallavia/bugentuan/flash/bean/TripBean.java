/*
 * Holds one trip route from the list that FlashServiceService.getTriplist reads: id, route name,
 * large image, content text, lowest seasonal price, market price and two extra image fields, all
 * kept as strings. It has the same fields as Flight_hotleBean plus image1 and image2. Unknown JSON
 * keys are skipped, and the class is Serializable for Java serialization.
 */
package com.vallavia.bugentuan.flash.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 机票行程
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TripBean implements Serializable {
	/**
	 * Left at 1L, so adding fields later keeps older serialized forms readable, with the new
	 * fields null.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * id : 62
     * routename : 北京-巴黎
     * con : 北京-巴黎
     * money : 4849
     * market_price : 5930
     * image1 :
     * image2 :
     */
    String id;
    String routename;
    String bigimage;
    String con;//内容
    /**
     * money and market_price are text, so compare them only after parsing: as strings, 10000 sorts
     * before 9000.
     */
    String money;//当季最低价
    String market_price;//市场价

    /**
     * The sample record shows these as empty strings, so check for blank as well as null before
     * use.
     */
    String image1;//图片1
    String image2;//图片2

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

    public String getImage1() {
        return image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    @Override
    public String toString() {
        return "TripBean [id=" + id + ", routename=" + routename
                + ", bigimage=" + bigimage + ", con=" + con + ", money="
                + money + ", market_price=" + market_price + ", image1="
                + image1 + ", image2=" + image2 + "]";
    }
}
