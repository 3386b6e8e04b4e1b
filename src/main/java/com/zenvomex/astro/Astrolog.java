/*
 * Loads the native astrolog library at class load, logging and swallowing any failure.
 */
package com.zenvomex.astro;

import android.util.Log;

public class Astrolog {
	static {  
		try {
			System.loadLibrary("astrolog");
		} catch (Throwable e) {
			Log.i("AstroDrawingResultActivity", e.getMessage());
			e.printStackTrace();
		}
	}

	public native void draw(String date, String time, String place);
}
