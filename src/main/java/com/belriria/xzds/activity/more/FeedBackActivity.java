/*
 * Replaces the shared list with a text box and a send button. A tap posts the trimmed text to the
 * server behind a progress dialog, and onResult reports the outcome in a toast.
 */
package com.belriria.xzds.activity.more;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.commodule.GsonCommonResult;
import com.belriria.xzds.common.Utils;
import com.belriria.xzds.util.GsonUtils;

/**
 * Sends the typed text to the server; empty text is refused.
 */
public class FeedBackActivity extends MoreBaseActivity implements View.OnClickListener {
	private EditText editText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The frame from MoreBaseActivity is reused: its list is hidden and the edit box and send
		// button it holds are shown.
		listView.setVisibility(View.GONE);
		editText = (EditText) findViewById(R.id.more_edit);
		editText.setVisibility(View.VISIBLE);
		View send = findViewById(R.id.more_send);
		send.setVisibility(View.VISIBLE);
		send.setOnClickListener(this);
	}

	@Override
	protected int getTitleRes() {
		return R.string.feedback_title;
	}

	@Override
	public void onClick(View v) {
		// Text of spaces only trims to length 0 and counts as empty, so no request is sent.
		String text = editText.getText().toString().trim();
		if (text.length() == 0) {
			Utils.Toast(this, getString(R.string.feedback_empty));
			return;
		}
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getString(R.string.dlg_getting_data));
		mDialog.show();
		// POST with the text as its body and request id 0. The reply comes back through the
		// receiver field of the base class.
		getConnectionHelper().httpPost(ServerAPI.feedback(this), 0, text, receiver);
	}

	@Override
	protected void onResult(int resultCode, int requestId, String raw) {
		GsonCommonResult r = resultCode == 10200 ? GsonUtils.fromJson(raw, GsonCommonResult.class) : null;
		// The send counts only when the code is 10200 and the parsed result holds resultCode 0.
		if (r == null || r.result == null || r.result.resultCode != 0) {
			Utils.Toast(this, getString(R.string.feedback_failed));
			return;
		}
		Utils.Toast(this, getString(R.string.feedback_sent));
		// The screen closes only on success. On failure the typed text stays so the user can send
		// it again.
		finish();
	}
}
