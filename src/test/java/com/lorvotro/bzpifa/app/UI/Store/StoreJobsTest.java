/*
 * Tests the store screens against the test server, logged in as one user: a store's home page with
 * its category tabs, ad carousel and coupons, a store's new-product list, the store list of a
 * category, and the coupon centre. Products and stores are found and tapped by their visible text
 * through the Taps helpers. perRow() climbs from a title up to its list row to count how many
 * products that row holds. currentAd() picks the carousel page whose left edge matches the pager's
 * scroll. details() and getNextStartedActivity consume each started intent as it is checked.
 */
package com.lorvotro.bzpifa.app.UI.Store;

import static com.lorvotro.bzpifa.app.UI.Shop.Taps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.InnerWebActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The tall screen lets every row of the lists be laid out at once, so the text helpers can see
 * them all.
 */
@RunWith(AppTestSupport.Runner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class StoreJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	/**
	 * Opens a store home page by its STORE_SID.
	 */
	private static Activity store(String sid) throws Exception {
		return AppTestSupport.start(AppIntent.getStoreActivity(RuntimeEnvironment.getApplication()).putExtra("STORE_SID", sid));
	}

	/** How many products the list row holding this title shows: 2 in the grid, 1 in the single column. */
	private static int perRow(View list, String title) {
		// view() fails the test if the title is not shown.
		View v = view(list, title);
		// The loop stops at the list's direct child, which is the row, so the count covers only
		// that row.
		while (v.getParent() != list) {
			v = (View) v.getParent();
		}
		return texts(v, R.id.home_shop_title).size();
	}

	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.Nav_title)).getText().toString();
	}

	@Test
	public void storeHomeGridTabsAdsAndCoupons() throws Exception {
		Activity a = store("1");
		View list = a.findViewById(R.id.xlistview);
		// All five of store 1's products fit in one page, so the footer already says there is no
		// more.
		assertEquals(Arrays.asList("东北大米 5kg", "泰国香米 2.5kg", "压榨花生油 5L", "玉米油 1.8L", "高筋面粉 2.5kg"), shown(list, R.id.home_shop_title, 5));
		assertEquals("粮油批发旗舰店", title(a));
		assertEquals(2, perRow(list, "东北大米 5kg"));
		assertEquals("没有更多了", ((TextView) list.findViewById(R.id.xlistview_footer_hint)).getText().toString());
		View tabs = a.findViewById(R.id.hListview);
		assertEquals(Arrays.asList("全部", "米面", "油品"), AppTestSupport.texts(tabs));
		// The "油品" tab narrows the list to its two products.
		tap(tabs, "油品");
		assertEquals(Arrays.asList("压榨花生油 5L", "玉米油 1.8L"), shown(list, R.id.home_shop_title, 2));
		tap(list, "玉米油 1.8L");
		assertEquals("4", details(a));
		pull(list); // a refresh reloads the tabs, the first selected, and lists what it names
		assertEquals(5, shown(list, R.id.home_shop_title, 5).size());
		assertTrue(view(tabs, "全部").isSelected());
		// The ad in view opens product "1".
		click(currentAd(a));
		assertEquals("1", details(a));

		assertEquals(Arrays.asList("满100减10", "满300减50"), texts(list, R.id.tv_coupones_cut));
	}

	@Test
	public void tabAfterLoadMoreListsOnlyItsProducts() throws Exception {
		// With one product per page, the load-more makes two; then a tab must replace those pages
		// and show only its own single product.
		pageSize(1);
		View list = store("1").findViewById(R.id.xlistview);
		assertEquals(Arrays.asList("东北大米 5kg"), shown(list, R.id.home_shop_title, 1));
		loadMore((TextView) list.findViewById(R.id.xlistview_footer_hint));
		assertEquals(2, shown(list, R.id.home_shop_title, 2).size());
		tap(list.getRootView().findViewById(R.id.hListview), "油品");
		assertEquals(Arrays.asList("压榨花生油 5L"), shown(list, R.id.home_shop_title, 1));
	}

	@Test
	public void storeWhoseSettingsAreRefusedStillEndsItsRefresh() throws Exception {
		// Store 99's settings are refused; even so, the first load must end and the header must
		// leave the loading text.
		View list = store("99").findViewById(R.id.xlistview);
		TextView header = (TextView) list.findViewById(R.id.xlistview_header_hint);
		assertTrue(AppTestSupport.await(() -> !header.getText().toString().equals("正在加载…"), 10000));
		pull(list);
		// While the pull's refresh runs the list is disabled; the wait below needs it enabled
		// again and no longer loading.
		assertFalse(list.isEnabled());
		assertTrue(AppTestSupport.await(() -> list.isEnabled() && !header.getText().toString().equals("正在加载…"), 10000));
	}

	@Test
	public void receivedCouponShowsReceivedAfterReloadAndServerRefusalIsShown() throws Exception {
		Activity a = store("1");
		View list = a.findViewById(R.id.xlistview);
		shown(list, R.id.home_shop_title, 5);
		assertTrue(AppTestSupport.await(() -> texts(list, R.id.tv_type).size() == 2, 10000)); // the coupons' own reply
		AppTestSupport.post("coupons_receive", "id=2&u=" + AppConfig.u); // taken meanwhile on another device
		// The page still shows both coupons as not received, since it has not reloaded.
		assertEquals(Arrays.asList("未领取", "未领取"), texts(list, R.id.tv_type));
		// Trace: the first tap receives coupon 1, with a success toast. The second tap targets
		// coupon 2, which the server already counts as taken, so its refusal toast is shown and
		// the marks stay as they were.
		tap(list, "未领取");
		assertTrue(AppTestSupport.await(() -> texts(list, R.id.tv_type).equals(Arrays.asList("已领取", "未领取")), 10000));
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		tap(list, "未领取");
		assertTrue(AppTestSupport.await(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()), 10000));
		assertEquals(Arrays.asList("已领取", "未领取"), texts(list, R.id.tv_type));

		// A fresh page reads both coupons as received, and tapping a received one shows no toast.
		Activity again = store("1");
		View list2 = again.findViewById(R.id.xlistview);
		shown(list2, R.id.home_shop_title, 5);
		assertTrue(AppTestSupport.await(() -> texts(list2, R.id.tv_type).equals(Arrays.asList("已领取", "已领取")), 10000));
		ShadowToast.reset();
		tap(list2, "已领取");
		AppTestSupport.idle(500);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void singleColumnStoreAndWebAd() throws Exception {
		Activity a = store("2");
		View list = a.findViewById(R.id.xlistview);
		assertEquals(4, shown(list, R.id.home_shop_title, 4).size());
		assertEquals("零食小铺", title(a));
		// Store 2 lays out one product per row.
		assertEquals(1, perRow(list, "苏打饼干 1kg"));
		tap(list, "苏打饼干 1kg");
		assertEquals("8", details(a));

		ViewPager pager = (ViewPager) a.findViewById(R.id.imgroll_pager);
		int first = pager.getCurrentItem();
		assertTrue(AppTestSupport.await(() -> pager.getCurrentItem() == first + 1, 10000)); // the carousel rolls on
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // the page slides in,
		View screen = a.getWindow().getDecorView(); // drawn in a frame (the pager scrolls as it draws)
		screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		click(currentAd(a));
		Intent web = shadowOf(a).getNextStartedActivity();
		assertEquals(InnerWebActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("https://mall.example/img/ad3.png", web.getStringExtra("KEY_URL"));
	}

	/** The carousel page in view. */
	private static View currentAd(Activity a) {
		// A page counts as in view only when its left edge equals the pager's scroll offset; while
		// a page is mid-slide, none matches and the helper throws.
		ViewPager pager = (ViewPager) a.findViewById(R.id.imgroll_pager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page in view");
	}

	@Test
	public void newProductsOfTheStore() throws Exception {
		// The new-product list for store 1 shows two products, and its title comes from the TITLE
		// extra.
		Activity a = AppTestSupport.start(AppIntent.getStoreShopListActivity(RuntimeEnvironment.getApplication())
				.putExtra("TITLE", "新品").putExtra("STORE_SID", "1"));
		View grid = a.findViewById(R.id.xlistview);
		assertEquals(Arrays.asList("东北大米 5kg", "高筋面粉 2.5kg"), shown(grid, R.id.home_shop_title, 2));
		assertEquals("新品", title(a));
		tap(grid, "高筋面粉 2.5kg");
		assertEquals("5", details(a));
	}

	@Test
	public void storeListOfACategory() throws Exception {
		// The category with TID_2 "2" lists one store, and tapping it opens that store's home
		// page.
		Activity a = AppTestSupport.start(AppIntent.getStoreListActivity(RuntimeEnvironment.getApplication())
				.putExtra("TITLE", "零食").putExtra("TID_2", "2"));
		View grid = a.findViewById(R.id.xlistview);
		assertEquals(Arrays.asList("零食小铺"), shown(grid, R.id.store_title, 1));
		assertEquals("零食", title(a));
		tap(grid, "零食小铺");
		Intent home = shadowOf(a).getNextStartedActivity();
		assertEquals(StoreActivity.class.getName(), home.getComponent().getClassName());
		assertEquals("2", home.getStringExtra("STORE_SID"));
	}

	@Test
	public void couponCentreGroupsByStoreAndMarksTheReceivedOne() throws Exception {
		Activity a = AppTestSupport.start(AppIntent.getStoreCouponListActivity(RuntimeEnvironment.getApplication()));
		View grid = a.findViewById(R.id.xlistview);
		// The coupon centre shows four coupons across the stores; "零食小铺" holds one of them.
		assertEquals(Arrays.asList("满100减10", "满300减50", "满50减5", "无门槛5元"), shown(grid, R.id.tv_store_name, 4));
		assertEquals("领券中心", title(a));
		assertEquals(Arrays.asList("满50减5"), texts(group(grid, "零食小铺"), R.id.tv_store_name));
		// Receiving a coupon in one store's group changes only that group's button; another
		// group's coupon still offers "立即领取".
		tap(group(grid, "日用百货店"), "立即领取");
		assertTrue(AppTestSupport.await(() -> view(group(grid, "日用百货店"), "已领取").isShown(), 10000));
		assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
		assertTrue(view(group(grid, "粮油批发旗舰店"), "立即领取").isShown());
	}

	/**
	 * Assumes the store-name view and that store's coupon views share one parent.
	 */
	private static ViewGroup group(View grid, String store) {
		return (ViewGroup) view(grid, store).getParent();
	}
}
