/*
 * Part of the back-end stand-in (see BackEnd): one request, with its form fields, its uploaded
 * files and its "data" field parsed as JSON.
 */
package backend;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Request {
	public final String host;
	public final String path;
	public final Map<String, String> fields = new HashMap<String, String>();
	public final Map<String, byte[]> files = new HashMap<String, byte[]>();

	Request(String host, String path, String contentType, byte[] body) throws Exception {
		this.host = host;
		this.path = path;
		if (contentType != null && contentType.startsWith("multipart/form-data")) {
			multipart(body, contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		} else {
			for (String pair : new String(body, "UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0)
					fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
							URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
	}

	/** The "data" field as a JSON object (an empty one when absent). */
	public JSONObject data() throws Exception {
		String data = fields.get("data");
		return data == null || data.trim().isEmpty() ? new JSONObject() : new JSONObject(data);
	}

	/** A string value of data, or "" when absent. */
	public String get(String key) throws Exception {
		return data().optString(key, "");
	}

	boolean signed() {
		return BackEnd.signs(fields.get("data"), fields.get("time"), fields.get("sign"));
	}

	private void multipart(byte[] body, String boundary) throws Exception {
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			if (split < 0)
				continue;
			String head = part.substring(0, split);
			String content = part.substring(split + 4);
			if (content.endsWith("\r\n"))
				content = content.substring(0, content.length() - 2);
			String name = head.replaceAll("(?s).*?[; ]name=\"([^\"]*)\".*", "$1");
			if (head.contains("filename=")) {
				files.put(name, content.getBytes("ISO-8859-1"));
			} else {
				fields.put(name, new String(content.getBytes("ISO-8859-1"), "UTF-8"));
			}
		}
	}
}
