/*
 * Maps 1..12 to a sign name in Aries-first order; other values throw
 * ArrayIndexOutOfBoundsException.
 */
package com.belriria.xzds.common;

/** Sign of the life house shown on the love result, from a value 1..12. */
public class AstroHang {
	private static final String[] NAMES = { "白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座",
			"天秤座", "天蝎座", "射手座", "摩羯座", "水瓶座", "双鱼座" };

	public static String fromAstroValue(int value) {
		return NAMES[value - 1];
	}
}
