/*
 * Binds DownloadService under Robolectric and drives it through its IDownloadManager interface
 * against the stub server's file endpoints. setUp registers a Recorder callback, and tearDown
 * destroys the service before stopping the server. pumpUntil alternates 50 ms sleeps with draining
 * the main looper so posted callbacks arrive. It ends when the condition holds or time runs out
 * and never fails by itself, so each test asserts afterwards.
 */
package com.belriria.xzds.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.belriria.xzds.activity.MainActivityTest;
import com.belriria.xzds.api.ServerAPI;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

	/**
	 * Keeps every progress percentage in order and flags success and status changes. The flags are
	 * volatile so the polling loop sees writes made on other threads.
	 */
	static class Recorder extends SimpleDownloadICallbackImpl {
		final List<Integer> progress = new ArrayList<Integer>();
		volatile boolean success, statusChanged;

		@Override
		public void onProgress(String id, long downloadSize, long totalSize, int percentage) {
			progress.add(percentage);
		}

		@Override
		public void onDownloadSuccess(String id) {
			success = true;
		}

		@Override
		public void onDownloadFileStatusChanged(DownloadFile file) {
			statusChanged = true;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private final Recorder recorder = new Recorder();
	private ServiceController<DownloadService> controller;
	private IDownloadManager manager;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		Intent intent = new Intent(DownloadService.SERVICE_ACTION);
		controller = Robolectric.buildService(DownloadService.class, intent).create().bind();
		// The binder from onBind is wrapped with Stub.asInterface, so calls go through the same
		// interface a client uses.
		manager = IDownloadManager.Stub.asInterface(controller.get().onBind(intent));
		manager.registerICallback(recorder);
	}

	@After
	public void tearDown() {
		controller.destroy();
		StubServer.stop();
	}

	private static void pumpUntil(BooleanSupplier done, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void boundClientDownloadsFileWithProgress() throws Exception {
		String url = ServerAPI.getBaseUrl(context) + "files/data.bin?size=200000";
		assertTrue(manager.start(url));
		pumpUntil(() -> recorder.success, 20000);

		assertTrue(recorder.success);
		// The last progress value must be 100, and the saved data.bin must match, byte for byte, a
		// second fetch of the same URL.
		assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
		byte[] expected;
		try (InputStream in = new URL(url).openStream()) {
			expected = in.readAllBytes();
		}
		File saved = manager.getLoadedFiles().get(0).getFile();
		assertEquals("data.bin", saved.getName());
		assertArrayEquals(expected, Files.readAllBytes(saved.toPath()));
	}

	@Test
	public void fileSentWithoutLengthEndsWhenItsStreamDoes() throws Exception {
		// Tells the server to send files without a length. The download must still end with all
		// 120000 bytes and report 100.
		MainActivityTest.get("length/set?on=0");
		assertTrue(manager.start(ServerAPI.getBaseUrl(context) + "files/open.bin?size=120000&slow=1"));
		pumpUntil(() -> recorder.success, 20000);

		assertTrue(recorder.success);
		assertEquals(120000, manager.getLoadedFiles().get(0).getFile().length());
		assertEquals(100, (int) recorder.progress.get(recorder.progress.size() - 1));
	}

	@Test
	public void lostConnectivityStopsDownloads() throws Exception {
		manager.start(ServerAPI.getBaseUrl(context) + "files/big.bin?size=400000&slow=1");
		pumpUntil(() -> !recorder.progress.isEmpty(), 10000);

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network and broadcasting CONNECTIVITY_ACTION must make the service
		// report a status change for the file.
		shadowOf(cm).setActiveNetworkInfo(null);
		context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		pumpUntil(() -> recorder.statusChanged, 5000);
		assertTrue(recorder.statusChanged);

		File file = manager.getLoadingFiles().get(0).getFile();
		// Waits 300 ms for any write in progress to land. The partial file must then keep its size
		// for another 1.5 s, stay under 400000 bytes and never succeed.
		pumpUntil(() -> false, 300);
		long size = file.length();
		pumpUntil(() -> false, 1500);
		assertFalse(recorder.success);
		assertEquals(size, file.length());
		assertTrue(size < 400000);
	}
}
