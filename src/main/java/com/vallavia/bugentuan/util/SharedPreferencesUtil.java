/*
 * Reads and writes values in SharedPreferences through one stateless shared instance. Strings are
 * stored as they are, and other values as JSON through JsonUtil. A list lives under one key as a
 * JSON array whose elements are each item's own JSON text; texts reads it and saveTexts writes it
 * back whole. Every write uses commit, so the value is stored when the call returns.
 */
package com.vallavia.bugentuan.util;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;

import com.talravio.util.lang.JsonUtil;

/**
 * SharedPreferences 存取：字符串原样保存，其他对象保存为 json；列表保存为 json 数组
 */
public class SharedPreferencesUtil {

	private static final SharedPreferencesUtil util = new SharedPreferencesUtil();

	public static SharedPreferencesUtil getSharedPreferencesUtil() {
		return util;
	}

	public static SharedPreferences getSharedPreferences(String name, Context context) {
		return context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	public String getString(String key, SharedPreferences preferences) {
		// Null when the key was never saved, while getInt gives 0 in that case.
		return preferences.getString(key, null);
	}

	public void saveString(Object value, String key, SharedPreferences preferences) {
		// A String is kept without JSON quotes, so getString returns the same text. Any other
		// value, numbers included, is stored in its JSON form.
		String text = value instanceof String ? (String) value : JsonUtil.writeAsString(value);
		preferences.edit().putString(key, text).commit();
	}

	public void deleteString(Object value, String key, SharedPreferences preferences) {
		preferences.edit().remove(key).commit();
	}

	public int getInt(String key, SharedPreferences preferences) {
		return preferences.getInt(key, 0);
	}

	public void saveInteger(int value, String key, SharedPreferences preferences) {
		preferences.edit().putInt(key, value).commit();
	}

	/** 读出保存的列表；没有保存过时为 null */
	public <T> List<T> getListString(Class<T> clazz, String key, SharedPreferences preferences) {
		List<String> texts = texts(key, preferences);
		if (texts == null)
			return null;
		List<T> list = new ArrayList<T>();
		for (String text : texts) {
			T item = JsonUtil.CoverToObject(text, clazz);
			// Elements that JsonUtil cannot turn into clazz come back null and are dropped.
			if (item != null)
				list.add(item);
		}
		return list;
	}

	/** 在列表末尾加一项 */
	public void saveListSetString(Object item, String key, SharedPreferences preferences) {
		List<String> texts = texts(key, preferences);
		if (texts == null)
			texts = new ArrayList<String>();
		texts.add(JsonUtil.writeAsString(item));
		saveTexts(texts, key, preferences);
	}

	/** 按 json 内容删除列表中的项 */
	public <T> void deleteListSetString(List<T> items, String key, SharedPreferences preferences) {
		List<String> texts = texts(key, preferences);
		if (texts == null)
			return;
		for (T item : items) {
			// Matches by exact JSON text, so an item that serializes differently is not found.
			// Each item removes only the first equal element.
			texts.remove(JsonUtil.writeAsString(item));
		}
		saveTexts(texts, key, preferences);
	}

	private List<String> texts(String key, SharedPreferences preferences) {
		String json = preferences.getString(key, null);
		if (json == null)
			return null;
		String[] texts = JsonUtil.CoverToObject(json, String[].class);
		List<String> list = new ArrayList<String>();
		// Stored JSON that cannot be read yields an empty list rather than null.
		if (texts != null)
			for (String t : texts)
				list.add(t);
		return list;
	}

	private void saveTexts(List<String> texts, String key, SharedPreferences preferences) {
		preferences.edit().putString(key, JsonUtil.writeAsString(texts)).commit();
	}
}
