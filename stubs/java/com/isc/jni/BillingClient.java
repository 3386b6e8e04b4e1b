// Stand-in for the native (JNI) billing client: plain Java, loads nothing and never calls back.
package com.isc.jni;

public class BillingClient {
	public BillingClient() {
	}

	public int api_init(int messageId, int timeout) {
		return -1;
	}

	public void OnResponse(int MessageId, String info) {
	}

	public void OnError(int MessageId, int nErrorNo, String strError) {
	}
}
