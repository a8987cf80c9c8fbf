/*
 * Immutable description of the one file SocketHttpRequester.post uploads. filname becomes the
 * part's filename, parameterName its form field name and contentType its Content-Type header,
 * while file supplies the bytes.
 */
package com.vallavia.bugentuan.util;

import java.io.File;

/**
 * 上传的一个文件：文件名、文件、表单字段名与内容类型
 */
public class SendfileBean {
	private final String filname;
	private final File file;
	private final String parameterName;
	private final String contentType;

	public SendfileBean(String filname, File file, String parameterName, String contentType) {
		this.filname = filname;
		this.file = file;
		this.parameterName = parameterName;
		this.contentType = contentType;
	}

	public String getFilname() {
		return filname;
	}

	public File getFile() {
		return file;
	}

	public String getParameterName() {
		return parameterName;
	}

	public String getContentType() {
		return contentType;
	}
}
