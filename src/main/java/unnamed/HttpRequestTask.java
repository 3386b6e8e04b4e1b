/*
 * Executes the single HTTP request described by a RequestEntity on the connection helper's shared
 * client. It stores a result code, and on success the raw body, on the entity, then posts the
 * entity to the shared result handler. The codes are 10200 for status 200, 10408 for a connect
 * timeout and 10500 for everything else. After posting, the task drops its entity and may rejoin
 * the task pool, so setEntity must be called before it is run again.
 */
package unnamed;

import android.os.Message;

import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.conn.RequestEntity;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public final class HttpRequestTask implements Runnable {
	final ConnectionHelper connectionHelper;
	RequestEntity entity;

	public HttpRequestTask(ConnectionHelper paramConnectionHelper,
			RequestEntity paramRequestEntity) {
		this.connectionHelper = paramConnectionHelper;
		this.entity = paramRequestEntity;
	}

	public void setEntity(RequestEntity entity) {
		this.entity = entity;
	}

	@Override
	public void run() {
		HttpRequestBase localHttpRequestBase = null;
		// This default covers any non-200 status and every exception other than a connect timeout.
		int result = 10500;
		try {
			// Any method other than GET is sent as a POST carrying the entity's post body.
			if (this.entity.getMethod() == ConnectionHelper.RequestMethod.GET) {
				localHttpRequestBase = new HttpGet(this.entity.getUrl());
			} else {
				localHttpRequestBase = new HttpPost(this.entity.getUrl());
				((HttpPost) localHttpRequestBase).setEntity(this.entity
						.getPostEntity());
			}

			HttpParams params = localHttpRequestBase.getParams();
			// The connect and socket timeouts are both 20000 ms, or 20 seconds.
			HttpConnectionParams.setConnectionTimeout(params, 20000);
			HttpConnectionParams.setSoTimeout(params, 20000);

			HttpResponse resp = ConnectionHelper.getHttpClient(this.connectionHelper)
					.execute(localHttpRequestBase);
			int statusCode = resp.getStatusLine().getStatusCode();
			// Any other status, including other 2xx codes, keeps 10500 and leaves the raw response
			// unset.
			if (statusCode == HttpStatus.SC_OK) {
				String rawResponse = EntityUtils.toString(resp.getEntity(),
						"UTF-8");
				this.entity.setRawResponse(rawResponse);
				result = 10200;
			}
		} catch (ConnectTimeoutException e) {
			result = 10408;
		} catch (ClientProtocolException e) {
			// result stays 10500
		} catch (Exception e) {
			// result stays 10500
		} finally {
			try {
				// Abort runs after both success and failure. The request is null only if building
				// it threw.
				if (localHttpRequestBase != null)
					localHttpRequestBase.abort();
			} catch (Exception localException) {
				// ignore abort failures
			}
		}

		this.entity.setResultCode(result);
		Message msg = ConnectionHelper.getResultHandler().obtainMessage();
		msg.obj = this.entity;
		// The finished flag is set before the message is sent, so the handler never sees an
		// unflagged entity.
		this.entity.setFinishWorkAndPostToReceiver(true);
		ConnectionHelper.getResultHandler().sendMessage(msg);

		// return this task to the reuse pool
		this.entity = null;
		// The pool is capped at six: a task is re-added only while fewer than six are pooled,
		// otherwise it is dropped.
		if (ConnectionHelper.getTaskPool().size() < 6)
			ConnectionHelper.getTaskPool().add(this);
	}
}
