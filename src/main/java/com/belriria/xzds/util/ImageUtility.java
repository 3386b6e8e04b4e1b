/*
 * Loads a remote image into an ImageView through AQuery with the default cache policy and both
 * memory and file caching on.
 */
package com.belriria.xzds.util;

import android.widget.ImageView;

import com.androidquery.AQuery;
import com.androidquery.util.Constants;

public class ImageUtility {

	/**
	 * Loads the image at url into the view in the background, cached in memory and on disk.
	 * targetWidth 0 keeps the full size; fallbackId 0 shows nothing on failure; fadeIn animates it in.
	 */
	public static void loadImage(ImageView view, String url, int targetWidth, int fallbackId, boolean fadeIn) {
		new AQuery(view).policy(Constants.CACHE_DEFAULT).image(url, true, true, targetWidth, fallbackId, null,
				fadeIn ? AQuery.FADE_IN : 0);
	}
}
