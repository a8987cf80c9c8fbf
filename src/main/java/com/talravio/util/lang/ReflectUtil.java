/*
 * Reads a property by calling its public getter, e.g. "name" calls getName(), and returns the
 * result's toString, or null when anything fails.
 */
package com.talravio.util.lang;

import java.lang.reflect.Method;

/**
 * 类描述：反射操作
 */
public class ReflectUtil {

	/**
	 * 方法功能：通过属性名得到该对象的值
	 * @param fildName
	 * @param object
	 * @return 返回值
	 */
	public static String getValue(String fildName, Object object) {
		String value = null;
		Class<?> cls = object.getClass();
		try {
			Method method = cls.getMethod("get" + StringUtile.upperInitial(fildName), new Class[] {});
			value = method.invoke(object).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return value;
	}
}
