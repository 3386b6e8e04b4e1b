/*
 * Exercises the astrolabe tab of MainActivity from input to saved entry. draw fills the plate
 * form, chooses female, presses draw and builds AstroDrawingResultActivity from the recorded
 * intent. The single test draws two charts and opens the result screen's detail lists, image
 * viewer and share screen. It then drives the comment dialog and saves the chart. main is kept as
 * an ActivityController so the tab can be paused and resumed to reload its saved list.
 */
package com.belriria.xzds.activity.plate;

import static com.belriria.xzds.activity.MainActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivity;
import com.belriria.xzds.photoview.PhotoViewActivity;
import com.belriria.xzds.provider.PlateDao;
import com.belriria.xzds.share.ShareWeiboActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import stubserver.StubServer;

/** Job 7: the plate tab draws charts, opens their detail lists, shares, saves, deletes and takes comments. */
@RunWith(RobolectricTestRunner.class)
public class PlateTest {
	private ActivityController<MainActivity> main;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		main = Robolectric.buildActivity(MainActivity.class).setup();
		TabHost tabs = (TabHost) main.get().findViewById(android.R.id.tabhost);
		tabs.setCurrentTabByTag("tab_tag_astrolabe");
		// Idling lets the tab switch finish, so the plate form's fields exist.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private AstroDrawingResultActivity draw(String date, String time, String lat, String lng) throws Exception {
		Activity a = main.get();
		((EditText) a.findViewById(R.id.plate_date_edit)).setText(date);
		((EditText) a.findViewById(R.id.plate_time_edit)).setText(time);
		((EditText) a.findViewById(R.id.plate_lat_edit)).setText(lat);
		((EditText) a.findViewById(R.id.plate_lng_edit)).setText(lng);
		// The chosen sex ends up in the saved title, as the plate_female check near the end shows.
		a.findViewById(R.id.plate_sex_female).performClick();
		a.findViewById(R.id.plate_draw_button).performClick();
		Intent intent = shadowOf(a).getNextStartedActivity();
		AstroDrawingResultActivity result = Robolectric.buildActivity(AstroDrawingResultActivity.class, intent).setup().get();
		// The result lists fill asynchronously. Text in the third list is taken as the sign that
		// the chart is ready.
		await(() -> ((TextView) result.findViewById(R.id.astro_third_list)).length() > 0);
		return result;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void drawnChartsDifferAndOpenDetailsShareSaveDeleteAndComment() throws Exception {
		// The two charts differ in hemisphere, date and time. Only chart is saved later, so the
		// title checked below uses its date and time.
		AstroDrawingResultActivity other = draw("1985-11-20", "23:10", "-33.87", "151.21");
		AstroDrawingResultActivity chart = draw("1990-03-07", "08:30", "39.90", "116.40");
		assertNotEquals(text(other, R.id.astro_first_list), text(chart, R.id.astro_first_list));
		assertNotEquals(text(other, R.id.astro_second_list), text(chart, R.id.astro_second_list));

		int[] buttons = { R.id.astro_first_click, R.id.astro_second_click, R.id.astro_third_click };
		for (int button : buttons) {
			chart.findViewById(button).performClick();
			Intent intent = shadowOf(chart).getNextStartedActivity();
			DrawDetailsActivity details = Robolectric.buildActivity(DrawDetailsActivity.class, intent).setup().get();
			LinearLayout rows = (LinearLayout) details.findViewById(R.id.ll_container);
			await(() -> rows.getChildCount() > 0);
			// Checks that the second child of each detail container is a TextView with text.
			assertFalse(((TextView) rows.getChildAt(1)).getText().toString().isEmpty());
		}

		chart.findViewById(R.id.plate_image).performClick();
		Intent photo = shadowOf(chart).getNextStartedActivity();
		assertEquals(PhotoViewActivity.class.getName(), photo.getComponent().getClassName());
		ArrayList<String> images = photo.getStringArrayListExtra("intent_extra_image_urls_list");
		// The first image entry is a local file path and that file must be non-empty. The share
		// intent must then carry the same path as image_path.
		assertTrue(new File(images.get(0)).length() > 0);
		chart.findViewById(R.id.share_button).performClick();
		Intent share = shadowOf(chart).getNextStartedActivity();
		assertEquals(ShareWeiboActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(images.get(0), share.getStringExtra("image_path"));

		// The comment box: the commit button follows the length rule; blank text is refused, long text is sent.
		chart.findViewById(R.id.comment_button).performClick();
		EditText comment = AstroDrawingResultActivity.getInputEdit(chart);
		TextView commit = (TextView) AstroDrawingResultActivity.getInputDialog(chart).findViewById(R.id.commit_button);
		comment.setText("short");
		// "short" (5 characters) disables commit and the 30-character sentence enables it, so the
		// length limit lies above 5 and at most 30.
		assertFalse(commit.isEnabled());
		comment.setText("a chart with the sun in pisces");
		assertTrue(commit.isEnabled());
		// Blank text clicked directly must give the input_mistake toast.
		comment.setText("   ");
		commit.performClick();
		assertEquals(chart.getString(R.string.input_mistake), ShadowToast.getTextOfLatestToast());
		comment.setText("a chart with the sun in pisces");
		commit.performClick();
		await(() -> chart.getString(R.string.plate_comment_sent).equals(ShadowToast.getTextOfLatestToast()));

		chart.findViewById(R.id.save_button).performClick();
		// Pausing and resuming the tab host makes the plate tab reload its saved list.
		main.pause().resume();
		// The list is reached by position: the first child of the first child of contentContainer.
		ListView list = (ListView) ((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.contentContainer)).getChildAt(0)).getChildAt(0);
		// After one save the adapter shows two rows. Deleting row 1 leaves one row and an empty
		// PlateDao, so row 1 is the only stored plate.
		assertEquals(2, list.getAdapter().getCount());
		list.performItemClick(null, 1, 1);
		Intent reopen = shadowOf(main.get()).getNextStartedActivity();
		// The title joins date, time and the female label with single spaces, here 1990-03-07
		// 08:30 followed by the plate_female string.
		assertEquals("1990-03-07 08:30 " + chart.getString(R.string.plate_female), ((PlateBean) reopen.getSerializableExtra("plate")).getTitle());
		list.getAdapter().getView(1, null, list).findViewById(R.id.btn_delete).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(0, PlateDao.getInstance(chart).getAll().size());
	}
}
