/*
 * Converts between Java objects and JSON text through one shared Jackson ObjectMapper, logging any
 * failure at INFO and returning null instead of throwing.
 */
package com.talravio.util.lang;

import com.talravio.util.loging.Logging;

import org.codehaus.jackson.map.ObjectMapper;

/**
 * 类描述：Json数据处理
 */
public class JsonUtil {
	/**
	 * Created once and shared by both methods; it is never reconfigured here.
	 */
	private final static ObjectMapper mapper = new ObjectMapper();

	/**
	 * 将对象转换成json字符串，失败时返回null
	 * 
	 * @param data
	 * @return
	 */
	public static String writeAsString(Object data) {
		String string = null;
		try {
			string = mapper.writeValueAsString(data);
		} catch (Exception e) {
			Logging.INFO(JsonUtil.class, "Json数据转化失败，失败原因:{}", e.getMessage());
		}
		return string;
	}

	/**
	 * 将json数据转化为对象，失败时返回null
	 * 
	 * @param jsonData
	 *            json数据
	 * @param t
	 *            对象类型
	 * @return
	 */
	public static <T> T CoverToObject(String jsonData, Class<T> t) {
		T t2 = null;
		try {
			// A null result can mean either a failed parse or JSON whose value is literally null.
			t2 = mapper.readValue(jsonData, t);
		} catch (Exception e) {
			Logging.INFO(JsonUtil.class, "Json数据转化失败，失败原因:{}", e.getMessage());
		}
		return t2;
	}

}
