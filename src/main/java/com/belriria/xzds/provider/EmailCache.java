/*
 * Keeps server messages per signed-in user as a JSON list in private shared preferences, under a
 * key built from the user's type and uid. Adding reads the stored list, merges in the new messages
 * and writes it back.
 */
package com.belriria.xzds.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.util.GsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/** Messages received from the server, kept per signed-in user; nothing is kept while signed out. */
public class EmailCache {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("email_cache", Context.MODE_PRIVATE);
	}

	private static String userKey(Context context) {
		GsonUserItem user = WeiboEditor.getGsonUserItem(context);
		// Type and uid are joined by an underscore. No signed-in user gives null, which turns both
		// methods into no-ops.
		return user == null ? null : user.type + "_" + user.uid;
	}

	/** Adds the messages not yet held (same id) after the ones already held. */
	public void addEmailForCurrentUser(Context context, List<Msg> msgs) {
		String key = userKey(context);
		if (key == null || msgs == null)
			return;
		ArrayList<Msg> all = new ArrayList<Msg>();
		getEmailForCurrentUser(context, all);
		for (Msg msg : msgs) {
			boolean held = false;
			for (Msg old : all)
				held |= old.id != null && old.id.equals(msg.id);
			if (!held)
				all.add(msg);
		}
		// commit writes synchronously, on the caller's thread.
		prefs(context).edit().putString(key, GsonUtils.toJson(all)).commit();
	}

	/** Appends the signed-in user's messages to out. */
	public void getEmailForCurrentUser(Context context, ArrayList<Msg> out) {
		String key = userKey(context);
		String json = key == null ? null : prefs(context).getString(key, null);
		if (json != null) {
			List<Msg> msgs = GsonUtils.fromJson(json, new TypeToken<List<Msg>>() {}.getType());
			// out is not cleared, so callers pass an empty list to get only the stored messages.
			out.addAll(msgs);
		}
	}
}
