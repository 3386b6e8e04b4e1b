/*
 * Remembers, across app restarts, which messages the user has opened, as one boolean per message
 * id in a private preferences file reached through a per-application singleton.
 */
package com.belriria.xzds.provider;

import android.content.Context;
import android.content.SharedPreferences;

import com.belriria.xzds.api.GsonMessageResult.Msg;

/** Which messages (by id) have been read. */
public class EmailReadRecord {
	private static EmailReadRecord instance;
	private final Context context;
	private final SharedPreferences prefs;

	private EmailReadRecord(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences("email_read_record", Context.MODE_PRIVATE);
	}

	public static synchronized EmailReadRecord getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Rebuilt when a different application context is passed, so prefs always belong to the
		// current one.
		if (instance == null || instance.context != app)
			instance = new EmailReadRecord(app);
		return instance;
	}

	public boolean isMessageReaded(Msg msg) {
		// An id never marked reads as unread.
		return prefs.getBoolean(String.valueOf(msg.id), false);
	}

	public void setMessageReaded(Msg msg) {
		// commit writes synchronously, so the flag is stored before the call returns.
		prefs.edit().putBoolean(String.valueOf(msg.id), true).commit();
	}
}
