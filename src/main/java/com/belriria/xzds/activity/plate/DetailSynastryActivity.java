/*
 * Activity that fetches synastry details for a key passed in the launching intent and lists them
 * as rows of a heading and text. onCreate finishes at once when the key is empty. Otherwise it
 * builds the header, shows the base-class progress dialog and issues a GET whose reply goes to a
 * DetailSynastryRequestReceiver made with this activity. fillInfo appends rows to contentLayout.
 * skinConfig clears the layout and refills it from synastryItems, which is public so the list can
 * be set from outside the class.
 */
package com.belriria.xzds.activity.plate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonSynastryResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.ui.CommonHeaderBar;
import com.belriria.xzds.util.DrawPlanetUtils;

import java.util.List;

import unnamed.DetailSynastryRequestReceiver;

public class DetailSynastryActivity extends BaseActivity implements
		CommonHeaderBar.OnNavigationListener {

	CommonHeaderBar headerBar;
	TextView titleView;
	private LinearLayout contentLayout;
	ConnectionHelper.RequestReceiver requestReceiver = new DetailSynastryRequestReceiver(
			this);
    private LinearLayout rootLayout;
    /**
     * Stays null until it is assigned from outside; while it is null, skinConfig only re-skins the
     * fixed views.
     */
    public List<GsonSynastryResult.Keyvalue> synastryItems;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The intent must carry extras, because getExtras is dereferenced directly.
		String keyvalue = this.getIntent().getExtras().getString("keyvalue");
		if (TextUtils.isEmpty(keyvalue)) {
			// finish runs before setContentView, so on this path none of the view fields are
			// assigned.
			finish();
		} else {
			setContentView(R.layout.act_plate_synastry_detail);
			rootLayout = (LinearLayout) findViewById(R.id.ll_root);
			setBackgroundDrawable(rootLayout, "act_bg_detail");
			headerBar = (CommonHeaderBar) findViewById(R.id.nav_bar);
			headerBar.setTitle(getString(R.string.detail));
			headerBar.addFromLeft(R.drawable.go_back);
			headerBar.setOnNavigationListener(this);
            titleView = (TextView)findViewById(R.id.tv_astro);
            setTextColorStateList(titleView, "font_color_textview_default");
			titleView.setText(R.string.T_synastry_detail);
			contentLayout = (LinearLayout) findViewById(R.id.ll_container);
			mDialog = new ProgressDialog(this);
			mDialog.setMessage(getString(R.string.dlg_getting_data));
			mDialog.show();
			String url = ServerAPI.getSynastry(this, keyvalue);
			getConnectionHelper().httpGet(url, 0,
					requestReceiver);
		}
	}

	/**
	 * Appends to contentLayout without clearing it first, so any caller that refills must remove
	 * the old views first, as skinConfig does. A null or empty list adds nothing, and null entries
	 * are skipped.
	 */
	public void fillInfo(List<GsonSynastryResult.Keyvalue> items) {
		if (null != items && items.size() > 0) {
			int i = 0;
			int count = items.size();
			for (; i < count; i++) {
				// Every row except the one at the final index gets a divider; for example, three
				// items add eight views: heading, content and divider twice, then heading and
				// content.
				boolean isLast = i == (count -1);
				GsonSynastryResult.Keyvalue item = items.get(i);
				if(null != item) {
					// The heading joins the planet name looked up from item.key with the
					// accounting_item format string filled in with item.value.
					String title = DrawPlanetUtils.getPlanetNameCN(this, item.key) +  String.format(getString(R.string.accounting_item), item.value);
					
					TextView headerView = new TextView(this);
					headerView.setTextSize(20);
					headerView.setGravity(Gravity.LEFT);
					headerView.setPadding(23, 5, 23, 5);
					headerView.setLineSpacing(10, 1);
					headerView.setText(title);
					
					TextView contentView = new TextView(this);
					contentView.setTextSize(16);
					contentView.setGravity(Gravity.LEFT);
					contentView.setPadding(23, 5, 23, 5);
					contentView.setLineSpacing(10, 1);
					contentView.setText(item.content);
					
					setTextColorStateList(contentView, "font_color_textview_hint");
					setTextColorStateList(headerView, "font_color_textview_hint");
					
					// A divider is created for every row but only added when the row is not the
					// last.
					ImageView dividerView = new ImageView(this);
					if(!isLast) {
						dividerView.setPadding(7, 15, 5, 15);
						setImageDrawable(dividerView, "list_horizontal_line");
						contentLayout.addView(headerView);
						contentLayout.addView(contentView);
						contentLayout.addView(dividerView);
					}else {
						contentLayout.addView(headerView);
						contentLayout.addView(contentView);
					}
				}
			}
		}
	}

	@Override
	public void onItemClick(View v, int id, CommonHeaderBar bar) {
		// Only the back icon is handled; any other id is ignored.
		switch (id) {
		case R.drawable.go_back:
			finish();
			break;
		}
	}

	/**
	 * Re-applies the skin, then rebuilds the rows from synastryItems once they are set.
	 */
	@Override
	protected void skinConfig() {
        setBackgroundDrawable(rootLayout, "act_bg_detail");
        setTextColorStateList(titleView, "font_color_textview_default");
        headerBar.refreshAllViews();
        if(synastryItems != null){
        	contentLayout.removeAllViews();
        	fillInfo(synastryItems);
        }
	}
}
