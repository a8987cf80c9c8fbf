/*
 * Sends a multipart/form-data POST and returns the response body decoded as UTF-8. The body holds
 * one text part per params entry, then the file part, then the closing boundary. Every failure,
 * from opening the file to an HTTP error status, is thrown to the caller.
 */
package com.vallavia.bugentuan.util;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 以 multipart/form-data 上传表单字段与一个文件，返回服务器的应答文本
 */
public class SocketHttpRequester {
	/**
	 * Must not occur in any field value or in the file content, since it ends a part.
	 */
	private static final String BOUNDARY = "---------7d4a6d158c9";

	public static String post(String path, Map<String, String> params, SendfileBean file)
			throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> entry : params.entrySet()) {
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
					+ entry.getKey() + "\"\r\n\r\n" + entry.getValue() + "\r\n").getBytes("UTF-8"));
		}
		out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\""
				+ file.getParameterName() + "\"; filename=\"" + file.getFilname()
				+ "\"\r\nContent-Type: " + file.getContentType() + "\r\n\r\n").getBytes("UTF-8"));
		InputStream in = new FileInputStream(file.getFile());
		byte[] buffer = new byte[8192];
		int n;
		// Copies the file in 8 KB chunks, and read returns -1 at its end.
		while ((n = in.read(buffer)) > 0)
			out.write(buffer, 0, n);
		in.close();
		// The CRLF ends the file bytes, and the trailing -- closes the whole body.
		out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
		out.close();
		InputStream answer = conn.getInputStream();
		ByteArrayOutputStream text = new ByteArrayOutputStream();
		while ((n = answer.read(buffer)) > 0)
			text.write(buffer, 0, n);
		answer.close();
		return text.toString("UTF-8");
	}
}
