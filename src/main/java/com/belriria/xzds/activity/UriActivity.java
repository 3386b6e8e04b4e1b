/*
 * Entry point for the xzds deep links. It reads the link's path segments, picks a server request
 * from the first segment and hands the reply to UriResultReceiver. It shows nothing of its own: it
 * finishes at once on a bad link, or when it starts the next screen.
 */
package com.belriria.xzds.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.conn.ConnectionHelper;

import java.util.List;

import unnamed.UriResultReceiver;

/**
 * Deep link xzds://open/horoscope/{astroValue}, xzds://open/news/{newsId} or
 * xzds://open/book/{bookId}/{chapterId}: fetches the item and hands it to MainActivity.
 */
public class UriActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = getIntent().getData();
		List<String> path = uri == null ? null : uri.getPathSegments();
		if (path == null || path.size() < 2) {
			finish();
			return;
		}
		ConnectionHelper helper = ConnectionHelper.obtainInstance();
		UriResultReceiver receiver = new UriResultReceiver(this);
		String kind = path.get(0);
		if ("horoscope".equals(kind)) {
			// The id must be a decimal number; parseInt throws on any other text, such as "abc".
			helper.httpGet(ServerAPI.getStarTrend(this, Integer.parseInt(path.get(1))), 0, receiver);
		} else if ("news".equals(kind)) {
			// The request ids 0, 2 and 3 tell the shared receiver which kind of item came back.
			helper.httpGet(ServerAPI.getNewsDetail(this, path.get(1)), 2, receiver);
		} else if ("book".equals(kind) && path.size() > 2) {
			helper.httpGet(ServerAPI.getBookChapter(this, path.get(1), path.get(2)), 3, receiver);
		} else {
			finish();
		}
	}

	/** The hand-over to MainActivity ends this screen. */
	@Override
	public void startActivity(Intent intent) {
		// Every activity started from here, whether from the receiver or elsewhere, ends this
		// screen, so the back key does not return to this blank screen.
		super.startActivity(intent);
		finish();
	}
}
