/*
 * Mutable holder for one tariff point's display data: the charge amount, application name,
 * provider and provider hotline, all kept as plain strings that nothing here parses or validates.
 */
package com.billing.bean;

/**
 * 资费信息
 *
 */
public class GoodsInfo {
	
	/**
	 * 资费点: 如0.00元,1.00元
	 */
	private String charges;
	
	/**
	 * 应用名称：如短信代收费
	 */
	private String appname;
	
	/**
	 * 应用服务商
	 */
	private String appprovide;
	
	/**
	 * 应用服务商热线电话
	 */
	private String servicephonenum;

	public String getCharges() {
		return charges;
	}

	/**
	 * Accepts any text as given; the amount is never converted to a number, so formatting stays
	 * with whoever sets it.
	 */
	public void setCharges(String charges) {
		this.charges = charges;
	}

	public String getAppname() {
		return appname;
	}

	public void setAppname(String appname) {
		this.appname = appname;
	}

	public String getAppprovide() {
		return appprovide;
	}

	public void setAppprovide(String appprovide) {
		this.appprovide = appprovide;
	}

	public String getServicephonenum() {
		return servicephonenum;
	}

	public void setServicephonenum(String servicephonenum) {
		this.servicephonenum = servicephonenum;
	}
	
}
