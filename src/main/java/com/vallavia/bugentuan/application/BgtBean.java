/*
 * Jackson-bound envelope of a server reply: a success flag, a message text and an untyped data
 * payload that callers cast to the type they expect. Unknown JSON fields are ignored.
 */
package com.vallavia.bugentuan.application;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 服务器返回的 json 外壳：{"success":true,"msg":"...","data":...}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BgtBean {
	private boolean success;
	private String msg;
	private Object data;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
