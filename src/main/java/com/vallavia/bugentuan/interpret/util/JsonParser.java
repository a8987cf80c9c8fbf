/*
 * Joins the recognised words of one dictation result into a single string.
 */
package com.vallavia.bugentuan.interpret.util;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 讯飞听写结果解析：结果 json 中 ws[] 是分词，每个词取第一个候选 cw[0].w，连起来就是说的话
 */
public class JsonParser {

	/** 解析失败或没有听写内容时返回空字符串 */
	public static String parseIatResult(String json) {
		StringBuilder text = new StringBuilder();
		try {
			// A result without a ws array throws here and yields an empty string.
			JSONArray words = new JSONObject(json).getJSONArray("ws");
			for (int i = 0; i < words.length(); i++) {
				JSONArray candidates = words.getJSONObject(i).getJSONArray("cw");
				text.append(candidates.getJSONObject(0).getString("w"));
			}
		} catch (Exception e) {
			// On any parse error, the words gathered before it are still returned.
			e.printStackTrace();
		}
		return text.toString();
	}
}
