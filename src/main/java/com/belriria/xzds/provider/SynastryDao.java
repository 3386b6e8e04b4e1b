/*
 * Saves synastries as kind 1 rows in PlateDao's table, through PlateDao's shared Helper, so both
 * DAOs use one database. getAll returns them newest first with only id, title and keyvalue filled,
 * and insert gives each a random UUID and a creation time.
 */
package com.belriria.xzds.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.belriria.xzds.activity.plate.SynastryBean;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Saved synastries: kind 1 rows of PlateDao's table (PlateDao.delete removes them).
 */
public class SynastryDao {

	private static SynastryDao instance;
	private final PlateDao.Helper helper;

	private SynastryDao(Context context) {
		helper = PlateDao.helper(context);
	}

	public static synchronized SynastryDao getInstance(Context context) {
		// Follows PlateDao: if PlateDao was recreated for another context, its Helper changes and
		// this instance is rebuilt around the new one.
		if (instance == null || instance.helper != PlateDao.helper(context))
			instance = new SynastryDao(context);
		return instance;
	}

	public ArrayList<SynastryBean> getAll() {
		ArrayList<SynastryBean> list = new ArrayList<SynastryBean>();
		// Columns are read by position, in the order of this projection.
		Cursor c = helper.getReadableDatabase().query(PlateDao.TABLE, new String[] { "id", "title", "keyvalue" },
				"kind = ?", new String[] { "1" }, null, null, "created DESC");
		while (c.moveToNext()) {
			SynastryBean bean = new SynastryBean();
			bean.setId(c.getString(0));
			bean.setTitle(c.getString(1));
			bean.setKeyvalue(c.getString(2));
			list.add(bean);
		}
		c.close();
		return list;
	}

	/** Stores the synastry under a new id, which is written back into the bean. */
	public void insert(SynastryBean bean) {
		bean.setId(UUID.randomUUID().toString());
		ContentValues v = new ContentValues();
		v.put("id", bean.getId());
		v.put("kind", 1);
		v.put("title", bean.getTitle());
		v.put("keyvalue", bean.getKeyvalue());
		v.put("created", System.currentTimeMillis());
		helper.getWritableDatabase().insert(PlateDao.TABLE, null, v);
	}

	public void close() {
		// Closes the same Helper that PlateDao uses.
		helper.close();
	}
}
