/*
 * Exercises the product details page with a logged-in user. Before each test the local cart is
 * emptied and Device.debounceReset is called. open() starts the page for a pid, waits until the
 * title is filled, then idles 300 ms more. click() taps a view by id and drains the main looper.
 * next() consumes the next started intent and checks its target class. Cart contents are read back
 * with DBCart.splitList and flattened by line() into one string per cart line, so a whole line can
 * be compared with one assertEquals.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Order.OrderActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreShopListActivity;
import com.lorvotro.bzpifa.app.UI.User.StoreAddressActivity;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(AppTestSupport.Runner.class)
public class ShopDetailsJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		// Emptying the cart means every cart line asserted below comes from the adds made in that
		// test.
		DBCart.cleanCart(RuntimeEnvironment.getApplication());
		Device.debounceReset();
	}

	static ShopDetailsActivity open(String pid) throws Exception {
		ShopDetailsActivity a = (ShopDetailsActivity) AppTestSupport.start(AppIntent.getShopDetailsActivity(RuntimeEnvironment.getApplication())
				.putExtra(ShopDetailsActivity.SHOP_PID, pid));
		// A non-empty title is the sign that the product reply has arrived; the extra 300 ms idle
		// follows before the test reads the rest of the page.
		assertTrue(AppTestSupport.await(() -> text(a, R.id.tv_shop_title).length() > 0, 10000));
		AppTestSupport.idle(300);
		return a;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so this also asserts
		// that the button is wired up.
		assertTrue(a.findViewById(id).performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void addTimes(Activity a, int n) {
		// Each tap goes through click(), so the looper is drained between taps.
		for (int i = 0; i < n; i++) click(a, R.id.tv_addCart);
	}

	/**
	 * Picks child 1 of the spec flow layout, the second spec; unlike click(), it does not idle the
	 * looper afterwards.
	 */
	static void secondSku(Activity a) {
		((ViewGroup) a.findViewById(R.id.xflowlayout)).getChildAt(1).performClick();
	}

	/**
	 * Consumes the intent; if nothing was started, the null intent fails the test with an
	 * exception.
	 */
	static Intent next(Activity a, Class<?> type) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(type.getName(), i.getComponent().getClassName());
		return i;
	}

	/**
	 * Depth-first search for the first TextView whose text is exactly this string; returns null
	 * when there is none.
	 */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View f = find(((ViewGroup) v).getChildAt(i), text);
			if (f != null) return f;
		}
		return null;
	}

	/**
	 * Format "pid/skuId skuTitle xnum price", for example "1/2 10kg x1 95.00"; a product with no
	 * spec gives "2/  x5 39.90".
	 */
	static String line(CartShopBean b) {
		return b.getPid() + "/" + b.getSkuId() + " " + b.getSkuTitle() + " x" + b.getShopNum() + " " + b.getShopPricce();
	}

	@Test
	public void detailsShowProductSkusStoreAndImages() throws Exception {
		ShopDetailsActivity a = open("1");
		List<String> texts = AppTestSupport.texts(a.getWindow().getDecorView());
		// Each text is asserted with itself as the message, so a failure names the text that is
		// missing.
		for (String t : new String[]{"商品详情", "当季新米，产地直发", "东北大米 5kg", "库存：200", "有效期至：长期有效", "已售320件",
				"粮油批发旗舰店", "广州市天河区体育东路88号", "(32)", "泰国香米 2.5kg"})
			assertTrue(t, texts.contains(t));
		assertEquals("5 2 1", text(a, R.id.tv_shop_all) + " " + text(a, R.id.tv_shop_new) + " " + text(a, R.id.tv_shop_promption));
		assertEquals(4.8f, ((RatingBar) a.findViewById(R.id.rb_wuxing)).getRating(), 0.01);
		assertEquals(4, ((ListView) a.findViewById(R.id.lv_shop)).getCount());
		// The list adapter is wrapped for its header and footer views; the wrapped adapter's count
		// is the real number of rows.
		assertEquals(2, ((HeaderViewListAdapter) ((ListView) a.findViewById(R.id.xlistview)).getAdapter()).getWrappedAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.ll_buy_1).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.imgroll_modes).getVisibility());
		assertEquals("5kg", text(a, R.id.tv_sku_title));
		secondSku(a);
		// Picking the second spec switches the title and both prices; for this user the cart line
		// then records the tv_upprice value, 95.00.
		assertEquals("10kg ¥80.00 ¥95.00", text(a, R.id.tv_sku_title) + " " + text(a, R.id.tv_price) + " " + text(a, R.id.tv_upprice));
		click(a, R.id.tv_addCart);
		assertEquals("1/2 10kg x1 95.00", line(DBCart.splitList(a).get(0)));
		// Product 4 shows the ll_buy_2 bar instead of ll_buy_1.
		ShopDetailsActivity soldOut = open("4");
		assertEquals(View.VISIBLE, soldOut.findViewById(R.id.ll_buy_2).getVisibility());
		assertEquals(View.GONE, soldOut.findViewById(R.id.ll_buy_1).getVisibility());
	}

	@Test
	public void buttonsOfAProductTheServerRefusesDoNothing() throws Exception {
		// Pid 99 is one the server refuses; the wait ends once the latest dialog has closed.
		Activity a = AppTestSupport.start(AppIntent.getShopDetailsActivity(RuntimeEnvironment.getApplication())
				.putExtra(ShopDetailsActivity.SHOP_PID, "99"));
		assertTrue(AppTestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing(), 10000));
		// Every button still has a listener (click() asserts that), but none of them starts a
		// screen.
		for (int id : new int[]{R.id.Btn_tab_store, R.id.tv_addCart, R.id.tv_goBuy, R.id.tv_joinStore, R.id.tv_address}) {
			click(a, id);
		}
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void videoPlaysPausesAndCloses() throws Exception {
		// Gives the shadow media player a 60000 ms duration and no preparation delay for the video
		// source, so the player can prepare and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://mall.example/img/v3.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ShopDetailsActivity a = open("3");
		View box = a.findViewById(R.id.ll_video);
		NiceVideoPlayer player = (NiceVideoPlayer) a.findViewById(R.id.nice_video_player);
		assertEquals(View.VISIBLE, a.findViewById(R.id.imgroll_modes).getVisibility());
		click(a, R.id.imgroll_play);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertTrue(player.isPlaying());
		// The pause control is found by its glyph; pausing also hides the video box, and play
		// shows it again.
		find(player, "❚❚").performClick();
		assertTrue(player.isPaused());
		assertEquals(View.GONE, box.getVisibility());
		click(a, R.id.imgroll_play);
		assertTrue(player.isPlaying());
		assertEquals(View.VISIBLE, box.getVisibility());
		// Closing stops the player outright: it is neither playing nor paused.
		find(player, "×").performClick();
		assertEquals(View.GONE, box.getVisibility());
		assertFalse(player.isPlaying() || player.isPaused());
	}

	@Test
	public void storeLinksAndOtherProductsOpenTheirScreens() throws Exception {
		ShopDetailsActivity a = open("1");
		// Each of the five views must open the store home for store "1"; next() consumes each
		// start, so every pass checks only its own tap.
		for (int id : new int[]{R.id.ll_store, R.id.tv_allShop, R.id.ll_shop_all, R.id.tv_joinStore, R.id.Btn_tab_store}) {
			click(a, id);
			assertEquals("1", next(a, StoreActivity.class).getStringExtra("STORE_SID"));
		}
		click(a, R.id.ll_shop_new);
		Intent i = next(a, StoreShopListActivity.class);
		assertEquals("新品|1", i.getStringExtra("TITLE") + "|" + i.getStringExtra("STORE_SID"));
		ListView others = (ListView) a.findViewById(R.id.lv_shop);
		// Position 1 of the other-products list opens product "3".
		others.performItemClick(others.getChildAt(1), 1, 1);
		assertEquals("3", next(a, ShopDetailsActivity.class).getStringExtra(ShopDetailsActivity.SHOP_PID));
	}

	@Test
	public void callMapAndShare() throws Exception {
		ShopDetailsActivity a = open("1");
		Device.providers();
		click(a, R.id.ll_call);
		// The call tap first starts the permission screen, which is launched and granted before
		// the call dialog appears.
		Activity ask = AppTestSupport.start(shadowOf(a).getNextStartedActivity());
		assertTrue(AppTestSupport.allowPermissions(ask));
		AppTestSupport.idle(500);
		Dialog call = ShadowDialog.getLatestDialog();
		assertTrue(call.isShowing());
		find(call.getWindow().getDecorView(), "确定").performClick();
		// Confirming in the dialog dials the store's number.
		assertEquals("tel:020-38880001", shadowOf(a).getNextStartedActivity().getDataString());

		click(a, R.id.tv_address);
		Activity map = AppTestSupport.start(next(a, StoreAddressActivity.class));
		MapView mapView = (MapView) map.findViewById(R.id.mapView);
		// The map page's MapView text ends with the store's coordinates.
		assertTrue(mapView.getText().toString().endsWith("23.14, 113.33"));
		// The overlay list is read by reflection; setAccessible lets the test read the field
		// whatever its access, and exactly one overlay is expected.
		Field overlays = BaiduMap.class.getDeclaredField("overlays");
		overlays.setAccessible(true);
		assertEquals(1, ((List<?>) overlays.get(mapView.getMap())).size());

		// The log is cleared first, so the first "ShareSDK" entry belongs to this tap and the last
		// one reports its outcome.
		ShadowLog.clear();
		click(a, R.id.Nav_right_1);
		List<ShadowLog.LogItem> share = ShadowLog.getLogsForTag("ShareSDK");
		assertTrue(share.get(0).msg, share.get(0).msg.contains("wxPath=pages/goods/detail?pid=1"));
		assertTrue(share.get(0).msg.contains("title=东北大米 5kg"));
		assertTrue(share.get(share.size() - 1).msg.contains("分享失败"));
	}

	@Test
	public void addToCartRaisesSameSkuAddsOtherSkuAndBadge() throws Exception {
		// Logs in as a second user; this overrides the setUp login, and this user's cart line for
		// the 10kg spec records 80.00.
		AppTestSupport.login("13800000002", "123456");
		ShopDetailsActivity a = open("1");
		// Two adds of the same spec make one line with quantity 2, so the badge reads "1" rather
		// than "2".
		addTimes(a, 2);
		assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(a, R.id.main_list_num));
		// A different spec makes a second cart line, so the badge rises to "2".
		secondSku(a);
		addTimes(a, 1);
		List<CartShopBean> lines = DBCart.splitList(a);
		assertEquals("1/1 5kg x2 42.00", line(lines.get(0)));
		assertEquals("1/2 10kg x1 80.00", line(lines.get(1)));
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_list_num).getVisibility());
		assertEquals("2", text(a, R.id.main_list_num));
	}

	@Test
	public void addToCartRefusesPastLimitAndStock() throws Exception {
		// Product 2 allows 5 per order, so the sixth add is refused.
		ShopDetailsActivity limited = open("2");
		assertEquals("每单限购5件", text(limited, R.id.tv_buyNumOrderStr));
		addTimes(limited, 6);
		assertEquals("限购5件", ShadowToast.getTextOfLatestToast());
		// The cart is not cleared between the two open() calls, so it holds lines for both
		// products. Product 9 stops at 30 and refuses the 31st add.
		ShopDetailsActivity few = open("9");
		addTimes(few, 31);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		assertEquals("2/  x5 39.90", line(DBCart.splitList(few).get(0)));
		assertEquals("9/  x30 68.00", line(DBCart.splitList(few).get(1)));
	}

	@Test
	public void buyNowOpensOrderWithChosenSku() throws Exception {
		ShopDetailsActivity a = open("1");
		secondSku(a);
		click(a, R.id.tv_goBuy);
		Intent i = next(a, OrderActivity.class);
		// The order page receives a list of order items; the first is product 1, quantity 1, spec
		// 2.
		OrderShopBean item = ((List<OrderShopBean>) i.getSerializableExtra("ORDER_SHOP_LIST")).get(0);
		assertEquals("1 1 2", item.getPid() + " " + item.getNum() + " " + item.getSkuId());
		assertEquals("1|1", i.getStringExtra("ORDER_TYPE") + "|" + i.getStringExtra("STORE_ID"));
		// Opening the order page from that intent must show the title, the spec and its price
		// within 10000 ms.
		Activity order = AppTestSupport.start(i);
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(order.getWindow().getDecorView()).containsAll(
				Arrays.asList("东北大米 5kg", "10kg", "¥ 95.00")), 10000));
	}
}
