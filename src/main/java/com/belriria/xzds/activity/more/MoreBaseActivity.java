/*
 * Base of the More-tab screens. onCreate builds the header, list and text area from act_more and
 * skins them, then calls getTitleRes, which every subclass must supply. request shows a progress
 * dialog and sends a GET whose reply reaches onResult through MoreResultReceiver, via
 * onServerResult. showList and showText switch the screen between the list and the scrolling text.
 */
package com.belriria.xzds.activity.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.ui.SkinArrayAdapter;
import com.google.gson.JsonSyntaxException;

import java.util.List;

import unnamed.MoreResultReceiver;

/**
 * Common frame of the screens opened from the More tab: a header with a way back, then a list or a
 * text. Server replies come back through onResult.
 */
public abstract class MoreBaseActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener {
	protected View rootView;
	protected CommonHeaderBar header;
	protected ListView listView;
	protected View textScroll;
	protected TextView textView;
	/**
	 * Built in a field initialiser, so subclasses can pass it to their own requests, as
	 * FeedBackActivity does for its POST.
	 */
	protected ConnectionHelper.RequestReceiver receiver = new MoreResultReceiver(this);

	public static void onServerResult(MoreBaseActivity a, int resultCode, int requestId, String raw) {
		// A malformed reply body becomes the failure toast instead of an uncaught exception in the
		// subclass's parsing.
		try {
			a.onResult(resultCode, requestId, raw);
		} catch (JsonSyntaxException e) {
			a.showFailure();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_more);
		rootView = findViewById(R.id.more_root);
		header = (CommonHeaderBar) findViewById(R.id.header);
		header.setTitle(getTitleRes());
		header.addFromLeft(R.drawable.go_back);
		header.setOnNavigationListener(this);
		listView = (ListView) findViewById(R.id.more_list);
		textScroll = findViewById(R.id.more_scroll);
		textView = (TextView) findViewById(R.id.more_text);
		skinConfig();
	}

	protected abstract int getTitleRes();

	/**
	 * Screens that make no request, such as AboutUsActivity, keep this empty version.
	 */
	protected void onResult(int resultCode, int requestId, String raw) {
	}

	protected void request(String url, int requestId) {
		// A new progress dialog is made for every request, replacing the mDialog reference held
		// before.
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getString(R.string.dlg_getting_data));
		mDialog.show();
		getConnectionHelper().httpGet(url, requestId, receiver);
	}

	protected void showFailure() {
		Utils.Toast(this, getString(R.string.more_load_failed));
	}

	/**
	 * The list and the text area are never visible together. Each method shows one and hides the
	 * other.
	 */
	protected void showList(List<String> rows) {
		listView.setAdapter(new SkinArrayAdapter(this, android.R.layout.simple_list_item_1, rows));
		listView.setVisibility(View.VISIBLE);
		textScroll.setVisibility(View.GONE);
	}

	protected void showText(CharSequence text) {
		textView.setText(text);
		textScroll.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_detail");
		setTextColorStateList(textView, "font_color_textview_default");
		// Invalidating the views makes the adapter draw its rows again in the new skin.
		listView.invalidateViews();
		header.refreshAllViews();
	}
}
