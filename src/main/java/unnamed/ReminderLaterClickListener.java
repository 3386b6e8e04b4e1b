/*
 * Handles the remind-later dialog button by storing a flag and an expiry time in the helper's
 * preferences.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.belriria.xzds.commodule.version.VersionUpdateHelper;

public final class ReminderLaterClickListener implements DialogInterface.OnClickListener {
	final VersionUpdateHelper helper;

	public ReminderLaterClickListener(VersionUpdateHelper versionUpdateHelper) {
		this.helper = versionUpdateHelper;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		SharedPreferences.Editor editor = VersionUpdateHelper.getPreferences(helper)
				.edit();
		editor.putBoolean("reminder_later", true);
		// 604800000 ms is 7 × 24 × 3600 × 1000, one week after the click.
		editor.putLong("expired_time",
				System.currentTimeMillis() + 604800000L);
		// commit writes synchronously on the click thread and its boolean result is ignored.
		editor.commit();
	}
}
