/*
 * Starts StubServer on port 8203 and builds MainActivity through Robolectric with native graphics.
 * It switches to the tab named by the tab system property and lets the main looper run. It then
 * draws the decor view into a bitmap and writes it as a PNG. The server is stopped in finally, so
 * a failure at any step still frees the port.
 */
package com.belriria.xzds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TabHost;

import com.belriria.xzds.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The run command (not a test; surefire runs it only by name): `mvn test -Dtest=RunApp [-Dtab=tab_tag_more]`
 * starts the stand-in server and MainActivity under Robolectric and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

	@Test
	public void run() throws Exception {
		StubServer.start(8203);
		try {
			// Without -Dtab the fortune tab is selected.
			Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag(System.getProperty("tab", "tab_tag_fortune"));
			// Forty rounds of a 50 ms sleep and a looper idle give about two seconds for replies
			// posted to the main thread to be handled before drawing.
			for (int i = 0; i < 40; i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			View screen = main.getWindow().getDecorView();
			// Uses the decor view's laid-out size; ARGB_8888 keeps full colour and alpha.
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality of 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		} finally {
			StubServer.stop();
		}
	}
}
