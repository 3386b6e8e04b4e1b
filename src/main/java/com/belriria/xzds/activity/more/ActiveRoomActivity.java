/*
 * Asks the server for a list of links, shows each item's title and description as one row, and
 * opens the item's URL with ACTION_VIEW when a row is tapped. Subclasses can change the list by
 * overriding getListUrl.
 */
package com.belriria.xzds.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonLinkListResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of activities; a tap opens the item's link.
 */
public class ActiveRoomActivity extends MoreBaseActivity implements AdapterView.OnItemClickListener {
	private List<GsonLinkListResult.Item> items;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		listView.setOnItemClickListener(this);
		// Request id 0. The reply reaches onResult through the receiver of MoreBaseActivity.
		request(getListUrl(), 0);
	}

	/**
	 * RecommAppActivity overrides this and reuses the rest of the screen.
	 */
	protected String getListUrl() {
		return ServerAPI.getActiveRooms(this);
	}

	@Override
	protected int getTitleRes() {
		return R.string.active_title;
	}

	@Override
	protected void onResult(int resultCode, int requestId, String raw) {
		// 10200 is taken as the success code. Any other code, a null data field or an empty list
		// gives the failure toast and leaves the list as it was.
		List<GsonLinkListResult.Item> data = resultCode == 10200 ? GsonUtils.fromJson(raw, GsonLinkListResult.class).data : null;
		if (data == null || data.isEmpty()) {
			showFailure();
			return;
		}
		// Rows are built from data in the same order, so a tapped position indexes items directly.
		items = data;
		List<String> rows = new ArrayList<String>();
		for (GsonLinkListResult.Item item : data) {
			rows.add(item.title + "\n" + item.desc);
		}
		showList(rows);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(items.get(position).url)));
	}
}
