package com.sinovoice.hcicloudsdk.common;

/**
 * Stand-in for the Sinovoice HCI cloud SDK (see HciCloudSys): the expiry time of the local licence.
 */
public class AuthExpireTime {
	private long expireTime;

	public long getExpireTime() {
		return expireTime;
	}
}
