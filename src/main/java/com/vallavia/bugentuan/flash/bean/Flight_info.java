/*
 * Holds one flight leg of a FlightDetail, read from one element of its flight_info array: code,
 * route text, date-time text and title. air_date stays the raw text from the server, so turning it
 * into a date is left to callers. Unknown JSON keys are skipped.
 */
package com.vallavia.bugentuan.flash.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 航班信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Flight_info {

    /**
     * air_code : MF8126
     * air_info : 北京-巴黎（法国）
     * air_date : 2015-07-11 08:25:00
     * flight_title : 北京-巴黎（法国）
     */
    String air_code;
    String air_info;
    String air_date;
    String flight_title;

    public String getAir_code() {
        return air_code;
    }

    public String getAir_info() {
        return air_info;
    }

    public String getAir_date() {
        return air_date;
    }

    public String getFlight_title() {
        return flight_title;
    }

    public void setAir_code(String air_code) {
        this.air_code = air_code;
    }

    public void setAir_info(String air_info) {
        this.air_info = air_info;
    }

    public void setAir_date(String air_date) {
        this.air_date = air_date;
    }

    public void setFlight_title(String flight_title) {
        this.flight_title = flight_title;
    }

    @Override
    public String toString() {
        // FlightDetail.toString uses this when it prints its flight_info list.
        return "Flight_info [air_code=" + air_code + ", air_info=" + air_info
                + ", air_date=" + air_date + ", flight_title=" + flight_title
                + "]";
    }
}
