// Stand-in for the AdBanme ad SDK's debug switch.
package com.belriria.util;

public class AdBanmeUtil {
	public static boolean DEBUG = false;
}
