/*
 * Drives the in-app update. showUpdateDialog decides whether to prompt, and startDownload runs a
 * DownloadFileThread for the APK. When a message with what 20001 and a file name reaches the
 * main-looper Handler, the system installer opens on the saved file. The reminder state lives in
 * the "version_update" preferences. Static accessors hand the helper's activity, preferences and
 * handler to the separate listener and thread classes that receive this helper.
 */
package com.belriria.xzds.commodule.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.belriria.xzds.R;
import com.belriria.xzds.download.UpdateService;

import java.io.File;

import unnamed.DownloadFileThread;
import unnamed.ReminderLaterClickListener;
import unnamed.VersionUpdateClickListener;

/**
 * Offers a newer version in a dialog: update now (download, then install) or remind me in 7 days.
 * A forced upgrade ignores the reminder and cannot be put off.
 */
public class VersionUpdateHelper {

	/** External-storage directory the APK is downloaded into (as DownloadFileThread passes it). */
	static final String DOWNLOAD_DIR = "belriria/xzds/download";

	private final Activity activity;
	private final SharedPreferences preferences;
	private final Handler handler;

	public VersionUpdateHelper(Activity activity) {
		this.activity = activity;
		this.preferences = activity.getSharedPreferences("version_update", Context.MODE_PRIVATE);
		// Bound to the main looper, so install() runs on the UI thread whatever thread posts the
		// message; messages with other codes are consumed and ignored.
		this.handler = new Handler(Looper.getMainLooper(), msg -> {
			if (msg.what == 20001) {
				install((String) msg.obj);
			}
			return true;
		});
	}

	/** Shows the dialog when info names a newer version; returns false when already up to date. */
	public boolean showUpdateDialog(GsonVersionInfo info) {
		// This is the only false return; a prompt skipped by the reminder still returns true.
		if (!UpdateService.checkUpdate(activity, info.version.version_code)) {
			return false;
		}
		boolean forced = info.version.force_upgrade == 1;
		// A non-forced prompt is skipped while reminder_later is set and expired_time lies in the
		// future; when no expired_time is stored, the default 0 lets the prompt show.
		if (!forced && preferences.getBoolean("reminder_later", false)
				&& System.currentTimeMillis() < preferences.getLong("expired_time", 0L)) {
			return true;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(R.string.dl_update_title)
				.setMessage(info.version.version_name).setCancelable(!forced)
				.setPositiveButton(R.string.dl_update_now, new VersionUpdateClickListener(this, info.version.url, info));
		if (!forced) {
			builder.setNegativeButton(R.string.dl_update_later, new ReminderLaterClickListener(this));
		}
		builder.show();
		return true;
	}

	private void install(String fileName) {
		// Rebuilds the folder under DOWNLOAD_DIR, so fileName must match the name the download
		// saved, which is the last segment of the APK URL.
		File apk = new File(new File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR), fileName);
		// NEW_TASK lets the installer start in its own task.
		Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
		activity.startActivity(intent);
	}

	public static Handler getHandler(VersionUpdateHelper helper) {
		return helper.handler;
	}

	public static SharedPreferences getPreferences(VersionUpdateHelper helper) {
		return helper.preferences;
	}

	public static void startDownload(VersionUpdateHelper helper, String apkUrl) {
		new DownloadFileThread(helper, apkUrl).start();
	}

	public static Activity getActivity(VersionUpdateHelper helper) {
		return helper.activity;
	}

	public static Context getContext(VersionUpdateHelper helper) {
		return helper.activity;
	}
}
