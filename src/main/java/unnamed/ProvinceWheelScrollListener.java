/*
 * After the province wheel stops scrolling, looks up that province's citys array in the fragment's
 * city data, stores it as the selected cities and refills the city wheel. It does the same work as
 * the city wheel's scroll listener and is keyed on the province index.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.OnWheelScrollListener;
import com.belriria.xzds.wheel.WheelView;

import org.json.JSONArray;
import org.json.JSONException;

public final class ProvinceWheelScrollListener implements OnWheelScrollListener {

	final IndexMateInfoFragment fragment;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	
	public ProvinceWheelScrollListener(IndexMateInfoFragment fragment, WheelView provinceWheel, WheelView cityWheel) {
		this.fragment = fragment;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		try {
			// If the JSON lookup fails, the error is printed and the previously selected cities
			// stay in place for the refill below.
			IndexMateInfoFragment.setSelectedCities(this.fragment, IndexMateInfoFragment.getCityData(this.fragment).getJSONObject(this.provinceWheel.getCurrentItem()).getJSONArray("citys"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		JSONArray cities = IndexMateInfoFragment.getSelectedCities(this.fragment);
		this.provinceWheel.getCurrentItem();
		IndexMateInfoFragment.updateCityWheel(this.fragment, this.cityWheel, cities);
	}

}
