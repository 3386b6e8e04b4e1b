/*
 * Shows the server's recommended-app links with the same list, tap and URL handling as
 * ActiveRoomActivity; only the request URL and the title differ.
 */
package com.belriria.xzds.activity.more;

import com.belriria.xzds.R;
import com.belriria.xzds.api.ServerAPI;

/**
 * The server's list of recommended apps; a tap opens the item's link.
 */
public class RecommAppActivity extends ActiveRoomActivity {

	@Override
	protected String getListUrl() {
		return ServerAPI.getRecommendApps(this);
	}

	@Override
	protected int getTitleRes() {
		return R.string.recommend_title;
	}
}
