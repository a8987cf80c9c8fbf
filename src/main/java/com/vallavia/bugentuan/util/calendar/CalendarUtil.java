/*
 * Shared date formats and the time value sent with requests.
 */
package com.vallavia.bugentuan.util.calendar;

import java.text.SimpleDateFormat;

/**
 * 时间工具：请求的 time 字段与常用日期格式
 */
public class CalendarUtil {

	public static SimpleDateFormat chineseDateFormat = new SimpleDateFormat("yyyy-MM-dd");
	/** 倒计时与录音时长的 分:秒 */
	public static SimpleDateFormat chronometerDateFormat = new SimpleDateFormat("mm:ss");

	/** 请求时间：当前的 Unix 秒数 */
	public static String getTime() {
		// Unix seconds as text: the milliseconds are divided by 1000 and the remainder is dropped.
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
