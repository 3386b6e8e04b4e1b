/*
 * Sends each link through the full chain. UriActivity is started with an ACTION_VIEW intent, and
 * its forwarded intent builds MainActivity. The screen MainActivity starts is then built and
 * compared with content fetched straight from StubServer. Expected values are parsed from the
 * server's own JSON with the app's Gson result types, so the test does not repeat the stub's data.
 */
package com.belriria.xzds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belriria.xzds.R;
import com.belriria.xzds.activity.fortune.FortuneActivity;
import com.belriria.xzds.activity.more.LibraryActivity;
import com.belriria.xzds.activity.more.NewsActivity;
import com.belriria.xzds.api.GsonBookChapterItemResult;
import com.belriria.xzds.api.GsonStarNewsDetailResult;
import com.belriria.xzds.api.GsonStarTrendResult;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/** Job 18: each deep link is fetched, handed to MainActivity and ends on the screen with the server's content. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
	/**
	 * One Gson instance for all expected-value parsing.
	 */
	private static final Gson GSON = new Gson();

	@Before
	public void setUp() throws Exception {
		// Each test gets a fresh stub server on 8203, the same port server() reads from.
		StubServer.start(8203);
	}

	@After
	public void tearDown() {
		// Stopped after every test so the next setUp can bind the port again.
		StubServer.stop();
	}

	private static String server(String path) throws Exception {
		try (InputStream in = new URL("http://127.0.0.1:8203/" + path).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** Opens the link and returns the screen MainActivity ends on, started with the intent it was given. */
	private static Activity open(String link, String action, Class<? extends Activity> screen) throws Exception {
		// The link is the data of an ACTION_VIEW intent, as a browser would send it.
		UriActivity uri = Robolectric.buildActivity(UriActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
		// The forward may happen after setup returns, so the test polls until an intent is queued.
		MainActivityTest.await(() -> shadowOf(uri).peekNextStartedActivity() != null);
		Intent toMain = shadowOf(uri).getNextStartedActivity();
		// The forwarded intent's action names the target: "horoscope", "news" or "book" in the
		// test below.
		assertEquals(action, toMain.getAction());
		// UriActivity must finish itself after forwarding.
		assertTrue(uri.isFinishing());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
		// MainActivity must start the screen during setup, since this is read without waiting.
		Intent toScreen = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), toScreen.getComponent().getClassName());
		// The screen is built with MainActivity's intent, so it sees exactly the extras
		// MainActivity put in.
		return Robolectric.buildActivity(screen, toScreen).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void trendNewsAndBookLinksEndOnTheirScreens() throws Exception {
		Activity trend = open("xzds://open/horoscope/5", "horoscope", FortuneActivity.class);
		// Expected text is the first trend's content for star 5, the same number as in the link.
		String content = GSON.fromJson(server("trend?star=5"), GsonStarTrendResult.class).data.get(0).trend.content;
		assertEquals(content, text(trend, R.id.tv_trend_text));
		// The sign value from the link path must reach the screen as its selected astro.
		assertEquals(5, FortuneActivity.getSelectedAstro((FortuneActivity) trend).getAstroValue());

		Activity news = open("xzds://open/news/n7", "news", NewsActivity.class);
		String title = GSON.fromJson(server("news/detail?id=n7"), GsonStarNewsDetailResult.class).data.title;
		// The news text begins with the title and a line break, so only the prefix is compared.
		assertTrue(text(news, R.id.more_text).startsWith(title + "\n"));

		Activity book = open("xzds://open/book/1/3", "book", LibraryActivity.class);
		String chapter = GSON.fromJson(server("book/chapter?book=1&chapter=3"), GsonBookChapterItemResult.class).data.get(0).content;
		// Link path 1/3 maps to book=1 and chapter=3, and the screen's text must end with that
		// chapter's content.
		assertTrue(text(book, R.id.more_text).endsWith(chapter));
	}
}
