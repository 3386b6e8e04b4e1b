/*
 * Lists book chapters fetched from the server and shows one chapter's title and content as text. A
 * chapter passed in "intent_key_chapter" is shown at once and no list is requested. Request id 0
 * loads the list and id 1 loads the chapter tapped.
 */
package com.belriria.xzds.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.belriria.xzds.R;
import com.belriria.xzds.api.GsonBookChapterItemResult;
import com.belriria.xzds.api.GsonBookChapterItemResult.Chapter;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Book chapters from the server; a tap (or the "book" deep link, "intent_key_chapter") shows one.
 */
public class LibraryActivity extends MoreBaseActivity implements AdapterView.OnItemClickListener {
	private List<Chapter> chapters;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A deep-linked chapter is shown as it came and leaves the list without a click listener.
		Chapter linked = (Chapter) getIntent().getSerializableExtra("intent_key_chapter");
		if (linked != null) {
			showChapter(linked);
		} else {
			listView.setOnItemClickListener(this);
			request(ServerAPI.getBookChapters(this), 0);
		}
	}

	@Override
	protected int getTitleRes() {
		return R.string.library_title;
	}

	@Override
	protected void onResult(int resultCode, int requestId, String raw) {
		// Both replies have the same shape. The single-chapter reply is a list too, and its first
		// element is the chapter.
		List<Chapter> data = resultCode == 10200 ? GsonUtils.fromJson(raw, GsonBookChapterItemResult.class).data : null;
		if (data == null || data.isEmpty()) {
			showFailure();
		} else if (requestId == 0) {
			chapters = data;
			List<String> titles = new ArrayList<String>();
			for (Chapter c : data) {
				titles.add(c.title);
			}
			showList(titles);
		} else {
			showChapter(data.get(0));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Chapter c = chapters.get(position);
		// Each tap fetches the chapter again by book id and chapter id, so the list entries need
		// not carry the content.
		request(ServerAPI.getBookChapter(this, c.book_id, c.id), 1);
	}

	private void showChapter(Chapter c) {
		showText(c.title + "\n\n" + c.content);
	}
}
