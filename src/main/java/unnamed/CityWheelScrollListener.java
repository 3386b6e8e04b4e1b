/*
 * When scrolling stops, reloads the city list for the province shown on the province wheel and
 * refills the city wheel with it. The province wheel's current index picks an entry in the
 * fragment's city data. That entry's citys array becomes the fragment's selected cities.
 */
package unnamed;

import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.wheel.OnWheelScrollListener;
import com.belriria.xzds.wheel.WheelView;

import org.json.JSONException;

public final class CityWheelScrollListener implements OnWheelScrollListener {

	final IndexMateInfoFragment fragment;
	private final WheelView provinceWheel;
	private final WheelView cityWheel;
	
	public CityWheelScrollListener(IndexMateInfoFragment fragment, WheelView provinceWheel, WheelView cityWheel) {
		this.fragment = fragment;
		this.provinceWheel = provinceWheel;
		this.cityWheel = cityWheel;
	}

	@Override
	public final void onScrollingStarted(WheelView wheel) {

	}

	@Override
	public final void onScrollingFinished(WheelView wheel) {
		// A JSON error is only printed, so the city wheel is then refilled with whatever selected
		// list the fragment already held.
		try {
			IndexMateInfoFragment.setSelectedCities(this.fragment, IndexMateInfoFragment.getCityData(this.fragment)
					.getJSONObject(this.provinceWheel.getCurrentItem())
					.getJSONArray("citys"));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		IndexMateInfoFragment.updateCityWheel(this.fragment, this.cityWheel,
				IndexMateInfoFragment.getSelectedCities(this.fragment));
	}

}
