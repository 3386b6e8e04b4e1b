/*
 * An in-memory, process-wide cache of list pages keyed by scope and key. add serialises each item
 * to JSON and appends it to the slot's list. get passes each JSON string to the caller's
 * Translater and appends the result to the caller's list, and remove drops the slot. All three
 * synchronize on the single instance.
 */
package com.belriria.xzds.provider;

import com.belriria.xzds.util.GsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages of list items kept in memory per (key, scope), stored as JSON so later changes to the
 * shown items don't alter the cache; a Translater turns a stored entry back into an item.
 */
public class SimpleCache {

	public interface Translater {
		Object translate(Object stored);
	}

	private static final SimpleCache instance = new SimpleCache();
	private final Map<String, List<String>> entries = new HashMap<String, List<String>>();

	public static SimpleCache getInstance() {
		return instance;
	}

	private static String slot(String key, String scope) {
		// For example, key "list" in scope "home" becomes "home/list".
		return scope + "/" + key;
	}

	public synchronized void remove(String key, String scope) {
		entries.remove(slot(key, scope));
	}

	/** Appends the items after those already held. */
	public synchronized void add(String key, List list, String scope) {
		List<String> held = entries.get(slot(key, scope));
		if (held == null)
			entries.put(slot(key, scope), held = new ArrayList<String>());
		for (Object item : list)
			held.add(GsonUtils.toJson(item));
	}

	/** Appends the held items, translated, to out. */
	public synchronized void get(String key, Translater translater, List out, String scope) {
		List<String> held = entries.get(slot(key, scope));
		// A slot never filled leaves out unchanged; translate receives the stored JSON string.
		if (held != null)
			for (String stored : held)
				out.add(translater.translate(stored));
	}
}
