/*
 * Shows one sign's trend as a chart and text. select records the sign, shows a progress dialog and
 * asks the server for that sign's trend, and the reply comes back to FortuneResultReceiver. The
 * static helpers let that receiver, and the click and fling listeners, read the selected sign,
 * step it, draw a trend, and save or load the local copy kept per sign. A trend handed in through
 * the intent is drawn directly, with no request.
 */
package com.belriria.xzds.activity.fortune;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarTrend;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Astro;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.TrendView;
import com.belriria.xzds.util.GsonUtils;

import unnamed.FortuneClickListener;
import unnamed.FortuneFlingListener;
import unnamed.FortuneResultReceiver;

/**
 * The trend of one sign as a chart with its text. Arrows and flings step to the neighbouring sign.
 * Each trend fetched is kept locally per sign and shown when the server can't be reached.
 */
public class FortuneActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener {
	private Astro selectedAstro;
	private View rootView;
	private CommonHeaderBar header;
	private TextView starName;
	private TrendView trendView;
	private TextView trendText;
	private ImageView preButton;
	private ImageView nextButton;
	private FortuneResultReceiver resultReceiver = new FortuneResultReceiver(this);

	public static void togglePreSelected(FortuneActivity a) {
		// This steps back one sign and wraps from 1 to 12. For value 1, (1 + 10) % 12 + 1 = 12;
		// for value 5, 15 % 12 + 1 = 4.
		a.select(Astro.fromAstroValue((a.selectedAstro.getAstroValue() + 10) % 12 + 1));
	}

	public static void toggleNextSelected(FortuneActivity a) {
		// This steps forward one sign and wraps from 12 to 1. For value 12, 12 % 12 + 1 = 1; for
		// value 3, 3 % 12 + 1 = 4.
		a.select(Astro.fromAstroValue(a.selectedAstro.getAstroValue() % 12 + 1));
	}

	public static Astro getSelectedAstro(FortuneActivity a) {
		return a.selectedAstro;
	}

	public static void saveWeek2Local(FortuneActivity a, GsonStarTrend.Trend trend) {
		// The key is the sign selected when the trend is saved, not the sign in the trend. A reply
		// that arrives after the user has moved on is filed under the new sign. commit writes
		// synchronously.
		a.getSharedPreferences("fortune_trend", Context.MODE_PRIVATE).edit()
				.putString(String.valueOf(a.selectedAstro.getAstroValue()), GsonUtils.toJson(trend)).commit();
	}

	public static String getWeekLocal(FortuneActivity a, String key) {
		// Returns null when nothing has been saved for that key, for example for a sign never
		// fetched.
		return a.getSharedPreferences("fortune_trend", Context.MODE_PRIVATE).getString(key, null);
	}

	public static void initTrendData(FortuneActivity a, GsonStarTrend trend) {
		// Unwraps the server reply, so a stored trend and a fetched one are drawn the same way.
		initTrendData(a, trend.trend);
	}

	public static void initTrendData(FortuneActivity a, GsonStarTrend.Trend trend) {
		a.trendView.setTrend(trend);
		a.trendText.setText(trend.content);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_fortune);
		rootView = findViewById(R.id.fortune_root);
		header = (CommonHeaderBar) findViewById(R.id.header);
		header.setTitle(R.string.fortune_title);
		header.addFromLeft(R.drawable.go_back);
		header.setOnNavigationListener(this);
		starName = (TextView) findViewById(R.id.tv_star_name);
		trendText = (TextView) findViewById(R.id.tv_trend_text);
		trendView = (TrendView) findViewById(R.id.trend_view);
		trendView.setFlingListener(new FortuneFlingListener(this));
		preButton = (ImageView) findViewById(R.id.img_select_pre);
		nextButton = (ImageView) findViewById(R.id.img_select_next);
		FortuneClickListener clickListener = new FortuneClickListener(this);
		preButton.setOnClickListener(clickListener);
		nextButton.setOnClickListener(clickListener);
		skinConfig();

		// A deep-linked trend ("intent_key_trend", handed on by MainActivity) is shown as it came.
		GsonStarTrend.Trend linked = (GsonStarTrend.Trend) getIntent().getSerializableExtra("intent_key_trend");
		if (linked != null) {
			// The sign comes from the trend's star field, so the arrows step on from the linked
			// sign.
			selectedAstro = Astro.fromAstroValue(linked.star);
			starName.setText(AstroConfig.getAstroNameCN(this, selectedAstro));
			initTrendData(this, linked);
		} else {
			// Without a linked trend the sign comes from "intent_extra_current_star", and BAI_YANG
			// is used when the extra is absent.
			select(Astro.fromAstroValue(getIntent().getIntExtra("intent_extra_current_star", Astro.BAI_YANG.getAstroValue())));
		}
	}

	private void select(Astro astro) {
		selectedAstro = astro;
		starName.setText(AstroConfig.getAstroNameCN(this, astro));
		// A new dialog is made on every step, replacing the mDialog reference held before.
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getString(R.string.dlg_getting_data));
		mDialog.show();
		// Request id 0. The reply goes to resultReceiver, which draws the trend and keeps the
		// local copy.
		getConnectionHelper().httpGet(ServerAPI.getStarTrend(this, astro.getAstroValue()), 0, resultReceiver);
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_detail");
		setImageDrawable(preButton, "fortune_select_pre");
		setImageDrawable(nextButton, "fortune_select_next");
		setTextColorStateList(starName, "font_color_textview_default");
		setTextColorStateList(trendText, "font_color_textview_default");
		// The header re-applies its own skinned resources.
		header.refreshAllViews();
	}
}
