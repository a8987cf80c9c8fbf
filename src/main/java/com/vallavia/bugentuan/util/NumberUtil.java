/*
 * Quantity steppers: "3" gives 2 and 4, and "0" gives 0 and 1. Blank, null or non-numeric text
 * counts as 0.
 */
package com.vallavia.bugentuan.util;

/**
 * 数量加减：减到 0 为止；非数字按 0 计
 */
public class NumberUtil {

	public static int getPreNumber(String number) {
		int n = parse(number);
		return n > 0 ? n - 1 : 0;
	}

	public static int getNestNumber(String number) {
		return parse(number) + 1;
	}

	private static int parse(String number) {
		try {
			return Integer.parseInt(number.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
