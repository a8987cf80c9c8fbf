package com.vallavia.bugentuan.util;

import java.security.MessageDigest;

/**
 * MD5 工具：getMD5(data, time) 为每个请求签名，getMD5(text) 为密码取摘要
 */
public class Md5 {

	/** 请求签名：对提交的 data 与 time 两个字符串相连后取 MD5 */
	public static String getMD5(String data, String time) {
		return getMD5(data + time);
	}

	/** 32 位小写十六进制 MD5 */
	public static String getMD5(String text) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			StringBuilder sb = new StringBuilder();
			for (byte b : md.digest(text.getBytes("UTF-8"))) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
