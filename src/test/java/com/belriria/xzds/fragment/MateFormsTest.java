/*
 * Exercises the mate tab's three forms (eat, index and love) inside MainActivity, with StubServer
 * on port 8203. setUp switches the TabHost to the mate tab and keeps its MateFragment, and open
 * clicks a button and returns whatever fragment now sits in frame_content. Form fields open wheel
 * dialogs on touch, and the helpers pick or drag wheel rows and confirm. The tests then submit
 * through a pay gate whose outcome is steered by Billing.setPaidForTest and the shadowed SIM
 * state. tearDown clears the paid flag so it cannot carry into the next test.
 */
package com.belriria.xzds.fragment;

import static com.belriria.xzds.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.pair.fragment.IndexMateInfoFragment;
import com.belriria.xzds.activity.pair.fragment.LoveMateFragment;
import com.belriria.xzds.activity.pair.fragment.MateEatMainFragment;
import com.belriria.xzds.activity.pair.fragment.MateEatResultActivity;
import com.belriria.xzds.activity.pair.fragment.MateIndexResultActivity;
import com.belriria.xzds.activity.pair.fragment.MateLoveResultActivity;
import com.belriria.xzds.wheel.WheelView;
import com.billing.main.Billing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import stubserver.StubServer;

/** Jobs 11-14: the mate tab's three forms, their wheels, the pay gate and the results. */
@RunWith(RobolectricTestRunner.class)
public class MateFormsTest {
	private MainActivity activity;
	private MateFragment mate;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) activity.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_mate");
		idle();
		mate = (MateFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_tag_mate");
	}

	@After
	public void tearDown() {
		Billing.setPaidForTest(false);
		StubServer.stop();
	}

	private static void idle() {
		// Called after each click because the dialogs and fragment changes the forms make are
		// queued on the main looper.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Fragment content() {
		// The child fragment manager holds whichever form or result screen is current, so this is
		// how the tests observe navigation.
		return mate.getChildFragmentManager().findFragmentById(R.id.frame_content);
	}

	private Fragment open(int button) {
		mate.getView().findViewById(button).performClick();
		idle();
		return content();
	}

	private static void touch(View v) {
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent: the fields are expected to open their wheel dialog on
		// touch-down alone.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
		idle();
	}

	/** Touches a field, then returns the wheel dialog it opened. */
	private static AlertDialog wheels(View field) {
		touch(field);
		// Returns the latest dialog shown, so any other dialog opened by the touch would be
		// returned instead of the wheels.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static WheelView wheel(Dialog d, int id) {
		return (WheelView) d.findViewById(id);
	}

	private static void ok(AlertDialog d) {
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Drags a wheel up by a few rows, as a finger does. */
	private static void drag(WheelView w) {
		long t = SystemClock.uptimeMillis();
		// Down at y=400, move to y=100 within 50 ms, then up at 100: a 300-pixel upward fling that
		// moves the wheel several rows rather than tapping it.
		w.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 400, 0));
		w.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 100, 0));
		w.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 100, 0));
		idle();
	}

	private static String text(View v) {
		return ((TextView) v).getText().toString();
	}

	/** Picks February 31st of this year: the day wheel holds it at February's last day. */
	private static String pickFebruary(View dateField, int year, int month, int day) {
		AlertDialog d = wheels(dateField);
		wheel(d, day).setCurrentItem(30);
		wheel(d, month).setCurrentItem(1);
		ok(d);
		Calendar c = Calendar.getInstance();
		c.set(c.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
		return String.format("%d/02/%02d", c.get(Calendar.YEAR), c.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	private void setSim(boolean ready) {
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		// The eat and love tests run with no SIM; the index test sets READY before it expects a
		// text to be sent through SmsManager.
		shadowOf(tm).setSimState(ready ? TelephonyManager.SIM_STATE_READY : TelephonyManager.SIM_STATE_ABSENT);
	}

	private static void click(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	private static String resultText(Fragment f) throws InterruptedException {
		LinearLayout content = (LinearLayout) f.getView().findViewById(R.id.layout_content);
		TextView result = (TextView) f.getView().findViewById(R.id.tv_result);
		// Some result screens fill layout_content with child views and others set tv_result; when
		// layout_content exists, its last child is taken as the result.
		await(() -> content != null ? content.getChildCount() > 0 : result.getText().length() > 0);
		return content != null ? text(content.getChildAt(content.getChildCount() - 1)) : text(result);
	}

	@Test
	public void eatFormWheelsThenBillingGateThenResult() throws Exception {
		setSim(false);
		MateEatMainFragment eat = (MateEatMainFragment) open(R.id.but_eat);
		View root = eat.getView();
		EditText date = (EditText) root.findViewById(R.id.et_input_birth_date);
		// The field must show the clamped date that pickFebruary builds.
		assertEquals(pickFebruary(date, R.id.year, R.id.month, R.id.day), date.getText().toString());

		AlertDialog places = wheels(root.findViewById(R.id.et_input_birth_city));
		// Confirming without moving a wheel records the default city, which the dragged pick must
		// then differ from.
		ok(places);
		String firstCity = text(root.findViewById(R.id.et_input_birth_city));
		places = wheels(root.findViewById(R.id.et_input_birth_city));
		drag(wheel(places, R.id.province));
		ok(places);
		assertNotEquals(firstCity, text(root.findViewById(R.id.et_input_birth_city)));

		AlertDialog time = wheels(root.findViewById(R.id.et_input_birth_time));
		wheel(time, R.id.hour).setCurrentItem(7);
		wheel(time, R.id.mins).setCurrentItem(5);
		ok(time);
		// Hour row 7 and minute row 5 become the zero-padded "07:05", so rows map one-to-one onto
		// values counted from 0.
		assertEquals("07:05", text(root.findViewById(R.id.et_input_birth_time)));
		AlertDialog eats = wheels(root.findViewById(R.id.et_input_eating_habit));
		ok(eats);
		assertTrue(text(root.findViewById(R.id.et_input_eating_habit)).length() > 0);

		root.findViewById(R.id.submit_btn).performClick();
		idle();
		Dialog pay = ShadowDialog.getLatestDialog();
		// The pay dialog's second option carries the monthly plan label.
		assertEquals(activity.getString(R.string.pay_month), text(pay.findViewById(R.id.secondserver)));
		click(pay, R.id.firstserver);
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		// While unpaid, the first option fails with a status-code toast and the form stays in
		// place.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败状态码"));
		assertTrue(content() instanceof MateEatMainFragment);

		// Once paid, the same option must open a new dialog holding btn_ok; the result screen
		// replaces the form only after OK is pressed.
		Billing.setPaidForTest(true);
		root.findViewById(R.id.submit_btn).performClick();
		idle();
		click(ShadowDialog.getLatestDialog(), R.id.firstserver);
		await(() -> ShadowDialog.getLatestDialog() != pay && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null);
		click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
		assertTrue(content() instanceof MateEatResultActivity);
		assertTrue(resultText(content()).length() > 0);

		// Back goes to the same MateFragment the tab still holds, and it must step back to
		// MateBodyFragment rather than leave the tab.
		assertTrue(activity.getSupportFragmentManager().findFragmentByTag("tab_tag_mate") == mate);
		mate.onBackPressed();
		idle();
		assertTrue(content() instanceof MateBodyFragment);
	}

	@Test
	public void indexFormSmsGateOpensOnlyOnTheSentBroadcast() throws Exception {
		setSim(true);
		IndexMateInfoFragment index = (IndexMateInfoFragment) open(R.id.but_index);
		View root = index.getView();
		EditText date = (EditText) root.findViewById(R.id.index_mate_date_edit);
		assertEquals(pickFebruary(date, R.id.year, R.id.month, R.id.day), date.getText().toString());
		AlertDialog time = wheels(root.findViewById(R.id.index_birth_time_edit));
		assertTrue(time.findViewById(R.id.hour) != null);
		ok(time);
		AlertDialog city = wheels(root.findViewById(R.id.index_mate_city_edit));
		assertTrue(city.findViewById(R.id.country) != null);
		ok(city);
		assertTrue(text(root.findViewById(R.id.index_mate_city_edit)).length() > 0);

		root.findViewById(R.id.index_mate_submit).performClick();
		idle();
		// Picks the SMS option; sending the text alone must not move the form forward.
		click(ShadowDialog.getLatestDialog(), R.id.secondserver);
		ShadowSmsManager sms = shadowOf(android.telephony.SmsManager.getDefault());
		await(() -> sms.getLastSentTextMessageParams() != null);
		assertTrue(content() instanceof IndexMateInfoFragment);

		// Firing the sent PendingIntent with RESULT_OK reports the text as delivered; only then
		// may the confirm dialog and the result appear.
		sms.getLastSentTextMessageParams().getSentIntent().send(activity, Activity.RESULT_OK, null);
		idle();
		click(ShadowDialog.getLatestDialog(), R.id.btn_ok);
		assertTrue(content() instanceof MateIndexResultActivity);
		assertTrue(resultText(content()).length() > 0);
	}

	@Test
	public void loveFormDayPassIsOrderedAndFailsUntilPaid() throws Exception {
		setSim(false);
		LoveMateFragment love = (LoveMateFragment) open(R.id.but_love);
		View root = love.getView();
		EditText date = (EditText) root.findViewById(R.id.dateEdit);
		assertEquals(pickFebruary(date, R.id.yearWv, R.id.monthWv, R.id.dayWv), date.getText().toString());

		// With the server stopped, the day-pass order must fail with the status toast and leave
		// the form in place.
		StubServer.stop();
		root.findViewById(R.id.confirmButton).performClick();
		await(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败状态码"));
		assertTrue(content() instanceof LoveMateFragment);

		// Restarted on the same port and marked paid; the test then clicks no dialog before it
		// expects the love result.
		StubServer.start(8203);
		Billing.setPaidForTest(true);
		root.findViewById(R.id.confirmButton).performClick();
		await(() -> content() instanceof MateLoveResultActivity);
		assertTrue(resultText(content()).length() > 0);
	}
}
