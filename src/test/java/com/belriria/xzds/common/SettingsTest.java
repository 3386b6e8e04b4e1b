/*
 * Checks values that must outlive a MainActivity instance, and that the Astro enum keeps value,
 * disc index and server tag on one scale. startOnMoreTab builds a fresh MainActivity on the More
 * tab with its looper drained. imageRes reports which drawable resource an ImageView was created
 * from, which is how the switch states are compared.
 */
package com.belriria.xzds.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;
import android.widget.TabHost;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.MainActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** What must survive a restart: start-up results, the More switches, the skin of live tabs; and the sign scale. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static MainActivity startOnMoreTab() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_more");
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	private static int imageRes(MainActivity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void startUpResultsAndMoreSwitchesSurviveRestart() throws Exception {
		ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
		Preferences prefs = MainActivity.getCacher(first.get());
		// The first start must record a non-null getAdMobKey and set getDeviceInfoReport in
		// Preferences before the activity is destroyed.
		MainActivityTest.await(() -> prefs.getAdMobKey() != null && prefs.getDeviceInfoReport());
		// The full pause, stop, destroy sequence ensures the next instance can only see stored
		// values.
		first.pause().stop().destroy();

		MainActivity activity = startOnMoreTab();
		assertNotNull(MainActivity.getCacher(activity).getAdMobKey());
		// On a fresh start the sound switch shows the first skin's on drawable.
		assertEquals(R.drawable.switch_btn_style_1_on, imageRes(activity, R.id.sound_switch));
		activity.findViewById(R.id.sound_switch).performClick();
		// Toggling both switches turns sound off and cache on.
		activity.findViewById(R.id.cache_switch).performClick();
		// A live tab's fragment is re-skinned at once.
		AstroSkinContext.setSkin(activity, AstroSkinContext.SKIN_2);
		// setSkin on the running activity must swap the live fragment's switch drawables for the
		// second skin's at once.
		assertEquals(R.drawable.skin2_switch_btn_style_1_off, imageRes(activity, R.id.sound_switch));

		MainActivity again = startOnMoreTab();
		// A new instance must restore both the second skin and the toggled states, and the cache
		// flag reads true.
		assertEquals(R.drawable.skin2_switch_btn_style_1_off, imageRes(again, R.id.sound_switch));
		assertEquals(R.drawable.skin2_switch_btn_style_1_on, imageRes(again, R.id.cache_switch));
		assertTrue(MainActivity.getCacher(again).getIsClearCacher());
	}

	@Test
	public void signValueDiscIndexAndServerTagAreOneScale() {
		for (int value = 1; value <= 12; value++) {
			Astro astro = Astro.fromAstroValue(value);
			assertEquals(value, astro.getAstroValue());
			// For each value 1 to 12, the index from one and the server tag both map back to the
			// same sign, so the three numbers coincide.
			assertEquals(astro, Astro.fromAstroValue(astro.getIndexFromOne()));
			assertEquals(astro, Astro.fromAstroValue(astro.getTagForServer()));
		}
		// Value 0 maps to Unknown, while fromAstroValueRandom(0) must return a real sign.
		assertEquals(Astro.Unknown, Astro.fromAstroValue(0));
		assertNotEquals(Astro.Unknown, Astro.fromAstroValueRandom(0));
	}
}
