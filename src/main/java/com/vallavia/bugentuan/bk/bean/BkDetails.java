/*
 * Carries the full detail of one tour product as Jackson reads it from JSON: descriptive text, a
 * list of per-day trip entries, a list of dynamic price groups and the booking figures. Jackson
 * matches each JSON key to the property named by the accessors, so keys are expected as spelled
 * here, for example days, zongjia or server_time. Nested data runs from trip to airs, title and
 * the four service arrays, and from prices to money and then date. Money amounts and head counts
 * are kept as text and are neither parsed nor checked.
 */
package com.vallavia.bugentuan.bk.bean;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 产品详细信息
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class BkDetails implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * img and zongjia are public as well as having accessors, so outside code can change them
     * directly without setImg or setZongjia being called.
     */
    public String img;
    String title;
    /**
     * Null when the JSON has no trip key, so code that loops over it must check for null first.
     */
    List<trip> trip;//行程信息
    String quotation_include;//报价包含
    String quotation_notinclude;//报价不包含
    String days;//行程天数
    String singleroom;
    String con;//注意事项
    String flight;//交通描述
    String accommodation;//住房描述
    String attraction;//景点
    String visa;//签证
    String tour_explain;//导游说明
    String appoint_number;//预留出团人数
    String total_number;//成团所需总人数
    /**
     * Each price holds a num string and a list of money entries, each of those a year with a list
     * of date objects, so individual prices sit three lists deep.
     */
    List<price> prices;//动态费用
    public String zongjia;//总价
    String dingjin;//订金
    /**
     * Both timestamps must fit in an int, at most 2147483647, so they can carry seconds since the
     * epoch but not milliseconds; a key missing from the JSON leaves them at 0.
     */
    int server_time;//后台当前时间(时间戳)
    int begin_time;//选中时间(时间戳)
    /**
     * end_time is a String while begin_time is an int, so it is kept exactly as sent and nothing
     * here compares it with server_time.
     */
    String end_time;//选中时间人数已满或者到了结束时间


    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getAppoint_number() {
        return appoint_number;
    }

    public String getTotal_number() {
        return total_number;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setAppoint_number(String appoint_number) {
        this.appoint_number = appoint_number;
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<trip> getTrip() {
        return trip;
    }

    public void setTrip(List<trip> trip) {
        this.trip = trip;
    }

    public String getQuotation_include() {
        return quotation_include;
    }

    public String getQuotation_notinclude() {
        return quotation_notinclude;
    }

    public void setQuotation_include(String quotation_include) {
        this.quotation_include = quotation_include;
    }

    public void setQuotation_notinclude(String quotation_notinclude) {
        this.quotation_notinclude = quotation_notinclude;
    }

    public String getVisa() {
        return visa;
    }

    public void setVisa(String visa) {
        this.visa = visa;
    }

	public List<price> getPrices() {
		return prices;
	}

    public void setPrices(List<price> prices) {
        this.prices = prices;
    }

    public String getZongjia() {
        return zongjia;
    }

    public void setZongjia(String zongjia) {
        this.zongjia = zongjia;
    }

    public String getDingjin() {
        return dingjin;
    }

    public void setDingjin(String dingjin) {
        this.dingjin = dingjin;
    }

    public String getDays() {
        return days;
    }

    public String getSingleroom() {
        return singleroom;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public void setSingleroom(String singleroom) {
        this.singleroom = singleroom;
    }

    public String getCon() {
        return con;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public String getFlight() {
        return flight;
    }

    public String getAccommodation() {
        return accommodation;
    }

    public String getAttraction() {
        return attraction;
    }

    public String getTour_explain() {
        return tour_explain;
    }

    public void setFlight(String flight) {
        this.flight = flight;
    }

    public void setAccommodation(String accommodation) {
        this.accommodation = accommodation;
    }

    public void setAttraction(String attraction) {
        this.attraction = attraction;
    }

    public void setTour_explain(String tour_explain) {
        this.tour_explain = tour_explain;
    }

    /**
     * Lists every field except server_time; the trip and prices lists print through each element's
     * own toString, so the whole nested tree appears in one string.
     */
    @Override
	public String toString() {
		return "BkDetails [img=" + img + ", title=" + title + ", trip=" + trip
				+ ", quotation_include=" + quotation_include
				+ ", quotation_notinclude=" + quotation_notinclude + ", days="
				+ days + ", con=" + con + ", flight=" + flight
				+ ", accommodation=" + accommodation + ", attraction="
				+ attraction + ", tour_explain=" + tour_explain
				+ ", singleroom=" + singleroom + ", visa=" + visa + ", prices="
				+ prices + ", zongjia=" + zongjia + ", dingjin=" + dingjin
				+ ", begin_time="+begin_time+", end_time="+end_time+", appoint_number="+appoint_number+", total_number="+total_number+"]";
	}



}
