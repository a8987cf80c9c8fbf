package Json;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.codehaus.jackson.JsonEncoding;
import org.codehaus.jackson.JsonGenerationException;
import org.codehaus.jackson.JsonGenerator;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * 
 *         将一个java对象 bean转为json的string类型、以及讲json的string类型转为
 *         实体bean
 * 
 */
public class JsonUtil_Zh {

	/**
	 * JsonGenerator 使用一个字节数组输出流
	 * 默认情况下，字节数据会被UTF8编码，但是JsonGenerator可通过指定默认的JsonEncoding，指定其他编码方式
	 * 执行jsonGenerator.writeObject()后，其内部会ObjectCodec对当前结果进行编解码，转换为json格式
	 * 另ObjectCodec 实现类ObjectMapper提供bean转换为json字符等功能
	 */

	static OutputStream out;

	private static JsonGenerator jsonGenerator = null;

	private static ObjectMapper objectMapper = null;

	/**
	 * The fields above are shared, so the conversions below are synchronized: one call at a time
	 * uses them.
	 * Each call replaces the mapper and buffer, so every conversion starts from an empty out. The
	 * generator writes UTF-8 bytes into out.
	 */
	public static void init() {

		objectMapper = new ObjectMapper();

		try {
			out = new ByteArrayOutputStream();

			jsonGenerator = objectMapper.getJsonFactory()
					.createJsonGenerator(out, JsonEncoding.UTF8);
			// 使得jsonGenerator与out输出流绑定，bean序列化为json后的输出都将保存在out中
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flush pushes any buffered output into out before the caller reads it. out itself is
	 * kept, so its bytes stay readable after this returns.
	 */
	public static void destory() {
		try {
			if (jsonGenerator != null) {
				jsonGenerator.flush();
			}
			if (!jsonGenerator.isClosed()) {
				jsonGenerator.close();
			}
			jsonGenerator = null;
			objectMapper = null;
			System.gc();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * @description 将java对象转换成json字符串。
	 * @param value 要转换的Java对象
	 * @return json字符串
	 * @throws JsonGenerationException
	 * @throws IOException
	 */
	public static synchronized String writeObject(Object value)
			throws JsonGenerationException, IOException {

		init();

		// value为要转换的Java对象
		jsonGenerator.writeObject(value);

		out.toString(); // json转换结果保存在Bytes数组中

		destory();

		// This is read after destory(), which has already flushed the generator. Reading before
		// the flush could miss buffered output.
		return out.toString();
	}

	public static synchronized String writeObject(String fieldName, Object value)
			throws JsonGenerationException, IOException {

		init();

		// This wraps the value in a one-field object, so writeObject("a", 1) yields {"a":1}.
		jsonGenerator.writeStartObject();

		// value为要转换的Java对象
		jsonGenerator.writeObjectField(fieldName, value);
		jsonGenerator.writeEndObject();

		out.toString(); // json转换结果保存在Bytes数组中

		destory();

		return out.toString();
	}

	/**
	 * 
	 * @description 将json字符串转换成java对象。
	 * JsonProcessingException 是 IOException的子类 可直接用try catch IOException捕获
	 * @param json json字符串
	 * @param type 目标类型
	 * @return 转化后的java对象
	 * @throws JsonGenerationException
	 * @throws IOException
	 */
	public static synchronized <T> Object TowriteObject(String json, Class<T> type)
			throws JsonGenerationException, IOException {

		init();

		// Parsing uses only the mapper. The generator from init() is created and closed without
		// writing anything.
		Object obj = objectMapper.readValue(json, type);

		destory();

		return obj; // 返回转化后的javabean
	}

}
