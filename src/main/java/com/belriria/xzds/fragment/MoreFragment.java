/*
 * Builds a menu screen of rows and two on/off switches. onCreateView finds every row, label, icon
 * and switch, registers this fragment as their click listener, loads the cache and sound flags
 * from Preferences, and then calls skinConfig to paint everything from named theme resources.
 * onClick does one of three things: it opens one of the menu activities, flips and stores a flag,
 * or starts a VersionCheckThread on this fragment. showUpdateDialog builds its dialog from
 * hostContext, which the static accessors hand out together with the handler. The flags must be
 * loaded before skinConfig, because it draws the switch images from them.
 */
package com.belriria.xzds.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.more.AboutUsActivity;
import com.belriria.xzds.activity.more.ActiveRoomActivity;
import com.belriria.xzds.activity.more.AstroThemeActivity;
import com.belriria.xzds.activity.more.FeedBackActivity;
import com.belriria.xzds.activity.more.LibraryActivity;
import com.belriria.xzds.activity.more.NewsActivity;
import com.belriria.xzds.activity.more.RecommAppActivity;
import com.belriria.xzds.base.BaseFragment;
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.ui.CommonHeaderBar;

import unnamed.MoreUpdateCancelListener;
import unnamed.MoreUpdateConfirmListener;
import unnamed.MoreUpdateHandler;
import unnamed.VersionCheckThread;

