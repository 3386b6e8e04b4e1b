/*
 * Handles the result of a billing request made from the fragment. Which success branch runs
 * depends on the fragment's pay mode, so that mode must be set before billing starts. Success
 * records the bought period in the USERINFO preferences, then either shows the result at once or
 * shows a success dialog. Failure or cancel closes the pay dialog and shows a toast.
 */
package unnamed;

import android.widget.Toast;

import com.billing.main.OnListener;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.dialog.SuccessDialog;
import com.belriria.xzds.simplecrypto.Constants;
import com.belriria.xzds.util.CacheUtils;

import java.util.Date;

/**
 * 计费结果监听
 */
public final class LoveMateBillingListener implements OnListener {

	final LoveMateFragment fragment;

	public LoveMateBillingListener(LoveMateFragment loveMateFragment) {
		fragment = loveMateFragment;
	}

	@Override
	public final void success(String orderId, String modeId) {
		if (LoveMateFragment.getPayMode(fragment) == 0) {
			// 包日模式：有效期从下个月1日零点开始
			Date date = new Date();
			int month = date.getMonth();
			// The day is set to 1 before the month moves forward, so 31 January becomes 1 February
			// instead of overflowing into March; month 11 plus one rolls over to January of the
			// next year.
			date.setDate(1);
			date.setHours(0);
			date.setMinutes(0);
			date.setSeconds(0);
			date.setMonth(month + 1);
			CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.onceTime, date.getTime());
			// 截止到下个月最后一天 23:59:59
			Date endDate = new Date();
			// Going two months ahead and then setting day 0 gives the last day of next month: 15
			// March becomes 15 May, then 30 April, at 23:59:59.
			endDate.setMonth(endDate.getMonth() + 2);
			endDate.setDate(0);
			endDate.setHours(23);
			endDate.setMinutes(59);
			endDate.setSeconds(59);
			CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.onceTimeEnd, endDate.getTime());
			CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.isOnce, true);
			// Mode 0 goes straight to the result, with no success dialog.
			fragment.loadResult("f", "m", LoveMateFragment.getAstro(fragment), LoveMateFragment.getMateAstro(fragment));
		} else {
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
				date.setMonth(date.getMonth() + 1);

				// 记录包月的信息，包月的时间为点击按钮后一个月
				CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.isOnce, false);
				CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.isBaoyue, true);
				// The end of the month period is stored as the string form of toTimeKey for a date
				// one month from now.
				CacheUtils.putSharePre(LoveMateFragment.getHostContext(fragment), Constants.USERINFO, Constants.MAKEFREETime, LoveMateFragment.toTimeKey(date) + "");

				// 包月
				fragment.successDialog.setMsg(R.string.pay_success_month);
			}
			fragment.successDialog.show();
		}
	}

	@Override
	public final void faile(String orderId, String modeId) {
		// 有提示框是，将提示框关闭
		if (fragment.payDialog != null && fragment.payDialog.isShowing()) {
			fragment.payDialog.dismiss();
		}
		// The toast shows the orderId argument as the failure code.
		Toast.makeText(LoveMateFragment.getHostContext(fragment), "失败状态码： " + orderId, Toast.LENGTH_SHORT).show();
	}

	@Override
	public final void cancel() {
		// 有提示框是，将提示框关闭
		if (fragment.payDialog != null && fragment.payDialog.isShowing()) {
			fragment.payDialog.dismiss();
		}
		Toast.makeText(LoveMateFragment.getHostContext(fragment), "取消购买", Toast.LENGTH_SHORT).show();
	}
}
