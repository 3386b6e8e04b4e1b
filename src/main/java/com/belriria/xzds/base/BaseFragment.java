/*
 * Base for the app's fragments. It joins BaseActivity's live-fragment set while its view exists,
 * so skin changes reach it. It also provides view lookups, a random helper, a per-fragment
 * connection helper and skin setters that resolve resources through the host activity.
 */
package com.belriria.xzds.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.conn.ConnectionHelper;

import java.util.Random;

/**
 * Base of the app's fragments: rootView lookups, a random helper, the skin helpers of BaseActivity
 * and Back handling. skinConfig() runs on skin changes while the fragment's view exists.
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * One generator is shared by all fragments; java.util.Random is thread-safe for nextInt.
	 */
	private static final Random random = new Random();

	/**
	 * Subclasses must set this to their inflated view; until they do, findViewById returns null.
	 */
	protected View rootView;
	private ConnectionHelper connectionHelper;

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The fragment registers only once its view exists, so skinConfig() can safely touch
		// views.
		BaseActivity.liveFragments.add(this);
	}

	@Override
	public void onDestroyView() {
		// The fragment is removed before its view is torn down, so a skin change never reaches a
		// fragment without views.
		BaseActivity.liveFragments.remove(this);
		super.onDestroyView();
	}

	protected abstract void skinConfig();

	/** Looks the id up in rootView. */
	public View findViewById(int id) {
		return rootView == null ? null : rootView.findViewById(id);
	}

	/** A random int from min to max, both included. */
	public int getInt(int min, int max) {
		// max - min + 1 is the number of possible values; getInt(1, 3) returns 1, 2 or 3. If max <
		// min the bound is not positive and nextInt throws IllegalArgumentException.
		return min + random.nextInt(max - min + 1);
	}

	/** Back press handed on by the host; true when the fragment used it. */
	public boolean onBackPressed() {
		// By default the fragment leaves Back to its host.
		return false;
	}

	public ConnectionHelper getConnectionHelper() {
		if (connectionHelper == null)
			connectionHelper = new ConnectionHelper();
		return connectionHelper;
	}

	public void setBackgroundDrawable(View view, String name) {
		// getActivity() is null while the fragment is detached, so call the skin setters only
		// while it is attached.
		AstroSkinContext.setBackgroundDrawable(getActivity(), view, name);
	}

	public void setImageDrawable(ImageView view, String name) {
		AstroSkinContext.setImageDrawable(getActivity(), view, name);
	}

	public void setTextColorStateList(TextView view, String name) {
		AstroSkinContext.setTextColorStateList(getActivity(), view, name);
	}

	public void setEditTextCompoundDrawables(EditText edit, String left, String top, String right, String bottom) {
		AstroSkinContext.setCompoundDrawables(getActivity(), edit, left, top, right, bottom);
	}

	public void setEditTextBackground(EditText edit, String name) {
		// The EditText variants only forward to the general setters and add no handling of their
		// own.
		setBackgroundDrawable(edit, name);
	}

	public void setEditTextColorStateList(EditText edit, String name) {
		setTextColorStateList(edit, name);
	}
}
