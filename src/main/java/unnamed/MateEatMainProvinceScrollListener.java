/*
 * Province-wheel scroll listener for the eat-main area dialog. When scrolling stops, it reads the
 * "citys" array of the selected province from the fragment's city JSON and stores it, then
 * refreshes the city wheel from the stored list.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.wheel.OnWheelScrollListener;
import com.belriria.xzds.wheel.WheelView;

import org.json.JSONException;

/**
 * OnWheelScrollListener() 滑动省份监听
 */
public final class MateEatMainProvinceScrollListener implements OnWheelScrollListener {
	final MateEatMainFragment fragment;
	private final WheelView provinceWheel, cityWheel;

	public MateEatMainProvinceScrollListener(MateEatMainFragment mateEatMainFragment, WheelView province, WheelView city) {
		fragment = mateEatMainFragment;
		provinceWheel = province;
		cityWheel = city;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {

		try {
			// The province wheel position indexes the JSON array directly, so the wheel and the
			// array must list provinces in the same order.
			MateEatMainFragment.setProvinceCities(fragment, MateEatMainFragment.getCityJsonArray(fragment).getJSONObject(provinceWheel.getCurrentItem()).getJSONArray("citys"));
		} catch (JSONException e) {
			// On a JSONException the stored list is not replaced, and the city wheel is refreshed
			// from its previous value.
			e.printStackTrace();
		}
		provinceWheel.getCurrentItem();
		MateEatMainFragment.refreshCityWheel(fragment, cityWheel, MateEatMainFragment.getProvinceCities(fragment));
	}
}
