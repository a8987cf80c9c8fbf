/*
 * Holds one flight offer's detail record as parsed from a JSON reply: id, image, title, brief
 * text, price, the list of flight legs as Flight_info objects, three integer time fields, two
 * counts and a trip summary. FlashServiceService.getFlashDetail_flight fills it from the reply's
 * data object and passes it on through BgtBean.setData. The class annotation makes Jackson skip
 * JSON keys that have no matching property, so extra server fields do not stop parsing.
 */
package com.vallavia.bugentuan.flash.bean;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 机票详情
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FlightDetail {

    /**
     * id : 3
     * title : 重庆-巴黎(10天)
     * brief : 重庆-巴黎 10天
     * price : 2980.00
     * flight_info : [{"air_code":"MF8126","air_info":"北京-巴黎（法国）","air_date":"2015-07-11 08:25:00","flight_title":"北京-巴黎（法国）"}]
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
     * Price, appoint_number and total_number are kept as the strings received, so any arithmetic
     * needs a parse first and must cope with null or non-numeric text.
     */
    String price;
    /**
     * Stays null when the JSON has no flight_info key, while an empty JSON array gives an empty
     * list, so check for both before iterating.
     */
    List<Flight_info> flight_info;
    /**
     * The time fields are ints, so a missing key leaves 0 rather than null, and a value above
     * Integer.MAX_VALUE cannot be held.
     */
    int begin_time;
    int end_time;
    String appoint_number;//已报名人数

    String total_number;
    int server_time;

    String flight_risk;//行程简介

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

    public List<Flight_info> getFlight_info() {
        return flight_info;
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

    public String getFlight_risk() {
        return flight_risk;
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

    public void setFlight_info(List<Flight_info> flight_info) {
        this.flight_info = flight_info;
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

    public void setFlight_risk(String flight_risk) {
        this.flight_risk = flight_risk;
    }

    @Override
    public String toString() {
        // flight_info prints through List.toString, which calls Flight_info.toString on each leg.
        return "FlightDetail [id=" + id + ", image=" + image + ", title="
                + title + ", brief=" + brief + ", price=" + price
                + ", flight_info=" + flight_info + ", begin_time=" + begin_time
                + ", end_time=" + end_time + ", appoint_number="
                + appoint_number + ", total_number=" + total_number
                + ", server_time=" + server_time + ", flight_risk=" + flight_risk + "]";
    }
}
