/*
 * Static download gate whose check returns true for any context, so downloading is always allowed.
 */
package com.belriria.xzds.download;

import android.content.Context;

public final class DownloadConfig {
    
    private DownloadConfig() {
    }
    
    public static boolean isAllowDownloadNow(Context context) {
        return true;
    }
}
