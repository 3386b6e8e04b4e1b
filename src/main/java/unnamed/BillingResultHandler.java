/*
 * Turns asynchronous replies for a Billing flow into stored state, UI changes and callbacks. Each
 * message is read against the billing's current request type, so one message shape drives
 * different steps: api setup or library download, storing an AuthInfo or order id, choosing a pay
 * mode, storing goods info and showing the billing, a countdown on the code button, a finished
 * purchase, or a standalone order request. Success branches save msg.obj in the billing and call
 * its next step, such as afterAuth, afterOrderId or continuePay. Failure branches close the
 * progress dialog and report a code to the pay or order callback.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.billing.bean.AuthInfo;
import com.billing.bean.GoodsInfo;
import com.billing.http.ConstantsInfo;
import com.billing.main.Billing;
import com.billing.main.DownSo;

/**
 * Handles billing results on this handler's thread. The branch is picked first by the billing's
 * current request type, then by msg.what, then by msg.arg1, where 0 is the success path. Across
 * types, what 1 reports "400001" and what 2 reports "300001".
 */
public final class BillingResultHandler extends Handler {
	/**
	 * Every branch reads and writes this billing's state through Billing's static accessors; the
	 * handler keeps no state of its own.
	 */
	final Billing billing;

	public BillingResultHandler(Billing billing) {
		this.billing = billing;
	}

