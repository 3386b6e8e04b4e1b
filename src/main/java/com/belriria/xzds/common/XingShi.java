/*
 * Maps 1..9 to one of the nine stars; other values throw ArrayIndexOutOfBoundsException.
 */
package com.belriria.xzds.common;

/** Star of the nine (九星) shown on the love result, from a value 1..9. */
public class XingShi {
	private static final String[] NAMES = { "一白", "二黑", "三碧", "四绿", "五黄", "六白", "七赤", "八白", "九紫" };

	public static String fromAstroValue(int value) {
		return NAMES[value - 1];
	}
}
