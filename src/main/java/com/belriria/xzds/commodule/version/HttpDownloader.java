/*
 * Downloads one file over HTTP into a folder of external storage, streaming the body to disk and
 * reporting 0 for success and -1 for failure.
 */
package com.belriria.xzds.commodule.version;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL into a directory of external storage.
 */
public final class HttpDownloader {

	/**
	 * Saves url as dir/<last URL segment> under external storage, replacing an older copy.
	 * Returns 0 on success and -1 on failure.
	 */
	public static int downFile(String url, String dir) {
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		// The file name is everything after the last '/', so a URL ending in .../astro_x.apk is
		// saved as astro_x.apk.
		File file = new File(folder, url.substring(url.lastIndexOf('/') + 1));
		HttpURLConnection conn = null;
		try {
			// The result of mkdirs is not checked; a missing folder shows up as the
			// FileOutputStream's IOException.
			folder.mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			// A non-200 reply returns before the file is opened, so an older copy stays in place.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return -1;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return 0;
		} catch (IOException e) {
			e.printStackTrace();
			// Any IOException, including one in the middle of the copy, deletes the partial file.
			file.delete();
			return -1;
		} finally {
			if (conn != null) {
				// The connection is released on every path, including the early non-200 return.
				conn.disconnect();
			}
		}
	}
}
