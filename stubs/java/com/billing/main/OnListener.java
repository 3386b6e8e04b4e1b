// Stand-in for the billing SDK's result callback interface (implemented by the app).
package com.billing.main;

public interface OnListener {
	void success(String code, String orderId);

	void faile(String code, String orderId);

	void cancel();
}
