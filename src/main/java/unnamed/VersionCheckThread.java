/*
 * Compares the cached current version with the server version code on a background thread and
 * posts the outcome to the more fragment's handler. It sends 3 when the server's code is higher
 * and 2 otherwise, including when the two are equal.
 */
package unnamed;

import com.belriria.xzds.fragment.MoreFragment;
import com.belriria.xzds.util.CacheUtils;

public final class VersionCheckThread extends Thread {
    
    final MoreFragment fragment;

    public VersionCheckThread(MoreFragment fragment) {

        super();
        
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // This thread is built without a Runnable, so super.run() does nothing here.
        super.run();

        if (CacheUtils.getCurVersion(MoreFragment.getHostContext(fragment)) < CacheUtils
                .getServerVersionCode(MoreFragment.getHostContext(fragment))) {

            MoreFragment.getHandler(fragment).sendEmptyMessage(3);
        } else {

            MoreFragment.getHandler(fragment).sendEmptyMessage(2);
        }
    }
}
