package com.vallavia.bugentuan.interpret.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 场景 (phrase-book scene). Bound from the data array of /mobile/scenelist, or built by hand.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class IatScene implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;//sent as sceneid to entocnlist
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
