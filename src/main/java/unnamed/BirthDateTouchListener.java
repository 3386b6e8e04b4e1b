package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.DrawPlanetUtils;

public final class BirthDateTouchListener implements View.OnTouchListener {

	final IndexMateInfoFragment fragment;

	public BirthDateTouchListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == 0) {
			IndexMateInfoFragment.getBirthDateEdit(this.fragment).setInputType(0);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment),
					IndexMateInfoFragment.getBirthDateEdit(this.fragment));
			IndexMateInfoFragment.showBirthDatePicker(this.fragment);
		}
		return false;
	}

}
