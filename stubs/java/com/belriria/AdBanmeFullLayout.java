// Stand-in for the AdBanme ad SDK's full-screen layout: shows nothing, so the slide-out listener never fires.
package com.belriria;

import android.app.Activity;
import android.view.View;

public class AdBanmeFullLayout extends View {
	public interface SliderOutListener {
		void sliderout();
	}

	public AdBanmeFullLayout(Activity activity) {
		super(activity);
		setVisibility(GONE);
	}

	public void setSliderOutListener(SliderOutListener listener) {
	}
}
