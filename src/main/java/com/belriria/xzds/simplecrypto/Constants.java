/*
 * Names shared by code that reads and writes the pay-state preferences file, plus the relative
 * folder that update downloads go to.
 */
package com.belriria.xzds.simplecrypto;

/**
 * Names of the pay-state preferences file and its keys, and the update download folder.
 */
public class Constants {
	public static final String USERINFO = "userinfo";
	public static final String isOnce = "isOnce";
	public static final String isBaoyue = "isBaoyue";
	public static final String MAKEFREETime = "MAKEFREETime";
	public static final String onceTime = "onceTime";
	public static final String onceTimeEnd = "onceTimeEnd";
	public static final String DOWNLOAD_PATH = "belriria/xzds/download";
}
