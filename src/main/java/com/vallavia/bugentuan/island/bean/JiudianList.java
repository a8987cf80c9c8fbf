package com.vallavia.bugentuan.island.bean;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 酒店 (hotel of an island list). Bound from the data array of /mobile/islandlist and from
 * JiudianBean x1..x4, written back inside them, and passed as the "HOTEL" extra.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
// 这个注解的意思是忽略掉JSON中其他未识别的字段
public class JiudianList implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;//hotel id, for /mobile/hotel
	private int main;//1 = main island
	private String img;//picture URL
	private String name;
	private String value;//price, shown as text
	private int star;//0-5
	private int quiet;//0-5

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getMain() {
		return main;
	}

	public void setMain(int main) {
		this.main = main;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getQuiet() {
		return quiet;
	}

	public void setQuiet(int quiet) {
		this.quiet = quiet;
	}

}
