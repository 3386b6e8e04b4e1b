package unnamed;

import android.util.Log;

import com.belriria.AdBanmeLayout;
import com.belriria.util.AdBanmeUtil;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Sends one GET to the URL with the web view user agent and ignores the response. Failures are
 * only logged; the client is shut down either way.
 */
public final class PingUrlTask implements Runnable {
	private String url;

	public PingUrlTask(String url) {
		this.url = url;
	}

	@Override
	public final void run() {
		if (AdBanmeUtil.DEBUG) {
			Log.d("AdBanme SDK", "Pinging URL: " + url);
		}

		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);

		httpGet.setHeader("User-Agent", AdBanmeLayout.webViewUA);

		// The call blocks until the server answers or the request fails.
		try {
			httpClient.execute(httpGet);
		} catch (ClientProtocolException e) {
			Log.e("AdBanme SDK","Caught ClientProtocolException in PingUrlRunnable", e);
		} catch (IOException e) {
			Log.e("AdBanme SDK", "Caught IOException in PingUrlRunnable", e);
		} finally {
			// The response is not read: shutting down releases its connection.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
