/*
 * When the province wheel stops, reloads the city list from the selected province's "citys" array
 * and refills the city wheel, so the two wheels stay in step.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.wheel.OnWheelScrollListener;
import com.belriria.xzds.wheel.WheelView;

import org.json.JSONException;

/**
 * OnWheelScrollListener() 滑动省份监听
 */
public final class LoveMateProvinceScrollListener implements OnWheelScrollListener {

	final LoveMateFragment fragment;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;

	public LoveMateProvinceScrollListener(LoveMateFragment loveMateFragment, WheelView provinceWheel, WheelView cityWheel) {
		this.fragment = loveMateFragment;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// If the JSON lookup fails, the error is only printed, and the city wheel is refilled with
		// the city list already stored.
		try {
			LoveMateFragment.setCitys(fragment, LoveMateFragment.getProvinces(fragment).getJSONObject(provinceWheel.getCurrentItem()).getJSONArray("citys"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LoveMateFragment.fillCityWheelOf(fragment, cityWheel, LoveMateFragment.getCitys(fragment));
	}

}
