/*
 * Follows the same flow as the kind 1 callback for ShareWeiboActivity. It closes the loading
 * dialog, then calls onShareSuccess on success. On failure it either drops the kind 2 binding or
 * reports a failed share. Only the error code decides the branch; the json and msg strings are
 * never read.
 */
package unnamed;

import com.belriria.xzds.R;
import com.belriria.xzds.share.ShareWeiboActivity;
import com.belriria.xzds.share.WeiboCallBack;
import com.belriria.xzds.share.WeiboEditor;

/**
 * Mirrors the kind 1 callback but reacts to error code -6 and clears the binding of kind 2. The
 * loading dialog is closed on every outcome first.
 */
public final class ShareWeiboKind2Callback implements WeiboCallBack
{
	final ShareWeiboActivity activity;
	
	public ShareWeiboKind2Callback(ShareWeiboActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public final void success(String json) {
        ShareWeiboActivity.getLoadingDialog(this.activity).dismiss();
        ShareWeiboActivity.onShareSuccess(this.activity);
    }

    @Override
    public final void fail(int errcode, String msg) {
        ShareWeiboActivity.getLoadingDialog(this.activity).dismiss();
        // Only -6 clears the stored binding and shows the auth-invalid toast. Any other code is
        // handled as a failed share.
        if (errcode == -6) {
            // The order clear, refresh, toast matches the kind 1 callback; only the code and the
            // kind differ.
            WeiboEditor.clearWeibo(this.activity, 2);
            ShareWeiboActivity.refreshWeiboState(this.activity);
            activity.showToast(activity.getString(R.string.weibo_auth_invalid_title));
        } else {
            // Any code other than -6, including -5, lands here.
            ShareWeiboActivity.onShareFailed(this.activity);
        }
    }
}
