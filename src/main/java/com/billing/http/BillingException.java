/*
 * Checked exception for billing failures that can carry a numeric error code alongside the
 * message.
 */
package com.billing.http;

/**
 * Billing Exception
 *
 */
public class BillingException extends Exception{
	
	private static final long serialVersionUID = -766925913950371724L;
	
	public static final int E_PARAMETER =9002;
	public static final int E_HTTP = 9003;
	public static final int E_JSON = 9004;
	/**
	 * Stays -1 unless the (message, errorCode) constructor is used; HttpUtils relies on that
	 * constructor when rethrowing.
	 */
	private int code = -1;

	public BillingException() {
		super();
	}

	public BillingException(String message) {
		super(message);
	}

	public BillingException(String message, Throwable e) {
		super(message, e);
	}

	public BillingException(Throwable e) {
		super(e);
	}
	
	public BillingException(String message,int errorCode){
		super(message);
		this.code = errorCode;
	}

	public int getCode() {
		return code;
	}
	
	

}
