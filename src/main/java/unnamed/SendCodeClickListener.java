package unnamed;

import android.view.View;
import android.widget.Toast;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.util.CacheUtils;

public final class SendCodeClickListener implements View.OnClickListener {

	final IndexMateInfoFragment fragment;

	public SendCodeClickListener(IndexMateInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		if (!CacheUtils.isConnectInent(IndexMateInfoFragment.getMateAstro(this.fragment))) {
			Toast.makeText(IndexMateInfoFragment.getMateAstro(this.fragment),
					"网络连接有问题,请查看网络！", 0).show();
			return;
		}
		switch (view.getId()) {
		default:
			break;
		case R.id.button1:
			IndexMateInfoFragment.setFlag(this.fragment, 2);
			new Thread(this.fragment.refreshRunnable).start();
			break;
		case R.id.button2:
			IndexMateInfoFragment.setFlag(this.fragment, 5);
			new Thread(this.fragment.refreshRunnable).start();
			break;
		case R.id.success_button:
			this.fragment.successDialog.dismiss();
			this.fragment.loadResult("f", "m", IndexMateInfoFragment.getResultContext(this.fragment),
					IndexMateInfoFragment.getAstrodb(this.fragment));
			break;
		}
	}

}
