package com.belriria.xzds.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.common.Astro;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundDiscViewTest {

	/** Drags a finger round the disc from one angle to another (degrees clockwise from the top). */
	private static void turn(RoundDiscView disc, int fromDeg, int toDeg) {
		float cx = disc.getWidth() / 2f, cy = disc.getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
		long t = SystemClock.uptimeMillis();
		for (int deg = fromDeg, step = 0; ; deg += 10, step++) {
			double a = Math.toRadians(deg);
			int action = deg == fromDeg ? MotionEvent.ACTION_DOWN : deg >= toDeg ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			if (action == MotionEvent.ACTION_UP) // the last point is reached by a move, then lifted
				disc.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE,
						(float) (cx + r * Math.sin(a)), (float) (cy - r * Math.cos(a)), 0));
			disc.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, action,
					(float) (cx + r * Math.sin(a)), (float) (cy - r * Math.cos(a)), 0));
			if (action == MotionEvent.ACTION_UP)
				return;
		}
	}

	@Test
	public void aTurnAndACentreTapOpenTheSignUnderThePointer() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		RoundDiscView disc = (RoundDiscView) activity.findViewById(R.id.disc);

		// Aries starts under the pointer; turning the disc 60 degrees clockwise, across the
		// bottom of the disc, brings the sign two before it (Aquarius, 11) to the top.
		turn(disc, 150, 210);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FortuneActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(Astro.SHUI_PING.getAstroValue(), started.getIntExtra("intent_extra_current_star", 0));

		long t = SystemClock.uptimeMillis();
		float cx = disc.getWidth() / 2f, cy = disc.getHeight() / 2f;
		disc.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cx, cy, 0));
		disc.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cx, cy, 0));
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Astro.SHUI_PING.getAstroValue(), started.getIntExtra("intent_extra_current_star", 0));
	}
}
