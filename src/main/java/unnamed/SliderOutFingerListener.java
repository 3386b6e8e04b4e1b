/*
 * Slide-out listener that creates the activity's AdBanmeFinger on the first call and keeps it.
 * Later calls find the existing instance and do nothing.
 */
package unnamed;

import com.belriria.AdBanmeFinger;
import com.belriria.AdBanmeFullLayout;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.common.Utils;

public final class SliderOutFingerListener implements AdBanmeFullLayout.SliderOutListener {
	final MainActivity activity;

    public SliderOutFingerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
	public final void sliderout() {
		if(MainActivity.getAdBanmeFinger(activity) == null){
			MainActivity.setAdBanmeFinger(activity, new AdBanmeFinger(activity.getWindow(), activity, "YOUR_ADBANME_APP_KEY", Utils.getAppVersionName(activity), 1, -1, -1));//the banner's width and height are passed as -1
			// Set to true only right after creation, never on later calls.
			MainActivity.getAdBanmeFinger(activity).setAttacheToWindowState(true);
		}
	}
}
