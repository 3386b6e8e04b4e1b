/*
 * Background thread that compares the installed version with the server's version code from
 * CacheUtils and, only when the server's is higher, sends message 3 to the activity's handler.
 */
package unnamed;

import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.util.CacheUtils;

/**
 * 构造检查版本更新线程
 */

public final class CheckVersionThread extends Thread {
    final MainActivity activity;

    public CheckVersionThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        if (CacheUtils.getCurVersion(activity) < CacheUtils.getServerVersionCode(activity)) {
            MainActivity.getHandler(activity).sendEmptyMessage(3);
        }

    }
}
