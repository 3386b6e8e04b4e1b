/*
 * Saves birth charts in a SQLite table that SynastryDao shares through the package-level Helper,
 * with the kind column telling the two apart. getAll reads only kind 0 rows, newest first, into
 * PlateBean objects. insert assigns a random UUID and a creation time before writing. SynastryDao
 * reaches the Helper through PlateDao.helper, which goes through getInstance, so both DAOs use one
 * database per application context.
 */
package com.belriria.xzds.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belriria.xzds.activity.plate.PlateBean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Saved charts on SQLite. Charts (kind 0) and synastries (kind 1, see SynastryDao) share one
 * table, so delete removes either by its id.
 */
public class PlateDao {

	/**
	 * Package-visible so SynastryDao can query the same table.
	 */
	static final String TABLE = "plate";
	private static PlateDao instance;
	private final Helper helper;
	private final Context app;

	static final class Helper extends SQLiteOpenHelper {
		Helper(Context context) {
			super(context.getApplicationContext(), "xzds_plate.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Holds columns for both kinds. A synastry row fills only id, kind, title, keyvalue
			// and created and leaves the chart fields null; a chart row leaves keyvalue null.
			db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, kind INTEGER, title TEXT, name TEXT,"
					+ " lat TEXT, lng TEXT, zone TEXT, time_zone TEXT, year INTEGER, month INTEGER, day INTEGER,"
					+ " hour INTEGER, minute INTEGER, sex TEXT, keyvalue TEXT, created INTEGER)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private PlateDao(Context context) {
		app = context.getApplicationContext();
		helper = new Helper(context);
	}

	public static synchronized PlateDao getInstance(Context context) {
		// Recreating on a new application context also gives SynastryDao a new Helper, which it
		// detects by comparing helpers.
		if (instance == null || instance.app != context.getApplicationContext())
			instance = new PlateDao(context);
		return instance;
	}

	/**
	 * Gives SynastryDao the shared Helper, creating the PlateDao instance first if needed.
	 */
	static Helper helper(Context context) {
		return getInstance(context).helper;
	}

	public ArrayList<PlateBean> getAll() {
		ArrayList<PlateBean> list = new ArrayList<PlateBean>();
		// created DESC puts the most recently saved chart first; keyvalue and created are not read
		// back into the bean.
		Cursor c = helper.getReadableDatabase().query(TABLE, null, "kind = ?", new String[] { "0" },
				null, null, "created DESC");
		while (c.moveToNext()) {
			PlateBean bean = new PlateBean();
			bean.setId(c.getString(c.getColumnIndexOrThrow("id")));
			bean.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
			bean.setName(c.getString(c.getColumnIndexOrThrow("name")));
			bean.setLat(c.getString(c.getColumnIndexOrThrow("lat")));
			bean.setLng(c.getString(c.getColumnIndexOrThrow("lng")));
			bean.setZone(c.getString(c.getColumnIndexOrThrow("zone")));
			bean.setTimeZone(c.getString(c.getColumnIndexOrThrow("time_zone")));
			bean.setYear(c.getInt(c.getColumnIndexOrThrow("year")));
			bean.setMonth(c.getInt(c.getColumnIndexOrThrow("month")));
			bean.setDay(c.getInt(c.getColumnIndexOrThrow("day")));
			bean.setHour(c.getInt(c.getColumnIndexOrThrow("hour")));
			bean.setMin(c.getInt(c.getColumnIndexOrThrow("minute")));
			bean.setSex(c.getString(c.getColumnIndexOrThrow("sex")));
			list.add(bean);
		}
		c.close();
		return list;
	}

	/** Stores the chart under a new id, which is written back into the bean. */
	public void insert(PlateBean bean) {
		// Every call makes a fresh id, so inserting the same bean twice stores two rows rather
		// than replacing one.
		bean.setId(UUID.randomUUID().toString());
		ContentValues v = new ContentValues();
		v.put("id", bean.getId());
		v.put("kind", 0);
		v.put("title", bean.getTitle());
		v.put("name", bean.getName());
		v.put("lat", bean.getLat());
		v.put("lng", bean.getLng());
		v.put("zone", bean.getZone());
		v.put("time_zone", bean.getTimeZone());
		v.put("year", bean.getYear());
		v.put("month", bean.getMonth());
		v.put("day", bean.getDay());
		v.put("hour", bean.getHour());
		v.put("minute", bean.getMin());
		v.put("sex", bean.getSex());
		// Wall-clock milliseconds, used only to order the lists.
		v.put("created", System.currentTimeMillis());
		helper.getWritableDatabase().insert(TABLE, null, v);
	}

	public void delete(String id) {
		helper.getWritableDatabase().delete(TABLE, "id = ?", new String[] { id });
	}

	/**
	 * Also closes the database for SynastryDao, which holds the same Helper; the next get*Database
	 * call reopens it.
	 */
	public void close() {
		helper.close();
	}
}
