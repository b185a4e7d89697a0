/*
 * Robolectric tests launch the app as the launcher does and follow the splash screen against the
 * test server. The splash asks for coarse location. On a first run it then opens a three-page
 * guide whose last page opens Login. On later runs it goes to Login without a stored user and to
 * Main with one. Each test waits for the splash to finish and takes the next started activity from
 * it.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.User.LoginActivity;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The start from the manifest's launcher: location prompt, first-run guide, then Login or Main. */
@RunWith(AppTestSupport.Runner.class)
public class StartJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/** A fresh install stops at the guide (the first screen that waits); its last page opens Login. */
	@Test
	public void firstRunShowsTheGuideWhoseLastPageOpensLogin() throws Exception {
		Activity splash = AppTestSupport.launch();
		assertTrue(splash instanceof SplashActivity);
		// The permission request can come after the splash's own delay, so this polls for up to 20
		// s.
		assertTrue(AppTestSupport.await(() -> shadowOf(splash).getLastRequestedPermission() != null, 20000));
		// allowPermissions answers the pending request with a grant; the message names the step if
		// it fails.
		assertTrue("location prompt", AppTestSupport.allowPermissions(splash));
		assertTrue(AppTestSupport.await(splash::isFinishing, 20000));
		Activity slide = AppTestSupport.next(splash);
		assertTrue(slide instanceof SlideActivity);
		ViewPager pager = (ViewPager) slide.findViewById(R.id.viewpager);
		ViewGroup dots = (ViewGroup) slide.findViewById(R.id.contanierIndicator);
		// Three pages with one dot each, and the first dot starts selected.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertTrue(shows(dots.getChildAt(0), R.drawable.img_select_icon));
		// Moving to the last page must move the selected drawable to its dot and clear the first.
		pager.setCurrentItem(2);
		assertTrue(shows(dots.getChildAt(2), R.drawable.img_select_icon));
		assertTrue(shows(dots.getChildAt(0), R.drawable.img_unselect_icon));
		// The pager's children are the pages it currently holds, not indexed by position, so the
		// last page is found by its slide3_img background.
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (shows(pager.getChildAt(i), R.mipmap.slide3_img)) {
				pager.getChildAt(i).performClick();
			}
		}
		assertTrue(AppTestSupport.next(slide) instanceof LoginActivity);
		assertTrue(slide.isFinishing());
	}

	@Test
	public void aLocationPromptRefusedForGoodStillOpensTheGuide() throws Exception {
		Activity splash = AppTestSupport.launch();
		assertTrue(AppTestSupport.await(() -> shadowOf(splash).getLastRequestedPermission() != null, 20000));
		// refused with "don't ask again": the system offers no rationale
		splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
				new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
		// Even a refusal must let the splash finish and open the guide.
		assertTrue(AppTestSupport.await(splash::isFinishing, 20000));
		assertTrue(AppTestSupport.next(splash) instanceof SlideActivity);
	}

	@Test
	public void laterRunsOpenLoginWithoutAUserAndMainWithOne() throws Exception {
		// Marks the guide as already seen under SILDE_KEY and grants location ahead, so the splash
		// neither prompts nor shows the guide.
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), SplashActivity.SILDE_KEY, true);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
		// Before login there is no stored user, so the splash must open Login; after login it must
		// open Main.
		assertTrue(afterSplash() instanceof LoginActivity);
		AppTestSupport.login("13800000001", "123456");
		assertTrue(afterSplash() instanceof MainActivity);
	}

	private static Activity afterSplash() throws Exception {
		Activity splash = AppTestSupport.launch();
		assertTrue(AppTestSupport.await(splash::isFinishing, 20000));
		return AppTestSupport.next(splash);
	}

	private static boolean shows(View view, int res) {
		// Drawables loaded from one resource normally share a ConstantState, so equality holds
		// only when the view's background came from res.
		return view.getBackground().getConstantState().equals(view.getContext().getDrawable(res).getConstantState());
	}
}
