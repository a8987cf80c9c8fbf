package com.vallavia.bugentuan.util;

/**
 * 秒数转成 CalendarUtil.chronometerDateFormat 的 mm:ss 文本
 */
public class TimeUtil {

	public static String secToTime(int time) {
		if (time <= 0)
			return "00:00";
		return String.format("%02d:%02d", time / 60, time % 60);
	}
}
