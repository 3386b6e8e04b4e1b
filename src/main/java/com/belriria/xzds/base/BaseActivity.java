/*
 * Base for the app's activities. It keeps weak sets of live activities and of fragments that have
 * views, so notifySkinChanged() can re-skin every open screen without keeping destroyed ones in
 * memory. Subclasses implement skinConfig() and use the skin helpers, which pass this activity and
 * a resource name to AstroSkinContext.
 */
package com.belriria.xzds.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.conn.ConnectionHelper;
import com.belriria.xzds.ui.CommonHeaderBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the app's screens: skin helpers by resource name, a connection helper and a progress
 * dialog. Every live screen gets skinConfig() when the skin changes.
 */
public abstract class BaseActivity extends FragmentActivity {
	/**
	 * Weak keys mean that membership never keeps a screen alive; entries are added in onCreate and
	 * removed in onDestroy.
	 */
	static final Set<BaseActivity> liveActivities = Collections.newSetFromMap(new WeakHashMap<BaseActivity, Boolean>());
	/**
	 * Filled by BaseFragment between onViewCreated and onDestroyView, so skinConfig() reaches only
	 * fragments whose views exist.
	 */
	static final Set<BaseFragment> liveFragments = Collections.newSetFromMap(new WeakHashMap<BaseFragment, Boolean>());

	public ProgressDialog mDialog;
	private ConnectionHelper connectionHelper;

	/** Calls skinConfig() on every created activity and every fragment whose view exists. */
	public static void notifySkinChanged() {
		// Iterates over a copy, so a skinConfig() that creates or finishes a screen cannot cause a
		// ConcurrentModificationException.
		for (BaseActivity activity : new ArrayList<BaseActivity>(liveActivities))
			activity.skinConfig();
		for (BaseFragment fragment : new ArrayList<BaseFragment>(liveFragments))
			fragment.skinConfig();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		liveActivities.add(this);
	}

	@Override
	protected void onDestroy() {
		liveActivities.remove(this);
		super.onDestroy();
	}

	protected abstract void skinConfig();

	/** The header's back icon finishes the screens that listen to their header. */
	public void onItemClick(View v, int id, CommonHeaderBar bar) {
		// Other ids do nothing unless a subclass overrides this.
		if (id == R.drawable.go_back || id == R.drawable.common_title_left_selector)
			finish();
	}

	public ConnectionHelper getConnectionHelper() {
		// Created lazily, one helper per activity, separate from the shared
		// ConnectionHelper.obtainInstance().
		if (connectionHelper == null)
			connectionHelper = new ConnectionHelper();
		return connectionHelper;
	}

	public void setBackgroundDrawable(View view, String name) {
		AstroSkinContext.setBackgroundDrawable(this, view, name);
	}

	public void setImageDrawable(ImageView view, String name) {
		AstroSkinContext.setImageDrawable(this, view, name);
	}

	public void setTextColorStateList(TextView view, String name) {
		AstroSkinContext.setTextColorStateList(this, view, name);
	}
}
