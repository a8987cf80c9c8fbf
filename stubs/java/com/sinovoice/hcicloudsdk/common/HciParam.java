package com.sinovoice.hcicloudsdk.common;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): a set of parameters that the SDK
 * takes as one "key=value,key=value" configuration string.
 */
public class HciParam {
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void addParam(String key, String value) {
		params.put(key, value);
	}

	public String getStringConfig() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			if (sb.length() > 0)
				sb.append(',');
			sb.append(param.getKey()).append('=').append(param.getValue());
		}
		return sb.toString();
	}
}
