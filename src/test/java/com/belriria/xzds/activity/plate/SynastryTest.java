/*
 * Drives the synastry form on MainActivity's astrolabe tab through input checks, date and time
 * pickers, and ordering through Billing. setUp opens the form after the tab switch. type fills a
 * field. pick opens a field's wheel dialog and confirms it. order presses the form's order button
 * and then the one inside SynastryDialog. Billing's paid flag is set inside the test and reset in
 * tearDown, so a paid state cannot leak into later tests.
 */
package com.belriria.xzds.activity.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.MainActivityTest;
import com.belriria.xzds.dialog.SynastryDialog;
import com.belriria.xzds.wheel.WheelView;
import com.billing.main.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Job 8: the synastry form checks its input, orders through billing and keeps the paid synastries. */
@RunWith(RobolectricTestRunner.class)
public class SynastryTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_astrolabe");
		shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.synastry).performClick();
	}

	@After
	public void tearDown() {
		Billing.setPaidForTest(false);
		StubServer.stop();
	}

	private void type(int id, String text) {
		((EditText) main.findViewById(id)).setText(text);
	}

	/** Touches a date or time field, turns the year wheel (dates only) and confirms the dialog it opens. */
	private void pick(int id, int yearItem) {
		// The field is opened with a raw ACTION_DOWN event at (1,1), not a click.
		long t = SystemClock.uptimeMillis();
		main.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A negative yearItem leaves the wheels as they are. In both cases the field must hold
		// text once the dialog is confirmed.
		if (yearItem >= 0)
			((WheelView) dialog.findViewById(R.id.yearWv)).setCurrentItem(yearItem);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the dialog's confirm handler write the chosen value back into the field.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((EditText) main.findViewById(id)).length() > 0);
	}

	private SynastryDialog order() {
		main.findViewById(R.id.synastry_order_button).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails unless the order button opened a SynastryDialog that is showing.
		assertTrue(dialog instanceof SynastryDialog && dialog.isShowing());
		dialog.findViewById(R.id.synastry_btn_order).performClick();
		return (SynastryDialog) dialog;
	}

	@Test
	public void inputIsCheckedUnpaidOrderFailsPaidOrderIsSavedOpenedAndDeleted() throws Exception {
		// Latitude 95 puts lat_error in the first message, and no SynastryDialog opens.
		type(R.id.synastry_first_lat_degree, "95");
		main.findViewById(R.id.synastry_order_button).performClick();
		assertEquals(main.getString(R.string.synastry_lat_error), ((TextView) main.findViewById(R.id.synastry_first_message)).getText().toString());
		assertFalse(ShadowDialog.getLatestDialog() instanceof SynastryDialog);

		type(R.id.synastry_first_lat_degree, "39");
		type(R.id.synastry_first_lat_minute, "54");
		type(R.id.synastry_first_lng_degree, "116");
		type(R.id.synastry_first_lng_minute, "24");
		type(R.id.synastry_second_lat_degree, "33");
		type(R.id.synastry_second_lat_minute, "52");
		type(R.id.synastry_second_lng_degree, "151");
		type(R.id.synastry_second_lng_minute, "12");
		main.findViewById(R.id.synastry_second_south).performClick();
		// Pressed before any date or time is picked; nothing is asserted about its effect.
		main.findViewById(R.id.synastry_order_button).performClick();
		// Year wheel items 60 and 70 give the two people different birth years.
		pick(R.id.synastry_first_date, 60);
		pick(R.id.synastry_first_time, -1);
		pick(R.id.synastry_second_date, 70);
		pick(R.id.synastry_second_time, -1);

		SynastryDialog dialog = order();
		assertEquals("", ((TextView) main.findViewById(R.id.synastry_first_message)).getText().toString());
		assertFalse(dialog.isShowing());
		// Unpaid: the message is cleared, the dialog closes, a toast containing 100003 appears and
		// no detail screen starts.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("100003"));
		assertEquals(null, shadowOf(main).getNextStartedActivity());

		Billing.setPaidForTest(true);
		order();
		// Paid: the order starts DetailSynastryActivity and the saved list on the tab shows two
		// rows.
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(DetailSynastryActivity.class.getName(), detail.getComponent().getClassName());
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.contentContainer)).getChildAt(0)).getChildAt(0);
		assertEquals(2, list.getAdapter().getCount());

		DetailSynastryActivity screen = Robolectric.buildActivity(DetailSynastryActivity.class, detail).setup().get();
		LinearLayout rows = (LinearLayout) screen.findViewById(R.id.ll_container);
		MainActivityTest.await(() -> rows.getChildCount() > 0);
		// The detail screen must hold 10 * 3 - 1 = 29 rows. It must still hold 29 after switching
		// to the second skin, so re-skinning neither adds nor drops rows.
		assertEquals(10 * 3 - 1, rows.getChildCount());
		AstroSkinContext.setSkin(screen, AstroSkinContext.SKIN_2);
		assertEquals(10 * 3 - 1, rows.getChildCount());

		list.performItemClick(null, 1, 1);
		// Reopening row 1 must pass the same keyvalue extra as the first detail intent.
		assertEquals(detail.getStringExtra("keyvalue"), shadowOf(main).getNextStartedActivity().getStringExtra("keyvalue"));
		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_delete).performClick();
		assertEquals(1, list.getAdapter().getCount());
	}
}
