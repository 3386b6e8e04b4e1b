// Stand-in for the billing SDK's app-id bean: all ids empty, reads no device ids.
package com.billing.bean;

public class AppInfo {
	private static final AppInfo INSTANCE = new AppInfo();
	public String appid = "";
	public String apphash = "";
	public String spid = "";
	public String channelid = "";
	public String imsi = "";
	public String imei = "";
	public String clientip = "";

	public static AppInfo sharedAppInfo() {
		return INSTANCE;
	}
}
