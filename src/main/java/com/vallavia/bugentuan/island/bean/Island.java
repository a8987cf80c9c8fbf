package com.vallavia.bugentuan.island.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 群岛 (island group). Bound from the data array of /mobile/archipelagos.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Island {
	private int id;//goes into Island_Order.islandid
	private String name;
	private String image;//picture URL

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

}
