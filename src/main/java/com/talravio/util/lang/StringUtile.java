/*
 * Changes the case of a string's first character, e.g. "Name" to "name" and back, leaving the rest
 * untouched; null gives null.
 */
package com.talravio.util.lang;

/**
 * 类描述：字符串操作
 */
public class StringUtile {

	/**
	 * 方法功能：字符串第一个字母变为小写
	 * @param str
	 * @return
	 */
	public static String lowerInitial(String str) {
		String afert_initial = null;
		if (str == null) {
			return null;
		} else {
			// An empty string throws StringIndexOutOfBoundsException here.
			afert_initial = str.substring(0, 1).toLowerCase();
		}
		afert_initial += str.substring(1);
		return afert_initial;
	}

	/**
	 * 方法功能：字符串第一个字母变为大写
	 * @param str
	 * @return
	 */
	public static String upperInitial(String str) {
		String afert_initial = null;
		if (str == null) {
			return null;
		} else {
			afert_initial = str.substring(0, 1).toUpperCase();
		}
		afert_initial += str.substring(1);
		return afert_initial;
	}
}
