/*
 * Handler that turns message codes into UI feedback on the activity. Code 1 toasts an info-fetch
 * failure and then also shows the update dialog, 3 shows only the dialog, 2 toasts that the client
 * is current, and other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belriria.xzds.activity.MainActivity;

public final class MainHandler extends Handler {
	final MainActivity activity;

	public MainHandler(MainActivity mainActivity) {
		this.activity = mainActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				Toast.makeText(activity.context, "获取信息失败", Toast.LENGTH_SHORT).show();
				// 注意：这里没有 break，会继续执行 case 3
			case 3:
				activity.showUpdateDialog(); // 提示更新
				break;

			case 2:
				Toast.makeText(activity.context, "您的客户端已经是最新版本", Toast.LENGTH_SHORT).show();
		}
	}
}
