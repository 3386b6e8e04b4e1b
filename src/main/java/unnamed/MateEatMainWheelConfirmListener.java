/*
 * On the dialog button, uses the wheel's current item as an index into the fragment's eat names
 * and writes that name into the eat field. An index outside that array throws
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.WheelView;

public final class MateEatMainWheelConfirmListener implements DialogInterface.OnClickListener {
   public MateEatMainWheelConfirmListener(MateEatMainFragment fragment, WheelView wheelView) { this.fragment = fragment; this.wheelView = wheelView; }

   public final void onClick(DialogInterface dialog, int which) {

		MateEatMainFragment.getEatEdit(fragment).setText(MateEatMainFragment.getEatNames(fragment)[wheelView.getCurrentItem()]);
	}

   final MateEatMainFragment fragment;
   private final WheelView wheelView;
}
