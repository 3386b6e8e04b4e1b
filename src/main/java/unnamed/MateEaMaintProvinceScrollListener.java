package unnamed;

import com.belriria.xzds.activity.pair.fragment.MateEaMaintFragment;
import com.belriria.xzds.wheel.OnWheelScrollListener;
import com.belriria.xzds.wheel.WheelView;

import org.json.JSONException;

/**
 * OnWheelScrollListener() 滑动省份监听
 */
public final class MateEaMaintProvinceScrollListener implements OnWheelScrollListener {
	final MateEaMaintFragment fragment;
	private final WheelView provinceWheel, cityWheel;

	public MateEaMaintProvinceScrollListener(MateEaMaintFragment mateEaMaintFragment, WheelView province, WheelView city) {
		fragment = mateEaMaintFragment;
		provinceWheel = province;
		cityWheel = city;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {

		try {
			MateEaMaintFragment.setProvinceCities(fragment, MateEaMaintFragment.getCityJsonArray(fragment).getJSONObject(provinceWheel.getCurrentItem()).getJSONArray("citys"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		provinceWheel.getCurrentItem();
		MateEaMaintFragment.refreshCityWheel(fragment, cityWheel, MateEaMaintFragment.getProvinceCities(fragment));
	}
}
