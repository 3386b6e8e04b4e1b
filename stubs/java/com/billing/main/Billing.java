// Stand-in for the carrier billing SDK entry point: no native client, no server; order() always answers unpaid.
package com.billing.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.bean.AuthInfo;
import com.billing.bean.GoodsInfo;
import com.isc.jni.BillingClient;

public class Billing {

	/** Closes a progress view of the SDK. */
	public interface Progress {
		void closeProgressBar();
	}

	/** The SDK's one-argument callbacks. */
	public interface Callback {
		void success(String orderId);

		void faile(String code);
	}

	/** Code answered to every order: the function is not available. */
	public static final String CODE_UNAVAILABLE = "100003";

	private static Billing instance;
	private static boolean paidForTest = false;

	public BillingClient billingClient = new BillingClient();
	private Context context;
	private OnListener listener;
	private Handler handler = new Handler(Looper.getMainLooper());
	private String orderId;

	public static synchronized Billing getInstance() {
		if (instance == null) {
			instance = new Billing();
		}
		return instance;
	}

	/** Test-only: the one way to make order() answer paid; a test that sets it resets it. */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	public void init(Context context, String appid, String version, String channelid) {
		this.context = context;
	}

	public void setBillingListener(OnListener listener) {
		this.listener = listener;
	}

	/** Never succeeds: the listener gets faile(CODE_UNAVAILABLE, orderId) unless a test set paid. */
	public void order(Context context, String billingId, String orderTime, String appName, String colorId) {
		this.context = context;
		orderId = billingId + orderTime;
		if (listener == null) {
			return;
		}
		if (paidForTest) {
			listener.success("0", orderId);
		} else {
			listener.faile(CODE_UNAVAILABLE, orderId);
		}
	}

	/** No pay dialog exists without the SDK. */
	public void show() {
	}

	public static Context getContext(Billing b) { return b.context; }
	public static int getToastDuration(Billing b) { return Toast.LENGTH_SHORT; }
	public static Handler getHandler(Billing b) { return b.handler; }
	public static Handler getAuthHandler(Billing b) { return b.handler; }
	public static boolean isAppAuthed(Billing b) { return false; }
	public static void setAuthInfo(Billing b, AuthInfo info) { }
	public static int getRequestType(Billing b) { return 0; }
	public static Progress getProgressBar(Billing b) { return null; }
	public static Progress getProgressHolder(Billing b) { return null; }
	public static Progress getProgressView(Billing b) { return null; }
	public static Progress getProgressDialog(Billing b) { return null; }
	public static OnListener getOnListener(Billing b) { return b.listener; }
	public static OnListener getPayCallback(Billing b) { return b.listener; }
	public static Callback getResultListener(Billing b) { return null; }
	public static Callback getCallback(Billing b) { return null; }
	public static Callback getOrderCallback(Billing b) { return null; }
	public static Object getPurchase(Billing b) { return null; }
	public static void prepareClient(Billing b) { }
	public static void onApiInitialized(Billing b) { }
	public static void onClientInitialized(Billing b) { }
	public static void afterApiInit(Billing b) { }
	public static void updateSoVersion(Billing b, String version) { }
	public static void checkVersion(Billing b, String version) { }
	public static boolean isSoDownloaded(Billing b) { return false; }
	public static Handler getDownloadListener(Billing b) { return b.handler; }
	public static Handler getDownloadHandler(Billing b) { return b.handler; }
	public static void afterAuth(Billing b) { }
	public static void setOrderId(Billing b, String id) { b.orderId = id; }
	public static String getOrderId(Billing b) { return b.orderId; }
	public static void afterOrderId(Billing b) { }
	public static void setPayMode(Billing b, int mode) { }
	public static void continuePay(Billing b) { }
	public static void setGoodsInfo(Billing b, GoodsInfo info) { }
	public static Dialog getPayDialog(Billing b) { return null; }
	public static View getCodeButton(Billing b) { return null; }
	public static int getCountdownSeconds(Billing b) { return 60; }
	public static EditText getPhoneEdit(Billing b) { return null; }
}
