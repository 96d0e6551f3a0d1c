/*
 * Demo run rather than a check. Under native graphics it starts the stub server, launches to the
 * tab bar and waits for the home list. It then prints every visible non-empty text and saves the
 * window as a PNG. The finally block stops the server even when a step throws.
 */
package com.fenvatro;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvatro.e12122811232806.R;
import com.fenvatro.e12122811232806.TabHostActivity;
import com.fenvatro.stubs.SiteServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starter of the README's start command (not one of the tests): the stubs/ server, then the app
 * from its launcher to the home tab; prints the texts on screen and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		SiteServer server = Site.start();
		try {
			TabHostActivity tabs = Site.launch();
			final ListView list = tabs.getLocalActivityManager().getCurrentActivity().findViewById(R.id.index_list);
			Site.waitFor(() -> list.getAdapter() != null);
			// The real sleep lets background work finish, and the idle then runs one second of
			// main-looper work, so late updates show in the printout and picture.
			Thread.sleep(1000);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			View screen = tabs.getWindow().getDecorView();
			print(screen);
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream("target/home.png")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/home.png");
		} finally {
			server.stop();
		}
	}

	/**
	 * Depth-first walk that returns at any view not VISIBLE, so the children of hidden groups are
	 * skipped as well.
	 */
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
