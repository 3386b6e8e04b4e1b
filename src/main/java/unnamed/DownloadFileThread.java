/*
 * Downloads the file at a URL on a background thread into a fixed relative directory. When the
 * download result is non-negative, it posts message 20001, carrying the file name, to the helper's
 * handler. A negative result posts nothing.
 */
package unnamed;

import android.os.Message;

import com.belriria.xzds.commodule.version.HttpDownloader;
import com.belriria.xzds.commodule.version.VersionUpdateHelper;

public final class DownloadFileThread extends Thread {
	final VersionUpdateHelper helper;
	private final String url;

	public DownloadFileThread(VersionUpdateHelper versionUpdateHelper,
			String url) {
		this.helper = versionUpdateHelper;
		this.url = url;
	}

	@Override
	public void run() {
		if (HttpDownloader.downFile(this.url, "belriria/xzds/download") >= 0) {
			// The file name is the text after the last slash, so "a/b/app.apk" gives "app.apk".
			// With no slash, lastIndexOf returns -1 and the whole URL is used.
			int slash = this.url.lastIndexOf("/");
			String fileName = this.url.substring(slash + 1);
			Message message = VersionUpdateHelper.getHandler(helper)
					.obtainMessage(20001, fileName);
			VersionUpdateHelper.getHandler(helper).sendMessage(message);
		}
	}
}
