/*
 * Click listener for the eat-main form. Only the submit button is handled, by handing off to the
 * fragment's submit-or-load step; other ids do nothing.
 */
package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;

/**
 * OnClickListener() 按钮监听器
 */
public final class MateEatMainClickListener implements View.OnClickListener {
	final MateEatMainFragment fragment;

	public MateEatMainClickListener(MateEatMainFragment mateEatMainFragment) {
		fragment = mateEatMainFragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn:
				MateEatMainFragment.submitOrLoadResult(fragment);
				break;
		}
	}
}
