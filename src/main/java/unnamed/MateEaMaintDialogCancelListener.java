package unnamed;

import android.content.DialogInterface;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;

/**
 * 方法描述：点击dialog取消监听
 */
public final class MateEaMaintDialogCancelListener implements DialogInterface.OnClickListener {

	final MateEaMaintFragment fragment;

	public MateEaMaintDialogCancelListener(MateEaMaintFragment mateEaMaintFragment) {
		fragment = mateEaMaintFragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
