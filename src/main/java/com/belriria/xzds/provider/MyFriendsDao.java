/*
 * Keeps the friend list in a local SQLite database so it can be shown without the network. Each
 * friend is stored as its full JSON beside the (type, uid) key, so getAllFriends rebuilds items
 * from the JSON alone while delete and query use only the key columns. The list insert replaces
 * the whole table inside one transaction, and the single insert adds or overwrites one friend.
 */
package com.belriria.xzds.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belriria.xzds.api.GsonUserItem;
import com.belriria.xzds.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's friends, the offline copy of the server's list, one row per (type, uid). */
public class MyFriendsDao extends SQLiteOpenHelper {
	private static final String TABLE = "friends";
	private static MyFriendsDao instance;
	private final Context context;

	private MyFriendsDao(Context context) {
		super(context, "my_friends.db", null, 1);
		this.context = context;
	}

	public static synchronized MyFriendsDao getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Recreated when called with another application context.
		if (instance == null || instance.context != app)
			instance = new MyFriendsDao(app);
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key lets CONFLICT_REPLACE in insert overwrite a friend of the same
		// type and uid instead of adding a duplicate row.
		db.execSQL("CREATE TABLE " + TABLE + " (type INTEGER, uid TEXT, item TEXT, PRIMARY KEY (type, uid))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public List<GsonUserItem> getAllFriends() {
		List<GsonUserItem> friends = new ArrayList<GsonUserItem>();
		// Ordered by rowid, so friends come back in insertion order.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "item" }, null, null, null, null, "rowid");
		try {
			while (cursor.moveToNext())
				friends.add(GsonUtils.fromJson(cursor.getString(0), GsonUserItem.class));
		} finally {
			cursor.close();
		}
		return friends;
	}

	/** The server's whole friend list: it replaces what was stored. */
	public void insert(List<GsonUserItem> friends) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete runs inside the transaction, so a failure partway through leaves the
			// previous list in place: endTransaction without setTransactionSuccessful rolls
			// everything back.
			db.delete(TABLE, null, null);
			for (GsonUserItem friend : friends)
				insert(db, friend);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public void insert(GsonUserItem friend) {
		insert(getWritableDatabase(), friend);
	}

	private static void insert(SQLiteDatabase db, GsonUserItem friend) {
		ContentValues values = new ContentValues();
		values.put("type", friend.type);
		values.put("uid", friend.uid);
		values.put("item", GsonUtils.toJson(friend));
		db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public void delete(int type, String uid) {
		getWritableDatabase().delete(TABLE, "type = ? AND uid = ?", new String[] { String.valueOf(type), uid });
	}

	public boolean query(int type, String uid) {
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { "uid" }, "type = ? AND uid = ?",
				new String[] { String.valueOf(type), uid }, null, null, null);
		try {
			// Only the row count matters; at most one row can match, because (type, uid) is the
			// primary key.
			return cursor.getCount() > 0;
		} finally {
			cursor.close();
		}
	}
}
