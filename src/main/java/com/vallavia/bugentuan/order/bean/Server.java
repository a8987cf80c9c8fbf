package com.vallavia.bugentuan.order.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 团外服务 (one extra service of a quote), element of Values.server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Server implements Serializable {
	private static final long serialVersionUID = 1L;
	private String name;
	private int value;//price, summed by Order_xc_mingxing

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getValue() {
		return value;
	}

	public void setValue(int value) {
		this.value = value;
	}

}
