/*
 * Forwards every click to the fragment's static showPayIfNeeded; the clicked view is not read and
 * the listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;

/**
 * 提交按钮监听器
 */
public final class ConfirmClickListener implements View.OnClickListener {
	final IndexMateInfoFragment fragment;

	public ConfirmClickListener(IndexMateInfoFragment indexMateInfoFragment) {
		fragment = indexMateInfoFragment;
	}

	@Override
	public final void onClick(View v) {
		IndexMateInfoFragment.showPayIfNeeded(fragment);
	}
}
