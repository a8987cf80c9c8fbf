package com.vallavia.bugentuan.order.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 行程 (one trip plan of an order). Bound from the data array of /mobile/orderpricelist; also
 * built by hand with only the id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class XingchengList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String tripname;
	private int status;//2 is drawn in red

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTripname() {
		return tripname;
	}

	public void setTripname(String tripname) {
		this.tripname = tripname;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}
