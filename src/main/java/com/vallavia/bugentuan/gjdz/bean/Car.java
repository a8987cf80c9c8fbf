package com.vallavia.bugentuan.gjdz.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 车型 (car type), one element of the "data" array of /mobile/car.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Car {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
