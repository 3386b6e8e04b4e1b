// Stand-in for the AdBanme ad SDK's config/ad fetcher: fetches nothing; the config says the ad service is off.
package com.belriria;

import android.content.Context;

import java.lang.ref.WeakReference;

public class AdBanmeManager {
	private final AdBanmeLayout.ConfigInfo configInfo = new AdBanmeLayout.ConfigInfo();

	public AdBanmeManager(WeakReference<Context> context, String appKey, int bannerType, String slotId,
			int adWidth, int adHeight, int adFlags) {
	}

	public void fetchConfig() {
	}

	public AdBanmeLayout.ConfigInfo getConfigInfo() {
		return configInfo;
	}

	public AdBanmeLayout.AdInfo getAdInfo() {
		return null;
	}
}
