/*
 * Shows the text of the message passed in the intent and records it as read through
 * EmailReadRecord. Without the extra, the text view stays empty and nothing is recorded.
 * skinConfig then applies the skin's background, text colour and header.
 */
package com.belriria.xzds.user;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.provider.EmailReadRecord;
import com.belriria.xzds.ui.CommonHeaderBar;

/**
 * Shows one message ("intent_extra_email_obj") and marks it read, so the fortune tab stops
 * blinking it.
 */
public class MessageDetailPageActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener {
	private View rootView;
	private CommonHeaderBar header;
	private TextView contentView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_message_detail);
		rootView = findViewById(R.id.message_root);
		header = (CommonHeaderBar) findViewById(R.id.header);
		header.setTitle(R.string.message_detail_title);
		header.addFromLeft(R.drawable.go_back);
		header.setOnNavigationListener(this);
		contentView = (TextView) findViewById(R.id.tv_message);
		// The extra must hold a Msg; any other Serializable type makes this cast throw
		// ClassCastException.
		Msg msg = (Msg) getIntent().getSerializableExtra("intent_extra_email_obj");
		if (msg != null) {
			contentView.setText(msg.msg);
			EmailReadRecord.getInstance(this).setMessageReaded(msg);
		}
		skinConfig();
	}

	@Override
	protected void skinConfig() {
		setBackgroundDrawable(rootView, "act_bg_detail");
		setTextColorStateList(contentView, "font_color_textview_default");
		header.refreshAllViews();
	}
}
