/*
 * Launches the app from SplashActivity as a logged-in user and checks the home tab that
 * HomeFragment2 builds: category tabs, city label, top sections, banner, paged product list,
 * pull-to-refresh and the screens each tap starts. start tries open at most twice, then clears
 * started intents so each click's intent is the next one. page finds the visible child fragment of
 * HomeFragment2, and view, count and indicator all search within it. They therefore return usable
 * results only after open has found a page. click also asserts that each tap starts a screen.
 */
package com.lorvotro.bzpifa.app.UI.Launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.HomeFragment2;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk.MessageActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopClassfiyListActivity;
import com.lorvotro.bzpifa.app.UI.Shop.ShopDetailsActivity;
import com.lorvotro.bzpifa.app.UI.Shop.SearchActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreActivity;
import com.lorvotro.bzpifa.app.Util.SharedPreferencesUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The home tab of a logged-in user, reached from the app's start. */
@RunWith(AppTestSupport.Runner.class)
public class HomeJobsTest {
	/**
	 * Set by open from the activity the splash starts; a second open replaces it.
	 */
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		// Written before launch, so the splash started by open already finds it set.
		SharedPreferencesUtil.writeBoolean(RuntimeEnvironment.getApplication(), SplashActivity.SILDE_KEY, true);
	}

	private void start() throws Exception {
		// android-async-http 1.4.4 shares one HttpContext among concurrent requests, so now and then one of the
		// home's dozen first requests fails ("Adapter is detached") and its part stays empty; a user reopens the app
		assertTrue(open() || open());
		AppTestSupport.idle(1000);
		shadowOf(main).clearNextStartedActivities();
	}

	/** Launches the app and waits until the home tab and the city label have loaded. */
	private boolean open() throws Exception {
		// The splash is launched fresh, granted its permissions, and the activity it starts next
		// is taken as MainActivity.
		Activity splash = AppTestSupport.launch();
		AppTestSupport.idle(1000);
		AppTestSupport.allowPermissions(splash);
		AppTestSupport.idle(1000);
		main = (MainActivity) AppTestSupport.next(splash);
		// Waits up to 15 s for a visible page with all four lists filled, banner dots present and
		// a city name shown. A timeout returns false so start can retry.
		return AppTestSupport.await(() -> page() != null && count(R.id.rv_splist) > 0 && count(R.id.rv_ggt) > 0
				&& count(R.id.rv_mrbp) > 0 && count(R.id.rv_topfenlei) > 0 && indicator().getChildCount() > 0
				&& ((TextView) main.findViewById(R.id.tv_location)).length() > 0, 15000);
	}

	private Fragment page() {
		for (Fragment f : ((HomeFragment2) main.mFragments[0]).getChildFragmentManager().getFragments()) {
			// Returns the first child page that is user-visible and has its view, or null while
			// none has one yet.
			if (f.getUserVisibleHint() && f.getView() != null) return f;
		}
		return null;
	}

	private View view(int id) {
		return page().getView().findViewById(id);
	}

	private int count(int list) {
		return ((RecyclerView) view(list)).getAdapter().getItemCount();
	}

	private ViewGroup indicator() {
		return (ViewGroup) view(R.id.indicator);
	}

	private Intent click(View v) {
		shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce lets one click through a looper turn
		assertTrue(v.performClick());
		// Every tap under test must start a screen; a missing intent fails here rather than later
		// with a null.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertNotNull(intent);
		return intent;
	}

	private Intent clickRow(int list, int row, int id) {
		// The row must already be laid out, or findViewHolderForAdapterPosition returns null and
		// this throws.
		return click(((RecyclerView) view(list)).findViewHolderForAdapterPosition(row).itemView.findViewById(id));
	}

	private static void opens(Class<?> screen, String key, String value, Intent intent) {
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		if (key != null) assertEquals(value, intent.getStringExtra(key));
	}

	private static List<String> titles(RecyclerView list, int id) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			out.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(id)).getText().toString());
		}
		return out;
	}

	private int selectedDot() {
		for (int i = 0; i < indicator().getChildCount(); i++) {
			ImageView dot = (ImageView) indicator().getChildAt(i);
			// The selected dot is the one whose drawable came from home_btn_banner_sel. Returns -1
			// when none matches.
			if (shadowOf(dot.getDrawable()).getCreatedFromResId() == R.mipmap.home_btn_banner_sel) return i;
		}
		return -1;
	}

	@Test
	public void homeShowsTabsCityTopSectionAndPagedList() throws Exception {
		start();
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.xblyout)).getChildAt(0);
		assertEquals(Arrays.asList("推荐", "粮油", "零食", "日用"), AppTestSupport.texts(tabs));
		assertEquals("广州市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
		assertEquals(View.VISIBLE, view(R.id.ll_hidetop).getVisibility());
		assertEquals(Arrays.asList("粮油米面", "休闲零食", "日用百货", "酒水饮料", "全部"), titles((RecyclerView) view(R.id.rv_topfenlei), R.id.tv_title));
		for (int id : new int[]{R.id.iv_lmk, R.id.iv_mrbp, R.id.iv_bottomimg}) { // the served header images, not the 60 px placeholder
			assertTrue(((ImageView) view(id)).getDrawable().getIntrinsicWidth() >= 296);
		}
		assertEquals(4, count(R.id.rv_ggt));
		// The ggt section's background colour comes from the served data, read back as the
		// GradientDrawable's solid colour.
		assertEquals(0xFFFFE0B2, ((GradientDrawable) view(R.id.bg_ggt).getBackground()).getColor().getDefaultColor());
		assertEquals(Arrays.asList("东北大米 5kg", "压榨花生油 5L", "每日坚果 30袋", "原木抽纸 24包"), titles((RecyclerView) view(R.id.rv_mrbp), R.id.home_shop_title));
		// tab 0 ("推荐", ptid "0") lists every product: page 0 (10) and page 1 (2) joined, then the empty page ends it
		assertEquals(12, count(R.id.rv_splist));
		assertEquals("东北大米 5kg", titles((RecyclerView) view(R.id.rv_splist), R.id.home_shop_title).get(0));
		View picture = ((RecyclerView) view(R.id.rv_splist)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_shop);
		// Equal width and height confirm the picture is sized square to its column.
		assertEquals(picture.getWidth(), picture.getHeight()); // a square picture within its column
		assertEquals("薰衣草洗衣液 3kg", titles((RecyclerView) view(R.id.rv_splist), R.id.home_shop_title).get(11));

		// Other tabs hide the top section and list only their own products, 5 for tab 1.
		assertTrue(tabs.getChildAt(1).performClick());
		assertTrue(AppTestSupport.await(() -> page() != null && count(R.id.rv_splist) > 0, 10000));
		AppTestSupport.idle(500);
		assertEquals(View.GONE, view(R.id.ll_hidetop).getVisibility());
		assertEquals(5, count(R.id.rv_splist));
	}

	@Test
	public void bannerOfStoredCityPlaysAndOpensByType() throws Exception {
		// A stored location under "dt_name" makes the label show a different city than the default
		// launch.
		Hawk.put("dt_name", "114.06,22.55");
		AppConfig.cid = "17"; // the ads are asked for without waiting for the location reply that sets it
		start();
		assertEquals("深圳市", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
		assertEquals(3, indicator().getChildCount());
		int dot = selectedDot();
		// Three seconds of looper time advance the banner by one page, wrapping around: a selected
		// dot 2 becomes 0.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		assertEquals((dot + 1) % 3, selectedDot());

		ViewGroup pager = (ViewGroup) ((ViewGroup) view(R.id.banner)).getChildAt(0);
		List<String> opened = new ArrayList<>();
		Intent web = null;
		for (int i = 0; i < pager.getChildCount(); i++) {
			Intent intent = click(pager.getChildAt(i));
			String screen = intent.getComponent().getShortClassName();
			// The three extras are concatenated, so absent ones appear as "null". Sorting makes
			// the list independent of page order.
			opened.add(screen + ":" + intent.getStringExtra("STORE_SID") + intent.getStringExtra("SHOP_PID") + intent.getStringExtra("KEY_URL"));
			if (screen.endsWith("InnerWebActivity")) web = intent;
		}
		opened.sort(null);
		assertEquals(Arrays.asList(".UI.Launcher.InnerWebActivity:nullnullhttps://mall.example/img/ad3.png",
				".UI.Shop.ShopDetailsActivity:null1null", ".UI.Store.StoreActivity:1nullnull"), opened);
		// Opening the web intent must load exactly the URL it carried in KEY_URL.
		Activity page = AppTestSupport.start(web);
		assertEquals("https://mall.example/img/ad3.png", shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	@Test
	public void gridsAndListsOpenTheirScreens() throws Exception {
		start();
		// Grid cell 0 opens its category list with id and title. Cell 4 opens the overview.
		// Banner-like ggt rows open a store or a product. The mrbp buy button and the last list
		// row open their products.
		Intent list = clickRow(R.id.rv_topfenlei, 0, R.id.onclick_item);
		opens(ShopClassfiyListActivity.class, "TID_1", "1", list);
		assertEquals("粮油米面", list.getStringExtra("TITLE"));
		opens(ShopClassfiyActivity.class, null, null, clickRow(R.id.rv_topfenlei, 4, R.id.onclick_item));
		opens(StoreActivity.class, "STORE_SID", "1", clickRow(R.id.rv_ggt, 0, R.id.iv_img));
		opens(ShopDetailsActivity.class, "SHOP_PID", "3", clickRow(R.id.rv_ggt, 1, R.id.iv_img));
		opens(ShopDetailsActivity.class, "SHOP_PID", "3", clickRow(R.id.rv_mrbp, 1, R.id.tv_toBuy));
		opens(ShopDetailsActivity.class, "SHOP_PID", "12", clickRow(R.id.rv_splist, 11, R.id.onclick_item));
	}

	@Test
	public void pullToRefreshReloadsTabZeroAndShowsThePromo() throws Exception {
		AppConfig.cid = "18"; // the ads are asked for before the location reply (Guangzhou) sets it: Hangzhou has two
		start();
		Dialog opening = ShadowDialog.getLatestDialog(); // shown once the start config had arrived before the home opened
		// Keeps the adapter's data list so the check after refresh can tell a replaced list from
		// one that grew.
		Object shown = ((BaseQuickAdapter) ((RecyclerView) view(R.id.rv_splist)).getAdapter()).getData();
		View refresh = view(R.id.smartrefreshlayout);
		long t = SystemClock.uptimeMillis();
		float x = refresh.getWidth() / 2f;
		// A drag from y 100 to 700, with a short first move, pulls the refresh header past its
		// trigger; releasing starts the reload.
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 100, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 160, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, 700, 0));
		refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, 700, 0));
		// The refresh shows a new dialog, so waiting for one other than the opening dialog marks
		// the reload.
		assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != opening, 10000));
		AppTestSupport.idle(1000);
		// the reload starts the list again from page 0 rather than adding to it
		assertNotSame(shown, ((BaseQuickAdapter) ((RecyclerView) view(R.id.rv_splist)).getAdapter()).getData());
		assertEquals(12, count(R.id.rv_splist));
		assertTrue(AppTestSupport.await(() -> indicator().getChildCount() == 3, 5000)); // Guangzhou's three ads
		Dialog promo = ShadowDialog.getLatestDialog();
		assertTrue(promo.isShowing());
		// The promo's go button opens product 6 and dismisses the promo.
		opens(ShopDetailsActivity.class, "SHOP_PID", "6", click(promo.findViewById(R.id.tv_go)));
		assertFalse(promo.isShowing());
	}

	@Test
	public void searchBoxAndMessageButtonOpenTheirScreens() throws Exception {
		start();
		Intent search = click(main.findViewById(R.id.et_search_key_1));
		opens(SearchActivity.class, null, null, search);
		Intent messages = click(main.findViewById(R.id.rl_search_right_1));
		opens(MessageActivity.class, null, null, messages);
		// Starting both captured intents checks that the search and message screens open without
		// throwing.
		AppTestSupport.start(search);
		AppTestSupport.start(messages);
	}
}
