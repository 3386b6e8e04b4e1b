/*
 * Gives the default shared preferences, which are a different file from the "astro_preferences"
 * file that Preferences uses.
 */
package com.belriria.xzds.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Keys {

	/** The app's shared preferences file, which holds flags such as "friend_is_Change". */
	public static SharedPreferences source(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}
}
