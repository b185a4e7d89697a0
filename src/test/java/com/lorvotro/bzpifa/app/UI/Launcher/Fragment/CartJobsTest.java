/*
 * Exercises the cart tab of MainActivity under Robolectric, against the test server that
 * AppTestSupport starts, with a user logged in. Each test first seeds the local cart through add,
 * which fetches a product's details from the server and stores it with DBCart. openCartTab then
 * builds MainActivity, switches to the cart tab and keeps CartFragment's root view in the cart
 * field. The helpers all, texts and clickNth search only beneath that view, and only for shown
 * views, so openCartTab must run before any of them. Positions in assertions follow on-screen
 * order.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Launcher.MainActivity;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Order.OrderActivity;
import com.lorvotro.bzpifa.app.UI.Shop.Bean.ShopDetalisBean;
import com.lorvotro.bzpifa.app.UI.Shop.ShopDetailsActivity;
import com.lorvotro.bzpifa.app.UI.Store.StoreActivity;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.app.Util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestSupport.Runner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CartJobsTest {
	/**
	 * Controller of the activity built by openCartTab; tests read the tab badge through it and
	 * deliver new intents to it.
	 */
	private ActivityController<MainActivity> main;
	/**
	 * Root view of CartFragment, null until openCartTab finds the fragment; every view search
	 * starts here.
	 */
	private View cart;

	@Before
	public void setUp() throws Exception {
		// The server is started before login, since login posts to it. The cart is wiped so each
		// test sees only the lines it adds itself.
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		DBCart.cleanCart(RuntimeEnvironment.getApplication());
		Device.debounceReset();
	}

	/** Adds as the details screen's "加入购物车" does, with the product's default SKU. */
	static void add(String pid, String skuId, int times) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Product details come from the same server reply the details screen uses, so the stored
		// line carries that screen's title, price and store.
		ShopDetalisBean p = JsonUtil.parseJsonToBean(AppTestSupport.post("buyProduct_view", "pid=" + pid), ShopDetalisBean.class);
		CartShopBean sku = new CartShopBean();
		sku.setSkuId(skuId);
		// Each Add_Out call must report 1. Repeated adds of one product merge into a single line
		// with a summed quantity: add("2", "", 5) later shows as one line with quantity 5.
		for (int i = 0; i < times; i++) assertEquals(1, DBCart.Add_Out(app, p, 1, sku));
		// Selects the product's line, so it counts in its store's total from the start.
		DBCart.updataCartSelect(app, pid, true);
	}

	void openCartTab() {
		// setup() drives the activity through create, start and resume; the idle after it gives
		// startup work time to finish before the tab is clicked.
		main = Robolectric.buildActivity(MainActivity.class, AppIntent.getMainActivity(RuntimeEnvironment.getApplication())).setup();
		AppTestSupport.idle(500);
		click(main.get().findViewById(R.id.Btn_tab_list));
		// Scans the attached fragments for CartFragment. If none is attached, cart stays null and
		// the later searches fail.
		for (Fragment f : main.get().getSupportFragmentManager().getFragments())
			if (f instanceof CartFragment) cart = f.getView();
	}

	static void click(View v) {
		// assertTrue fails the test when the view has no click listener. Idling the main looper
		// runs work the click posted, so the views reflect it before the next assertion.
		assertTrue(v.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	List<View> all(int id) {
		List<View> found = new ArrayList<>();
		collect(cart, id, found);
		return found;
	}

	static void collect(View v, int id, List<View> found) {
		// The isShown filter keeps removed or hidden rows out of counts and texts. For example,
		// after the cart is cleared, all(R.id.tv_title) is empty.
		if (v.getId() == id && v.isShown()) found.add(v);
		// Depth-first, with a parent before its children, which yields top-to-bottom order for
		// rows in a list.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
	}

	String texts(int id) {
		StringBuilder b = new StringBuilder();
		// Every text is followed by '|', so two store names give "A|B|" and an empty result gives
		// "".
		for (View v : all(id)) b.append(((TextView) v).getText()).append('|');
		return b.toString();
	}

	void clickNth(int id, int n) {
		click(all(id).get(n));
	}

	@Test
	public void linesGroupedByStoreWithSelectedTotals() throws Exception {
		// Products 1 and 3 fall in the first store and product 6 in the second, which gives three
		// lines and a badge of 3.
		add("1", "1", 2);
		add("3", "", 1);
		add("6", "3", 1);
		openCartTab();
		assertEquals("粮油批发旗舰店|零食小铺|", texts(R.id.tv_store_name));
		assertEquals("东北大米 5kg|压榨花生油 5L|每日坚果 30袋|", texts(R.id.tv_title));
		assertEquals("¥ 188.8|¥ 99.0|", texts(R.id.tv_all_price));
		assertEquals("3", ((TextView) main.get().findViewById(R.id.main_list_num)).getText().toString());
		assertEquals("清空", ((TextView) cart.findViewById(R.id.tv_right_1)).getText().toString());
		// Deselecting the first line (product 1, quantity 2) drops its store's total from 188.8 to
		// 89.0, so that line is worth 99.8. The store's select-all turns off because not every
		// line is selected.
		clickNth(R.id.ll_select, 0);
		assertEquals("¥ 89.0|¥ 99.0|", texts(R.id.tv_all_price));
		assertFalse(all(R.id.ll_all_select).get(0).isSelected());
		// A store's select-all acts only on its own store. The first click reselects every line
		// (back to 188.8), and the second deselects them all (0.0). The other store stays at 99.0
		// throughout.
		clickNth(R.id.ll_all_select, 0);
		assertEquals("¥ 188.8|¥ 99.0|", texts(R.id.tv_all_price));
		assertTrue(all(R.id.ll_all_select).get(0).isSelected());
		clickNth(R.id.ll_all_select, 0);
		assertEquals("¥ 0.0|¥ 99.0|", texts(R.id.tv_all_price));
	}

	@Test
	public void plusStopsAtLimitAndStockMinusRemovesAtOne() throws Exception {
		// Product 2 reaches its purchase limit of 5 and product 9 reaches its available stock of
		// 30, so plus is refused on both. Product 1 at quantity 1 is free to grow.
		add("2", "", 5);
		add("1", "1", 1);
		add("9", "", 30);
		openCartTab();
		assertEquals("5|1|30|", texts(R.id.et_num));
		clickNth(R.id.tv_up, 0);
		assertEquals("限购5件", ShadowToast.getTextOfLatestToast());
		clickNth(R.id.tv_up, 2);
		assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
		clickNth(R.id.tv_up, 1);
		assertEquals("5|2|30|", texts(R.id.et_num));
		// Minus lowers quantities while they are above 1: 30 becomes 29 and 2 becomes 1.
		clickNth(R.id.tv_down, 2);
		clickNth(R.id.tv_down, 1);
		assertEquals("5|1|29|", texts(R.id.et_num));
		// Minus on a line at quantity 1 removes the line instead of showing 0.
		clickNth(R.id.tv_down, 1);
		assertEquals("5|29|", texts(R.id.et_num));
		// Five presses take the first line from 5 down to 1 and then remove it. That empties its
		// store, so the header goes and the badge falls to the one line left.
		for (int i = 0; i < 5; i++) clickNth(R.id.tv_down, 0);
		assertEquals("零食小铺|", texts(R.id.tv_store_name));
		assertEquals("1", ((TextView) main.get().findViewById(R.id.main_list_num)).getText().toString());
	}

	@Test
	public void clearAfterConfirmThenEmptyCartLeadsHome() throws Exception {
		add("1", "1", 1);
		openCartTab();
		// The right nav button asks for confirmation first. Cancel leaves the single line in
		// place.
		click(cart.findViewById(R.id.Nav_right_1));
		Dialog confirm = ShadowDialog.getLatestDialog();
		click(confirm.findViewById(R.id.tv_cancel));
		assertEquals(1, all(R.id.tv_title).size());
		click(cart.findViewById(R.id.Nav_right_1));
		// Confirming removes every line. The empty view shows and the tab badge is hidden rather
		// than showing 0.
		click(confirm.findViewById(R.id.tv_ok));
		assertEquals(0, all(R.id.tv_title).size());
		assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
		assertEquals(View.GONE, main.get().findViewById(R.id.main_list_num).getVisibility());
		click(cart.findViewById(R.id.tv_goto));
		Intent home = shadowOf(main.get()).getNextStartedActivity();
		// The empty cart's button starts MainActivity with KEY_ACTION 0. Feeding that intent back
		// through newIntent selects the home tab in the same activity, which hides the cart view.
		assertEquals(0, home.getIntExtra(MainActivity.KEY_ACTION, -1));
		main.newIntent(home);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.get().findViewById(R.id.Btn_tab_home).isSelected());
		assertFalse(cart.isShown());
	}

	@Test
	public void checkoutStoreAndLineLinks() throws Exception {
		add("1", "1", 2);
		add("3", "", 1);
		openCartTab();
		Activity a = main.get();
		// With every line in store 1 deselected, checkout only shows a toast and starts no screen.
		clickNth(R.id.ll_all_select, 0);
		clickNth(R.id.tv_ok, 0);
		assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Selects the second line (product 3, quantity 1). The order intent carries type "2",
		// store "1" and a list holding just that line.
		clickNth(R.id.ll_select, 1);
		clickNth(R.id.tv_ok, 0);
		Intent order = shadowOf(a).getNextStartedActivity();
		assertEquals(OrderActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("2|1", order.getStringExtra("ORDER_TYPE") + "|" + order.getStringExtra("STORE_ID"));
		List<OrderShopBean> items = (List<OrderShopBean>) order.getSerializableExtra("ORDER_SHOP_LIST");
		assertEquals("1 3 1 ", items.size() + " " + items.get(0).getPid() + " " + items.get(0).getNum() + " " + items.get(0).getSkuId());
		// The store header opens the store screen with its sid, and tapping a line opens that
		// product's details.
		clickNth(R.id.ll_store, 0);
		assertEquals("1", shadowOf(a).getNextStartedActivity().getStringExtra("STORE_SID"));
		clickNth(R.id.ll_shop_items, 0);
		Intent details = shadowOf(a).getNextStartedActivity();
		assertEquals(ShopDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("1", details.getStringExtra(ShopDetailsActivity.SHOP_PID));
	}
}
