/*
 * Holds one hotel offer's detail record as parsed from the data object in
 * FlashServiceService.getFlashDetail: id, image, title, brief, price, a hotel description, three
 * integer time fields and two counts. It mirrors FlightDetail, with hotel_description in place of
 * the flight_info list and flight_risk. Both classes ignore unknown JSON keys and share most
 * property names, so a flight record read into this class may parse without error and just leave
 * hotel_description null.
 */
package com.vallavia.bugentuan.flash.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 酒店详情
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HotleDetail {


    /**
     * id : 3
     * title : 重庆-巴黎(10天)
     * brief : 重庆-巴黎 10天
     * price : 2980.00
     * hotel_description : 重庆-巴黎 10天
     * begin_time : 1370674500
     * end_time : 1428768000
     * appoint_number : 899
     * total_number : 999
     * server_time : 1401936114
     */

    String id;
    String image;
    String title;
    String brief;
    /**
     * Price and the two counts are strings as received; parse them before doing arithmetic and
     * expect null when a key is absent.
     */
    String price;
    String hotel_description;//酒店描述
    /**
     * A missing begin_time, end_time or server_time key leaves the int at 0, which cannot be told
     * apart from a real zero.
     */
    int begin_time;
    int end_time;
    String appoint_number;//已报名人数
    String total_number;
    int server_time;//系统时间

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getPrice() {
        return price;
    }

    public String getHotel_description() {
        return hotel_description;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public String getAppoint_number() {
        return appoint_number;
    }

    public String getTotal_number() {
        return total_number;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setHotel_description(String hotel_description) {
        this.hotel_description = hotel_description;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public void setAppoint_number(String appoint_number) {
        this.appoint_number = appoint_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    @Override
    public String toString() {
        // Log lines from this method start with Flight_hotleDetail, not HotleDetail, so search for
        // that text.
        return "Flight_hotleDetail [id=" + id + ", image=" + image + ", title="
                + title + ", brief=" + brief + ", price=" + price
                + ", hotel_description=" + hotel_description + ", begin_time="
                + begin_time + ", end_time=" + end_time + ", appoint_number="
                + appoint_number + ", total_number=" + total_number
                + ", server_time=" + server_time + "]";
    }
}
