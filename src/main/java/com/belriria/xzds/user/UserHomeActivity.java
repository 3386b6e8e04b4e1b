package com.belriria.xzds.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.util.ImageUtility;

/**
 * The signed-in user's home: icon and name, and signing out.
 */
public class UserHomeActivity extends BaseActivity implements CommonHeaderBar.OnNavgationListener, View.OnClickListener {
    private CommonHeaderBar header;
    private View root;
    private ImageView icon;
    private TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_user_home);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_user_home));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavgationListener(this);
        icon = (ImageView) findViewById(R.id.social_icon);
        name = (TextView) findViewById(R.id.social_name);
        findViewById(R.id.social_logout).setOnClickListener(this);
        skinConfig();
        GsonUserItem user = WeiboEditor.getGsonUserItem(this);
        if (user != null) {
            name.setText(user.nick_name);
            if (!TextUtils.isEmpty(user.icon)) {
                ImageUtility.loadImage(icon, user.icon, 0, 0, false);
            }
        }
    }

    /** Sign out: the binding is cleared and the screen closes. */
    @Override
    public void onClick(View v) {
        WeiboEditor.clearWeibo(this, WeiboEditor.getUserType(this));
        finish();
    }

    @Override
    public void onItemClick(View v, int id, CommonHeaderBar bar) {
        if (id == R.drawable.common_title_left_selector) {
            finish();
        }
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        setImageDrawable(icon, "weibo_default_icon");
        setTextColorStateList(name, "font_color_textview_default");
    }
}
