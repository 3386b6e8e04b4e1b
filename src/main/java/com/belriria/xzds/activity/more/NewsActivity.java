/*
 * Lists star-news titles fetched from the server and shows the full item on a tap, with no second
 * request. A news item passed in "intent_key_news" is shown directly, and no list is requested.
 */
package com.belriria.xzds.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonStarNewsDetailResult.News;
import com.belriria.xzds.api.GsonStarNewsListResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Star news from the server; a tap (or the "news" deep link, "intent_key_news") shows one item.
 */
public class NewsActivity extends MoreBaseActivity implements AdapterView.OnItemClickListener {
	private List<News> newsList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		News linked = (News) getIntent().getSerializableExtra("intent_key_news");
		if (linked != null) {
			showNews(linked);
		} else {
			listView.setOnItemClickListener(this);
			request(ServerAPI.getStarNews(this), 0);
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.news_title;
	}

	@Override
	protected void onResult(int resultCode, int requestId, String raw) {
		// 10200 is taken as success. A failed request, a null data field or an empty list shows
		// the failure toast.
		List<News> data = resultCode == 10200 ? GsonUtils.fromJson(raw, GsonStarNewsListResult.class).data : null;
		if (data == null || data.isEmpty()) {
			showFailure();
			return;
		}
		// Kept in the same order as the rows, so onItemClick indexes it by position.
		newsList = data;
		List<String> titles = new ArrayList<String>();
		for (News n : data) {
			titles.add(n.title);
		}
		showList(titles);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		showNews(newsList.get(position));
	}

	private void showNews(News n) {
		// The text is the title, then the date, then a blank line, then the content.
		showText(n.title + "\n" + n.date + "\n\n" + n.content);
	}
}
