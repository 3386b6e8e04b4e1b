/*
 * Carries one request's inputs and, once it has run, its result code and raw reply. A caller fills
 * the outcome through the setters, reads it back, and then calls recycle() to drop every
 * reference.
 */
package com.belriria.xzds.conn;

import org.apache.http.HttpEntity;
import org.apache.http.entity.StringEntity;

import java.io.UnsupportedEncodingException;

/**
 * One request and its outcome: method, URL, POST body, request id and receiver, then the result
 * code and the raw reply. recycle() clears it after delivery.
 */
public class RequestEntity {
	private ConnectionHelper.RequestMethod method;
	private String url;
	private String body;
	private int requestId;
	private ConnectionHelper.RequestReceiver receiver;
	private int resultCode;
	private String rawResponse;

	public RequestEntity(ConnectionHelper.RequestMethod method, String url, String body, int requestId,
			ConnectionHelper.RequestReceiver receiver) {
		this.method = method;
		this.url = url;
		this.body = body;
		this.requestId = requestId;
		this.receiver = receiver;
	}

	public ConnectionHelper.RequestMethod getMethod() {
		return method;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Builds a fresh UTF-8 entity on each call. A null body is sent as an empty entity, so a POST
	 * never lacks a body.
	 */
	public HttpEntity getPostEntity() throws UnsupportedEncodingException {
		return new StringEntity(body == null ? "" : body, "UTF-8");
	}

	public int getRequestId() {
		return requestId;
	}

	public ConnectionHelper.RequestReceiver getRequestReceiver() {
		return receiver;
	}

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getRawResponse() {
		return rawResponse;
	}

	public void setRawResponse(String rawResponse) {
		this.rawResponse = rawResponse;
	}

	public void setFinishWorkAndPostToReceiver(boolean finished) {
	}

	/**
	 * Afterwards the getters return null, and 0 for the result code and request id, so read the
	 * outcome before calling this.
	 */
	public void recycle() {
		method = null;
		url = null;
		body = null;
		receiver = null;
		rawResponse = null;
		resultCode = 0;
		requestId = 0;
	}
}
