package com.lorvotro.bzpifa.app.UI.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen as an ad of type 2 opens it (the banner click itself: HomeJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class InnerWebJobsTest {

	private static Activity open(String url) throws Exception {
		// Builds the intent from the app's own AppIntent helper and puts the URL under
		// InnerWebActivity.KEY_URL, as an ad does; AppTestSupport.start returns the started
		// screen.
		return AppTestSupport.start(AppIntent.getInnerWebActivity(RuntimeEnvironment.getApplication()).putExtra(InnerWebActivity.KEY_URL, url));
	}

	private static ShadowWebView web(Activity page) {
		return shadowOf((WebView) page.findViewById(R.id.webview));
	}

	@Test
	public void loadsThePageTakesItsTitleAndGoesBackBeforeClosing() throws Exception {
		Activity page = open("mall.example/img/ad3.png");
		assertEquals("http://mall.example/img/ad3.png", web(page).getLastLoadedUrl());
		// Calls the chrome client the screen installed, as a loaded page would report its title;
		// the nav title must then show it.
		web(page).getWebChromeClient().onReceivedTitle((WebView) page.findViewById(R.id.webview), "夏季特惠");
		assertEquals("夏季特惠", ((TextView) page.findViewById(R.id.Nav_title)).getText().toString());

		web(page).pushEntryToHistory("http://mall.example/img/ad3.png"); // the shadow keeps no history of its own
		web(page).pushEntryToHistory("http://mall.example/next");
		// With two history entries, the back key must go back inside the WebView, and onKeyDown
		// must report the key as handled.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, web(page).getGoBackInvocations());
		assertFalse(page.isFinishing());
		// A further entry is pushed so that the left nav button again finds a page to return to.
		web(page).pushEntryToHistory("http://mall.example/next");
		page.findViewById(R.id.Nav_left).performClick();
		assertEquals(2, web(page).getGoBackInvocations());
		assertFalse(page.isFinishing());
		// With no page left to return to, the left button closes the screen.
		page.findViewById(R.id.Nav_left).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void aUrlWithItsSchemeLoadsAsGiven() throws Exception {
		assertEquals("https://mall.example/a", web(open("https://mall.example/a")).getLastLoadedUrl());
		// The upper-case scheme must also be recognised and left as given, not prefixed a second
		// time.
		assertEquals("HTTP://mall.example/b", web(open("HTTP://mall.example/b")).getLastLoadedUrl());
	}
}
