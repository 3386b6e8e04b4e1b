/*
 * Maps a value 1..9 to a direction name; any other value throws ArrayIndexOutOfBoundsException.
 */
package com.belriria.xzds.common;

/** Lucky direction shown on the love result, from a value 1..9 (the eight directions and centre). */
public class Address {
	private static final String[] NAMES = { "正东", "东南", "正南", "西南", "正西", "西北", "正北", "东北", "中央" };

	public static String fromAstroValue(int value) {
		return NAMES[value - 1];
	}
}
