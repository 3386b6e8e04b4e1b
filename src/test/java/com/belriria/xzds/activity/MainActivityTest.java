/*
 * Runs MainActivity under Robolectric against StubServer on port 8203. It drives the tab host,
 * Back and update intents, and checks fragments and dialogs. The helpers get and await are public
 * static so DeepLinkTest can reuse them.
 */
package com.belriria.xzds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TabHost;

import com.belriria.xzds.R;
import com.belriria.xzds.common.Preferences;
import com.belriria.xzds.download.UpdateService;
import com.belriria.xzds.fragment.AstroLabeFragment;
import com.belriria.xzds.fragment.FortuneFragment;
import com.belriria.xzds.fragment.MateFragment;
import com.belriria.xzds.fragment.MoreFragment;
import com.belriria.xzds.fragment.StarFriendsPKFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Jobs 1 and 2: tab stacks, Back to the exit dialog, and the start-up version check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
	}

	/**
	 * Sets the server's version back to 1 before stopping, so a raised version does not carry into
	 * later tests.
	 */
	@After
	public void tearDown() throws Exception {
		get("version/set?code=1");
		StubServer.stop();
	}

	/**
	 * Sends a GET to the stub and throws the body away; used to change server state such as the
	 * version code.
	 */
	public static void get(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8203/" + path).openStream()) {
			in.readAllBytes();
		}
	}

	public static void await(BooleanSupplier done) throws InterruptedException {
		// Polls up to 400 times with 25 ms sleeps, about 10 seconds, idling the main looper each
		// round so posted callbacks run. The final assert fails the test if the condition never
		// held.
		for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static Fragment shown(MainActivity a, String tag) {
		// A fragment counts as shown only when it exists under that tag and is visible, so a
		// hidden fragment returns null.
		Fragment f = a.getSupportFragmentManager().findFragmentByTag(tag);
		return f != null && f.isVisible() ? f : null;
	}

	@Test
	public void tabsKeepTheirScreenAndBackFromARootAsksToExit() throws Exception {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs pending main-thread work so the first tab's fragment is in place before checking.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shown(a, "tab_tag_fortune") instanceof FortuneFragment);
		// Kept to prove later that returning to the tab shows the same instance.
		Fragment fortune = shown(a, "tab_tag_fortune");

		TabHost tabs = (TabHost) a.findViewById(android.R.id.tabhost);
		// tags and types are parallel arrays: tags[i] must show an instance of types[i].
		String[] tags = {"tab_tag_astrolabe", "tab_tag_star_PK", "tab_tag_mate", "tab_tag_more"};
		Class<?>[] types = {AstroLabeFragment.class, StarFriendsPKFragment.class, MateFragment.class, MoreFragment.class};
		for (int i = 0; i < tags.length; i++) {
			tabs.setCurrentTabByTag(tags[i]);
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue(types[i].isInstance(shown(a, tags[i])));
			// Only one tab's fragment is visible at a time, so the fortune one must be hidden
			// while another tab is current.
			assertEquals(null, shown(a, "tab_tag_fortune"));
		}
		tabs.setCurrentTabByTag("tab_tag_fortune");
		shadowOf(Looper.getMainLooper()).idle();
		// assertSame checks identity: the fortune tab kept its fragment instead of building a new
		// one.
		assertSame(fortune, shown(a, "tab_tag_fortune"));
		assertEquals(null, shown(a, "tab_tag_more"));

		// Set before pressing Back, so the exit dialog is shown with the clear-cache flag on.
		Preferences.getInstance(a).setIsClearCacher(true);
		a.onBackPressed();
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		assertEquals(a.getString(R.string.exit_message), shadowOf(exit).getMessage());
		// The negative button closes the dialog and leaves the activity running.
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(a.isFinishing());
		// A second Back brings a new exit dialog, and its positive button must finish the
		// activity.
		a.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(a.isFinishing());
	}

	@Test
	public void aRecreatedScreenShowsOneTabScreenAndTheOldFortuneTabStopsObserving() throws Exception {
		// The controller is kept so recreate can destroy and rebuild the same activity.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		((TabHost) controller.get().findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_mate");
		shadowOf(Looper.getMainLooper()).idle();
		controller.recreate();
		shadowOf(Looper.getMainLooper()).idle();

		// Counts visible fragments among all the manager holds, and counts registered
		// PreferencesObserver instances.
		int shown = 0, observers = 0;
		for (Fragment f : controller.get().getSupportFragmentManager().getFragments())
			shown += f != null && f.isVisible() ? 1 : 0;
		for (Preferences.PreferencesObserver o : Preferences.getObservers())
			observers++;
		// Exactly one visible fragment means the rebuilt screen did not stack a second tab screen
		// on the restored one.
		assertEquals(1, shown);
		// Exactly one observer means the old fortune tab removed its own when it was destroyed.
		assertEquals(1, observers);
	}

	@Test
	public void aFailedUpdateOffersRetryAndANewerServerVersionBringsTheUpdateDialog() throws Exception {
		// Built with UpdateService's fail flag in its intent, so the retry dialog appears during
		// setup.
		MainActivity failed = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra(UpdateService.INTENT_FLAG, UpdateService.UPDATE_FAIL)).setup().get();
		AlertDialog retry = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(failed.getString(R.string.update_failed), shadowOf(retry).getMessage());
		// Retry must start UpdateService again.
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UpdateService.class.getName(), shadowOf(failed).getNextStartedService().getComponent().getClassName());

		get("version/set?code=2");
		// The server version was raised to 2 just above, so this start-up check finds a newer
		// version.
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The check goes over the network, so the test waits for a showing dialog other than the
		// retry one.
		await(() -> ShadowDialog.getLatestDialog() != retry && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(a.getString(R.string.update_message), shadowOf(update).getMessage());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Confirming the update must start UpdateService.
		assertEquals(UpdateService.class.getName(), shadowOf(a).getNextStartedService().getComponent().getClassName());
	}
}
