package com.vallavia.bugentuan.gjdz.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 服务 (service item), one element of data.sc[] or data.gx[] of /mobile/service. Written back
 * inside Order/Island_Order gxfwmap and scfwmap.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class Fuwu implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String con;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCon() {
		return con;
	}

	public void setCon(String con) {
		this.con = con;
	}

	/**
	 * Equal by id, so List.remove finds a saved service even when the list was reloaded and holds
	 * other instances.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Fuwu))
			return false;
		Fuwu other = (Fuwu) o;
		return id == null ? other.id == null : id.equals(other.id);
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}

}
