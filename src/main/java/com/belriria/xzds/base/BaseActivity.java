package com.belriria.xzds.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.conn.ConnectionHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Base of the app's screens: skin helpers by resource name, a connection helper and a progress
 * dialog. Every live screen gets skinConfig() when the skin changes.
 */
public abstract class BaseActivity extends FragmentActivity {
	static final Set<BaseActivity> liveActivities = Collections.newSetFromMap(new WeakHashMap<BaseActivity, Boolean>());
	static final Set<BaseFragment> liveFragments = Collections.newSetFromMap(new WeakHashMap<BaseFragment, Boolean>());

	public ProgressDialog mDialog;
	private ConnectionHelper connectionHelper;

	/** Calls skinConfig() on every created activity and every fragment whose view exists. */
	public static void notifySkinChanged() {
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

	public ConnectionHelper getConnectionHelper() {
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

	public void setEditTextCompoundDrawables(EditText edit, String left, String top, String right, String bottom) {
		AstroSkinContext.setCompoundDrawables(this, edit, left, top, right, bottom);
	}

	public void setEditTextBackground(EditText edit, String name) {
		setBackgroundDrawable(edit, name);
	}

	public void setEditTextColorStateList(EditText edit, String name) {
		setTextColorStateList(edit, name);
	}
}
