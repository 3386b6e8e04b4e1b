package com.billing.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.billing.bean.AppInfo;
import com.billing.main.Logs;

import java.io.Closeable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * http请求管理类
 *
 */
public class HttpManager implements Closeable {
	public final static String LOGTAG = "HttpManger";

	private static HttpManager instance = null;

	/**
	 * Lazily creates the single instance; synchronized so concurrent first calls build only one
	 * object.
	 */
	public synchronized static HttpManager getInstance() {
		if (instance == null) {
			instance = new HttpManager();
		}
		return instance;
	}

	/**
	 * Destroy inner instance
	 */
	public static void destroyInstance() {
		// Dropping the shared reference means the next getInstance call builds a fresh object.
		if (instance != null) {
			instance = null;
		}
	}

	@Override
	public void close() {

	}
	
	// 判断网络状态
	public static boolean isNetworkAvailable(Context context) {
		// Returns true as soon as any network reports CONNECTED; false when the service or its
		// network list is missing.
		boolean isConnect = false;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo[] netInfos = cm.getAllNetworkInfo();
			if (netInfos != null) {
				for (int i = 0; i < netInfos.length; i++) {
					if (netInfos[i].getState() == NetworkInfo.State.CONNECTED) {
						isConnect = true;
						break;
					}
				}
			}
		}
		return isConnect;
	};
	
	// 判断wifi状态
	public static boolean isWifiConnected(Context context) {
		if (context != null) {
			ConnectivityManager mConnectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWiFiNetworkInfo = mConnectivityManager
					.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (mWiFiNetworkInfo != null) {
				// Reports whether Wi-Fi is available rather than connected; false with a null
				// context or no Wi-Fi info.
				return mWiFiNetworkInfo.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 软件升级
	 * 
	 * @param version
	 * @return
	 */
	public HttpResult AppUpdate(String version) {
		// Status codes set here: 1 for a JSON build or parse failure, 2 for a transport failure
		// from HttpUtils, otherwise the server's own status.
		HttpResult httpResult = new HttpResult();
		try {
			String requestParams = "";
			try {
				String appid = AppInfo.sharedAppInfo().appid;
				String apphash = AppInfo.sharedAppInfo().apphash;
				String spid = AppInfo.sharedAppInfo().spid;
				String channelid = AppInfo.sharedAppInfo().channelid;
				String imsi = AppInfo.sharedAppInfo().imsi;
				String imei = AppInfo.sharedAppInfo().imei;
				String clientip = AppInfo.sharedAppInfo().clientip;

				JSONObject json = new JSONObject();
				json.put("appid", appid);
				json.put("apphash", apphash);
				json.put("spid", spid);
				json.put("channelid", channelid);
				json.put("imsi", imsi);
				json.put("imei", imei);
				json.put("clientip", clientip);
				json.put("version", version);
				json.put("clienttype", "android");
				Logs.logE("检查更新", "AppUpdate::^^^检查更新^"+json.toString());
				requestParams = json.toString();
			} catch (JSONException e) {
				e.printStackTrace();
				httpResult.setErrorMsg("JSONException");
				httpResult.setStatus(1);
				return httpResult;
			}
			// Throws BillingException on a transport, HTTP status or base64 failure, which lands
			// in the outer catch with status 2.
			String result = HttpUtils.post("http://203.0.113.10/gwUpdate.do", requestParams);

			 JSONObject resultJson;
			 try {
				 resultJson = new JSONObject(result);
				 int status = resultJson.getInt("status");
				 httpResult.setStatus(status);
				 
				 // A missing errorcode throws here, so the server status already stored is
				 // overwritten with 1 in the catch below.
				 String errorcode = resultJson.getString("errorcode");
				 httpResult.setErrorcode(errorcode);
				 if(status==0){//查询成功
					 // Example: a reply with status 0, errorcode "1" and a filesize field leaves
					 // that filesize string as the result object; any other errorcode leaves it
					 // null.
					 if(errorcode.equals("1")){//有新的版本
						 String fileSize = resultJson.getString("filesize");
						 httpResult.setResultObject(fileSize);
					 }
				 }
			 } catch (JSONException e) {
				 e.printStackTrace();
				 httpResult.setStatus(1);
				 httpResult.setErrorMsg("JSONException");
			 }
		} catch (BillingException e) {
			e.printStackTrace();
			httpResult.setStatus(2);
			httpResult.setErrorMsg("BillingException");
		}
		return httpResult;
	}
	
	public String gbEncoding(String gbString) {
		char[] utfBytes = gbString.toCharArray();
		String unicodeBytes = "";
		for (int i = 0; i < utfBytes.length; i++) {
			String hexB = Integer.toHexString(utfBytes[i]);
			// pad to the four hex digits of a \\u escape
			while (hexB.length() < 4) {
				hexB = "0" + hexB;
			}
			unicodeBytes = unicodeBytes + "\\u" + hexB;
		}
		return unicodeBytes;
	}

}
