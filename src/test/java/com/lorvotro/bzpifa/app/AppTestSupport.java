package com.lorvotro.bzpifa.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.lorvotro.bzpifa.app.Net.AsyncHttpClientUtil;
import com.lorvotro.bzpifa.app.UI.User.Bean.UserBean;
import com.lorvotro.bzpifa.app.Util.JsonUtil;
import com.lorvotro.bzpifa.app.Util.MD5Utils;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** What the tests and the start share: the mall server stand-in, the main looper, started screens. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Robolectric's runner, with the mall server up before Robolectric creates MyApp, whose start-config request it answers.
	 * After each test that passes, the app's replies still on the way are let in (see settle), so none lands in the next test's start.
	 */
	public static class Runner extends RobolectricTestRunner {
		public Runner(Class<?> testClass) throws InitializationError {
			super(testClass);
			// Started here, in the runner's constructor, so it is already up when Robolectric
			// creates MyApp.
			server("start");
		}

		@Override
		protected HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
			return new HelperTestRunner(bootstrappedTestClass) {
				@Override
				protected Statement methodInvoker(FrameworkMethod method, Object test) {
					Statement invoke = super.methodInvoker(method, test);
					return new Statement() {
						@Override
						public void evaluate() throws Throwable {
							invoke.evaluate();
							// Runs through the test's class loader so settle sees the sandbox's
							// client and looper, not the runner's copies. If the test throws, this
							// line is skipped.
							test.getClass().getClassLoader().loadClass(AppTestSupport.class.getName()).getMethod("settle").invoke(null);
						}
					};
				}
			};
		}
	}

	/**
	 * Waits until the app's request threads are done and the main looper has run their replies. A reply that arrived
	 * after Robolectric's reset would run in the next test's set-up, before its ActivityThread exists.
	 */
	public static void settle() throws Exception {
		// These private field names must match AsyncHttpClientUtil and the library.
		Field clientField = AsyncHttpClientUtil.class.getDeclaredField("client");
		Field poolField = AsyncHttpClient.class.getDeclaredField("threadPool");
		clientField.setAccessible(true);
		poolField.setAccessible(true);
		AsyncHttpClient client = (AsyncHttpClient) clientField.get(null);
		// No client means the app made no request.
		ThreadPoolExecutor pool = client == null ? null : (ThreadPoolExecutor) poolField.get(client);
		// After 20 s settle returns without failing.
		await(() -> (pool == null || pool.getActiveCount() == 0) && shadowOf(Looper.getMainLooper()).isIdle(), 20000);
	}

	/** The mall server runs once per JVM, outside Robolectric's sandbox; each call resets its data. */
	public static void startServer() throws Exception {
		server("start");
		server("reset");
		Device.debounceReset(); // clicks stay off after a test that ended right after a click
	}

	public static String smsCode(String phone) {
		return (String) server("smsCode", phone);
	}

	/** Calls one of the mall server's static test hooks. */
	public static Object server(String method, String... args) {
		try {
			// The system class loader gives the sandbox and the runner the same server class, so
			// there is one server per JVM.
			Class<?> c = Class.forName("mallserver.MallServer", true, ClassLoader.getSystemClassLoader());
			Class<?>[] types = new Class<?>[args.length];
			// Every hook takes only Strings, so the argument count picks the overload.
			java.util.Arrays.fill(types, String.class);
			return c.getMethod(method, types).invoke(null, (Object[]) args);
		} catch (Exception e) {
			throw new IllegalStateException("mall server: " + method, e);
		}
	}

	/** Logs a user in at the server and stores it as LoginActivity does, for jobs that begin behind the login. */
	public static void login(String loginName, String password) throws Exception {
		// The password is sent as an MD5 hash. Both values go into the form unencoded, so they
		// must hold no & or =.
		String reply = post("user_login", "loginName=" + loginName + "&password=" + MD5Utils.MD5(password) + "&machineType=1");
		SharedPreferencesUtil.writeUser(RuntimeEnvironment.getApplication(), JsonUtil.parseJsonToBean(reply, UserBean.class).getData().getObj());
	}

	/** A form post to the mall server, as a second client beside the app. */
	public static String post(String api, String form) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("https://mall.example/api/" + api).openConnection();
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			// The \A delimiter reads the whole body as one token. An empty body throws
			// NoSuchElementException.
			return in.useDelimiter("\\A").next();
		}
	}

	/** Runs the main looper (and its delayed tasks) while the server's replies arrive, until done. */
	public static boolean await(BooleanSupplier done, long timeoutMs) {
		// The deadline is wall time, but each round also moves the looper clock by 50 ms. Delayed
		// tasks therefore come due faster than real time.
		long end = System.currentTimeMillis() + timeoutMs;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		}
		// Returns false on timeout, without throwing.
		return false;
	}

	public static void idle(long ms) {
		// The condition is never met, so this runs the whole time.
		await(() -> false, ms);
	}

	/** The activity that the system would start for the manifest's launcher entry. */
	public static Activity launch() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		Intent intent = pm.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	public static Activity start(Intent intent) throws Exception {
		// The intent must name its component explicitly.
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Grants a pending permission request as a user tapping "allow" would. */
	public static boolean allowPermissions(Activity activity) {
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		if (request == null) {
			return false;
		}
		// Granted first so permission checks agree with the results passed on.
		shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
		// All zeros, which is PERMISSION_GRANTED.
		int[] results = new int[request.requestedPermissions.length];
		// Only the last request is answered.
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
		return true;
	}

	/** The next screen the activity started, created as Android would, or null when none was started. */
	public static Activity next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// start() needs a component, so intents without one are skipped.
		while (intent != null && intent.getComponent() == null) {
			intent = shadowOf(from).getNextStartedActivity(); // the system's permission prompt
		}
		// Only the first started screen with a component is followed.
		return intent == null ? null : start(intent);
	}

	public static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		collect(view, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Hidden views and everything inside them are left out.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}

	public static File screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The root must already be laid out, because a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// -Dscreenshot.dir overrides the folder.
		File dir = new File(System.getProperty("screenshot.dir", "target/screens"));
		dir.mkdirs();
		File file = new File(dir, name + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
