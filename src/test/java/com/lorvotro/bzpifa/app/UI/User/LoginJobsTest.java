/*
 * Tests login and password recovery through the real screens. Before each test the server is
 * brought up and a fresh login screen is started. tryLogin() fills the name and password, taps
 * login and returns the toast that follows. The shared click() notes the toast count, runs the
 * tap, and waits up to 20 s for a newer toast. The tests check input validation, credential
 * storage and the remember option, the contact-phone dialog, and the SMS reset with its resend
 * countdown.
 */
package com.lorvotro.bzpifa.app.UI.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.Dialog.phonesdialog.PhonesDialog;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/** Login and find password, on the real screens against the mall server. */
@RunWith(AppTestSupport.Runner.class)
public class LoginJobsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Tests that restart the screen reassign this field, so tryLogin() always works on the current
	 * screen.
	 */
	private LoginActivity login;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		login = (LoginActivity) AppTestSupport.start(AppIntent.getLoginActivity(app));
	}

	@Test
	public void wrongInputAndAWrongPasswordShowTheirMessages() {
		// An empty name is refused, then a 5-character password (outside 6 to 20), then a wrong
		// password from the server's reply. None of them opens a screen or stores "U".
		assertEquals("请输入正确的用户名！", tryLogin("", "123456"));
		assertEquals("请正确输入6至20位密码！", tryLogin("13800000001", "12345"));
		assertEquals("用户名或密码错误", tryLogin("13800000001", "1234567"));
		assertNull(shadowOf(login).getNextStartedActivity());
		assertNull(SharedPreferencesUtil.read(app, "U"));
	}

	@Test
	public void theRightPasswordStoresTheUserAndOpensMainRememberingOnlyWhenAsked() throws Exception {
		// Turns remember on, so after a good login the password is stored under "LOGIN_PASSWORD".
		login.llRemember.performClick();
		AppTestSupport.idle(100); // ButterKnife takes a second click only after the next frame
		assertEquals("登录成功", tryLogin("13800000002", "123456"));
		assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		assertNotNull(SharedPreferencesUtil.read(app, "U"));
		// This user's level is kept in AppConfig.ulevel.
		assertEquals("1", AppConfig.ulevel);
		assertEquals("123456", SharedPreferencesUtil.read(app, "LOGIN_PASSWORD"));

		// A restarted screen refills the stored name and password with remember already selected;
		// turning remember off and logging in removes both stored values.
		login = (LoginActivity) AppTestSupport.start(AppIntent.getLoginActivity(app));
		assertEquals("13800000002", login.etUsername.getText().toString());
		assertEquals("123456", login.etPassword.getText().toString());
		assertTrue(login.llRemember.isSelected());
		login.llRemember.performClick();
		AppTestSupport.idle(100);
		assertEquals("登录成功", tryLogin("13800000002", "123456"));
		assertNull(SharedPreferencesUtil.read(app, "LOGIN_NAME"));
		assertNull(SharedPreferencesUtil.read(app, "LOGIN_PASSWORD"));
	}

	@Test
	public void contactUsListsTheStartConfigPhonesAndDialsTheChosenOne() throws Exception {
		// Waits until the start config has filled AppConfig.PHONES, which the dialog lists.
		assertTrue(AppTestSupport.await(() -> Arrays.asList("400-800-1234", "020-87654321").equals(AppConfig.PHONES), 20000));
		login = (LoginActivity) AppTestSupport.start(AppIntent.getLoginActivity(app));
		Device.providers(); // the call log that the phone permission check reads
		// Tapping ll_register starts the phone permission screen.
		login.findViewById(R.id.ll_register).performClick();
		assertTrue(AppTestSupport.allowPermissions(AppTestSupport.next(login))); // the permission screen
		assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof PhonesDialog, 20000));
		Dialog phones = ShadowDialog.getLatestDialog();
		ListView list = (ListView) phones.findViewById(R.id.alistview);
		assertTrue(AppTestSupport.await(() -> list.getChildCount() == 2, 20000));
		assertEquals(Arrays.asList("联系我们", "400-800-1234", "020-87654321", "取消"), AppTestSupport.texts(phones.getWindow().getDecorView()));
		// Row 1 is the second number; choosing it places an ACTION_CALL to that number and closes
		// the dialog.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent call = shadowOf(login).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:020-87654321", call.getDataString());
		assertFalse(phones.isShowing());
	}

	@Test
	public void forgotPasswordResetsWithTheSmsCodeAndTheNewPasswordLogsIn() throws Exception {
		login.tvPwForget.performClick();
		FindPasswordActivity find = (FindPasswordActivity) AppTestSupport.next(login);
		find.etPhoneNumber.setText("13800000003");
		find.tvRequestVeri.performClick();
		// Trace: the countdown starts at 90 s and shows 2 after 88 s more. One second later, 89 s
		// in, it reads "重新发送" and the button is enabled again.
		assertTrue(AppTestSupport.await(() -> !find.tvRequestVeri.isEnabled(), 20000));
		assertEquals("90秒后重发", find.tvRequestVeri.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(88));
		assertEquals("2秒后重发", find.tvRequestVeri.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("重新发送", find.tvRequestVeri.getText().toString());
		assertTrue(find.tvRequestVeri.isEnabled());

		find.etVeriNumber.setText("12345");
		find.etNewPassword.setText("abc789");
		// A wrong code gives its own toast and the screen stays open.
		assertEquals("验证码错误", click(() -> find.findViewById(R.id.tv_confirm).performClick()));
		assertFalse(find.isFinishing());
		// The code the server issued for this phone resets the password and closes the screen.
		find.etVeriNumber.setText(AppTestSupport.smsCode("13800000003"));
		assertEquals("密码已重置，请重新登录", click(() -> find.findViewById(R.id.tv_confirm).performClick()));
		assertTrue(find.isFinishing());

		// After the reset the old password fails and the new one logs in.
		assertEquals("用户名或密码错误", tryLogin("13800000003", "654321"));
		assertEquals("登录成功", tryLogin("13800000003", "abc789"));
	}

	private String tryLogin(String name, String password) {
		login.etUsername.setText(name);
		login.etPassword.setText(password);
		return click(() -> login.llLogin.performClick());
	}

	/** Clicks and returns the toast it brings (after the server's reply, when it asks one). */
	private static String click(Runnable click) {
		// The count is taken before the tap, so a toast left from an earlier step is never
		// mistaken for this one; no new toast within 20 s fails the test.
		int shown = ShadowToast.shownToastCount();
		click.run();
		assertTrue(AppTestSupport.await(() -> ShadowToast.shownToastCount() > shown, 20000));
		return ShadowToast.getTextOfLatestToast();
	}
}
