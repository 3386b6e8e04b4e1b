/*
 * Serializable carrier for one request outcome: a status, an error message and code, and an
 * untyped result object, with no checks on any field.
 */
package com.billing.http;

import java.io.Serializable;

public class HttpResult implements Serializable {

	/**
	 * AppUpdate uses 0 for success, 1 for a JSON failure and 2 for a transport failure, or passes
	 * the server's value through.
	 */
	private int status;
	private String errorMsg;
	private int intDate;
	private Object resultObject;
	private String errorcode;

	

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}

	public Object getResultObject() {
		return resultObject;
	}

	public void setResultObject(Object resultObject) {
		this.resultObject = resultObject;
	}

	public int getIntDate() {
		return intDate;
	}

	public void setIntDate(int intDate) {
		this.intDate = intDate;
	}

}
