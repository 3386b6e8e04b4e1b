// Stand-in for the billing SDK's reply parser: every reply is answered as failed (arg1 = -1).
package com.billing.main;

import android.os.Handler;

public class ResponseResolve {
	private static final ResponseResolve INSTANCE = new ResponseResolve();

	public static ResponseResolve getInstance() {
		return INSTANCE;
	}

	private void fail(Handler handler) {
		handler.sendMessage(handler.obtainMessage(0, -1, 0, ""));
	}

	public void AppAuth(String info, Handler handler) { fail(handler); }
	public void GetPhoneNum(String info, Handler handler) { fail(handler); }
	public void UserAuth(String info, Handler handler) { fail(handler); }
	public void GetPhoneVerify(String info, Handler handler) { fail(handler); }
	public void GetGoodsInfo(String info, Handler handler) { fail(handler); }
	public void BuyGoods(String info, Handler handler) { fail(handler); }
}
