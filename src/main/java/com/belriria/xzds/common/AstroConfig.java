/*
 * Looks up a sign's Chinese name in a resource array that must hold twelve names plus a thirteenth
 * entry for Unknown.
 */
package com.belriria.xzds.common;

import android.content.Context;

import com.belriria.xzds.R;

public class AstroConfig {

	/** The sign's Chinese name; Unknown gives the last entry of the array. */
	public static String getAstroNameCN(Context context, Astro astro) {
		String[] names = context.getResources().getStringArray(R.array.astro_names_cn);
		int value = astro.getAstroValue();
		return value >= 1 && value <= 12 ? names[value - 1] : names[12];
	}
}
