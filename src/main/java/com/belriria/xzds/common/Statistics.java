/*
 * Counts events in a private "statistics" preferences file, one integer per event kind and user.
 */
package com.belriria.xzds.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.xzds.api.GsonUserItem;

/** Usage events, counted locally per kind and user; no analytics service is used. */
public class Statistics {

	public static void pair_event(Context context, GsonUserItem user, String kind) {
		SharedPreferences sp = context.getSharedPreferences("statistics", Context.MODE_PRIVATE);
		// A null user gives a key ending in '_', so all such events share one counter; kind "pk"
		// with uid "42" gives pair_pk_42.
		String key = "pair_" + kind + "_" + (user == null ? "" : user.uid);
		sp.edit().putInt(key, sp.getInt(key, 0) + 1).commit();
	}
}
