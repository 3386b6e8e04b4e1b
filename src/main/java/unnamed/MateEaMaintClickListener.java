package unnamed;

import android.view.View;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;

/**
 * OnClickListener() 按钮监听器
 */
public final class MateEaMaintClickListener implements View.OnClickListener {
	final MateEaMaintFragment fragment;

	public MateEaMaintClickListener(MateEaMaintFragment mateEaMaintFragment) {
		fragment = mateEaMaintFragment;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.submit_btn:
				MateEaMaintFragment.submitOrLoadResult(fragment);
				break;
		}
	}
}
