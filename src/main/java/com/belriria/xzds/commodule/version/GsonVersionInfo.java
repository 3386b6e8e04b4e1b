/*
 * Gson target for the version check; VersionUpdateHelper passes version_code to
 * UpdateService.checkUpdate and hands url to the update-now button.
 */
package com.belriria.xzds.commodule.version;

/**
 * Version-check reply: the newest version's code, name, APK URL and whether upgrading is forced.
 */
public class GsonVersionInfo {

	public Version version;

	public static class Version {
		public int version_code;
		public String version_name;
		public String url;
		/** 1: the activity finishes once the download has started. */
		public int force_upgrade;
	}
}
