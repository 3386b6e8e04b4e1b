/*
 * The screen where the user edits the share text and sends it with the drawing. A click either
 * starts single sign-on, when WeiboEditor holds no binding, or shows the progress dialog and
 * uploads through XWeibo with the callback for the stored binding kind. After sign-on,
 * onAuthComplete keeps the token and requests the user's profile. This activity's own success then
 * stores the binding and redraws the state line. Static helpers give other classes the dialog, the
 * state refresh and the result messages.
 */
package com.belriria.xzds.share;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.ui.CommonHeaderBar;

import unnamed.WeiboAuthCompleteListener;
import unnamed.ShareWeiboKind1Callback;
import unnamed.ShareWeiboKind2Callback;

/**
 * Shares a drawing (extra "image_path") with text (extra "content") to Weibo. Without a Weibo
 * binding the share button signs in first.
 */
public class ShareWeiboActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener,
        View.OnClickListener, WeiboCallBack {
    /**
     * Callbacks for binding kinds 1 and 2; onClick picks kind2Callback only for kind 2, so any
     * other stored kind uses kind 1's.
     */
    private final WeiboCallBack kind1Callback = new ShareWeiboKind1Callback(this);
    private final WeiboCallBack kind2Callback = new ShareWeiboKind2Callback(this);
    private final SsoHandler ssoHandler = new SsoHandler(this, new WeiboAuthCompleteListener(this));
    private Dialog loadingDialog;
    private CommonHeaderBar header;
    private View root;
    private EditText text;
    private TextView state;
    private String imagePath;
    /**
     * Set by onAuthComplete and read in success, which must come after it for the right token to
     * be saved.
     */
    private String token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_share_weibo);
        imagePath = getIntent().getStringExtra("image_path");
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_share));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        text = (EditText) findViewById(R.id.social_share_text);
        text.setText(getIntent().getStringExtra("content"));
        state = (TextView) findViewById(R.id.social_state);
        // Without an image path no picture is shown and upload sends the text alone.
        if (imagePath != null) {
            ((ImageView) findViewById(R.id.social_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        findViewById(R.id.social_share).setOnClickListener(this);
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage(getString(R.string.social_sharing));
        loadingDialog = dialog;
        skinConfig();
        refreshWeiboState(this);
    }

    @Override
    public void onClick(View v) {
        if (!WeiboEditor.getUserStatus(this)) {
            // Uses request code 1; onActivityResult passes every result to ssoHandler, which
            // ignores other codes.
            ssoHandler.authorize(1);
            return;
        }
        loadingDialog.show();
        // The text is taken as it stands at click time.
        XWeibo.upload(this, text.getText().toString(), imagePath,
                WeiboEditor.getUserType(this) == 2 ? kind2Callback : kind1Callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    /** Signed in through the Weibo client: fetch the user and keep the binding. */
    public static void onAuthComplete(ShareWeiboActivity a, String token, String uid) {
        a.token = token;
        XWeibo.getUserInfo(a, token, uid, a);
    }

    @Override
    public void success(String json) {
        // A binding made on this screen is always saved as kind 1, with the token kept by
        // onAuthComplete and the profile JSON just received.
        WeiboEditor.saveWeibo(this, 1, token, json);
        refreshWeiboState(this);
    }

    @Override
    public void fail(int errcode, String msg) {
        // This also serves the getUserInfo call, so any failure to fetch the profile shows as a
        // failed sign-in.
        showToast(getString(R.string.social_login_failed));
    }

    public static void refreshWeiboState(ShareWeiboActivity a) {
        GsonUserItem user = WeiboEditor.getGsonUserItem(a);
        // Shows the nickname only when WeiboEditor reports a complete binding, otherwise the
        // unbound text.
        a.state.setText(user != null ? a.getString(R.string.social_share_as, user.nick_name) : a.getString(R.string.social_share_unbound));
    }

    public static Dialog getLoadingDialog(ShareWeiboActivity a) {
        return a.loadingDialog;
    }

    public static void onShareSuccess(ShareWeiboActivity a) {
        a.showToast(a.getString(R.string.social_share_ok));
        // Closes the screen after a successful share; a failure leaves it open for another try.
        a.finish();
    }

    public static void onShareFailed(ShareWeiboActivity a) {
        a.showToast(a.getString(R.string.social_share_failed));
    }

    public void showToast(String message) {
        Utils.Toast(this, message);
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        setTextColorStateList(state, "font_color_textview_default");
    }
}
