/*
 * Wraps the "astro_preferences" file as a process-wide singleton with typed getters and setters,
 * one key for each setting. A change listener is registered on the file, and getObservers() hands
 * the current instance's observer list to code outside the class. Setters use commit(), which
 * writes synchronously, so the value is on disk when they return.
 */
package com.belriria.xzds.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.PreferencesChangeListener;

/**
 * The app's settings: current and own sign, sound, clear-cache on exit, ad key, device-report flag
 * and the chosen skin. Every change is fanned out to the registered observers.
 */
public class Preferences {

	public interface PreferencesObserver {
		void onPreferencesChanged(Preferences pm, String key);
	}

	public static final String KEY_CURRENT_STAR = "key_current_star";
	public static final String KEY_MY_STAR = "key_my_star";
	public static final String KEY_SOUND = "key_sound";
	public static final String KEY_CLEAR_CACHE = "key_clear_cache";
	public static final String KEY_AD_KEY = "key_ad_key";
	public static final String KEY_DEVICE_INFO_REPORT = "key_device_info_report";
	public static final String KEY_SKIN = "key_skin";

	private static Preferences instance;

	private final Context context;
	private final SharedPreferences sp;
	/**
	 * Copy-on-write, so observers can register or unregister while the list is being iterated
	 * without breaking the iteration.
	 */
	private final List<PreferencesObserver> observers = new CopyOnWriteArrayList<PreferencesObserver>();
	// SharedPreferences holds its listeners weakly, so this field keeps the listener alive.
	private final SharedPreferences.OnSharedPreferenceChangeListener listener = new PreferencesChangeListener();

	private Preferences(Context context) {
		this.context = context;
		// A private-mode file, separate from the default preferences that Keys returns.
		sp = context.getSharedPreferences("astro_preferences", Context.MODE_PRIVATE);
		sp.registerOnSharedPreferenceChangeListener(listener);
	}

	public static synchronized Preferences getInstance(Context context) {
		// Keying on the application context avoids holding an Activity; a different application
		// context replaces the instance.
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new Preferences(app);
		}
		return instance;
	}

	/**
	 * Null until getInstance has run once.
	 */
	public static Preferences getPreferencesInstance() {
		return instance;
	}

	public static Iterable<PreferencesObserver> getObservers() {
		// Throws NullPointerException if it is called before getInstance.
		return instance.observers;
	}

	public void registerObserver(PreferencesObserver observer) {
		// Duplicates are ignored, so each observer appears in the list only once.
		if (!observers.contains(observer)) {
			observers.add(observer);
		}
	}

	public void unregisterObserver(PreferencesObserver observer) {
		observers.remove(observer);
	}

	/** Null when no sign was saved. */
	public Astro getCurrentAstro() {
		// contains() tells an unset sign apart from a stored one; a stored value outside 1..12
		// gives Unknown, not null.
		return sp.contains(KEY_CURRENT_STAR) ? Astro.fromAstroValue(sp.getInt(KEY_CURRENT_STAR, 0)) : null;
	}

	public Astro getCurrentAstro(Astro def) {
		Astro astro = getCurrentAstro();
		return astro == null ? def : astro;
	}

	public void setCurrentAstro(Astro astro) {
		// Stores the int value, so Unknown is saved as 0 and reads back as Unknown rather than
		// null.
		sp.edit().putInt(KEY_CURRENT_STAR, astro.getAstroValue()).commit();
	}

	/** Null when the user has not set a sign. */
	public Astro getMyAstro() {
		return sp.contains(KEY_MY_STAR) ? Astro.fromAstroValue(sp.getInt(KEY_MY_STAR, 0)) : null;
	}

	public Astro getMyAstro(Astro def) {
		Astro astro = getMyAstro();
		return astro == null ? def : astro;
	}

	public void setMyAstro(Astro astro) {
		sp.edit().putInt(KEY_MY_STAR, astro.getAstroValue()).commit();
	}

	public boolean getSound() {
		// Sound defaults to on, while cache clearing and the report flag default to off.
		return sp.getBoolean(KEY_SOUND, true);
	}

	public void setSound(boolean on) {
		sp.edit().putBoolean(KEY_SOUND, on).commit();
	}

	public boolean getIsClearCacher() {
		return sp.getBoolean(KEY_CLEAR_CACHE, false);
	}

	public void setIsClearCacher(boolean on) {
		sp.edit().putBoolean(KEY_CLEAR_CACHE, on).commit();
	}

	public String getAdMobKey() {
		// Null until a key is saved.
		return sp.getString(KEY_AD_KEY, null);
	}

	public void setAdMobKey(String key) {
		sp.edit().putString(KEY_AD_KEY, key).commit();
	}

	public boolean getDeviceInfoReport() {
		return sp.getBoolean(KEY_DEVICE_INFO_REPORT, false);
	}

	public void setDeviceInfoReport(boolean reported) {
		sp.edit().putBoolean(KEY_DEVICE_INFO_REPORT, reported).commit();
	}

	/** The chosen skin's name; see AstroSkinContext. */
	public String getSkin() {
		// Falls back to "default" when no skin has been chosen.
		return sp.getString(KEY_SKIN, "default");
	}

	public void setSkin(String skin) {
		sp.edit().putString(KEY_SKIN, skin).commit();
	}
}
