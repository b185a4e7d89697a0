package com.lorvotro.bzpifa.app.UI.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UserJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		Device.debounceReset();
	}

	/** A field of the user as the server now holds it. */
	private static String server(String api, String field) {
		try {
			return AppTestSupport.post(api, "u=" + AppConfig.u).replaceAll(".*\"" + field + "\":\"([^\"]*)\".*", "$1");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static Activity personal() throws Exception {
		return AppTestSupport.start(AppIntent.getPersonalInformationActivity(RuntimeEnvironment.getApplication()));
	}

	/** Whether the head image shows the picture loaded from this URL. */
	private static boolean shows(Activity screen, String url) {
		Drawable d = ((ImageView) screen.findViewById(R.id.iv_head_image)).getDrawable();
		return d instanceof RoundedDrawable && MemoryCacheUtils.findCachedBitmapsForImageUri(url,
				ImageLoader.getInstance().getMemoryCache()).contains(((RoundedDrawable) d).getSourceBitmap());
	}

	private static void choose(Activity screen, int row, int source) {
		screen.findViewById(row).performClick();
		ShadowDialog.getLatestDialog().findViewById(source).performClick();
	}

	@Test
	public void headImageFromAlbumAndFromCameraIsUploadedShownAndSaved() throws Exception {
		Activity screen = personal();
		choose(screen, R.id.ll_head_Image, R.id.tv_album);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File picked = Device.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/photo.png"), 320, 240);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadowOf(screen).getNextStartedActivity();
		assertEquals(Uri.fromFile(picked), crop.getData());
		Device.image(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, 200);
		shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
		assertTrue(AppTestSupport.await(() -> AppConfig.ulogo != null && AppConfig.ulogo.contains("/upload/"), 8000));
		String albumLogo = AppConfig.ulogo;
		assertTrue(AppTestSupport.await(() -> shows(screen, albumLogo), 8000));
		assertTrue(AppTestSupport.await(() -> albumLogo.equals(server("baseData_blacklist", "logo")), 5000));

		Device.providers();
		choose(screen, R.id.ll_head_Image, R.id.tv_camera);
		Intent capture = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Device.image(new File(((ImageUploadActivity) screen).mUri.getPath()), 240, 320); // the camera writes the scanned file
		shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, null);
		assertTrue(AppTestSupport.await(() -> !albumLogo.equals(AppConfig.ulogo) && shows(screen, AppConfig.ulogo), 8000));
		assertTrue(AppTestSupport.await(() -> AppConfig.ulogo.equals(server("baseData_blacklist", "logo")), 5000));
	}

	@Test
	public void baseInformationSavesNicknameAndRefusesEmpty() throws Exception {
		Activity personal = personal();
		personal.findViewById(R.id.ll_base_infor).performClick();
		Activity base = AppTestSupport.next(personal);
		EditText nick = (EditText) base.findViewById(R.id.et_nickname);
		assertEquals("张三", nick.getText().toString());
		nick.setText("");
		base.findViewById(R.id.ll_save).performClick();
		assertEquals("请输入正确的昵称！", ShadowToast.getTextOfLatestToast());
		AppTestSupport.idle(100);
		nick.setText("张小三");
		base.findViewById(R.id.ll_save).performClick();
		assertTrue(AppTestSupport.await(base::isFinishing, 5000));
		assertEquals("张小三", AppConfig.name);
		assertEquals("张小三", server("baseData_blacklist", "name"));
	}

	private static String changePassword(Activity screen, String old, String pw, String again) {
		((EditText) screen.findViewById(R.id.et_old_password)).setText(old);
		((EditText) screen.findViewById(R.id.et_new_password)).setText(pw);
		((EditText) screen.findViewById(R.id.et_agin_password)).setText(again);
		ShadowToast.reset();
		screen.findViewById(R.id.ll_change_password).performClick();
		AppTestSupport.idle(600);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void changePasswordChecksThenTheNewPasswordLogsIn() throws Exception {
		Activity personal = personal();
		personal.findViewById(R.id.ll_change_password).performClick();
		Activity screen = AppTestSupport.next(personal);
		assertEquals("请输入正确的旧密码！", changePassword(screen, "12345", "abcdef", "abcdef"));
		assertEquals("请输入正确的新密码！", changePassword(screen, "123456", "abc", "abc"));
		assertEquals("两次输入的密码不一致！", changePassword(screen, "123456", "abcdef", "abcdeg"));
		assertEquals("原密码错误", changePassword(screen, "1234567", "abcdef", "abcdef"));
		assertEquals("修改成功！", changePassword(screen, "123456", "abcdef", "abcdef"));
		assertTrue(screen.isFinishing());
		String login = "loginName=13800000001&machineType=1&password=";
		assertTrue(AppTestSupport.post("user_login", login + MD5Utils.MD5("123456")).contains("用户名或密码错误"));
		Activity loginScreen = AppTestSupport.start(AppIntent.getLoginActivity(RuntimeEnvironment.getApplication()));
		((EditText) loginScreen.findViewById(R.id.et_username)).setText("13800000001");
		((EditText) loginScreen.findViewById(R.id.et_password)).setText("abcdef");
		loginScreen.findViewById(R.id.ll_login).performClick();
		assertTrue(AppTestSupport.await(loginScreen::isFinishing, 5000));
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logoutClearsTheUserClosesEveryScreenAndOpensLogin() throws Exception {
		Activity main = AppTestSupport.start(AppIntent.getMainActivity(RuntimeEnvironment.getApplication()));
		Activity personal = personal();
		String token = AppConfig.u;
		personal.findViewById(R.id.ll_out_login).performClick();
		assertTrue(AppTestSupport.await(personal::isFinishing, 5000));
		assertTrue(main.isFinishing());
		assertNull(AppConfig.uid);
		assertEquals("退出登录", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(personal).getNextStartedActivity().getComponent().getClassName().endsWith("User.LoginActivity"));
		assertTrue(AppTestSupport.post("baseData_blacklist", "u=" + token).contains("\"code\":402"));
	}
}
