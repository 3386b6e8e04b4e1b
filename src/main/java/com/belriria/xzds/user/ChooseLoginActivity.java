/*
 * Signs the user in through Weibo and stores the account. A tap starts ssoHandler.authorize, and
 * its result comes back through onActivityResult. onComplete then keeps the token and asks
 * XWeibo.getUserInfo for the user info, which arrives in success or fail. The token must be stored
 * before that call, because success saves it together with the returned JSON.
 */
package com.belriria.xzds.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.share.SsoHandler;
import com.belriria.xzds.share.WeiboAuthListener;
import com.belriria.xzds.share.WeiboCallBack;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.share.XWeibo;
import com.belriria.xzds.ui.CommonHeaderBar;

/**
 * Sign-in chooser: Weibo single sign-on, then the signed-in user is stored through WeiboEditor.
 */
public class ChooseLoginActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener,
        View.OnClickListener, WeiboAuthListener, WeiboCallBack {
    private final SsoHandler ssoHandler = new SsoHandler(this, this);
    private CommonHeaderBar header;
    private View root;
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_choose_login);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_login));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        findViewById(R.id.social_login_sina).setOnClickListener(this);
        skinConfig();
    }

    @Override
    public void onClick(View v) {
        // Only the login button has this listener, so the view is not checked.
        ssoHandler.authorize(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result to ssoHandler so it can finish the authorisation started by
        // authorize(1).
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    @Override
    public void onComplete(Bundle values) {
        token = values.getString("access_token");
        XWeibo.getUserInfo(this, token, values.getString("uid"), this);
    }

    @Override
    public void onError() {
        Utils.Toast(this, getString(R.string.social_login_failed));
    }

    /**
     * Cancelling shows nothing and keeps the screen open for another try.
     */
    @Override
    public void onCancel() {
    }

    /** The user info of the signed-in account: keep it as the Weibo binding (kind 1). */
    @Override
    public void success(String json) {
        if (WeiboEditor.saveWeibo(this, 1, token, json)) {
            Utils.Toast(this, getString(R.string.social_login_ok));
            finish();
        } else {
            // A failed save shows the same toast as a failed sign-in, and the screen stays open.
            onError();
        }
    }

    @Override
    public void fail(int errcode, String msg) {
        onError();
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
    }
}
