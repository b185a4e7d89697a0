/*
 * Drives the personal-information screens end to end against the local test server. Before each
 * test the server is started and the first test user is logged in; each test then taps through
 * head image upload, nickname editing, password change or logout. Results are checked in three
 * places: the screen's widgets and toasts, the static AppConfig fields kept for the user, and the
 * user record the server returns for the current token. Network work finishes asynchronously, so
 * outcomes are polled with AppTestSupport.await under a timeout rather than checked at once.
 */
package com.lorvotro.bzpifa.app.UI.User;

import static com.lorvotro.bzpifa.app.Device.text;
import static com.lorvotro.bzpifa.app.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.Util.MD5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;

import javax.imageio.ImageIO;

@RunWith(AppTestSupport.Runner.class)
public class UserJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	/** A field of the user as the server now holds it. */
	private static String server(String field) {
		try {
			// The greedy patterns keep only the last "field":"value" pair in the reply. If the
			// field is missing, the regex does not match and the whole reply comes back unchanged,
			// so the caller's comparison fails instead of throwing.
			return AppTestSupport.post("baseData_blacklist", "u=" + AppConfig.u).replaceAll(".*\"" + field + "\":\"([^\"]*)\".*", "$1");
		} catch (Exception e) {
			// Rethrown as unchecked so callers need no throws clause, including the lambdas passed
			// to await.
			throw new IllegalStateException(e);
		}
	}

	private static Activity personal() throws Exception {
		// Each call starts a new instance of the screen from the app's own intent.
		return AppTestSupport.start(AppIntent.getPersonalInformationActivity(RuntimeEnvironment.getApplication()));
	}

	/** Taps the row, then camera or album in the sheet; returns the system screen the app asked for. */
	private static Intent choose(Activity screen, int row, int source) {
		// The row opens a sheet dialog, and the source button is looked up in the latest dialog,
		// so this click must come right after the row click.
		screen.findViewById(row).performClick();
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
		// Gives null if the click started nothing.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void headImageFromAlbumAndFromCameraIsUploadedShownAndSaved() throws Exception {
		Activity screen = personal();
		ImageView head = (ImageView) screen.findViewById(R.id.iv_head_image);
		Intent pick = choose(screen, R.id.ll_head_Image, R.id.tv_album);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Writes a real 320x240 image under the cache directory so the crop step has a readable
		// file.
		File picked = Device.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/photo.png"), 320, 240);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(screen).getNextStartedActivity();
		// The crop request carries the picked image as its data.
		assertEquals(Uri.fromFile(picked), crop.getData());
		// The app names the crop's output file in EXTRA_OUTPUT. The test writes a 200x200 picture
		// there before reporting success, as a crop screen would.
		Device.image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 200);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		// All three must hold together: ulogo is set, it points at the server's upload path, and
		// the head view shows it.
		assertTrue(AppTestSupport.await(() -> AppConfig.ulogo != null && AppConfig.ulogo.contains("/upload/") && Device.shows(head, AppConfig.ulogo), 8000));
		// Kept in a final local so the lambda can use it and so the later camera upload can be
		// told apart.
		String albumLogo = AppConfig.ulogo;
		assertTrue(AppTestSupport.await(() -> albumLogo.equals(server("logo")), 5000));

		Device.providers();
		// The same row again, with the camera as the source this time.
		Intent capture = choose(screen, R.id.ll_head_Image, R.id.tv_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		// The shot is written at the screen's mUri path, which needs the screen to be an
		// ImageUploadActivity.
		Device.image(new File(((ImageUploadActivity) screen).mUri.getPath()), 240, 320); // the camera's picture
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null); // backs out of the crop
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // no upload began
		// A second camera pass, this time carried through to a confirmed crop.
		shadowOf(screen).receiveResult(choose(screen, R.id.ll_head_Image, R.id.tv_camera), Activity.RESULT_OK, null);
		crop = shadowOf(screen).getNextStartedActivity();
		Device.image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 200);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		assertTrue(AppTestSupport.await(() -> !albumLogo.equals(AppConfig.ulogo) && Device.shows(head, AppConfig.ulogo), 8000));
		assertEquals(200, ImageIO.read(new URL(AppConfig.ulogo)).getHeight()); // the crop, not the 240x320 photo
		assertTrue(AppTestSupport.await(() -> AppConfig.ulogo.equals(server("logo")), 5000));
	}

	@Test
	public void baseInformationSavesNicknameAndRefusesEmpty() throws Exception {
		Activity personal = personal();
		personal.findViewById(R.id.ll_base_infor).performClick();
		Activity base = AppTestSupport.next(personal);
		// The nickname field is prefilled from the logged-in user, 张三 for the first test user.
		assertEquals("张三", text(base, R.id.et_nickname));
		type(base, R.id.et_nickname, "");
		base.findViewById(R.id.ll_save).performClick();
		// An empty nickname is refused locally with this toast, and the screen stays open.
		assertEquals("请输入正确的昵称！", ShadowToast.getTextOfLatestToast());
		AppTestSupport.idle(100);
		type(base, R.id.et_nickname, "张小三");
		base.findViewById(R.id.ll_save).performClick();
		// A good save closes the screen once the server answers. After that, both AppConfig and
		// the server hold the new name.
		assertTrue(AppTestSupport.await(base::isFinishing, 5000));
		assertEquals("张小三", AppConfig.name);
		assertEquals("张小三", server("name"));
	}

	private static String changePassword(Activity screen, String old, String pw, String again) {
		type(screen, R.id.et_old_password, old);
		type(screen, R.id.et_new_password, pw);
		type(screen, R.id.et_agin_password, again);
		// Clears the previous toast so the wait below sees only this click's message. If no
		// message appears within 5 seconds, the method returns null.
		ShadowToast.reset();
		screen.findViewById(R.id.ll_change_password).performClick();
		AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changePasswordChecksThenTheNewPasswordLogsIn() throws Exception {
		Activity personal = personal();
		personal.findViewById(R.id.ll_change_password).performClick();
		Activity screen = AppTestSupport.next(personal);
		// The local checks run in this order: an old password of 5 characters, then a new one of
		// 3, then repeats that differ. Each is refused before any request is sent.
		assertEquals("请输入正确的旧密码！", changePassword(screen, "12345", "abcdef", "abcdef"));
		assertEquals("请输入正确的新密码！", changePassword(screen, "123456", "abc", "abc"));
		assertEquals("两次输入的密码不一致！", changePassword(screen, "123456", "abcdef", "abcdeg"));
		// A 7-character old password passes the local checks, so this message comes from the
		// server.
		assertEquals("原密码错误", changePassword(screen, "1234567", "abcdef", "abcdef"));
		assertEquals("修改成功！", changePassword(screen, "123456", "abcdef", "abcdef"));
		// A successful change closes the screen.
		assertTrue(screen.isFinishing());
		// The old hash no longer logs in at the server.
		assertTrue(AppTestSupport.post("user_login", "loginName=13800000001&machineType=1&password=" + MD5Utils.MD5("123456")).contains("用户名或密码错误"));
		Activity login = AppTestSupport.start(AppIntent.getLoginActivity(RuntimeEnvironment.getApplication()));
		type(login, R.id.et_username, "13800000001");
		type(login, R.id.et_password, "abcdef");
		// The login screen is given the plain new password.
		login.findViewById(R.id.ll_login).performClick();
		assertTrue(AppTestSupport.await(login::isFinishing, 5000));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheUserClosesEveryScreenAndOpensLogin() throws Exception {
		// The main screen is started first so the test can see that logout also closes screens
		// other than the one tapped.
		Activity main = AppTestSupport.start(AppIntent.getMainActivity(RuntimeEnvironment.getApplication()));
		Activity personal = personal();
		String token = AppConfig.u;
		personal.findViewById(R.id.ll_out_login).performClick();
		assertTrue(AppTestSupport.await(personal::isFinishing, 5000));
		// The main screen finishing shows that logout closed every tracked screen, not just this
		// one.
		assertTrue(main.isFinishing());
		assertNull(AppConfig.uid);
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		// The next screen started is the login screen.
		assertTrue(shadowOf(personal).getNextStartedActivity().getComponent().getClassName().endsWith("User.LoginActivity"));
		// The token held before logout is now refused by the server with code 402.
		assertTrue(AppTestSupport.post("baseData_blacklist", "u=" + token).contains("\"code\":402"));
	}
}
