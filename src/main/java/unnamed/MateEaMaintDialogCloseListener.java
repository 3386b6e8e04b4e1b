package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;

public final class MateEaMaintDialogCloseListener implements DialogInterface.OnClickListener {
   public MateEaMaintDialogCloseListener(MateEaMaintFragment fragment) { this.fragment = fragment; }

   public final void onClick(DialogInterface dialog, int which) {
		
	}

   final MateEaMaintFragment fragment;
}
