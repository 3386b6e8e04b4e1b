/*
 * Runs UpdateService to fetch the APK from the stub server and checks its notifications and the
 * fate of the file, both when signers match and when they differ. The apk is xzds.apk in the
 * download directory from StorageUtils. signers sets the installed package's signer and the signer
 * reported for that path. runUpdate records each distinct notification text in order until the
 * completion or failure text appears or 15 seconds pass.
 */
package com.belriria.xzds.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;


import com.belriria.xzds.simplecrypto.Constants;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> texts = new ArrayList<String>();
	private File apk;

	@Before
	public void setUp() throws Exception {
		StubServer.start(8203);
		apk = new File(StorageUtils.getOwnCacheDirectory(app, Constants.DOWNLOAD_PATH), "xzds.apk");
	}

	@After
	public void tearDown() {
		StubServer.stop();
	}

	/** The host cannot read APK certificates: the test declares the app's and the archive's signers. */
	private void signers(String own, String archive) {
		PackageManager pm = app.getPackageManager();
		shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(own) };
		PackageInfo info = new PackageInfo();
		info.packageName = app.getPackageName();
		info.signatures = new Signature[] { new Signature(archive) };
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), info);
	}

	/** Runs the update service, recording each notification text, until the download ends. */
	private void runUpdate() throws InterruptedException {
		Robolectric.buildService(UpdateService.class).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		long end = System.currentTimeMillis() + 15000;
		// Stops on the completion text or the failure text, whichever comes first.
		while (System.currentTimeMillis() < end && !texts.contains("更新完成，点击安装") && !texts.contains("更新失败，点击重试")) {
			// Runs one main-looper task at a time and sleeps 20 ms only when idle, so the
			// notification is read between tasks and no intermediate text is skipped.
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				Thread.sleep(20);
			} else {
				shadowOf(Looper.getMainLooper()).runOneTask();
			}
			// Reads notification id 10, which is null until the service posts it.
			Notification n = shadowOf(nm).getNotification(10);
			String text = n == null ? null : String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
			// A text is added only when it differs from the last one, so repeated posts of the
			// same percentage count once.
			if (text != null && (texts.isEmpty() || !text.equals(texts.get(texts.size() - 1)))) {
				texts.add(text);
			}
		}
	}

	@Test
	public void downloadsApkWithProgressAndStartsInstaller() throws Exception {
		signers("0a0b", "0a0b");
		runUpdate();

		// The entry just before the completion text must be 100% progress; the whole list is the
		// message on failure.
		assertEquals(texts.toString(), "下载进度100%", texts.get(texts.size() - 2));
		assertTrue(texts.contains("更新完成，点击安装"));
		// The installer is an implicit ACTION_VIEW on the apk's file URI with the package archive
		// MIME type.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertNull(install.getComponent());
		assertEquals(Uri.fromFile(apk), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());
	}

	@Test
	public void foreignSignedApkIsDeletedAndNotInstalled() throws Exception {
		// With different signers the failure text must appear, no activity may start and the file
		// must be deleted.
		signers("0a0b", "0c0d");
		runUpdate();

		assertTrue(texts.toString(), texts.contains("更新失败，点击重试"));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(apk.exists());
	}
}
