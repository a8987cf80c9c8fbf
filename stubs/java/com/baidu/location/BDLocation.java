package com.baidu.location;

/** Stand-in for the Baidu location SDK's BDLocation: only the city is reported. */
public class BDLocation {
	private final String city;

	public BDLocation(String city) {
		this.city = city;
	}

	public String getCity() {
		return city;
	}
}
