/*
 * Lists the signs with their shared integer value and turns stored or server integers back into
 * signs. Unknown values either map to Unknown or are replaced by a random sign.
 */
package com.belriria.xzds.common;

import java.util.Random;

/**
 * The twelve signs plus Unknown. One scale serves everywhere: the value 1..12 (Aries = 1) is the
 * disc mapping index, the star value the server sends and the tag sent back to it; Unknown is 0.
 */
public enum Astro {
	BAI_YANG(1), JIN_NIU(2), SHUANG_ZI(3), JU_XIE(4), SHI_ZI(5), CHU_NV(6),
	TIAN_CHENG(7), TIAN_XIE(8), SHE_SHOU(9), MO_JIE(10), SHUI_PING(11), SHUANG_YU(12), Unknown(0);

	private static final Random random = new Random();
	private final int value;

	Astro(int value) {
		this.value = value;
	}

	public int getAstroValue() {
		return value;
	}

	/**
	 * All three getters return the same value and differ only in name.
	 */
	public int getIndexFromOne() {
		return value;
	}

	public int getTagForServer() {
		return value;
	}

	/** Unknown for any value outside 1..12. */
	public static Astro fromAstroValue(int value) {
		// A linear scan over the 13 constants; Unknown has the value 0, so 0 also returns Unknown.
		for (Astro astro : values()) {
			if (astro.value == value)
				return astro;
		}
		return Unknown;
	}

	/** A random sign for any value outside 1..12, so it never gives Unknown. */
	public static Astro fromAstroValueRandom(int value) {
		Astro astro = fromAstroValue(value);
		// nextInt(12) + 1 gives 1..12, which always maps to a real sign; for example, 0 or 13
		// yields a random sign.
		return astro != Unknown ? astro : fromAstroValue(random.nextInt(12) + 1);
	}
}
