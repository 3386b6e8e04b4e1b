// Stand-in for the billing SDK's native-library downloader: fetches nothing and reports failure (what 1).
package com.billing.main;

import android.os.Handler;

public class DownSo {
	public void startDownload(String url, Handler handler) {
		if (handler != null) {
			handler.sendEmptyMessage(1);
		}
	}
}
