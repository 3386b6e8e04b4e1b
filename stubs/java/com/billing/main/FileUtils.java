// Stand-in for the billing SDK's native-library extractor: extracts nothing.
package com.billing.main;

import android.content.Context;

public class FileUtils {
	/** Always -1: there is no library to extract. */
	public int saveso(Context context) {
		return -1;
	}
}
