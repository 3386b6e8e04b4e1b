/*
 * Shows the signed-in account's name and icon, lets the user pick their own sign, and signs out.
 * The sign button opens ChooseStarActivity for a result. onActivityResult writes the chosen sign
 * to both Preferences and WeiboEditor, then relabels the button. skinConfig runs before the user
 * data is read, so the skin's default icon shows until the remote image replaces it.
 */
package com.belriria.xzds.user;

import android.content.Intent;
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
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.starpk.ChooseStarActivity;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.util.ImageUtility;

/**
 * The signed-in user's home: icon and name, the user's own sign (the fortune disc marks it), and signing out.
 */
public class UserHomeActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener, View.OnClickListener {
    private CommonHeaderBar header;
    private View root;
    private ImageView icon;
    private TextView name;
    private TextView myStar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.social_user_home);
        root = findViewById(R.id.social_root);
        header = (CommonHeaderBar) findViewById(R.id.social_header);
        header.setTitle(getString(R.string.social_user_home));
        header.addFromLeft(R.drawable.common_title_left_selector);
        header.setOnNavigationListener(this);
        icon = (ImageView) findViewById(R.id.social_icon);
        name = (TextView) findViewById(R.id.social_name);
        findViewById(R.id.social_logout).setOnClickListener(this);
        myStar = (TextView) findViewById(R.id.social_my_star);
        myStar.setOnClickListener(this);
        showMyStar();
        skinConfig();
        GsonUserItem user = WeiboEditor.getGsonUserItem(this);
        if (user != null) {
            name.setText(user.nick_name);
            if (!TextUtils.isEmpty(user.icon)) {
                // Width 0 keeps the full size, fallback 0 shows nothing on failure, and there is
                // no fade. With an empty icon URL the default icon stays.
                ImageUtility.loadImage(icon, user.icon, 0, 0, false);
            }
        }
    }

    /** Sign out: the binding is cleared and the screen closes. The sign button picks the user's own sign. */
    @Override
    public void onClick(View v) {
        if (v == myStar) {
            startActivityForResult(new Intent(this, ChooseStarActivity.class), 1);
            return;
        }
        // Any other click is the logout button, which clears the binding for the current user
        // type.
        WeiboEditor.clearWeibo(this, WeiboEditor.getUserType(this));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data changes nothing. A missing "star" extra reads as 0 in
        // both calls.
        if (resultCode == RESULT_OK && data != null) {
            Preferences.getInstance(this).setMyAstro(Astro.fromAstroValue(data.getIntExtra("star", 0)));
            WeiboEditor.setUserStar(this, data.getIntExtra("star", 0));
            showMyStar();
        }
    }

    private void showMyStar() {
        Astro astro = Preferences.getInstance(this).getMyAstro(Astro.Unknown);
        // With no sign chosen the label is just the title; otherwise a full-width colon and the
        // sign's Chinese name follow it.
        myStar.setText(getString(R.string.social_my_star) + (astro == Astro.Unknown ? "" : "：" + AstroConfig.getAstroNameCN(this, astro)));
    }

    @Override
    protected void skinConfig() {
        setBackgroundDrawable(root, "act_bg_default");
        header.refreshAllViews();
        setImageDrawable(icon, "weibo_default_icon");
        setTextColorStateList(name, "font_color_textview_default");
    }
}
