/*
 * Starts fragments and activities one at a time, each in a bare host against the test server, and
 * checks what they show and which screens their taps start. host adds a fragment to a plain
 * FragmentActivity after setting MainActivity's static tint manager, which the fragments read
 * while building their views. started turns the next started intent into "ShortClassName extra"
 * for compact assertions. Tests drive adapters, grids, touch gestures and activity results, then
 * assert on started screens, log lines and visible text. AppConfig.cid is static and shared
 * between tests, so it is saved per instance and restored after each test.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Base.BaseFragment;
import com.lorvotro.bzpifa.app.Dialog.MyDialog;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadDemo;
import com.lorvotro.bzpifa.app.UI.Mine.Fragment.LevelFragment;
import com.lorvotro.bzpifa.app.UI.Mine.Fragment.OneLevelFragment;
import com.lorvotro.bzpifa.app.UI.Mine.Fragment.TwoLevelFragment;
import com.lorvotro.bzpifa.app.UI.Test.NicePlayerTestActivity;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.lorvotro.bzpifa.app.Util.SystemBarTintManager;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Parts that nothing in the first commit starts, each started on its own as a host would. */
@RunWith(AppTestSupport.Runner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class UnstartedPartsTest {

	/**
	 * Read when the test instance is built, before any test body sets a city, so tearDown can put
	 * it back.
	 */
	private final String cid = AppConfig.cid;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@After
	public void tearDown() {
		AppConfig.cid = cid;
	}

	private static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// This must be set before the fragment is added, because adding it creates its views and
		// they use the static manager.
		MainActivity.tintManager = new SystemBarTintManager(host); // as MainActivity, HomeFragment's first host, sets it
		// commitNow attaches the fragment synchronously, so its views exist as soon as host
		// returns.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		return host;
	}

	/** The started screen's class and the extra named, e.g. "StoreActivity 1". */
	private static String started(Activity from, String extra) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		String name = intent.getComponent().getClassName();
		// Keeps the text after the last dot of the class name. For StoreActivity with extra
		// STORE_SID equal to "1", this gives "StoreActivity 1"; a null extra adds nothing. It
		// throws if no screen was started.
		return name.substring(name.lastIndexOf('.') + 1) + (extra == null ? "" : " " + intent.getStringExtra(extra));
	}

	private static void tapCell(GridView grid, int position) {
		// The position doubles as the child index, which holds only while the grid's first visible
		// position is 0.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	@Test
	public void homeFragment() throws Exception {
		AppTestSupport.login("13800000001", "123456");
		AppConfig.cid = "17"; // the city of the third home ad
		HomeFragment home = new HomeFragment();
		FragmentActivity host = host(home);
		ListAdapter rows = home.xlistview.getAdapter();
		// 12 adapter rows: 6 header rows, 10 products two to a row (5 rows) and the footer.
		assertTrue(AppTestSupport.await(() -> rows.getCount() == 6 + 5 + 1, 5000)); // 6 headers, 10 products in 5 rows, footer
		AppTestSupport.idle(500);
		// A live session must not trigger the session-ended prompt.
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof MyDialog)); // no 402 prompt for a live session

		ViewGroup pager = (ViewGroup) home.getView().findViewById(R.id.imgroll_pager);
		Set<String> ads = new HashSet<>();
		// Each banner page starts one screen. A set makes the assertion independent of page order.
		for (int i = 0; i < pager.getChildCount(); i++) {
			pager.getChildAt(i).performClick();
			ads.add(started(host, null));
		}
		assertEquals(new HashSet<>(Arrays.asList("StoreActivity", "ShopDetailsActivity", "InnerWebActivity")), ads);

		// Adapter position 3 is the category grid. getView with a null convertView builds it
		// afresh for this test.
		GridView cates = (GridView) rows.getView(3, null, home.xlistview);
		assertEquals("全部", ((TextView) cates.getChildAt(4).findViewById(R.id.TV_item_name)).getText().toString());
		// An ordinary cell opens the category list with its id (cell 1 gives TID_1 "2"). The last
		// cell, "全部", opens the category overview with no extra.
		tapCell(cates, 1);
		assertEquals("ShopClassfiyListActivity 2", started(host, "TID_1"));
		tapCell(cates, 4);
		assertEquals("ShopClassfiyActivity", started(host, null));

		GridView ranking = (GridView) home.getView().findViewById(R.id.ll_bangdan).findViewById(R.id.gridview);
		assertEquals(4, ranking.getChildCount());
		tapCell(ranking, 1);
		assertEquals("ShopDetailsActivity 3", started(host, "SHOP_PID"));

		GridView labels = (GridView) home.getView().findViewById(R.id.ll_biaoqian).findViewById(R.id.gridview);
		assertEquals(6, labels.getChildCount());
		tapCell(labels, 1);
		// A tapped label searches for its text, and the keyword is put at the front of the stored
		// search history.
		assertEquals("ShopSearchActivity 花生油", started(host, "SEARCH_KEY"));
		assertTrue(SharedPreferencesUtil.read(host, "SEARCH_HISTORY").startsWith("花生油,"));

		((ViewGroup) home.xlistview.getChildAt(6 - home.xlistview.getFirstVisiblePosition())).getChildAt(1).performClick();
		assertEquals("ShopDetailsActivity 2", started(host, "SHOP_PID"));
		TextView footer = (TextView) home.getView().findViewById(R.id.xlistview_footer_hint);
		// Tapping the footer loads the next page, which adds one product row (6 + 6 + 1 = 13).
		// After the next, empty page the footer reads "no more".
		footer.performClick();
		assertTrue(AppTestSupport.await(() -> rows.getCount() == 6 + 6 + 1, 5000));
		AppTestSupport.idle(1500);
		assertEquals("没有更多了", footer.getText().toString());
		// Scrolls to row 11 so the last product's row is laid out and its title can be found among
		// the texts.
		home.xlistview.setSelection(11);
		AppTestSupport.idle(100);
		assertTrue(AppTestSupport.texts(home.getView()).contains("薰衣草洗衣液 3kg"));

		home.getView().findViewById(R.id.rl_scan_1).performClick();
		Intent scan = shadowOf(host).getNextStartedActivity();
		assertEquals("com.yzq.zxinglibrary.android.CaptureActivity", scan.getComponent().getClassName());
		assertNotNull(scan.getSerializableExtra("zxingConfig"));
		// Delivers a scan result as the capture screen would return it; the fragment writes the
		// code to the "bzpifa" log.
		shadowOf(host).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("codedContent", "6901234567892"));
		assertTrue(ShadowLog.getLogsForTag("bzpifa").stream().anyMatch(l -> l.msg.equals("扫描结果为：6901234567892")));
	}

	@Test
	public void homeFragmentAsksForLoginWhenTheSessionHasEnded() throws Exception {
		AppTestSupport.login("13800000001", "123456");
		// The server drops the session before the fragment's first requests, so their reply
		// triggers the MyDialog prompt. OK clears AppConfig.u and opens login.
		AppTestSupport.post("user_logout2", "u=" + AppConfig.u);
		HomeFragment home = new HomeFragment();
		FragmentActivity host = host(home);
		assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() instanceof MyDialog, 5000));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("登录已失效，请重新登录", ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
		dialog.findViewById(R.id.tv_ok).performClick();
		assertNull(AppConfig.u);
		assertEquals("LoginActivity", started(host, null));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void shopFragment() throws Exception {
		// The shorter 640dp screen keeps the grid from showing every item, so scrolling toward the
		// end triggers the next page: 10 items grow to 12.
		ShopFragment shop = new ShopFragment();
		FragmentActivity host = host(shop);
		XGridView grid = shop.xlistview;
		assertTrue(AppTestSupport.await(() -> grid.getAdapter().getCount() == 10, 5000));
		grid.smoothScrollToPosition(9);
		assertTrue(AppTestSupport.await(() -> grid.getAdapter().getCount() == 12, 5000));
		grid.setSelection(11);
		AppTestSupport.idle(200);
		int last = grid.getLastVisiblePosition();
		assertEquals(11, last);
		// The grid has scrolled, so the child index is the position minus the first visible
		// position.
		grid.performItemClick(grid.getChildAt(last - grid.getFirstVisiblePosition()), last, last);
		assertEquals("ShopDetailsActivity 12", started(host, "SHOP_PID"));
	}

	@Test
	public void listRepliesAfterThePartIsGoneChangeNothing() {
		for (BaseFragment part : new BaseFragment[]{new HomeFragment(), new ShopFragment()}) {
			// Removes each fragment right away, before its list reply arrives. The wait then holds
			// until the reply's log line shows the callback ran after the views were unbound.
			host(part).getSupportFragmentManager().beginTransaction().remove(part).commitNow(); // its views unbound
			String reply = part instanceof HomeFragment ? "--------首页商品列表t：" : "--------商品列表t：";
			assertTrue(AppTestSupport.await(() -> ShadowLog.getLogsForTag("bzpifa").stream().anyMatch(l -> l.msg.startsWith(reply)), 5000));
		}
	}

	@Test
	public void teamFragments() {
		for (Fragment level : new Fragment[]{new LevelFragment(), new OneLevelFragment()}) {
			host(level);
			AppTestSupport.idle(200);
			List<String> texts = AppTestSupport.texts(level.getView());
			assertTrue(texts.toString(), texts.containsAll(Arrays.asList("坏蛋", "狐妖坏蛋", "坏蛋5", "狐妖坏蛋5")));
			XListView list = (XListView) level.getView().findViewById(R.id.xlistview);
			list.findViewById(R.id.xlistview_footer_hint).performClick(); // load more
			// Load more grows the list to 14 children. The pull-down gesture from y 20 to 600 then
			// refreshes it back to 8. Both waits also require the loading text to be gone.
			assertTrue(AppTestSupport.await(() -> list.getChildCount() == 14 && !AppTestSupport.texts(list).contains("正在加载…"), 5000));
			long t = SystemClock.uptimeMillis();
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
			assertTrue(AppTestSupport.await(() -> list.getChildCount() == 8 && !AppTestSupport.texts(list).contains("正在加载…"), 5000));
		}
		TwoLevelFragment two = new TwoLevelFragment();
		host(two);
		// With no second-level members, the only text shown is the empty message.
		assertEquals(Arrays.asList("暂无二级成员"), AppTestSupport.texts(two.getView()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void imageUploadDemo() throws Exception {
		AppTestSupport.login("13800000001", "123456");
		ImageUploadDemo demo = Robolectric.buildActivity(ImageUploadDemo.class).setup().get();
		demo.findViewById(R.id.btn_upload).performClick();
		// Choosing the album in the upload dialog starts ACTION_PICK. The picked file is a red
		// 400-pixel square.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		Intent pick = shadowOf(demo).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File photo = new File(demo.getCacheDir(), "photo.png");
		writeImage(photo, 400, Color.RED);
		shadowOf(demo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent crop = shadowOf(demo).getNextStartedActivity(); // the system crop writes a 200x200 square to EXTRA_OUTPUT
		assertEquals(Uri.fromFile(photo), crop.getData());
		// The demo asks the crop screen to write to EXTRA_OUTPUT; the test writes a blue 200-pixel
		// square there itself.
		writeImage(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 200, Color.BLUE);
		shadowOf(demo).receiveResult(crop, Activity.RESULT_OK, null);
		ImageView shown = (ImageView) demo.findViewById(R.id.iv_img);
		assertTrue(AppTestSupport.await(() -> {
			Bitmap bitmap = shown.getDrawable() == null ? null : ((BitmapDrawable) shown.getDrawable()).getBitmap();
			// A blue centre proves the shown image is the cropped file after upload, not the red
			// picked photo.
			return bitmap != null && bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == Color.BLUE; // the cropped square, served back
		}, 8000));
		// img_url is taken from the upload reply.
		assertTrue(demo.img_url.startsWith("https://mall.example/upload/"));
	}

	private static void writeImage(File file, int side, int color) throws Exception {
		// The crop output's folder may not exist yet, so it is created before writing.
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 has no effect and colours survive
			// exactly.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	@Test
	public void nicePlayerTestActivity() {
		Uri video = Uri.parse(NicePlayerTestActivity.VIDEO_URL);
		// Registers a 60000 ms duration and a 100 ms preparation delay for the video's data
		// source. ShadowMediaPlayer then prepares and plays that source.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), video, null),
				new ShadowMediaPlayer.MediaInfo(60000, 100));
		NicePlayerTestActivity screen = Robolectric.buildActivity(NicePlayerTestActivity.class).setup().get();
		NiceVideoPlayer player = (NiceVideoPlayer) screen.findViewById(R.id.nice_video_player);
		assertTrue(AppTestSupport.await(player::isPlaying, 3000));
		assertTrue(AppTestSupport.texts(player).containsAll(Arrays.asList("视频测试", "❚❚")));
		// The player's controls have no ids used here, so they are found by their glyph text:
		// pause, play, and close, which finishes the activity.
		findText(player, "❚❚").performClick();
		assertTrue(player.isPaused());
		findText(player, "▶").performClick();
		assertTrue(player.isPlaying());
		findText(player, "×").performClick();
		assertTrue(screen.isFinishing());
	}

	private static View findText(View view, String text) {
		ArrayList<View> found = new ArrayList<>();
		view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Throws IndexOutOfBoundsException when no view carries the text.
		return found.get(0);
	}
}
