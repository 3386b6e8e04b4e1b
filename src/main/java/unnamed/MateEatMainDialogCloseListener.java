/*
 * Close button listener for an eat-main dialog; clicking it runs no code and changes no fragment
 * state.
 */
package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;

public final class MateEatMainDialogCloseListener implements DialogInterface.OnClickListener {
   public MateEatMainDialogCloseListener(MateEatMainFragment fragment) { this.fragment = fragment; }

   public final void onClick(DialogInterface dialog, int which) {
		
	}

   final MateEatMainFragment fragment;
}
