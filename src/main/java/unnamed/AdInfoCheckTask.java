/*
 * Runnable that reads the latest ad info from the layout's manager and either rotates again or
 * displays it. Missing info, an error other than 5 or 6, or a blacklisted ad id schedule a delayed
 * rotation. Any error also notifies the listener, if one is set. Only an error-free ad that is not
 * on the blacklist is posted to the layout's handler as a DisplayCustomTask.
 */
package unnamed;

import android.util.Log;

import com.belriria.AdBanmeLayout;
import com.belriria.adapters.CustomAdapter;
import com.belriria.util.AdBanmeUtil;

public final class AdInfoCheckTask implements Runnable {
    private CustomAdapter adapter;

    public AdInfoCheckTask(CustomAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        AdBanmeLayout layout = adapter.adBanmeLayoutReference.get();
        if (layout == null) {
            return;
        }

        // The info is stored on the layout before any check, so a result with an error stays
        // stored too.
        layout.adInfo = layout.adBanmeManager.getAdInfo();
        if (layout.adInfo == null) {
            layout.rotateThreadedDelayed();
            return;
        }

        if (layout.adInfo.error != 0) {
            if (layout.adBanmeInterface != null) {
                layout.adBanmeInterface.adBanmeLoadFailed();
            }else{
            	if(AdBanmeUtil.DEBUG) {
            		Log.w("AdBanme SDK", "adBanmeLoadFailed notification sent, but no interface is listening");
            	}
            }
            // errors 5 and 6 do not trigger another rotation
            if(layout.adInfo.error != 5 && layout.adInfo.error != 6){
            	layout.rotateThreadedDelayed();
            }
            return;
        }


        if (layout.configInfo.baseInfo.blackList != null && layout.isAdinBlacklist(layout.adInfo.id, layout.configInfo.baseInfo.blackList)) {
            layout.rotateThreadedDelayed();
            return;
        }

        layout.handler.post(new DisplayCustomTask(adapter));
    }
}
