/*
 * Format checks for a mobile number (11 digits: 1, then 3–9, then nine more) and an email. null
 * returns false for both.
 */
package com.vallavia.bugentuan.util;

import java.util.regex.Pattern;

/**
 * 手机号与邮箱格式校验
 */
public class MatchUtil {

	public static boolean isMobileNO(String mobile) {
		return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
	}

	public static boolean isEmail(String email) {
		return email != null
				&& Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}
}
