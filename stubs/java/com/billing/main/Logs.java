// Stand-in for the billing SDK's logger.
package com.billing.main;

import android.util.Log;

public class Logs {
	public static void logE(String tag, String msg) {
		Log.e(tag, "" + msg);
	}
}
