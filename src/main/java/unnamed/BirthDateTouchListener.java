/*
 * On touch down, switches the birth date field to TYPE_NULL so no keyboard input is taken, hides
 * the soft keyboard and opens the fragment's date picker.
 */
package unnamed;

import android.text.InputType;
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
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			IndexMateInfoFragment.getBirthDateEdit(this.fragment).setInputType(InputType.TYPE_NULL);
			DrawPlanetUtils.hideIM(IndexMateInfoFragment.getFragmentContext(this.fragment),
					IndexMateInfoFragment.getBirthDateEdit(this.fragment));
			IndexMateInfoFragment.showBirthDatePicker(this.fragment);
		}
		// False lets the field's own touch handling run after this listener.
		return false;
	}

}
