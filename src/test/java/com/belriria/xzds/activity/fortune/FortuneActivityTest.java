/*
 * Runs FortuneActivity against the stub server on port 8203 and compares the trend text it shows
 * with what the server returns for the same sign. The test steps forward from sign 12 to 1. It
 * then stops the server and steps back: sign 12 must come from the copy saved by the first fetch,
 * with no toast, while sign 11, never fetched, must show the load-failed toast and still become
 * the selected sign.
 */
package com.belriria.xzds.activity.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.MainActivityTest;
import com.belriria.xzds.api.GsonStarTrendResult;
import com.belriria.xzds.common.AstroConfig;
import com.belriria.xzds.common.Astro;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job 4: the sign's trend from the server, arrows step through signs, local fallback and the toast. */
@RunWith(RobolectricTestRunner.class)
public class FortuneActivityTest {

	@After
	public void tearDown() {
		// Stopping here frees the port for the next test even when an assertion fails before the
		// test stops the server itself.
		StubServer.stop();
	}

	/**
	 * Fetches the same trend the activity asks for and takes the content of the first data entry.
	 * It throws when the server is down, so expected12 has to be read before the server is
	 * stopped.
	 */
	private static String serverContent(int star) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8203/trend?star=" + star).openStream()) {
			String json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			return new Gson().fromJson(json, GsonStarTrendResult.class).data.get(0).trend.content;
		}
	}

	@Test
	public void trendFromTheServerArrowsStepSignsAndTheSavedTrendShowsOffline() throws Exception {
		StubServer.start(8203);
		FortuneActivity a = Robolectric.buildActivity(FortuneActivity.class,
				new Intent().putExtra("intent_extra_current_star", 12)).setup().get();
		TextView text = (TextView) a.findViewById(R.id.tv_trend_text);
		TextView name = (TextView) a.findViewById(R.id.tv_star_name);
		MainActivityTest.await(() -> text.length() > 0);
		assertEquals(serverContent(12), text.getText().toString());

		a.findViewById(R.id.img_select_next).performClick(); // 12 wraps to 1
		// Waiting for both the new sign and a closed dialog means the text is read only after the
		// load has finished.
		MainActivityTest.await(() -> FortuneActivity.getSelectedAstro(a).getAstroValue() == 1 && !a.mDialog.isShowing());
		assertEquals(serverContent(1), text.getText().toString());
		assertEquals(AstroConfig.getAstroNameCN(a, Astro.fromAstroValue(1)), name.getText().toString());
		String expected12 = serverContent(12);

		StubServer.stop();
		a.findViewById(R.id.img_select_pre).performClick(); // back to 12, from the saved copy
		MainActivityTest.await(() -> !a.mDialog.isShowing());
		assertEquals(expected12, text.getText().toString());
		assertNull(ShadowToast.getTextOfLatestToast());

		a.findViewById(R.id.img_select_pre).performClick(); // 11 was never fetched
		MainActivityTest.await(() -> !a.mDialog.isShowing());
		assertEquals(a.getString(R.string.fortune_load_failed), ShadowToast.getTextOfLatestToast());
		assertEquals(11, FortuneActivity.getSelectedAstro(a).getAstroValue());
	}
}
