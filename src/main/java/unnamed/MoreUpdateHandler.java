/*
 * Handles version-check results for the more fragment, on the thread whose looper was current when
 * it was built. what 3 shows the update dialog, 2 and 1 show short toasts, and other values are
 * ignored. VersionCheckThread sends only 3 or 2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.belriria.xzds.fragment.MoreFragment;

public final class MoreUpdateHandler extends Handler {
    
    final MoreFragment fragment;
    
    public MoreUpdateHandler(MoreFragment fragment) {
        
        this.fragment = fragment;
    }

    public void handleMessage(Message msg) {

        switch (msg.what) {

        case 1:
            Toast.makeText(MoreFragment.getHostContext(fragment), "获取信息失败", Toast.LENGTH_SHORT).show();
            break;

        case 3:
            fragment.showUpdateDialog();
            break;

        case 2:
            Toast.makeText(MoreFragment.getHostContext(fragment), "您的客户端已经是最新版本", Toast.LENGTH_SHORT).show();
            break;

        default:
            break;
        }
    }
}
