/*
 * Builds and posts one notification in a single call, on a channel where the platform needs one,
 * and returns it so the caller can keep a reference. Calling again with the same id replaces the
 * earlier notification instead of adding a second one.
 */
package com.belriria.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

/**
 * Posts the update-download notifications.
 */
public final class NotificationUtil {

	private static final String CHANNEL_ID = "update";

	/**
	 * Posts (or replaces) notification id with the ticker, title and text; a tap fires intent.
	 * ongoing keeps it from being swiped away.
	 */
	public static Notification getNotification(Context context, int id, String ticker, String title,
			String text, PendingIntent intent, boolean ongoing) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android O a notification without a channel is not shown, so the channel is
			// created on every call. Creating a channel that already exists with the same id does
			// not add a second one.
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		// An application with no icon of its own (icon id 0) would give the builder no small icon,
		// so the system download icon is used instead.
		Notification n = builder.setSmallIcon(context.getApplicationInfo().icon != 0
				? context.getApplicationInfo().icon : android.R.drawable.stat_sys_download)
				.setTicker(ticker).setContentTitle(title).setContentText(text)
				.setContentIntent(intent).setOngoing(ongoing).setAutoCancel(!ongoing).build();
		nm.notify(id, n);
		return n;
	}
}
