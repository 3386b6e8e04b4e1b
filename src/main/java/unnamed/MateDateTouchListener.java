package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class MateDateTouchListener implements View.OnTouchListener {

	final IndexMateInfoFragment fragment;

	public MateDateTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == 0) {
			IndexMateInfoFragment.getMateDateEdit(this.fragment).setInputType(0);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment),
					IndexMateInfoFragment.getBirthDateEdit(this.fragment));
			IndexMateInfoFragment.showMateDatePicker(this.fragment);
		}
		return false;
	}

}
