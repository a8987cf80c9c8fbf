package com.vallavia.bugentuan.util;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 把请求参数 Map 转成 json 字符串（data 字段）
 */
public class MapToJson {

	public static String maptojson(HashMap map) {
		return new JSONObject(map).toString();
	}
}
