package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.WheelView;

public final class MateEaMaintWheelConfirmListener implements DialogInterface.OnClickListener {
   public MateEaMaintWheelConfirmListener(MateEaMaintFragment fragment, WheelView wheelView) { this.fragment = fragment; this.wheelView = wheelView; }

   public final void onClick(DialogInterface dialog, int which) {

		MateEaMaintFragment.getEatEdit(fragment).setText(MateEaMaintFragment.getEatNames(fragment)[wheelView.getCurrentItem()]);
	}

   final MateEaMaintFragment fragment;
   private final WheelView wheelView;
}
