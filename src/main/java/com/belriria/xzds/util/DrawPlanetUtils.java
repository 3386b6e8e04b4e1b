/*
 * Maps planet indices or keys to Chinese names from the planet_names_cn array, and hides the soft
 * keyboard. The string overload finds the key's position in PLANET_KEYS and reuses the index
 * overload, so the array must list its names in that same order.
 */
package com.belriria.xzds.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belriria.xzds.R;

import java.util.Arrays;
import java.util.List;

public class DrawPlanetUtils {
	private static final List<String> PLANET_KEYS = Arrays.asList("sun", "moon", "mercury", "venus", "mars",
			"jupiter", "saturn", "uranus", "neptune", "pluto");

	/** The Chinese name of planet index key (0 = Sun .. 9 = Pluto); any other index is returned as its number. */
	public static String getPlanetNameCN(Context context, int key) {
		String[] names = context.getResources().getStringArray(R.array.planet_names_cn);
		// An index beyond the array, such as 12 with ten names, comes back as "12".
		return key >= 0 && key < names.length ? names[key] : String.valueOf(key);
	}

	/** The Chinese name of a planet key such as "sun" (the order of the index above); another key is returned as is. */
	public static String getPlanetNameCN(Context context, String key) {
		int index = PLANET_KEYS.indexOf(key);
		return index < 0 ? key : getPlanetNameCN(context, index);
	}

	/** Hides the soft keyboard that the field may have opened. */
	public static void hideIM(Context context, EditText edit) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flags 0 hides the keyboard however it was shown.
		imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
	}
}
