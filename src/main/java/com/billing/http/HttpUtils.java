/*
 * Static HTTP transport for the billing client: it POSTs one form field to a URL with Apache
 * HttpClient, requires a 200 reply, and decodes the body from base64 into GBK text. Every network,
 * protocol or decoding failure surfaces as a BillingException with code E_HTTP. A fresh client is
 * created and shut down on every call.
 */
package com.billing.http;

import android.util.Base64;

import com.billing.main.Logs;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	private HttpUtils() {
	}

	public static String post(String url, String requestParams)
			throws BillingException {
		String result = null;
		try {
			// Default timeout is 7 seconds.
			result = HttpUtils.post(url, requestParams, 7);
		} catch (BillingException e) {
			e.printStackTrace();
			// The rethrow keeps only the message and code; the caught exception is not attached as
			// its cause.
			throw new BillingException(e.getMessage(), e.getCode());
		}
		return result;
	}

	/**
	 * @param url
	 *            http请求的地址
	 * @param requestParams
	 *            请求的参数
	 * @param time_out
	 *            超时时间，单位为 s
	 * @return 返回给客户端的值
	 */
	public static String post(String url, String requestParams, int time_out)
			throws BillingException {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		CharSequence resultCharSequence = "";
		// The whole payload travels as one URL-encoded form field named requestParams.
		params.add(new BasicNameValuePair("requestParams", requestParams));
		HttpPost httppost = new HttpPost(url);
		try {
			httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			throw new BillingException("httppost error",
					BillingException.E_HTTP);
		}
		HttpClient httpclient = new DefaultHttpClient();
		try {
			// Seconds become milliseconds for both the read and connect timeouts, e.g. 7 becomes
			// 7000.
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					time_out * 1000);
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, time_out * 1000);
			HttpResponse response = httpclient.execute(httppost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				resultCharSequence = EntityUtils.toString(response.getEntity(), "utf-8");
				httppost.abort();
			} else {
				throw new BillingException("http error", BillingException.E_HTTP);
			}
		} catch (SocketTimeoutException e) {
			throw new BillingException("SocketTimeoutException error",
					BillingException.E_HTTP);
		} catch (ConnectTimeoutException e) {
			throw new BillingException("ConnectTimeoutException error",
					BillingException.E_HTTP);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			throw new BillingException("protocol error",
					BillingException.E_HTTP);
		} catch (IOException e) {
			e.printStackTrace();
			throw new BillingException("io error", BillingException.E_HTTP);
		} finally {
			// Runs on success and on every failure, releasing this call's connections.
			httpclient.getConnectionManager().shutdown();
		}
		try {// 解密base64
			byte[] decoded = b64Decode(resultCharSequence.toString());
			// b64Decode returns null on bad input, which becomes an E_HTTP failure; this throw is
			// not caught by the encoding catch below.
			if (decoded == null) {
				throw new BillingException("base64 error", BillingException.E_HTTP);
			}
			resultCharSequence = new String(decoded, "GBK");
		} catch (UnsupportedEncodingException e1) {
			// If GBK is unsupported, the raw base64 text is logged and returned unchanged.
			e1.printStackTrace();
		}
		Logs.logE("返回结果：", resultCharSequence.toString());
		return resultCharSequence.toString();
	}

	public static byte[] b64Decode(String data) {
		byte[] bdata = null;
		try {
			// Any exception from decoding is swallowed, so callers see null instead.
			bdata = Base64.decode(data, Base64.DEFAULT);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bdata;
	}
}
