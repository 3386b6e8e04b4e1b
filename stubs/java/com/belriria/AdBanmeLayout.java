// Stand-in for the AdBanme ad SDK's banner view: shows no ads, fetches and schedules nothing.
package com.belriria;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class AdBanmeLayout extends View {

	public static class BaseInfo {
		public int ad_service_on;
		public Object blackList;
	}

	public static class ConfigInfo {
		public int error;
		public BaseInfo baseInfo = new BaseInfo();
	}

	public static class AdInfo {
		public int error;
		public String id;
	}

	public interface AdBanmeInterface {
		void adBanmeLoadFailed();
	}

	public static String webViewUA = "";

	public WeakReference<Activity> activityReference;
	public WeakReference<RelativeLayout> superViewReference;
	public AdBanmeManager adBanmeManager;
	public ConfigInfo configInfo;
	public AdInfo adInfo;
	public AdBanmeInterface adBanmeInterface;
	public Handler handler = new Handler(Looper.getMainLooper());
	public ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

	public AdBanmeLayout(Activity activity) {
		super(activity);
		activityReference = new WeakReference<Activity>(activity);
		setVisibility(GONE);
	}

	public int getBannerType() {
		return 0;
	}

	/** The stand-in has no ad server: config is never fetched. */
	public static boolean canFetchConfig(AdBanmeLayout layout) {
		return false;
	}

	public static void handleConfigUnavailable(AdBanmeLayout layout) {
	}

	public static void loadAd(AdBanmeLayout layout) {
	}

	public void rotateThreadedDelayed() {
	}

	public boolean isAdinBlacklist(String id, Object blackList) {
		return true;
	}
}
