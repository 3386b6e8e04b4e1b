/*
 * Drives MainActivity under Robolectric, with StubServer on port 8203, to check two things: the
 * fortune tab's unread-message ticker and the header user button. The message test signs in
 * through WeiboEditor and clicks the ticker. It follows the started Intent into
 * MessageDetailPageActivity and, after main resumes, expects that message gone from
 * FortuneFragment's list, repeating until none remain and the ticker hides. The header test clicks
 * the user button while signed out, then again while signed in, and checks which activity each
 * click starts.
 */
package com.belriria.xzds.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.MainActivityTest;
import com.belriria.xzds.api.GsonMessageResult.Msg;
import com.belriria.xzds.provider.EmailReadRecord;
import com.belriria.xzds.share.WeiboEditor;
import com.belriria.xzds.user.ChooseLoginActivity;
import com.belriria.xzds.user.MessageDetailPageActivity;
import com.belriria.xzds.user.UserHomeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Jobs 5 and 6: unread messages blink, open and stop once read; the header user button. */
@RunWith(RobolectricTestRunner.class)
public class FortuneMessagesTest {

	@Before
	public void setUp() throws Exception {
		// Started before every test and stopped in tearDown, so each test gets a fresh server on
		// the same port.
		StubServer.start(8203);
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private static void signIn() {
		// Writes a type-1 binding with token "t" and a user JSON whose idstr is 77 straight into
		// WeiboEditor, rather than going through a login screen.
		WeiboEditor.saveWeibo(RuntimeEnvironment.getApplication(), 1, "t", "{\"idstr\":\"77\",\"screen_name\":\"reader\"}");
	}

	@Test
	public void unreadMessagesBlinkOpenAndStopOnceRead() throws Exception {
		signIn();
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		// Runs the tasks queued on the main looper during setup, so the fragment's startup work
		// has happened before it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		FortuneFragment f = (FortuneFragment) main.get().getSupportFragmentManager().findFragmentByTag("tab_tag_fortune");
		TextView news = FortuneFragment.getNewsView(f);
		// Waits until the ticker is visible and has text, that is, until the unread messages have
		// arrived.
		MainActivityTest.await(() -> news.getVisibility() == View.VISIBLE && news.length() > 0);

		// Capped at ten rounds, so a list that never shrinks still ends the loop and the asserts
		// after it fail instead of hanging.
		for (int i = 0; i < 10 && !FortuneFragment.getMessages(f).isEmpty(); i++) {
			news.performClick();
			Intent open = shadowOf(main.get()).getNextStartedActivity();
			Msg msg = (Msg) open.getSerializableExtra("intent_extra_email_obj");
			// The ticker must show the same message its click opens.
			assertEquals(msg.msg, news.getText().toString());
			// Pausing main before the detail screen and resuming it afterwards sends the fragment
			// through onResume, where the read message is expected to be dropped.
			main.pause();
			MessageDetailPageActivity detail = Robolectric.buildActivity(MessageDetailPageActivity.class, open).setup().get();
			assertEquals(msg.msg, ((TextView) detail.findViewById(R.id.tv_message)).getText().toString());
			// Opening the detail screen by itself must mark the message read in EmailReadRecord.
			assertTrue(EmailReadRecord.getInstance(detail).isMessageReaded(msg));
			detail.finish();
			main.resume();
			shadowOf(Looper.getMainLooper()).idle();
			// No remaining message may share the opened message's id.
			for (Object left : FortuneFragment.getMessages(f)) {
				assertTrue(!((Msg) left).id.equals(msg.id));
			}
		}
		assertTrue(FortuneFragment.getMessages(f).isEmpty());
		// Once nothing unread is left, the ticker must be INVISIBLE rather than GONE.
		assertEquals(View.INVISIBLE, news.getVisibility());
	}

	@Test
	public void headerUserButtonOpensLoginThenUserHome() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// The button's view id is a drawable resource id, used here as it stands.
		a.findViewById(R.drawable.common_header_userind).performClick();
		assertEquals(ChooseLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// The same activity is reused without a restart, so the second click must pick up the new
		// binding.
		signIn();
		a.findViewById(R.drawable.common_header_userind).performClick();
		assertEquals(UserHomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}
}
