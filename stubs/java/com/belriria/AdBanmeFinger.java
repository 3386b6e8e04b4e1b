// Stand-in for the AdBanme ad SDK's "finger" ad: shows nothing.
package com.belriria;

import android.app.Activity;
import android.view.Window;

public class AdBanmeFinger {
	public AdBanmeFinger(Window window, Activity activity, String appKey, String versionName, int type,
			int width, int height) {
	}

	public void setAttacheToWindowState(boolean attached) {
	}
}
