/*
 * Runnable that sets up a banner layout's ad manager, fetches its config and, if the config has no
 * error and the ad service flag is nonzero, starts loading an ad. The layout is held weakly, and
 * the task returns quietly once the layout or its activity is gone. On a config error the same
 * instance reschedules itself 30 seconds later with its stored key, slot, size and flags.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belriria.AdBanmeLayout;
import com.belriria.AdBanmeManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

public final class AdBanmeConfigTask implements Runnable {
	/**
	 * Weak, so a pending or rescheduled run does not keep the layout alive.
	 */
	private WeakReference<AdBanmeLayout> layoutRef;
	private String appKey;
	private String slotId;
	private int adWidth;
	private int adHeight;
	private int adFlags;

	public AdBanmeConfigTask(AdBanmeLayout layout,String appKey,String slotId,int adWidth,int adHeight,int adFlags) {
		layoutRef = new WeakReference<AdBanmeLayout>(layout);
		this.appKey = appKey;
		this.slotId = slotId;
		this.adWidth = adWidth;
		this.adHeight = adHeight;
		this.adFlags = adFlags;
	}

	@Override
	public final void run() {
		AdBanmeLayout layout = layoutRef.get();
		if (layout == null) {
			return;
		}
		Activity activity = layout.activityReference.get();
		if (activity == null) {
			return;
		}
		// The manager is built once, from the application context, and reused on every retry.
		if(layout.adBanmeManager == null){
			layout.adBanmeManager = new AdBanmeManager(new WeakReference<Context>(activity.getApplicationContext()),appKey, layout.getBannerType(),slotId,adWidth,adHeight,adFlags);
		}
		if (!AdBanmeLayout.canFetchConfig(layout)) {
			AdBanmeLayout.handleConfigUnavailable(layout);
			return;
		}
		layout.adBanmeManager.fetchConfig();
		layout.configInfo = layout.adBanmeManager.getConfigInfo();
		if(layout.configInfo.error != 0){
			// retry fetching the config later
			try{
				layout.scheduler.schedule(this, 30L, TimeUnit.SECONDS);
			}catch(Exception e){
				// If scheduling throws, the error is only logged and no further retry happens.
				Log.e("AdBanme SDK", "catch Exception "+e);
			}
			return;
		}
		// Zero means the ad service is off: nothing is loaded and nothing is rescheduled.
		if(layout.configInfo.baseInfo.ad_service_on != 0){
			AdBanmeLayout.loadAd(layout);
		}

	}
}
