package com.iflytek.cloud;

/**
 * Stand-in for the iFlytek MSC SDK (see SpeechRecognizer): a dictation error.
 */
public class SpeechError {
	private final int code;
	private final String description;

	public SpeechError(int code, String description) {
		this.code = code;
		this.description = description;
	}

	public String getPlainDescription(boolean withCode) {
		return withCode ? description + "（错误码：" + code + "）" : description;
	}
}
