/*
 * Reads and writes .properties files on disk by path. The two readers load the whole file into a
 * fresh Properties and return either one value or every pair copied into a HashMap, while the
 * writer loads the file, sets one key and stores the whole set back. Each call opens and closes
 * its own streams, so no state is kept between calls. Read errors are printed and swallowed,
 * giving null or an empty map, whereas a write error is rethrown as a RuntimeException.
 */
package com.talravio.util.io;

import com.talravio.util.loging.Logging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 类描述：properties操作
 */
public class PropertyUtil {

	/**
	 * 方法功能：通过properties获取相应的值
	 * 
	 * @param filename
	 *            ： propertis文件路径
	 * @param key
	 *            ： propertis对应的key
	 * @return value ：properties对应的value
	 */
	public static String getValue(String filename, String key) {
		Properties properties = new Properties();
		String value = null;
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(filename));// 属性文件输入流
			properties.load(in);// 将属性文件流装载到Properties对象中
			// Returns null both when the key is absent and when the file cannot be read, so
			// callers cannot tell the two cases apart.
			value = (String) properties.get(key);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * 方法功能：获取properties所有键值对的值
	 * 
	 * @param filename
	 *            ： propertis文件路径
	 * @return property_map ：properties对应的所有键值对的值，文件不存在时返回null
	 */
	public static Map<String, String> getAllValue(String filename) {
		// A missing file gives null, unlike a read error further down, which leaves the returned
		// map empty.
		boolean boole = FileUtil.checkExist(filename);
		if (!boole) {
			Logging.DEBUG(PropertyUtil.class, "配置文件不存在");
			return null;
		}
		Map<String, String> property_map = new HashMap<>();
		Properties properties = new Properties();
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(filename));// 属性文件输入流
			properties.load(in);// 将属性文件流装载到Properties对象中
			Enumeration<?> en_key = properties.propertyNames();
			while (en_key.hasMoreElements()) {
				String key = (String) en_key.nextElement();
				String value = (String) properties.get(key);
				property_map.put(key, value);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return property_map;
	}

	/**
	 * 方法功能：添加properties键值对的值
	 * 
	 * @param key
	 *            ： 需要添加键值对
	 * @param value
	 *            ： 需要添加键值对的值
	 * @param filename
	 *            ： 需要添加键值对的properties路径
	 */
	public static void addValue(String key, String value, String filename) {
		Properties properties = new Properties();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(filename));// 属性文件输入流
			properties.load(in);// 将属性文件流装载到Properties对象中
			// The file must be fully loaded before this line, since opening a FileOutputStream
			// truncates it; swapping the two steps would wipe the existing pairs before they were
			// read.
			out = new BufferedOutputStream(new FileOutputStream(filename));
			properties.setProperty(key, value);
			// store writes every pair, not only the new one, with the key as the header comment
			// followed by a timestamp line; comments and ordering from the original file are not
			// kept.
			properties.store(out, key);
		} catch (Exception e) {
			throw new RuntimeException("properties写入失败: " + filename, e);
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
