/*
 * Checks, without a server, the local rules that login depends on: how passwords are screened and
 * hashed, which preference keys and AppConfig fields hold a logged-in user and a remembered login,
 * and how ActivityManager tracks screens. Each test calls the utility classes directly with the
 * Robolectric application, so the preferences it writes are the ones the screens read.
 */
package com.lorvotro.bzpifa.app.UI.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.lorvotro.bzpifa.app.App.ActivityManager;
import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.TextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules login and the session rest on. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

	/**
	 * Robolectric gives each test a fresh application, so preferences written in one test do not
	 * carry into the next.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void passwordsOf6To20PassAndGoToTheServerAsLowerHexMd5() {
		// A true result flags a refused password. The empty string, 5 characters and 21 characters
		// are refused, while 6 and 20 characters, the two edges of the allowed range, give false.
		assertTrue(TextUtil.isCheckPwd(""));
		assertTrue(TextUtil.isCheckPwd("12345"));
		assertFalse(TextUtil.isCheckPwd("123456"));
		assertFalse(TextUtil.isCheckPwd("12345678901234567890"));
		assertTrue(TextUtil.isCheckPwd("123456789012345678901"));
		// MD5 yields 32 lowercase hex digits, and the login post carries this hash as the
		// password, as UserJobsTest does.
		assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Utils.MD5("123456"));
		// A short input still gives the full 32 digits, with leading zeros kept.
		assertEquals("00411460f7c92d2124a67ea0f4cb5f85", MD5Utils.MD5("363"));
	}

	/** Keys as the screens read them: Splash "U", the info screens "UNAME"/"ULOGO", Login the remembered pair. */
	@Test
	public void theUserAndRememberedLoginLiveUnderTheKeysTheScreensRead() {
		// The JSON has unquoted keys and single-quoted strings, so the parser has to accept this
		// lenient form. The chain then reads code, data and obj in turn.
		UserBean.DataBean.ObjBean obj = JsonUtil.parseJsonToBean("{code:200,data:{obj:{u:'t1',uid:'2',name:'李四',"
				+ "phone:'13800000002',logo:'a.png',loginName:'13800000002',level:'1'}}}", UserBean.class).getData().getObj();
		// Besides the preferences, writeUser fills the static AppConfig fields checked below, so
		// the two copies must agree.
		SharedPreferencesUtil.writeUser(app, obj);
		String[] keys = {"U", "UID", "UNAME", "UPHONE", "ULOGO", "ULOGINNAME", "ULEVEL"};
		String[] values = {"t1", "2", "李四", "13800000002", "a.png", "13800000002", "1"};
		for (int i = 0; i < keys.length; i++) {
			assertEquals(values[i], SharedPreferencesUtil.read(app, keys[i]));
		}
		assertEquals("t1|2|李四|13800000002|a.png|13800000002|1", AppConfig.u + "|" + AppConfig.uid + "|" + AppConfig.name
				+ "|" + AppConfig.phone + "|" + AppConfig.ulogo + "|" + AppConfig.uloginname + "|" + AppConfig.ulevel);
		// clearUser removes every user key and nulls the AppConfig copies, which is what logout
		// relies on.
		SharedPreferencesUtil.clearUser(app);
		for (String key : keys) {
			assertNull(SharedPreferencesUtil.read(app, key));
		}
		assertNull(AppConfig.u);
		assertNull(AppConfig.uid);

		// The remembered pair is kept under its own two keys and stored exactly as passed.
		SharedPreferencesUtil.writeLoginUser(app, "13800000002", "123456");
		assertEquals("13800000002|123456", SharedPreferencesUtil.read(app, "LOGIN_NAME") + "|" + SharedPreferencesUtil.read(app, "LOGIN_PASSWORD"));
		SharedPreferencesUtil.clearLoginUser(app);
		assertNull(SharedPreferencesUtil.read(app, "LOGIN_NAME"));
		assertNull(SharedPreferencesUtil.read(app, "LOGIN_PASSWORD"));
	}

	/** The pay screens look up the WeChat callback after it finished, then delete it; logout clears all. */
	@Test
	public void activityManagerKeepsFinishedActivitiesUntilDeletedOrCleared() {
		ActivityManager manager = ActivityManager.getInstance();
		// Two distinct Activity subclasses let getActivity, which looks up by class, tell the
		// entries apart.
		Activity pay = Robolectric.buildActivity(Pay.class).create().get();
		Activity other = Robolectric.buildActivity(Other.class).create().get();
		manager.addActivity(pay);
		manager.addActivity(other);
		// Finishing does not remove the entry: the manager keeps returning the same instance until
		// deleteActivity drops it.
		pay.finish();
		assertSame(pay, manager.getActivity(Pay.class));
		manager.deleteActivity(Pay.class);
		assertNull(manager.getActivity(Pay.class));
		assertSame(other, manager.getActivity(Other.class));
		// clearAllActivity finishes every remaining screen and empties the list, so later lookups
		// give null.
		manager.clearAllActivity();
		assertTrue(other.isFinishing());
		assertNull(manager.getActivity(Other.class));
	}

	public static class Pay extends Activity {
	}

	public static class Other extends Activity {
	}
}
