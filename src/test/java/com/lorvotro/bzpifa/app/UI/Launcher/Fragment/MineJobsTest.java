/*
 * Drives the mine tab of MainActivity for a user logged in to the test server. It checks the shown
 * user data, the screen each row opens, and the service call through a permission screen and a
 * confirm dialog. It also checks that a session the server no longer knows leads to the login
 * screen. mineTab waits until the config reply has set AppConfig.PHONE before switching tabs,
 * since the tab shows that number. A last test covers phone masking and JSON parsing of malformed
 * replies without any screen.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import static com.lorvotro.bzpifa.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestSupport.Runner.class)
public class MineJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	private static Activity mineTab() throws Exception {
		Activity main = AppTestSupport.start(AppIntent.getMainActivity(RuntimeEnvironment.getApplication()));
		// The tab reads AppConfig.PHONE, so switching before the config reply arrives would show a
		// stale or empty number.
		AppTestSupport.await(() -> "400-800-1234".equals(AppConfig.PHONE), 5000);
		main.findViewById(R.id.Btn_tab_my).performClick();
		AppTestSupport.idle(300);
		return main;
	}

	private static int centre(Bitmap b) {
		// A single centre pixel lets bitmaps of different sizes or scaling be compared by colour
		// alone.
		return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
	}

	@Test
	public void mineShowsUserOpensEachRowAndCallsService() throws Exception {
		Activity main = mineTab();
		assertTrue(AppTestSupport.await(() -> "张三".equals(text(main, R.id.tv_name)), 5000));
		assertEquals("138****0001", text(main, R.id.tv_phone));
		assertEquals("400-800-1234", text(main, R.id.tv_tel));
		ImageView head = (ImageView) main.findViewById(R.id.iv_head_image); // no logo yet: the head placeholder
		// With no user image yet, the rounded avatar's source bitmap must match the icon_head
		// resource at its centre.
		assertEquals(centre(BitmapFactory.decodeResource(main.getResources(), R.mipmap.icon_head)), centre(((RoundedDrawable) head.getDrawable()).getSourceBitmap()));
		assertTrue(AppTestSupport.await(() -> Device.shows((ImageView) main.findViewById(R.id.iv_bg_top), AppConfig.MY_BG), 5000));

		int[] rows = {R.id.rl_me_background, R.id.ll_my_order, R.id.ll_my_recharge, R.id.ll_my_address, R.id.ll_my_coupons};
		String[] screens = {"User.PersonalInformationActivity", "Mine.OrderListActivity", "Mine.RechargeActivity",
				"Mine.MyAddressActivity", "Mine.DiscountCouponActivity"};
		// Drops screens started while the tab loaded, so each getNextStartedActivity below belongs
		// to the row just clicked.
		shadowOf(main).clearNextStartedActivities();
		// rows and screens pair by index. Class names are matched by suffix, and the message names
		// the expected screen when one fails.
		for (int i = 0; i < rows.length; i++) {
			main.findViewById(rows[i]).performClick();
			AppTestSupport.idle(100);
			assertTrue(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith(screens[i]));
		}

		Device.providers();
		main.findViewById(R.id.ll_my_service).performClick();
		// Tapping the service row first starts a permission screen. Only after permission is
		// granted and the looper runs does the confirm dialog appear.
		assertTrue(AppTestSupport.allowPermissions(AppTestSupport.next(main))); // the permission screen
		AppTestSupport.idle(500);
		Dialog call = Device.messageBox();
		assertEquals("拨打电话：400-800-1234", text(call.getWindow().getDecorView(), R.id.tv_msg));
		call.findViewById(R.id.tv_ok).performClick();
		// OK on the dialog dials directly with ACTION_CALL and a tel: URI built from the
		// configured phone number.
		Intent dial = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:400-800-1234", dial.getDataString());
	}

	@Test
	public void unknownTokenShowsMessageAndOkOpensLogin() throws Exception {
		// Ends the session on the server while AppConfig keeps the old token, so the tab's next
		// request is answered as an invalid session.
		AppTestSupport.post("user_logout2", "u=" + AppConfig.u);
		Activity main = mineTab();
		assertTrue(AppTestSupport.await(() -> Device.messageBox() != null, 5000));
		Dialog dialog = Device.messageBox();
		assertEquals("登录已失效，请重新登录", text(dialog.getWindow().getDecorView(), R.id.tv_msg));
		dialog.findViewById(R.id.tv_ok).performClick();
		// OK on the invalid-session dialog clears the stored uid, finishes MainActivity and starts
		// LoginActivity.
		assertNull(AppConfig.uid);
		assertTrue(main.isFinishing());
		assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("User.LoginActivity"));
	}

	@Test
	public void phoneMaskAndBadJson() {
		// An 11-digit number keeps its first three and last four digits. Shorter input comes back
		// unchanged and null stays null.
		assertEquals("138****0001", TextUtil.iphoneReplaceWithStar("13800000001"));
		assertEquals("12345", TextUtil.iphoneReplaceWithStar("12345"));
		assertNull(TextUtil.iphoneReplaceWithStar(null));
		// Both a non-JSON body and truncated JSON yield null instead of an exception.
		assertNull(JsonUtil.parseJsonToBean("<html>502 Bad Gateway</html>", UserBean.class));
		assertNull(JsonUtil.parseJsonToBean("{\"code\":200,\"data\":[", UserBean.class));
	}
}
