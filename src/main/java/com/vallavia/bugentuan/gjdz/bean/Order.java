/*
 * Collects the choices of one trip order (destinations, services, lodging, transport, contact
 * details and status codes) in a bean that Jackson can fill while skipping unknown JSON
 * properties. One shared instance lives in the static field order. getOrder() creates it on first
 * use, getOrder(Order) swaps in another, and cleanOrder drops it, so the next getOrder() starts
 * from a blank order. The four service and flight lists are created lazily by their getters, while
 * the other list getters return null until set. Two static helpers turn the numeric progress and
 * order type codes into display labels.
 */
package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Order implements Serializable, Cloneable {

	private static final long serialVersionUID = 1L;
	/**
	 * Shared by all callers; because it is static, it is not part of the serialized form of any
	 * Order.
	 */
	static Order order;

	public static Order getOrder() {
		// Created lazily; later calls return the same object until cleanOrder or getOrder(Order)
		// changes the field.
		if (order == null) {
			order = new Order();
		}
		return order;
	}

	/**
	 * Replaces the shared instance with the argument and returns it; passing null clears the
	 * shared order just as cleanOrder does.
	 */
	public static Order getOrder(Order setorder) {
		order = setorder;
		return order;
       
	}
    
	//高效服务
	 List<Fuwu> gxfwmap ;
	//舒适服务
	 List<Fuwu> scfwmap ;
	//直飞城市
	 List<Air>  zhifeimap ;
	//转机城市
	 List<Air> zhuanjimap ;
	
	/**
	 * Never returns null: a missing list, including one set to null through setGxfwmap, is
	 * replaced by a new empty ArrayList that is stored, so adding to the returned list changes
	 * this order. The next three getters follow the same rule for their own lists.
	 */
	public List<Fuwu> getGxfwmap() {
		if(gxfwmap==null){
			gxfwmap= new ArrayList<Fuwu>();
		}
		return gxfwmap;
	}
	public List<Fuwu> getScfwmap() {
		if(scfwmap==null){
			scfwmap= new ArrayList<Fuwu>();
		}
		return scfwmap;
	}
	public List<Air> getZhifeimap() {
		if(zhifeimap==null){
			zhifeimap= new ArrayList<Air>();
		}
		return zhifeimap;
	}
	public List<Air> getZhuanjimap() {
		if(zhuanjimap==null){
			zhuanjimap= new ArrayList<Air>();
		}
		return zhuanjimap;
	}
	/**
	 * Objects obtained earlier from getOrder keep their data; only the next getOrder() call
	 * returns a new blank Order.
	 */
	public static void cleanOrder() {
		order = null;

	}

	/**
	 * May store null; getGxfwmap turns that back into a stored empty list on the next read.
	 */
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
	/**
	 * Separate from the int order_type field below; toString prints order_type but not this field.
	 */
	String ordertype;
	//飞机监控
	List<String> air;
	//接机
	int airport;
	//购物多少
	int shoping;
	//购物备注
	String shopingremark;
	// 导游多少
	int guide;
	//饮食水平是否是地道的
	int food;
	// 饮食备注
	String foodremark;
    //主键
	String id;
	//时间
	String time;

	// 同行人数
	String withwhoNum;
	//游玩类型
	int routetype;
	// 旅游目的地id
	String lvuoumudi;
	//目的地为城市
	int lvuoumudi2;

	// 所去城市名称
	List<Map<String, String>> citys;
	 // 途径风景名称
	List<Map<String, String>> scenic;
	//游玩天数
	int days;
	//游玩人数
	int countpeo;
	


	//选择交通工具小车儿名称
	
	List<Map<String, String>> che;
	// 房屋型式
	String house_xj2;
	// 酒店星级
	int hotelstars;
	//指定房屋型号
	String house_bz2;
	// 2指定酒店
	int hotelstandard;

	// 2指定x星级酒店id
	String house_wz2;
	// 1酒店位置
	int hotellocation;
	// 房间
	List<Map<String, String>> room;

	
	// 偏远
	String off_adds;
	// 是否有偏远地区
	int off_adds2;
	//选择升级
	List<String> upgrades;
	//选择自定义
	List<String> selfhood;
	//用户的id
	String userid;
	//联系人姓名
	String name;
	String mobile;
	String email;
	//0爆款 1高级定制 2语音 3闪购 4大咖
    int  order_type;
    //订单状态
    int  state;
    //订单进度，见convertPaly
    int  paly;
    //订单时间
    String ordertime;
	
	public String getOrdertype() {
		return ordertype;
	}
	public void setOrdertype(String ordertype) {
		this.ordertype = ordertype;
	}
	public List<String> getAir() {
		return air;
	}
	public void setAir(List<String> air) {
		this.air = air;
	}
	public int getAirport() {
		return airport;
	}
	public void setAirport(int airport) {
		this.airport = airport;
	}
	public int getShoping() {
		return shoping;
	}
	public void setShoping(int shoping) {
		this.shoping = shoping;
	}
	public String getShopingremark() {
		return shopingremark;
	}
	public void setShopingremark(String shopingremark) {
		this.shopingremark = shopingremark;
	}
	public int getGuide() {
		return guide;
	}
	public void setGuide(int guide) {
		this.guide = guide;
	}
	public int getFood() {
		return food;
	}
	public void setFood(int food) {
		this.food = food;
	}
	public String getFoodremark() {
		return foodremark;
	}
	public void setFoodremark(String foodremark) {
		this.foodremark = foodremark;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public String getWithwhoNum() {
		return withwhoNum;
	}
	public void setWithwhoNum(String withwhoNum) {
		this.withwhoNum = withwhoNum;
	}
	public int getRoutetype() {
		return routetype;
	}
	public void setRoutetype(int routetype) {
		this.routetype = routetype;
	}
	public String getLvuoumudi() {
		return lvuoumudi;
	}
	public void setLvuoumudi(String lvuoumudi) {
		this.lvuoumudi = lvuoumudi;
	}
	public int getLvuoumudi2() {
		return lvuoumudi2;
	}
	public void setLvuoumudi2(int lvuoumudi2) {
		this.lvuoumudi2 = lvuoumudi2;
	}
	public List<Map<String, String>> getCitys() {
		return citys;
	}
	public void setCitys(List<Map<String, String>> citys) {
		this.citys = citys;
	}
	public List<Map<String, String>> getScenic() {
		return scenic;
	}
	public void setScenic(List<Map<String, String>> scenic) {
		this.scenic = scenic;
	}
	public int getDays() {
		return days;
	}
	public void setDays(int days) {
		this.days = days;
	}
	public int getCountpeo() {
		return countpeo;
	}
	public void setCountpeo(int countpeo) {
		this.countpeo = countpeo;
	}
	public List<Map<String, String>> getChe() {
		return che;
	}
	public void setChe(List<Map<String, String>> che) {
		this.che = che;
	}
	public String getHouse_xj2() {
		return house_xj2;
	}
	public void setHouse_xj2(String house_xj2) {
		this.house_xj2 = house_xj2;
	}
	public int getHotelstars() {
		return hotelstars;
	}
	public void setHotelstars(int hotelstars) {
		this.hotelstars = hotelstars;
	}
	public String getHouse_bz2() {
		return house_bz2;
	}
	public void setHouse_bz2(String house_bz2) {
		this.house_bz2 = house_bz2;
	}
	public int getHotelstandard() {
		return hotelstandard;
	}
	public void setHotelstandard(int hotelstandard) {
		this.hotelstandard = hotelstandard;
	}
	public String getHouse_wz2() {
		return house_wz2;
	}
	public void setHouse_wz2(String house_wz2) {
		this.house_wz2 = house_wz2;
	}
	public int getHotellocation() {
		return hotellocation;
	}
	public void setHotellocation(int hotellocation) {
		this.hotellocation = hotellocation;
	}
	public List<Map<String, String>> getRoom() {
		return room;
	}
	public void setRoom(List<Map<String, String>> room) {
		this.room = room;
	}
	public String getOff_adds() {
		return off_adds;
	}
	public void setOff_adds(String off_adds) {
		this.off_adds = off_adds;
	}
	public int getOff_adds2() {
		return off_adds2;
	}
	public void setOff_adds2(int off_adds2) {
		this.off_adds2 = off_adds2;
	}
	public List<String> getUpgrades() {
		return upgrades;
	}
	public void setUpgrades(List<String> upgrades) {
		this.upgrades = upgrades;
	}
	public List<String> getSelfhood() {
		return selfhood;
	}
	public void setSelfhood(List<String> selfhood) {
		this.selfhood = selfhood;
	}
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getOrder_type() {
		return order_type;
	}
	public void setOrder_type(int order_type) {
		this.order_type = order_type;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
	public int getPaly() {
		return paly;
	}
	public void setPaly(int paly) {
		this.paly = paly;
	}
	public String getOrdertime() {
		return ordertime;
	}
	public void setOrdertime(String ordertime) {
		this.ordertime = ordertime;
	}
	
	
	/**
	 * Leaves out ordertype and the four lazily created lists, and prints the other lists and maps
	 * through their own toString.
	 */
	@Override
	public String toString() {
		return "Order [airport=" + airport + ", shoping=" + shoping
				+ ", shopingremark=" + shopingremark + ", guide=" + guide
				+ ", food=" + food + ", foodremark=" + foodremark + ", id="
				+ id + ", time=" + time + ", withwhoNum=" + withwhoNum
				+ ", routetype=" + routetype + ", lvuoumudi=" + lvuoumudi
				+ ", lvuoumudi2=" + lvuoumudi2 + ", citys=" + citys
				+ ", scenic=" + scenic + ", days=" + days + ", countpeo="
				+ countpeo + ", air=" + air + ", che=" + che + ", house_xj2="
				+ house_xj2 + ", hotelstars=" + hotelstars + ", house_bz2="
				+ house_bz2 + ", hotelstandard=" + hotelstandard
				+ ", house_wz2=" + house_wz2 + ", hotellocation="
				+ hotellocation + ", room=" + room + ", off_adds=" + off_adds
				+ ", off_adds2=" + off_adds2 + ", upgrades=" + upgrades
				+ ", selfhood=" + selfhood + ", userid=" + userid + ", name="
				+ name + ", mobile=" + mobile + ", email=" + email
				+ ", order_type=" + order_type + ", state=" + state + ", paly="
				+ paly + ", ordertime=" + ordertime + "]";
	}

	/**
	 * Maps progress codes 0 to 4 to their labels; any other value, for example -1 or 5, falls to
	 * default and gets the same label as 0.
	 */
	public static String convertPaly(int play) {
		String temp = "";
		switch (play) {
		case 0:
			temp ="下单";
			break;
		case 1:
			temp = "行程已确认";
			break;
		case 2:
			temp = "出票";
			break;
		case 3:
			temp = "定金已确定";
			break;
		case 4:
			temp = "出行";
			break;
		default:
			temp = "下单";
			break;
		}
		return  temp;
	}

	/**
	 * Maps codes 0 to 4 to the labels listed in the comment above order_type; an unknown code such
	 * as 9 falls to default and gets the label of 1, not that of 0.
	 */
	public static String convertOrder_type(int order_type) {
		String temp = "";
		switch (order_type) {
		case 0:
			temp ="爆款";
			break;
		case 1:
			temp = "高级定制";
			break;
		case 2:
			temp = "语音";
			break;
		case 3:
			temp = "闪购";
			break;
		case 4:
			temp = "大咖";
			break;
		default:
			temp = "高级定制";
			break;
		}
		return  temp;
	}
	
	
	/**
	 * Object.clone makes a shallow copy: primitive and String fields are copied, but the clone
	 * shares every List and Map with the original, so a change to a list in one is seen in the
	 * other.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
