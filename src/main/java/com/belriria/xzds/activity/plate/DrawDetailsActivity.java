/*
 * Activity that posts a JSON array received in its intent to the keyword endpoint and lists the
 * returned items as rows of a heading and text. onCreate reads the title and the array, builds the
 * header, shows the base-class progress dialog and sends the POST, whose reply goes to a
 * DrawDetailsRequestReceiver made with this activity. fillItemsOf is the static entry into the
 * private fillItems. skinConfig re-skins the view and rebuilds the rows from keywordItems once
 * that list is set.
 */
package com.belriria.xzds.activity.plate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonKeywordMultiItem;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.base.BaseActivity;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.ui.CommonHeaderBar;

import java.util.List;

import unnamed.DrawDetailsRequestReceiver;

public class DrawDetailsActivity extends BaseActivity implements CommonHeaderBar.OnNavigationListener {

	CommonHeaderBar headerBar;
	TextView titleView;
	LinearLayout contentLayout;
	String jsonArray;
	String title;
	private LinearLayout rootLayout;
	public List<GsonKeywordMultiItem> keywordItems;
	
	private ConnectionHelper.RequestReceiver requestReceiver = new DrawDetailsRequestReceiver(
			this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Extras are read before super.onCreate runs; with no bundle, title and jsonArray stay
		// null.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			title = bundle.getString("title");
			jsonArray = bundle.getString("jsonArray");
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_plate_synastry_detail);
		rootLayout = (LinearLayout) findViewById(R.id.ll_root);
		setBackgroundDrawable(rootLayout, "act_bg_detail");
		headerBar = (CommonHeaderBar) findViewById(R.id.nav_bar);
		headerBar.setTitle(getString(R.string.detail));
		headerBar.addFromLeft(R.drawable.go_back);
		headerBar.setOnNavigationListener(this);
        titleView = (TextView)findViewById(R.id.tv_astro);
        titleView.setText(title);
        setTextColorStateList(titleView, "font_color_textview_default");
		contentLayout = (LinearLayout) findViewById(R.id.ll_container);
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getString(R.string.dlg_getting_data));
		mDialog.show();
		String url = ServerAPI.getKeywordMulti(this);
		// Sends the JSON array string from the intent as the request body, and the reply goes to
		// requestReceiver.
		getConnectionHelper().httpPost(url, 0, jsonArray, requestReceiver);
	}

	/**
	 * Static so that code outside the class can reach the private fillItems.
	 */
	public static void fillItemsOf(DrawDetailsActivity target, List<GsonKeywordMultiItem> items) {
		target.fillItems(items);
	}

	/**
	 * Clears contentLayout first, so calling it again does not duplicate rows. A null list counts
	 * as zero items and just empties the layout. Entries must be non-null, because their fields
	 * are read directly.
	 */
	private void fillItems(List<GsonKeywordMultiItem> items) {
		int count = items == null ? 0:items.size();
		
		contentLayout.removeAllViews();
		for (int i = 0; i < count; i++) {
			GsonKeywordMultiItem item = items.get(i);
			String title = item.title;
			String content = item.content;
			// Only the last row is left without a divider; for example, two items give heading,
			// content, divider, heading and content.
			boolean isLast = i == (count -1);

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
			contentView.setText(content);
			
			setTextColorStateList(contentView, "font_color_textview_hint");
			setTextColorStateList(headerView, "font_color_textview_hint");
			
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

	@Override
	public void onItemClick(View v, int id, CommonHeaderBar bar) {
		switch (id) {
		case R.drawable.go_back:
			finish();
			break;
		}
	}

	@Override
	protected void skinConfig() {
        setBackgroundDrawable(rootLayout, "act_bg_detail");
        headerBar.refreshAllViews();
        setTextColorStateList(titleView, "font_color_textview_default");
        // The rows are rebuilt only once keywordItems has been set, and fillItems clears the old
        // rows itself.
        if(keywordItems != null){
        	fillItems(keywordItems);
        }
	}
}
