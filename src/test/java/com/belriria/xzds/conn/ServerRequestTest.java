/*
 * Tests ConnectionHelper's asynchronous GET and CacheUtils.getPayMode against the stub server on
 * port 8203. get resets code to 0 and sends the request with id 7. It then sleeps and drains the
 * main looper up to 200 times, 25 ms apart (about 5 seconds), until the callback sets a non-zero
 * code.
 */
package com.belriria.xzds.conn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.belriria.xzds.api.GsonStarTrendResult;
import com.belriria.xzds.api.ServerAPI;
import com.belriria.xzds.util.CacheUtils;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ServerRequestTest {
	/**
	 * Single-element arrays let the callback lambda store results the test reads afterwards; code
	 * 0 means no answer yet.
	 */
	private final int[] code = {0};
	private final String[] body = {null};
	private final boolean[] mainThread = {false};

	@After
	public void tearDown() {
		StubServer.stop();
	}

	private void get(String url) throws InterruptedException {
		code[0] = 0;
		ConnectionHelper.obtainInstance().httpGet(url, 7, (resultCode, requestId, raw) -> {
			assertEquals(7, requestId);
			// Records whether the callback ran on the main looper; the first test requires that it
			// did.
			mainThread[0] = Looper.myLooper() == Looper.getMainLooper();
			body[0] = raw;
			code[0] = resultCode;
		});
		for (int i = 0; i < 200 && code[0] == 0; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void trendComesFromTheStandInAndFailsWhenItIsStopped() throws Exception {
		StubServer.start(8203);
		String url = ServerAPI.getStarTrend(RuntimeEnvironment.getApplication(), 5, "2026-12-16");
		get(url);
		// With the server up the code is 10200, and the body parses to sign 5 with seven days.
		assertEquals(10200, code[0]);
		assertTrue(mainThread[0]);
		GsonStarTrendResult result = new Gson().fromJson(body[0], GsonStarTrendResult.class);
		assertEquals(5, result.data.get(0).trend.star);
		assertEquals("2026-12-14", result.data.get(0).trend.date);
		assertEquals(7, result.data.get(0).trend.days.length);

		StubServer.stop();
		get(url);
		// After the stop the same URL must yield 10500.
		assertEquals(10500, code[0]);
	}

	@Test
	public void payModeIsNeverFreeWhetherTheServerAnswersOrNot() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		StubServer.start(8203);
		// With a ready SIM, getPayMode gives 2 while the server answers and 1 once it is stopped.
		assertEquals(2, CacheUtils.getPayMode(app));
		StubServer.stop();
		assertEquals(1, CacheUtils.getPayMode(app));
	}
}
