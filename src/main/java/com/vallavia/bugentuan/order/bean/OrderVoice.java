/*
 * Holds one sound entry with its createtime string and an int time, bound to JSON by Jackson
 * through the accessors with unknown keys skipped.
 */
package com.vallavia.bugentuan.order.bean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderVoice {
	
	String sound;
	String createtime;
	/**
	 * An int, so an absent key leaves it 0.
	 */
	int time;
	public String getSound() {
		return sound;
	}
	public String getCreatetime() {
		return createtime;
	}
	public int getTime() {
		return time;
	}
	public void setSound(String sound) {
		this.sound = sound;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public void setTime(int time) {
		this.time = time;
	}
	@Override
	public String toString() {
		return "OrderVoice [sound=" + sound + ", createtime=" + createtime
				+ ", time=" + time + "]";
	}
	

}
