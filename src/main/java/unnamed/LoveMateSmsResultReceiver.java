/*
 * Receives the result of the SMS sent for payment. On success it does what the billing listener
 * does for pay modes 2 and 5: it closes the pay dialog and shows a success dialog. For mode 5 it
 * also records the monthly subscription in the USERINFO preferences.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.dialog.SuccessDialog;
import com.belriria.xzds.simplecrypto.Constants;
import com.belriria.xzds.util.CacheUtils;

import java.util.Date;

/**
 * 短信发送结果广播接收器
 */
public final class LoveMateSmsResultReceiver extends BroadcastReceiver {

	final LoveMateFragment fragment;

	public LoveMateSmsResultReceiver(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void onReceive(final Context context, Intent intent) {
		// 选择
		switch (getResultCode()) {
			// Only Activity.RESULT_OK counts as sent; every other result code falls to the default
			// branch and its SIM card message.
			case Activity.RESULT_OK:
				Toast.makeText(context, "短信发送成功", Toast.LENGTH_SHORT).show();
				fragment.payDialog.dismiss();
				// 开启付费结果成功提示
				fragment.successDialog = new SuccessDialog(LoveMateFragment.getHostContext(fragment));
				// 设置监听
				fragment.successDialog.setClickListener(LoveMateFragment.getDialogClickListener(fragment));
				// 更替成功提示信息
				if (LoveMateFragment.getPayMode(fragment) == 2) {
					// 精权
					fragment.successDialog.setMsg(R.string.pay_success_single_love);
				} else if (LoveMateFragment.getPayMode(fragment) == 5) {
					// 包月
					Date date = new Date();
					// The subscription ends one month from now, and Date turns a month of 12 into
					// January of the next year; the date is stored through toTimeKey as a string.
					date.setMonth(date.getMonth() + 1);

					// 记录包月的信息，包月的时间为点击按钮后一个月
					CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.isOnce, false);
					CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.isBaoyue, true);
					CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.MAKEFREETime, LoveMateFragment.toTimeKey(date) + "");

					// 包月
					fragment.successDialog.setMsg(R.string.pay_success_month);
				}
				fragment.successDialog.show();
				break;
			default:
				Toast.makeText(context, "发送失败,请检查SIM卡", Toast.LENGTH_LONG).show();
				break;
		}

	}
}
