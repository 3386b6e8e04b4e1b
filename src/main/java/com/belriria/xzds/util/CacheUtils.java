/*
 * Reads and writes SharedPreferences by file name, checks connectivity, reads the app's version
 * code and channel, and fetches two JSON replies from the server. The getters return false, "" or
 * 0 for missing keys. getPayMode and getServerVersionCode go through getJson, which blocks for up
 * to 20 s to connect and 20 s per read, so they belong on a worker thread. On the main thread
 * Android refuses the network call and they fall back to their defaults.
 */
package com.belriria.xzds.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.belriria.xzds.api.ServerAPI;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Preference helpers per file, connectivity, the installed version and channel, and two blocking
 * server calls (pay mode and latest version) for worker threads.
 */
public class CacheUtils {

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public static boolean getSharePreBool(Context context, String file, String key) {
		return prefs(context, file).getBoolean(key, false);
	}

	public static String getSharePreStr(Context context, String file, String key) {
		return prefs(context, file).getString(key, "");
	}

	public static long getSharePrelong(Context context, String file, String key) {
		return prefs(context, file).getLong(key, 0L);
	}

	/** Stores a Boolean, Long, Integer or String; any other type throws IllegalArgumentException. */
	public static void putSharePre(Context context, String file, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context, file).edit();
		if (value instanceof Boolean)
			editor.putBoolean(key, (Boolean) value);
		else if (value instanceof Long)
			editor.putLong(key, (Long) value);
		else if (value instanceof Integer)
			editor.putInt(key, (Integer) value);
		else if (value instanceof String)
			editor.putString(key, (String) value);
		else
			throw new IllegalArgumentException("unsupported preference type for " + key);
		// commit writes before returning, so a read right after this sees the new value.
		editor.commit();
	}

	public static boolean isConnectInternet(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and no active network both count as offline.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Pay mode from the server: 2 = SMS, 1 = billing. Billing when the server can't be reached. */
	public static int getPayMode(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only a READY SIM reports sim as true; absent, locked or unknown states report false.
		boolean sim = tm != null && tm.getSimState() == TelephonyManager.SIM_STATE_READY;
		JsonObject reply = getJson(ServerAPI.getPayMode(context, sim));
		// A reply without "mode", like no reply at all, gives 1.
		return reply != null && reply.has("mode") ? reply.get("mode").getAsInt() : 1;
	}

	public static int getCurVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (Exception e) {
			// Returns 0 when the package info can't be read, the same value getServerVersionCode
			// uses for failure.
			return 0;
		}
	}

	/** The server's latest version code, 0 when it can't be had. */
	public static int getServerVersionCode(Context context) {
		JsonObject reply = getJson(ServerAPI.getVersionInfo(context));
		try {
			// A null reply or a missing "version" or "version_code" throws inside the try and
			// yields 0.
			return reply.getAsJsonObject("version").get("version_code").getAsInt();
		} catch (Exception e) {
			return 0;
		}
	}

	/** The manifest meta-data "CHANNEL", else "default". */
	public static String getChannelSource(Context context) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Non-string meta-data, such as a number, is returned in its string form.
			if (ai.metaData != null && ai.metaData.get("CHANNEL") != null)
				return String.valueOf(ai.metaData.get("CHANNEL"));
		} catch (Exception e) {
		}
		return "default";
	}

	private static JsonObject getJson(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			// Any status other than 200 yields null.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			// Reads until read returns -1 at the end of the stream; the bytes are decoded as UTF-8
			// only once the whole body is in.
			for (int n; (n = in.read(buf)) > 0;)
				out.write(buf, 0, n);
			// A body that isn't a JSON object throws and becomes null in the catch.
			return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
		} catch (Exception e) {
			return null;
		} finally {
			// The connection is released on every path, including the early null return.
			if (conn != null)
				conn.disconnect();
		}
	}
}
