/*
 * Shows one user passed as the serialized extra "useritem". skinConfig runs before the fields are
 * filled, so the skin's default icon is in place until a non-empty icon URL loads over it.
 */
package com.belriria.xzds.starpk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.util.ImageUtility;

/**
 * Shows one user (extra "useritem"): icon, nick name, remark and sign.
 */
public class StarFriendInfoActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener {
    private CommonHeaderBar header;
    private View root;
    private ImageView icon;
    private TextView name;
    private TextView remark;
    private TextView star;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_friend_info);
        // A missing extra gives null, and the first field access would then throw.
        GsonUserItem user = (GsonUserItem) getIntent().getSerializableExtra("useritem");
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_friend_info));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        icon = (ImageView) findViewById(R.id.social_icon);
        name = (TextView) findViewById(R.id.social_name);
        remark = (TextView) findViewById(R.id.social_remark);
        star = (TextView) findViewById(R.id.social_star);
        // Must come before the icon load below, or the default-icon skin drawable would overwrite
        // the loaded picture.
        skinConfig();
        name.setText(user.nick_name);
        remark.setText(user.remark);
        // The stored sign value is converted to its Chinese name, as the other lists in this
        // package do.
        star.setText(AstroConfig.getAstroNameCN(this, Astro.fromAstroValue(user.star)));
        if (!TextUtils.isEmpty(user.icon)) {
            ImageUtility.loadImage(icon, user.icon, 0, 0, false);
        }
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        setImageDrawable(icon, "weibo_default_icon");
        setTextColorStateList(name, "font_color_textview_default");
        setTextColorStateList(remark, "font_color_textview_default");
        setTextColorStateList(star, "font_color_textview_default");
    }
}
