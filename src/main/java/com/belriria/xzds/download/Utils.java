/*
 * Static helpers the download code shares: a network check and the common setup of each HTTP
 * download request.
 */
package com.belriria.xzds.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;

/**
 * Helpers of the download service.
 */
public final class Utils {

	/** Live check: true while the active network is connected. */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/** Sets the request headers and timeouts every download request uses; call before connect(). */
	public static void configCommonHeader(HttpURLConnection conn, String url) {
		// 15 s to connect and 30 s between reads, in milliseconds; a stalled read ends with an
		// IOException.
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		conn.setRequestProperty("Accept", "*/*");
		// Identity asks for uncompressed bytes, so Content-Length and byte ranges match what is
		// written to the file.
		conn.setRequestProperty("Accept-Encoding", "identity");
		conn.setRequestProperty("Referer", url);
		conn.setRequestProperty("Connection", "Keep-Alive");
	}
}
