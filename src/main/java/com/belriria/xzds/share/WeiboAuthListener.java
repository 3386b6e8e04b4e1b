/*
 * SsoHandler calls onError when binding fails, and one of the three methods for each activity
 * result with its request code.
 */
package com.belriria.xzds.share;

import android.os.Bundle;

/**
 * Result of a Weibo single sign-on: the values hold "access_token" and "uid".
 */
public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onError();

    void onCancel();
}
