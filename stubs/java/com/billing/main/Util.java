// Stand-in for the billing SDK's helpers: loads no native library.
package com.billing.main;

import android.content.Context;
import android.util.Base64;

public class Util {
	/** Nothing native is loaded: always -1 (not loaded). */
	public static int loadSystemSo(Context context) {
		return -1;
	}

	public static byte[] b64Decode(String s) {
		return Base64.decode(s, Base64.DEFAULT);
	}
}
