package com.lorvotro.bzpifa.app;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): the mall server, then the app from its launcher as Android would run it,
 * following each screen it opens until one waits for the user. One PNG per screen under
 * target/screens, and each screen's class and visible texts on the console.
 * Run with -Dtest=AppStart; the plain test run leaves it out.
 */
@RunWith(AppTestSupport.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

	@Test
	public void start() throws Exception {
		AppTestSupport.startServer();
		Activity screen = AppTestSupport.launch();
		// The walk stops at the first screen that started no other screen.
		for (int i = 1; screen != null; i++) {
			// 3 s of main looper for server replies and delayed tasks.
			AppTestSupport.idle(3000);
			if (AppTestSupport.allowPermissions(screen)) {
				AppTestSupport.idle(3000);
			}
			// The numeric prefix keeps the PNG files in screen order.
			String name = i + "-" + screen.getClass().getSimpleName();
			System.out.println("screen " + name + " -> " + AppTestSupport.screenshot(screen, name));
			System.out.println("  texts: " + AppTestSupport.texts(screen.getWindow().getDecorView()));
			screen = AppTestSupport.next(screen);
		}
	}
}
