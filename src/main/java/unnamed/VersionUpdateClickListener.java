/*
 * Handles the button that accepts an update. If external storage is mounted, it starts the APK
 * download through the helper and, when force_upgrade is 1, finishes the helper's activity.
 * Otherwise it shows a short toast with the sdcard_unavailable string and starts nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.commodule.version.GsonVersionInfo;
import com.belriria.xzds.commodule.version.VersionUpdateHelper;

public final class VersionUpdateClickListener implements DialogInterface.OnClickListener {
	final VersionUpdateHelper helper;
	private final GsonVersionInfo versionInfo;
	private final String apkUrl;

	public VersionUpdateClickListener(
			VersionUpdateHelper versionUpdateHelper, String apkUrl,
			GsonVersionInfo versionInfo) {
		this.helper = versionUpdateHelper;
		this.apkUrl = apkUrl;
		this.versionInfo = versionInfo;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only the exact MEDIA_MOUNTED state passes, so read-only or removed storage leads to the
		// toast.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			VersionUpdateHelper.startDownload(helper, this.apkUrl);
			// The activity is finished only after startDownload has been called, and only on the
			// forced path.
			if (this.versionInfo.version.force_upgrade == 1)
				VersionUpdateHelper.getActivity(helper).finish();
		} else {
			Toast.makeText(VersionUpdateHelper.getContext(helper),
					VersionUpdateHelper.getContext(helper).getResources()
							.getString(R.string.sdcard_unavailable), Toast.LENGTH_SHORT).show();
		}
	}
}
