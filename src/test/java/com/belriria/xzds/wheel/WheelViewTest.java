package com.belriria.xzds.wheel;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belriria.xzds.activity.plate.DateArrayAdapter;
import com.belriria.xzds.wheel.adapter.NumericWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
	private final Activity activity = Robolectric.setupActivity(Activity.class);
	private final List<String> events = new ArrayList<String>();

	private WheelView wheel() {
		WheelView wheel = new WheelView(activity, Robolectric.buildAttributeSet().build());
		wheel.addChangingListener((w, oldValue, newValue) -> events.add(oldValue + ">" + newValue));
		wheel.addScrollingListener(new OnWheelScrollListener() {
			public void onScrollingStarted(WheelView w) {
				events.add("start");
			}

			public void onScrollingFinished(WheelView w) {
				events.add("finish");
			}
		});
		return wheel;
	}

	private void drag(WheelView wheel, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, toY, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void changeEventsOnlyOnRealChangesAndEndsStopANonCyclicWheel() {
		WheelView wheel = wheel();
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 31));
		wheel.setCurrentItem(30);
		wheel.setCurrentItem(30);
		wheel.setCurrentItem(31);
		wheel.setCurrentItem(-1);
		assertEquals("[0>30]", events.toString());

		// A shorter adapter (February) keeps the index within its items.
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 1, 28));
		assertEquals(27, wheel.getCurrentItem());

		// Dragging the finger up by far more than the items stops at the last one.
		events.clear();
		drag(wheel, 2000, 0);
		assertEquals(27, wheel.getCurrentItem());
		assertEquals("[start, finish]", events.toString());
	}

	@Test
	public void cyclicWheelWrapsRoundBothWays() {
		WheelView wheel = wheel();
		wheel.setViewAdapter(new NumericWheelAdapter(activity, 0, 59, "%02d"));
		wheel.setCyclic(true);
		wheel.setCurrentItem(61);
		assertEquals(1, wheel.getCurrentItem());

		// The finger going down by three rows shows earlier items, past 0 to 58.
		events.clear();
		wheel.setVisibleItems(1);
		wheel.measure(0, 0);
		int row = wheel.getMeasuredHeight();
		drag(wheel, 100, 100 + 3 * row + row / 4);
		assertEquals(58, wheel.getCurrentItem());
		assertEquals("[start, 1>58, finish]", events.toString());
	}

	@Test
	public void trailingEmptySlotsOfAFixedArrayAreNoItems() {
		WheelView wheel = wheel();
		wheel.setViewAdapter(new DateArrayAdapter(activity, new String[] { "a", "b", null, null }, 0));
		wheel.setCurrentItem(3);
		assertEquals(0, wheel.getCurrentItem());
		wheel.setCurrentItem(1);
		assertEquals(1, wheel.getCurrentItem());
	}
}
