/*
 * Opens each row of MainActivity's More tab against the stub server and checks the screen that row
 * launches. open clicks a row and reads the intent Robolectric recorded instead of launching it.
 * It then checks the target class and builds that activity from the same intent, so the extras
 * reach it unchanged. The tests cover list screens filling, a library chapter's text, the about
 * screen, feedback input rules, skin switching and the update check.
 */
package com.belriria.xzds.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriria.xzds.AstroSkinContext;
import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.activity.MainActivityTest;
import com.belriria.xzds.download.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Jobs 15 and 16: each More row opens its screen with content; feedback; the skin picker. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {
	/**
	 * Built fresh in setUp. Each open call consumes one started intent from it, so every row click
	 * must be followed by exactly one getNextStartedActivity call.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("tab_tag_more");
		// Draining the main looper lets the tab switch finish, so the More rows exist before any
		// findViewById.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private Activity open(int row, Class<? extends Activity> screen) {
		main.findViewById(row).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void eachRowOpensItsScreenWithContent() throws Exception {
		// The two arrays are parallel: index i pairs a row with the screen it must open, so a new
		// row has to be added to both at the same index.
		int[] listRows = {R.id.library_row, R.id.news_row, R.id.active_row, R.id.recommend_row};
		Class<?>[] listScreens = {LibraryActivity.class, NewsActivity.class, ActiveRoomActivity.class, RecommAppActivity.class};
		for (int i = 0; i < listRows.length; i++) {
			Activity a = open(listRows[i], listScreens[i].asSubclass(Activity.class));
			ListView list = (ListView) a.findViewById(R.id.more_list);
			// Content arrives asynchronously, so the test polls until the adapter exists and holds
			// at least one item.
			MainActivityTest.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		}
		// A chapter of the library opens with its text.
		LibraryActivity library = (LibraryActivity) open(R.id.library_row, LibraryActivity.class);
		ListView chapters = (ListView) library.findViewById(R.id.more_list);
		MainActivityTest.await(() -> chapters.getAdapter() != null);
		// Clicks position 2 with id 2. The chapter text must then start with that item's title
		// followed by two newlines.
		chapters.performItemClick(null, 2, 2);
		TextView text = (TextView) library.findViewById(R.id.more_text);
		MainActivityTest.await(() -> text.length() > 0);
		assertTrue(text.getText().toString().startsWith(chapters.getAdapter().getItem(2) + "\n\n"));

		Activity about = open(R.id.about_row, AboutUsActivity.class);
		assertTrue(((TextView) about.findViewById(R.id.more_text)).getText().toString().contains("1.0"));
		// The back control is looked up with R.drawable.go_back as its view id. Clicking it must
		// finish the about screen.
		about.findViewById(R.drawable.go_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void feedbackRefusesEmptyTextAndSendsTypedText() throws Exception {
		Activity a = open(R.id.feedback_row, FeedBackActivity.class);
		EditText edit = (EditText) a.findViewById(R.id.more_edit);
		// Text of only spaces counts as empty: the feedback_empty toast must appear.
		edit.setText("   ");
		a.findViewById(R.id.more_send).performClick();
		assertEquals(a.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
		edit.setText("more signs please");
		a.findViewById(R.id.more_send).performClick();
		// Sending goes through the server, so the test waits for the screen to finish before it
		// checks the sent toast.
		MainActivityTest.await(a::isFinishing);
		assertEquals(a.getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void choosingTheSecondSkinReskinsOpenScreensAndIsKept() {
		Activity about = open(R.id.about_row, AboutUsActivity.class);
		// The about screen's background is captured before the skin change. Afterwards it must be
		// a different Drawable object, which shows that screens already open are re-skinned.
		Drawable before = about.findViewById(R.id.more_root).getBackground();
		Activity theme = open(R.id.theme_row, AstroThemeActivity.class);
		ListView skins = (ListView) theme.findViewById(R.id.more_list);
		assertEquals(0, skins.getCheckedItemPosition());
		skins.performItemClick(null, 1, 1);
		assertEquals(AstroSkinContext.SKIN_2, AstroSkinContext.getSkin(about));
		// Under the second skin, row 0 of the picker is drawn with text colour 0xFFF2F2F2.
		assertEquals(0xFFF2F2F2, ((TextView) skins.getAdapter().getView(0, null, skins)).getCurrentTextColor());
		assertNotSame(before, about.findViewById(R.id.more_root).getBackground());
		// Opening the picker again must check position 1, so the choice was stored.
		Activity again = open(R.id.theme_row, AstroThemeActivity.class);
		assertEquals(1, ((ListView) again.findViewById(R.id.more_list)).getCheckedItemPosition());
	}

	@Test
	public void checkUpdateSaysUpToDateThenOffersTheNewerVersion() throws Exception {
		main.findViewById(R.id.update_row).performClick();
		// String.valueOf turns a missing toast into the text null, so polling does not throw
		// before the up-to-date toast appears.
		MainActivityTest.await(() -> "您的客户端已经是最新版本".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		// Sets the server's version code to 2. The next check then finds a newer version and shows
		// a dialog, and its positive button must start UpdateService.
		MainActivityTest.get("version/set?code=2");
		main.findViewById(R.id.update_row).performClick();
		MainActivityTest.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(UpdateService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
	}
}
