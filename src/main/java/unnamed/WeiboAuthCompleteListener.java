/*
 * Passes a completed authorization's uid and access token from the result bundle to
 * ShareWeiboActivity.onAuthComplete. Errors and cancellations do nothing.
 */
package unnamed;

import android.os.Bundle;

import com.belriria.xzds.share.ShareWeiboActivity;
import com.belriria.xzds.share.WeiboAuthListener;

public final class WeiboAuthCompleteListener implements WeiboAuthListener
{
	final ShareWeiboActivity activity;
	
    public WeiboAuthCompleteListener(ShareWeiboActivity activity) {
		this.activity = activity;
	}
    
    @Override
    public final void onComplete(Bundle values) {
        // Bundle.getString returns null for a missing key, so a reply without these entries passes
        // nulls on.
        String uid = values.getString("uid");
        String token = values.getString("access_token");
        ShareWeiboActivity.onAuthComplete(activity, token, uid);
    }

    @Override
    public final void onError() {
    }

    @Override
    public final void onCancel() {
    }
}
