/*
 * String constants for the payment code. MateEatMainFragment sends billingidFive or billingidTow
 * as SMS text to Number_send, and passes billingidFiveB or billingidTowB, with colorId, to
 * Billing.order.
 */
package com.belriria.util;

/**
 * Billing and premium-SMS configuration. Stand-in values: the ids are placeholders for the billing
 * stand-in, and Number_send is a reserved test number that reaches no premium service.
 */
public final class Constants {
	public static final String appid = "000000";
	public static final String channelid = "0000";
	public static final String billingidFive = "XZDS5";
	public static final String billingidTow = "XZDS2";
	public static final String Number_send = "5550100";
	public static final String billingidFiveB = "000000005";
	public static final String billingidTowB = "000000002";
	public static final String billingidZreo = "000000000";
	public static final String billingidThree = "000000003";
	public static final String colorId = "0";
}