	/**
	 * The no-argument Handler constructor binds to the creating thread's looper, so that thread
	 * must be the UI thread for the toasts and dialog calls below.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// For type 7, arg1 0 initialises the api, and arg1 1 downloads from the URL in msg.obj
		// unless the library is already downloaded. Any other arg1 shows the unavailable toast and
		// fails with "100003".
		if (Billing.getRequestType(billing) == 7) {
			// In every type, a what other than 0, 1 or 2 matches no case and the message is
			// dropped.
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					// api_init must run before afterApiInit.
					billing.billingClient.api_init(10, 10000);
					Billing.afterApiInit(billing);
				} else if (msg.arg1 == 1) {
					if (!Billing.isSoDownloaded(billing)) {
						String url = (String) msg.obj;
						// msg.obj must be a String here, or the cast throws.
						new DownSo().startDownload(url, Billing.getDownloadHandler(billing));
					} else {
						if (Billing.getProgressDialog(billing) != null) {
							Billing.getProgressDialog(billing).closeProgressBar();
						}
						// An arg1 1 request when the library is already downloaded is reported as
						// failure "400001" instead of starting a second download.
						Billing.getPayCallback(billing).faile("400001", "");
					}
				} else {
					if (Billing.getProgressDialog(billing) != null) {
						Billing.getProgressDialog(billing).closeProgressBar();
					}
					Toast.makeText(Billing.getContext(billing),
							"抱歉，此功能暂时无法使用。", Billing.getToastDuration(billing))
							.show();
					Billing.getPayCallback(billing).faile("100003", "");
				}
				break;
			case 1:
				if (Billing.getProgressDialog(billing) != null) {
					Billing.getProgressDialog(billing).closeProgressBar();
				}
				// what 1 ends with "400001" and no toast, whereas what 2 also shows the network
				// toast.
				Billing.getPayCallback(billing).faile("400001", "");
				break;
			case 2:
				if (Billing.getProgressDialog(billing) != null) {
					Billing.getProgressDialog(billing).closeProgressBar();
				}
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				Billing.getPayCallback(billing).faile("300001", "");
				break;
			}
		} else if (Billing.getRequestType(billing) == 1) {
			switch (msg.what) {
			case 0:
				Billing.setAuthInfo(billing, new AuthInfo());
				// Only this value is kept; msg.obj must be an AuthInfo or null.
				Billing.setAuthInfo(billing, (AuthInfo) msg.obj);
				// This success path leaves the progress dialog open; only the failure cases below
				// close it.
				Billing.afterAuth(billing);
				break;
			case 1:
				if (Billing.getProgressDialog(billing) != null) {
					Billing.getProgressDialog(billing).closeProgressBar();
				}
				Billing.getPayCallback(billing).faile("400001", "");
				break;
			case 2:
				if (Billing.getProgressDialog(billing) != null) {
					Billing.getProgressDialog(billing).closeProgressBar();
				}
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				Billing.getPayCallback(billing).faile("300001", "");
				break;
			}
		} else if (Billing.getRequestType(billing) == 2) {
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					// The cast accepts a String or null, and a null order id is stored as is.
					Billing.setOrderId(billing, (String) msg.obj);
					Billing.afterOrderId(billing);
				} else {
					// A nonzero arg1 continues payment in mode 2 without storing an order id.
					Billing.setPayMode(billing, 2);
					// Pay mode 2 is set before continuePay is called; the stored order id is left
					// as it was.
					Billing.continuePay(billing);
				}
				break;
			case 1:
				// From this type on, the progress dialog is dereferenced without a null check, so
				// it must exist when these replies arrive.
				Billing.getProgressDialog(billing).closeProgressBar();
				Billing.getPayCallback(billing).faile("400001", "");
				break;
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				Billing.getPayCallback(billing).faile("300001", "");
				break;
			}
		} else if (Billing.getRequestType(billing) == 3) {
			switch (msg.what) {
			case 0:
				if (msg.arg1 == 0) {
					// "1" selects pay mode 1 and any other string selects mode 0; a null msg.obj
					// throws here.
					if (((String) msg.obj).equals("1")) {
						Billing.setPayMode(billing, 1);
					} else {
						Billing.setPayMode(billing, 0);
					}
					// continuePay runs for any string, after the mode is stored.
					Billing.continuePay(billing);
				} else {
					// The toast text comes from ConstantsInfo.errortoast keyed by arg1 as a
					// decimal string, e.g. arg1 1234 gives key "1234". The same string is reported
					// as the failure code.
					Toast.makeText(
							Billing.getContext(billing),
							(CharSequence) ConstantsInfo.errortoast.get(new StringBuilder(
									String.valueOf(msg.arg1)).toString()),
							Billing.getToastDuration(billing)).show();
					Billing.getProgressDialog(billing).closeProgressBar();
					// String.valueOf turns a null order id into "null" here, unlike type 5 which
					// substitutes "" first; e.g. arg1 7 with no order id reports ("7", "null").
					Billing.getPayCallback(billing).faile(
							new StringBuilder(String.valueOf(msg.arg1))
									.toString(),
							new StringBuilder(String.valueOf(Billing.getOrderId(billing)))
									.toString());
				}
				break;
			case 1:
				Billing.getProgressDialog(billing).closeProgressBar();
				Billing.getPayCallback(billing).faile(
						"400001",
						new StringBuilder(String.valueOf(Billing
								.getOrderId(billing))).toString());
				break;
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				Billing.getPayCallback(billing).faile(
						"300001",
						new StringBuilder(String.valueOf(Billing
								.getOrderId(billing))).toString());
				break;
			}
		} else if (Billing.getRequestType(billing) == 5) {
			switch (msg.what) {
			case 0:
				// Closing before the arg1 check means the dialog closes on both outcomes; the
				// failure branch calls closeProgressBar a second time.
				Billing.getProgressDialog(billing).closeProgressBar();
				if (msg.arg1 == 0) {
					// With arg1 0 and a null obj, the dialog closes but neither show() nor any
					// callback runs.
					if (msg.obj != null) {
						Billing.setGoodsInfo(billing, (GoodsInfo) msg.obj);
						// Goods info is stored before billing.show() is called.
						billing.show();
					}
				} else {
					Billing.getProgressDialog(billing).closeProgressBar();
					// A null order id is replaced by "" first, so the callback gets "" rather than
					// the "null" that String.valueOf would produce.
					if (Billing.getOrderId(billing) == null) {
						// The "" is written into the billing itself, so later reads of the order
						// id also see "".
						Billing.setOrderId(billing, "");
					}
					Billing.getPayCallback(billing).faile(
							new StringBuilder(String.valueOf(msg.arg1))
									.toString(),
							new StringBuilder(String.valueOf(Billing.getOrderId(billing)))
									.toString());
				}
				break;
			case 1:
				Billing.getProgressDialog(billing).closeProgressBar();
				// The same null-to-empty substitution runs on every type 5 failure, so this type
				// never reports "null" as the order id.
				if (Billing.getOrderId(billing) == null) {
					Billing.setOrderId(billing, "");
				}
				Billing.getPayCallback(billing).faile(
						"400001",
						new StringBuilder(String.valueOf(Billing
								.getOrderId(billing))).toString());
				break;
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				if (Billing.getOrderId(billing) == null) {
					Billing.setOrderId(billing, "");
				}
				Billing.getPayCallback(billing).faile(
						"300001",
						new StringBuilder(String.valueOf(Billing
								.getOrderId(billing))).toString());
				break;
			}
		} else if (Billing.getRequestType(billing) == 4) {
			switch (msg.what) {
			case 0:
				Billing.getProgressDialog(billing).closeProgressBar();
				if (msg.arg1 == 0) {
					// On success the code button turns grey (ARGB 0xff989997) and the countdown
					// starts one second later on the billing's handler.
					Billing.getCodeButton(billing).setBackgroundColor(
							0xff989997);
					// The countdown is posted to the billing's handler, not this one, and its
					// length comes from getCountdownSeconds.
					CountdownTask countdown = new CountdownTask(billing, Billing
							.getCodeButton(billing), Billing.getCountdownSeconds(billing), Billing
							.getHandler(billing));
					Billing.getHandler(billing).postDelayed(countdown, 1000L);
					Toast.makeText(Billing.getContext(billing),
							"验证码获取成功，请查收！", Billing.getToastDuration(billing)).show();
				} else {
					// On failure the button keeps its colour and no countdown starts; only the
					// errortoast text for arg1 is shown, with no callback.
					Toast.makeText(
							Billing.getContext(billing),
							(CharSequence) ConstantsInfo.errortoast.get(new StringBuilder(
									String.valueOf(msg.arg1)).toString()),
							Billing.getToastDuration(billing)).show();
				}
				break;
			// No callback for type 4 failures; only the dialog is closed.
			case 1:
				Billing.getProgressDialog(billing).closeProgressBar();
				break;
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				break;
			}
		} else if (Billing.getRequestType(billing) == 6) {
			switch (msg.what) {
			case 0:
				// Success passes arg1 as text, which is always "0" on this path.
				if (msg.arg1 == 0) {
					Billing.getProgressDialog(billing).closeProgressBar();
					// Success closes both dialogs before the callback and reports the stored order
					// id, e.g. a null one as "null".
					Billing.getPayDialog(billing).dismiss();
					Toast.makeText(Billing.getContext(billing), "购买成功！",
							Billing.getToastDuration(billing)).show();
					Billing.getPayCallback(billing).success(
							new StringBuilder(String.valueOf(msg.arg1))
									.toString(),
							new StringBuilder(String.valueOf(Billing.getOrderId(billing)))
									.toString());
				} else {
					// A nonzero arg1 closes only the progress dialog and shows the errortoast
					// text; the pay dialog stays open and no callback runs.
					Billing.getProgressDialog(billing).closeProgressBar();
					Toast.makeText(
							Billing.getContext(billing),
							(CharSequence) ConstantsInfo.errortoast.get(new StringBuilder(
									String.valueOf(msg.arg1)).toString()),
							Billing.getToastDuration(billing)).show();
				}
				break;
			case 1:
				Billing.getProgressDialog(billing).closeProgressBar();
				// what 1 also dismisses the pay dialog and reports "400001" with the order id.
				Billing.getPayDialog(billing).dismiss();
				Billing.getPayCallback(billing).faile(
						"400001",
						new StringBuilder(String.valueOf(Billing
								.getOrderId(billing))).toString());
				break;
			// The pay dialog stays open and no callback runs on this path.
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Toast.makeText(Billing.getContext(billing),
						"网络连接有问题,请查看网络!", Billing.getToastDuration(billing)).show();
				break;
			}
		} else if (Billing.getRequestType(billing) == 8) {
			switch (msg.what) {
			case 0:
				// Type 8 reports through the order callback, whose methods take a single string.
				if (msg.arg1 == 0) {
					// The order id is stored before success is called, so the callback gets
					// msg.obj's text; a null obj gives "null".
					Billing.setOrderId(billing, (String) msg.obj);
					Billing.getProgressDialog(billing).closeProgressBar();
					Billing.getOrderCallback(billing).success(new StringBuilder(String.valueOf(Billing.getOrderId(billing))).toString());
				} else {
					Billing.getProgressDialog(billing).closeProgressBar();
					// The code is arg1 as text, e.g. arg1 12 gives "12".
					Billing.getOrderCallback(billing).faile(new StringBuilder(String.valueOf(msg.arg1))
									.toString());
				}
				break;
			case 1:
				Billing.getProgressDialog(billing).closeProgressBar();
				// These failures report a fixed code and, unlike the pay callback, no order id.
				Billing.getOrderCallback(billing).faile("400001");
				break;
			case 2:
				Billing.getProgressDialog(billing).closeProgressBar();
				Billing.getOrderCallback(billing).faile("300001");
				break;
			}
		}
	}
}
