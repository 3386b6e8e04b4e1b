/*
 * Small helpers: reading a stream as text, inserting an ad banner, getting the app's version name,
 * showing a short toast, and a trim that also removes full-width spaces.
 */
package com.belriria.xzds.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;

import com.belriria.AdBanmeLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Utils {

	/** Reads the whole stream as UTF-8 text and closes it. */
	public static String convertStreamToString(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		try {
			int n;
			// Reads until the end of the stream and decodes only at the end, so a multibyte
			// character split across reads stays intact.
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			// The stream is closed even when a read throws.
			in.close();
		}
		return out.toString("UTF-8");
	}

	/** Places an ad banner at the end of the container. */
	public static void AdBanme(Activity activity, LinearLayout container, String versionName, int type,
			int width, int height) {
		container.addView(new AdBanmeLayout(activity));
	}

	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Returns an empty name when the package cannot be found.
			return "";
		}
	}

	public static void Toast(Context context, String text) {
		android.widget.Toast.makeText(context, text, android.widget.Toast.LENGTH_SHORT).show();
	}

	/** Trims ASCII whitespace and full-width (ideographic) spaces at both ends. */
	public static String trim(String text) {
		return text.replaceAll("^[\\s\\u3000]+|[\\s\\u3000]+$", "");
	}
}