/**
 * 更多
 *
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

    public static final int NO_MAIN_WEIBO = 0;

    protected static final int ERROR = 1;

    protected static final int NO_UPDATE = 2;

    public static final int UPDATETIP = 3;

    /**
     * Obtained in onCreateView; it backs both toggles and is written on each switch tap.
     */
    private Preferences preferences;

    /**
     * In-memory copies of the stored flags; onClick and skinConfig read these, so they must stay
     * in step with preferences.
     */
    private boolean soundOn;
    private boolean cacheClearOn;

    private LinearLayout libraryRow;
    private LinearLayout newsRow;
    private LinearLayout activeRow;
    private LinearLayout recommendRow;
    private LinearLayout feedbackRow;
    private LinearLayout aboutRow;
    private LinearLayout themeRow;
    private LinearLayout clearCacheRow;
    private LinearLayout soundRow;

    private ImageView cacheSwitch;
    private ImageView soundSwitch;
    /**
     * Kept as a plain View because only its click is used, which starts the update check.
     */
    private View updateRow;

    private View topBox;
    private View bottomBox;
    private View dividerLibrary;
    private View dividerNews;
    private View dividerActive;
    private View dividerRecommend;
    private View dividerFeedback;
    private View dividerAbout;
    private View dividerTheme;

    private TextView labelLibrary;
    private TextView labelNews;
    private TextView labelActive;
    private TextView labelRecommend;
    private TextView labelFeedback;
    private TextView labelAbout;
    private TextView labelTheme;
    private TextView labelClearCache;
    private TextView labelSound;
    private TextView labelCheckUpdate;
    private TextView labelVersion;

    private ImageView libraryIcon;
    private ImageView newsIcon;
    private ImageView activeIcon;
    private ImageView recommendIcon;
    private ImageView feedbackIcon;
    private ImageView aboutIcon;
    private ImageView themeIcon;

    private ImageView libraryArrow;
    private ImageView newsArrow;
    private ImageView activeArrow;
    private ImageView recommendArrow;
    private ImageView feedbackArrow;
    private ImageView aboutArrow;
    private ImageView themeArrow;

    CommonHeaderBar headerBar;
    private Context hostContext;

    /**
     * Static accessor for code that holds a MoreFragment; returns null until onCreateView has run.
     */
    public static Context getHostContext(MoreFragment morefragment) {
        return morefragment.hostContext;
    }

    /**
     * Returns the handler built by the field initializer, so unlike hostContext it is already set
     * when the fragment is constructed.
     */
    public static Handler getHandler(MoreFragment morefragment) {
        return morefragment.handler;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_* attributes are not applied by the
        // inflater; skinConfig later repaints this same rootView.
        rootView = inflater.inflate(R.layout.fragment_more, null);
        setBackgroundDrawable(rootView, "act_bg_default");

        headerBar = (CommonHeaderBar) findViewById(R.id.header_bar);
        headerBar.setTitle(getString(R.string.more_title));

        // This keeps the host Activity so showUpdateDialog can build its AlertDialog. That dialog
        // has no valid context before this line runs.
        hostContext = getActivity();

        // Each lookup is cast to the view type the layout is expected to hold; a mismatch throws
        // ClassCastException here, before any listener is set.
        libraryRow = (LinearLayout) findViewById(R.id.library_row);
        newsRow = (LinearLayout) findViewById(R.id.news_row);
        activeRow = (LinearLayout) findViewById(R.id.active_row);
        recommendRow = (LinearLayout) findViewById(R.id.recommend_row);
        feedbackRow = (LinearLayout) findViewById(R.id.feedback_row);
        aboutRow = (LinearLayout) findViewById(R.id.about_row);
        themeRow = (LinearLayout) findViewById(R.id.theme_row);
        clearCacheRow = (LinearLayout) findViewById(R.id.clear_cache_row);
        soundRow = (LinearLayout) findViewById(R.id.sound_row);

        cacheSwitch = (ImageView) findViewById(R.id.cache_switch);
        soundSwitch = (ImageView) findViewById(R.id.sound_switch);

        topBox = findViewById(R.id.top_box);
        dividerLibrary = findViewById(R.id.divider_library);
        dividerNews = findViewById(R.id.divider_news);
        dividerActive = findViewById(R.id.divider_active);
        dividerRecommend = findViewById(R.id.divider_recommend);

        bottomBox = findViewById(R.id.bottom_box);
        dividerFeedback = findViewById(R.id.divider_feedback);
        dividerAbout = findViewById(R.id.divider_about);
        dividerTheme = findViewById(R.id.divider_theme);
        updateRow = findViewById(R.id.update_row);

        labelLibrary = (TextView) findViewById(R.id.label_library);
        labelNews = (TextView) findViewById(R.id.label_news);
        labelActive = (TextView) findViewById(R.id.label_active);
        labelRecommend = (TextView) findViewById(R.id.label_recommend);
        labelFeedback = (TextView) findViewById(R.id.label_feedback);
        labelAbout = (TextView) findViewById(R.id.label_about);
        labelTheme = (TextView) findViewById(R.id.label_theme);
        labelClearCache = (TextView) findViewById(R.id.label_clearCache);
        labelSound = (TextView) findViewById(R.id.label_sound);
        labelCheckUpdate = (TextView) findViewById(R.id.label_check_update);
        labelVersion = (TextView) findViewById(R.id.label_version);

        libraryIcon = (ImageView) findViewById(R.id.library_icon);
        newsIcon = (ImageView) findViewById(R.id.news_icon);
        activeIcon = (ImageView) findViewById(R.id.active_icon);
        recommendIcon = (ImageView) findViewById(R.id.recommend_icon);
        feedbackIcon = (ImageView) findViewById(R.id.feedback_icon);
        aboutIcon = (ImageView) findViewById(R.id.about_icon);

        libraryArrow = (ImageView) findViewById(R.id.library_arrow);
        newsArrow = (ImageView) findViewById(R.id.news_arrow);
        activeArrow = (ImageView) findViewById(R.id.active_arrow);
        recommendArrow = (ImageView) findViewById(R.id.recommend_arrow);
        feedbackArrow = (ImageView) findViewById(R.id.feedback_arrow);
        aboutArrow = (ImageView) findViewById(R.id.about_arrow);

        themeIcon = (ImageView) findViewById(R.id.theme_icon);
        themeArrow = (ImageView) findViewById(R.id.theme_arrow);

        // Only these rows and the two switches below get this listener; the clear-cache and sound
        // rows themselves stay unregistered, so for those settings only the switch image reacts to
        // taps.
        libraryRow.setOnClickListener(this);
        newsRow.setOnClickListener(this);
        activeRow.setOnClickListener(this);
        recommendRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        aboutRow.setOnClickListener(this);
        themeRow.setOnClickListener(this);
        updateRow.setOnClickListener(this);

        preferences = Preferences.getInstance(getActivity());
        cacheSwitch.setOnClickListener(this);
        soundSwitch.setOnClickListener(this);

        // Read here, before skinConfig, because skinConfig picks each switch image from these two
        // flags.
        cacheClearOn = preferences.getIsClearCacher();
        soundOn = preferences.getSound();
        skinConfig();
        return rootView;
    }

    /**
     * Chooses the themed drawable by name: true gives switch_btn_style_1_on, false gives
     * switch_btn_style_1_off.
     */
    private void setSwitchState(ImageView imgSwitch, boolean isOn) {
        if (isOn) {
            setImageDrawable(imgSwitch, "switch_btn_style_1_on");
        } else {
            setImageDrawable(imgSwitch, "switch_btn_style_1_off");
        }
    }

    //handler处理信息
    private Handler handler = new MoreUpdateHandler(this);

    /**
     * Dispatches on the id of the tapped view; an id not listed matches no case and nothing
     * happens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.library_row:
                openActivity(LibraryActivity.class);
                break;
            case R.id.news_row:
                openActivity(NewsActivity.class);
                break;
            case R.id.active_row:
                openActivity(ActiveRoomActivity.class);
                break;
            case R.id.recommend_row:
                openActivity(RecommAppActivity.class);
                break;
            case R.id.cache_switch:
                // Flips the flag (true becomes false and the reverse), redraws the switch from the
                // new value, then stores it so the next onCreateView reads the same state.
                cacheClearOn = cacheClearOn ? false : true;
                setSwitchState(cacheSwitch, cacheClearOn);
                preferences.setIsClearCacher(cacheClearOn);
                break;
            case R.id.sound_switch:
                soundOn = soundOn ? false : true;
                setSwitchState(soundSwitch, soundOn);
                preferences.setSound(soundOn);
                break;
            case R.id.update_row:
                // Each tap starts a new thread that receives this fragment; nothing here waits for
                // it.
                new VersionCheckThread(this).start();
                break;
            case R.id.theme_row:
                openActivity(AstroThemeActivity.class);
                break;
            case R.id.feedback_row:
                openActivity(FeedBackActivity.class);
                break;
            case R.id.about_row:
                openActivity(AboutUsActivity.class);
        }

    }

    /**
     * Needs onCreateView to have run first, since the builder takes hostContext; both buttons
     * receive this fragment through their listener objects.
     */
    public void showUpdateDialog() {
        //创建弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(hostContext);
        builder.setTitle("软件更新");
        builder.setMessage("星座大师检测到您目前不是最新版本，可能会影响部分功能的正常使用，请您尽快更新到最新版本");
        builder.setPositiveButton("开始更新", new MoreUpdateConfirmListener(this));
        builder.setNegativeButton("取消更新", new MoreUpdateCancelListener(this));
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Builds an explicit Intent from the host Activity and the target class and starts it through
     * the fragment.
     */
    private void openActivity(Class<? extends Activity> activityClass) {
        Activity host = getActivity();

        startActivity(new Intent(host, activityClass));
    }


    /**
     * Reapplies every themed resource by name; onCreateView calls it last, and each step only sets
     * resources from current state, so running it again repaints without changing any setting.
     */
    @Override
    protected void skinConfig() {
        setBackgroundDrawable(rootView, "act_bg_default");

        // Switch images come from the stored flags rather than a fixed resource, so a repaint
        // keeps the current on or off state.
        setSwitchState(cacheSwitch, cacheClearOn);
        setSwitchState(soundSwitch, soundOn);

        setImageDrawable(libraryIcon, "setting_icon_library");
        setImageDrawable(newsIcon, "setting_icon_star_news");
        setImageDrawable(activeIcon, "setting_icon_active");
        setImageDrawable(recommendIcon, "setting_icon_recommend");
        setImageDrawable(feedbackIcon, "setting_icon_feedback");
        setImageDrawable(aboutIcon, "setting_icon_about");
        setImageDrawable(themeIcon, "setting_icon_theme");

        setImageDrawable(libraryArrow, "bg_arrows_1");
        setImageDrawable(newsArrow, "bg_arrows_1");
        setImageDrawable(activeArrow, "bg_arrows_1");
        setImageDrawable(recommendArrow, "bg_arrows_1");
        setImageDrawable(feedbackArrow, "bg_arrows_1");
        setImageDrawable(aboutArrow, "bg_arrows_1");
        setImageDrawable(themeArrow, "bg_arrows_1");

        // All labels take one named color state list rather than a single color, so every state of
        // the text follows the theme.
        setTextColorStateList(labelLibrary, "font_color_textview_default");
        setTextColorStateList(labelNews, "font_color_textview_default");
        setTextColorStateList(labelActive, "font_color_textview_default");
        setTextColorStateList(labelRecommend, "font_color_textview_default");
        setTextColorStateList(labelFeedback, "font_color_textview_default");
        setTextColorStateList(labelAbout, "font_color_textview_default");
        setTextColorStateList(labelTheme, "font_color_textview_default");
        setTextColorStateList(labelClearCache, "font_color_textview_default");
        setTextColorStateList(labelSound, "font_color_textview_default");
        setTextColorStateList(labelCheckUpdate, "font_color_textview_default");
        setTextColorStateList(labelVersion, "font_color_textview_default");


        setBackgroundDrawable(topBox, "bg_box_style_2");
        setBackgroundDrawable(bottomBox, "bg_box_style_2");

        setBackgroundDrawable(dividerLibrary, "list_horizontal_line");
        setBackgroundDrawable(dividerNews, "list_horizontal_line");
        setBackgroundDrawable(dividerActive, "list_horizontal_line");
        setBackgroundDrawable(dividerRecommend, "list_horizontal_line");
        setBackgroundDrawable(dividerFeedback, "list_horizontal_line");
        setBackgroundDrawable(dividerAbout, "list_horizontal_line");
        setBackgroundDrawable(dividerTheme, "list_horizontal_line");

        // The header bar repaints its own child views, which none of the calls above touch.
        headerBar.refreshAllViews();
    }

}
