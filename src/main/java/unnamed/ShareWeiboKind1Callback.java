/*
 * Routes the outcome of a Weibo call for ShareWeiboActivity. Success goes to the activity's
 * onShareSuccess, and failure is split by error code. The activity is reached only through its
 * static helpers and showToast, and the callback keeps no state besides it.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.share.ShareWeiboActivity;
import com.belriria.xzds.share.WeiboCallBack;
import com.belriria.xzds.share.WeiboEditor;

/**
 * Handles the result of a Weibo call made from the share screen. The loading dialog is closed on
 * every outcome, before anything else runs.
 */
public final class ShareWeiboKind1Callback implements WeiboCallBack
{
	final ShareWeiboActivity activity;
	
	public ShareWeiboKind1Callback(ShareWeiboActivity activity) {
		this.activity = activity;
	}
	  
	/**
	 * The json reply is ignored; only the fact of success is passed on.
	 */
	@Override
    public final void success(String json) {
        ShareWeiboActivity.getLoadingDialog(this.activity).dismiss();
        ShareWeiboActivity.onShareSuccess(this.activity);
    }

    @Override
    public final void fail(int errcode, String msg) {
        ShareWeiboActivity.getLoadingDialog(this.activity).dismiss();
        // Error code -5 clears the stored Weibo binding of kind 1 and refreshes the screen state.
        // Every other code is reported as a failed share.
        if (errcode == -5) {
            WeiboEditor.clearWeibo(this.activity, 1);
            ShareWeiboActivity.refreshWeiboState(this.activity);
        	// The toast comes after the binding is cleared and the state refreshed.
        	activity.showToast(activity.getString(R.string.weibo_auth_invalid_title));
        } else {
            // msg is not passed on, so onShareFailed gets no detail of the error.
            ShareWeiboActivity.onShareFailed(this.activity);
        }
    }
}
