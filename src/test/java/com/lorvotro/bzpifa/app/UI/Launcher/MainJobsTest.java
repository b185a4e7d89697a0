/*
 * Robolectric tests of the main screen, run against the local test server that setUp starts before
 * logging in user 13800000001. They cover tab switching and which fragment shows, and a cart badge
 * counted from entries put straight into the local cart database. They also cover the update
 * dialog, driven by the version pair the server reports, the two-press back exit, and replies that
 * arrive after the screen is destroyed. main() opens the screen and idles long enough for the
 * version check's reply. dialogAfter waits for a new dialog, item builds cart entries, and
 * setServerVersion changes what the server answers.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.CartFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.MineFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.ProductFragment;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.HomeFragment2;
import com.lorvotro.bzpifa.app.UI.User.LoginActivity;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

/** Main: the four tabs, the cart badge, the version check and the double back. */
@RunWith(AppTestSupport.Runner.class)
public class MainJobsTest {

	/**
	 * Tab buttons in the same order as the slots of main.mFragments, so TABS[i] and mFragments[i]
	 * are one tab, as the inner loop checks.
	 */
	private static final int[] TABS = {R.id.Btn_tab_home, R.id.Btn_tab_shop, R.id.Btn_tab_list, R.id.Btn_tab_my};
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	@Test
	public void theTabsSwitchAndTheCartBadgeCountsEntries() throws Exception {
		// The same pid and sku are added twice and another product once; the badge must read "2",
		// so a repeat of one product and sku counts as one entry, not as a second one.
		DBCart.Add_Out(app, item("1", "1"), 1);
		DBCart.Add_Out(app, item("1", "1"), 1);
		DBCart.Add_Out(app, item("5", "0"), 1);
		MainActivity main = main();
		TextView badge = (TextView) main.findViewById(R.id.main_list_num);
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
		Class<?>[] tabs = {HomeFragment2.class, ProductFragment.class, CartFragment.class, MineFragment.class};
		// Visits tabs 1, 2, 3 and then 0, so every tab is both chosen and left once; a fragment
		// never created stays null and counts as not visible.
		for (int tab : new int[] {1, 2, 3, 0}) {
			main.findViewById(TABS[tab]).performClick();
			// Gives the fragment transaction and the tab's own loading time to run before
			// visibility is read.
			AppTestSupport.idle(500);
			for (int i = 0; i < 4; i++) {
				assertEquals(i == tab, main.findViewById(TABS[i]).isSelected());
				assertEquals(i == tab, main.mFragments[i] != null && main.mFragments[i].isVisible());
			}
			assertTrue(tabs[tab].isInstance(main.mFragments[tab]));
		}
		// Without a stored user, the My tab must open Login and leave the home tab (the last one
		// chosen) selected.
		SharedPreferencesUtil.clearUser(app);
		main.findViewById(TABS[3]).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.findViewById(TABS[0]).isSelected());
	}

	@Test
	public void theVersionCheckOffersANewerVersionForcedWithoutCancelAndNothingWhenEqual() throws Exception {
		main();
		// With the server's default versions, no dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The server now reports 1.1 as newest and 0.9 as the least allowed, so the check must
		// offer an optional update with a cancel button.
		setServerVersion("1.1", "0.9");
		MainActivity main = (MainActivity) AppTestSupport.start(AppIntent.getMainActivity(app));
		// null as previous means any dialog counts, since none was shown before.
		AlertDialog update = dialogAfter(null);
		assertTrue(AppTestSupport.texts(update.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("升级提醒", "检查到新版本!", "更新", "取消")));
		assertTrue(shadowOf(update).isCancelable());
		update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppTestSupport.idle(100);
		// "更新" must open a view intent on the download URL from the server's reply.
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://mall.example/img/pop.png", open.getDataString());

		// Raising the least allowed version to 1.1 makes the update forced: the positive button is
		// relabelled, the negative button is gone, and the dialog can't be cancelled.
		setServerVersion("1.1", "1.1");
		AppTestSupport.start(AppIntent.getMainActivity(app));
		AlertDialog forced = dialogAfter(update);
		assertTrue(forced.isShowing());
		assertEquals("立即更新", forced.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals(View.GONE, forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
		assertFalse(shadowOf(forced).isCancelable());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		MainActivity main = main();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		// The first press only shows the exit hint toast.
		assertEquals(app.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
		// Waiting 2.1 s lets the two-second window lapse, so the next press counts as a first
		// press again: a second toast and no finish.
		AppTestSupport.idle(2100);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(main.isFinishing());
		// The third press comes within two seconds of the second and calls System.exit; this
		// manager allows every permission but throws on checkExit with the status, so the test JVM
		// keeps running. The earlier manager is restored in finally.
		SecurityManager none = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
			// Reached only if onKeyDown returned without trying to exit.
			throw new AssertionError("no exit");
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			System.setSecurityManager(none);
		}
		// The screen must also have been finished on the way to the exit.
		assertTrue(main.isFinishing());
	}

	@Test
	public void theCitysAndTheProductListsRepliesAfterMainIsGoneChangeNothing() throws Exception {
		// no looper turn (so no reply) until the system has ended Main and its tabs' views are unbound
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, AppIntent.getMainActivity(app)).create().start().postCreate(null).resume();
		main.get().findViewById(TABS[1]).performClick();
		main.get().getSupportFragmentManager().executePendingTransactions(); // the product tab asks for its list
		// Destroyed before any looper turn, so the replies to the city lookup and to the product
		// list both arrive after the screen is gone.
		main.pause().stop().destroy();
		// Passes once at least two log lines under "bzpifa" come from those two reply handlers,
		// showing that each ran to its log after the destroy.
		assertTrue(AppTestSupport.await(() -> ShadowLog.getLogsForTag("bzpifa").stream()
				.filter(l -> l.msg.startsWith("---------地图定位：") || l.msg.startsWith("--------商品列表t：")).count() >= 2, 10000));
	}

	/** Main as Login or the start opens it, once the version check's reply is in. */
	private MainActivity main() throws Exception {
		MainActivity main = (MainActivity) AppTestSupport.start(AppIntent.getMainActivity(app));
		// 2.5 s of idling lets the version check's reply arrive and be handled before the test
		// goes on.
		AppTestSupport.idle(2500);
		return main;
	}

	private static AlertDialog dialogAfter(AlertDialog previous) {
		// Polls up to 20 s for the server's reply to raise a dialog; the test uses != on the
		// dialog, so it must be a different dialog object than previous.
		assertTrue(AppTestSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != previous, 20000));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static CartShopBean item(String pid, String skuId) {
		// sid is "1" for pid "1" and "2" for any other pid; the buy limit and inventory are 99,
		// well above the single unit added.
		CartShopBean bean = new CartShopBean();
		bean.setPid(pid);
		bean.setSkuId(skuId);
		bean.setSid(pid.equals("1") ? "1" : "2");
		bean.setShopNum("1");
		bean.setBuyNumOrder(99);
		bean.setInventory(99);
		return bean;
	}

	private static void setServerVersion(String ver, String minVer) {
		// Sends the test server its setVersion command with the newest and least allowed version.
		AppTestSupport.server("setVersion", ver, minVer);
	}
}
