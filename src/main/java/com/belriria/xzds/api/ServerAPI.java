/*
 * Builds every request URL of the app: each method names a path and its query pairs, and url()
 * joins them onto the base URL, which comes from resources when a Context is given. Values are
 * URL-encoded as UTF-8 and null becomes an empty value. Pairs are always sent in the same fixed
 * order, so the same arguments always give the same string; this matters where a URL is a cache
 * key, as LoadControler passes its load URL to saveCache. Signed calls take a user string together
 * with its formatSignature hash.
 */
package com.belriria.xzds.api;

import android.content.Context;
import android.os.Build;

import com.belriria.xzds.R;
import com.belriria.xzds.util.CacheUtils;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the URLs of the app's server from the base-URL setting R.string.server_base_url. Callers
 * without a Context get BASE_URL, the same value.
 */
public class ServerAPI {
	public static final String BASE_URL = "http://127.0.0.1:8203/";

	/**
	 * A null Context falls back to BASE_URL, so static callers without a Context still get a full
	 * URL.
	 */
	public static String getBaseUrl(Context context) {
		return context == null ? BASE_URL : context.getString(R.string.server_base_url);
	}

	private static String url(Context context, String path, Object... params) {
		StringBuilder sb = new StringBuilder(getBaseUrl(context)).append(path);
		// params alternate name and value; the loop runs only while i + 1 < length, so an odd
		// trailing name is dropped. Example: ("star", 3, "date", d) gives ?star=3&date=d.
		for (int i = 0; i + 1 < params.length; i += 2) {
			// The first pair opens the query with '?' and later ones use '&', so path must not
			// already hold a query.
			sb.append(i == 0 ? '?' : '&').append(params[i]).append('=');
			try {
				// String.valueOf covers the ints and booleans passed as params; null becomes an
				// empty value, so the name still appears, as in nick=.
				sb.append(URLEncoder.encode(params[i + 1] == null ? "" : String.valueOf(params[i + 1]), "UTF-8"));
			} catch (Exception e) {
			}
		}
		return sb.toString();
	}

	/** MD5 hex of the user string; the server checks it against the user it is sent with. */
	public static String formatSignature(String userItem) {
		try {
			// A null user is hashed as an empty string rather than throwing.
			byte[] d = MessageDigest.getInstance("MD5").digest((userItem == null ? "" : userItem).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			// Each byte is masked to 0..255 and printed as two lowercase hex digits, so a
			// successful result is always 32 characters long; byte -1 gives ff.
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			// Any failure gives an empty signature instead of an exception.
			return "";
		}
	}

	public static String getStarTrend(Context context, int astroValue) {
		// Today's date in the device's default time zone, formatted with Locale.US so the digits
		// stay ASCII whatever the device locale.
		return getStarTrend(context, astroValue, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
	}

	public static String getStarTrend(Context context, int astroValue, String date) {
		return url(context, "trend", "star", astroValue, "date", date);
	}

	public static String getRecommendNews(Context context, String tag, int astroValue, int start, int count) {
		return url(context, "news/recommend", "tag", tag, "star", astroValue, "start", start, "count", count);
	}

	public static String getStarNews(Context context) {
		return url(context, "news/list");
	}

	public static String getNewsDetail(Context context, String newsId) {
		return url(context, "news/detail", "id", newsId);
	}

	public static String getBookChapters(Context context) {
		return url(context, "book/chapters");
	}

	public static String getBookChapter(Context context, String bookId, String chapterId) {
		return url(context, "book/chapter", "book", bookId, "chapter", chapterId);
	}

	public static String getMyMessages(Context context, String user, String sign, int count) {
		return url(context, "messages", "user", user, "sign", sign, "count", count);
	}

	public static String getStarUsers(Context context, String user, String sign, int type, int page, String nick,
			String province, String city, int star, String sex, int age) {
		// Every filter is sent even when empty, and null strings go out as empty values.
		return url(context, "users", "user", user, "sign", sign, "type", type, "page", page, "nick", nick,
				"province", province, "city", city, "star", star, "sex", sex, "age", age);
	}

	/** op 0 adds the users of the POST body as friends, 2 removes them. */
	public static String updateUsers(Context context, String user, String sign, int op) {
		return url(context, "users/update", "user", user, "sign", sign, "op", op);
	}

	public static String getPKHistory(Context context, String user, String sign) {
		return url(context, "pk/history", "user", user, "sign", sign);
	}

	public static String getPairInfo(Context context, int star1, String sex1, int star2, String sex2) {
		return url(context, "pair", "star1", star1, "sex1", sex1, "star2", star2, "sex2", sex2);
	}

	public static String getEatInfo(Context context, int star1, int star2) {
		return url(context, "eat", "star1", star1, "star2", star2);
	}

	public static String getSynastry(Context context, String keyvalue) {
		return url(context, "synastry", "keyvalue", keyvalue);
	}

	public static String getKeywordMulti(Context context) {
		return url(context, "keyword/multi");
	}

	public static String comment(Context context) {
		return url(context, "comment");
	}

	public static String feedback(Context context) {
		return url(context, "feedback");
	}

	public static String getActiveRooms(Context context) {
		return url(context, "active/list");
	}

	public static String getRecommendApps(Context context) {
		return url(context, "recommend/list");
	}

	public static String getAdMobKey(Context context) {
		// The channel from CacheUtils is the only parameter.
		return url(context, "admob/key", "channel", CacheUtils.getChannelSource(context));
	}

	public static String reportDeviceInfo(Context context) {
		return url(context, "device/report", "model", Build.MODEL, "sdk", Build.VERSION.SDK_INT,
				"version", CacheUtils.getCurVersion(context), "channel", CacheUtils.getChannelSource(context));
	}

	public static String getVersionInfo(Context context) {
		return url(context, "version", "channel", CacheUtils.getChannelSource(context));
	}

	public static String getPayMode(Context context, boolean sim) {
		// The boolean is sent as 1 or 0.
		return url(context, "pay/mode", "sim", sim ? 1 : 0);
	}

	public static String getUpdateApk(Context context) {
		// Builds a file path under update/ rather than a query, so the channel name is inserted as
		// it is, without URL encoding.
		return getBaseUrl(context) + "update/astro_" + CacheUtils.getChannelSource(context) + ".apk";
	}
}
