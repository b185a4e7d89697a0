/*
 * Tests the order confirm screen against the test server, opening it with the intent the cart or
 * buy-now flow builds from cart items. Each test starts with an empty local cart and a logged-in
 * user, and waits for the final price to load. It then drives the payment choice, coupon picking,
 * address picking or the quantity stepper. Results are checked on screen, through toasts and
 * started activities, and by searching the server's order list for the stored payPrice. The coupon
 * and address pickers are started from their recorded request intents, and their results are fed
 * back by hand.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;
import com.lorvotro.bzpifa.app.UI.Mine.OrderListActivity;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;
import com.lorvotro.bzpifa.app.UI.Store.StoreCouponListActivity;
import com.lorvotro.bzpifa.app.Util.DBCart;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order confirm (OrderActivity) from its two entries: pay by balance or WeChat, coupon, address, stepper. */
@RunWith(AppTestSupport.Runner.class)
public class OrderJobsTest {

	/**
	 * The application context, used both for the local cart database and for building intents.
	 */
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		// Emptying the cart keeps items saved by earlier tests out of the cart checks.
		DBCart.cleanCart(ctx);
	}

	private static CartShopBean cartItem(String pid, String sid, String num) {
		CartShopBean b = new CartShopBean();
		b.setPid(pid);
		b.setSid(sid);
		// Only product 1 gets sku id "1"; every other product carries an empty sku.
		b.setSkuId(pid.equals("1") ? "1" : "");
		b.setShopNum(num);
		b.setSelect(true);
		return b;
	}

	/** The intent CartFragment.toBuy ("2") or ShopDetailsActivity's buy-now button ("1", one piece) builds. */
	private Intent order(String type, CartShopBean... items) {
		// Each cart item becomes one order line with pid, quantity and sku. The store id comes
		// from the first item only, so items from several stores are sent under that one id.
		List<OrderShopBean> list = new ArrayList<>();
		for (CartShopBean b : items) {
			OrderShopBean bean = new OrderShopBean();
			bean.setPid(b.getPid());
			bean.setNum(b.getShopNum());
			bean.setSkuId(b.getSkuId());
			list.add(bean);
		}
		return AppIntent.getOrderActivity(ctx).putExtra("ORDER_SHOP_LIST", (Serializable) list)
				.putExtra("ORDER_TYPE", type).putExtra("STORE_ID", items[0].getSid());
	}

	private static Activity open(Intent intent) throws Exception {
		Activity order = AppTestSupport.start(intent);
		// The final price is filled in only after the confirm data loads, so a non-empty price
		// marks the screen as ready.
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_finish_price).length() > 0, 5000));
		return order;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A tap; ButterKnife ignores a second tap until the main looper has run. */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static boolean submitted(Activity order) {
		// A successful submit starts the next screen. Peeking leaves that intent queued so later
		// checks can still take it.
		return AppTestSupport.await(() -> shadowOf(order).peekNextStartedActivity() != null, 5000);
	}

	private static String orders(String status) throws Exception {
		// Returns the raw list reply for the status, and tests search it for the payPrice they
		// expect.
		return AppTestSupport.post("buyOrder_list", "u=" + AppConfig.u + "&status=" + status);
	}

	/** Opens the coupon choice, waits for the coupon, taps the last one and hands the choice back. */
	private static void pickCoupon(Activity order, String coupon) throws Exception {
		click(order, R.id.ll_redbag);
		// Request code 102 identifies the coupon choice, while the address picker uses 101.
		IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
		assertEquals(102, request.requestCode);
		// Clearing the queue keeps the coupon screen from being taken later for the screen a
		// submit starts.
		shadowOf(order).clearNextStartedActivities();
		Activity select = AppTestSupport.start(request.intent);
		GridView grid = select.findViewById(R.id.xlistview);
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(grid).toString().contains(coupon), 5000));
		// The last cell is tapped, and the tap finishes the picker with its result already set.
		View cell = grid.getChildAt(grid.getChildCount() - 1);
		grid.performItemClick(cell, grid.getPositionForView(cell), 0);
		assertTrue(select.isFinishing());
		// Handing the picker's result code and intent back to the order screen completes the
		// request the way the framework would.
		shadowOf(order).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
	}

	@Test
	public void cartCheckoutPaidByBalanceLeavesTheCartAndOpensMyOrders() throws Exception {
		// Two store groups are saved: store 1 with product 1 ×2 and store 3 with product 10 ×1.
		// Only the first group is checked out.
		DBCart.save(ctx, Arrays.asList(Arrays.asList(cartItem("1", "1", "2")), Arrays.asList(cartItem("10", "3", "1"))));
		Activity order = open(order("2", DBCart.queryCart(ctx).get(0).toArray(new CartShopBean[0])));
		assertEquals(View.GONE, order.findViewById(R.id.ll_view_no).getVisibility());
		assertEquals("张三", text(order, R.id.tv_user_name));
		assertEquals("0张优惠券", text(order, R.id.tv_redbag));
		// 99.80 is product 1 ×2, so one piece costs 49.90, which matches the WeChat test below.
		assertEquals("¥ 99.80", text(order, R.id.tv_finish_price));
		assertEquals("当前余额：¥ 500.00", text(order, R.id.tv_residue_money));

		AppConfig.ISLINGQUAN = "0"; // 订单模式 (set after the start config MyApp loads)
		click(order, R.id.ll_residuePay);
		click(order, R.id.tv_submit);
		assertTrue(submitted(order));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Paying removes the bought items from the cart, leaving only product 10 from the other
		// store.
		List<List<CartShopBean>> cart = DBCart.queryCart(ctx);
		assertEquals(1, cart.size());
		assertEquals("10", cart.get(0).get(0).getPid());
		assertTrue(orders("2").contains("\"payPrice\":\"99.80\""));

		Activity list = AppTestSupport.next(order);
		assertTrue(list instanceof OrderListActivity);
		assertEquals(0, ((ViewPager) list.findViewById(R.id.vp)).getCurrentItem()); // 全部, which holds the new order
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(list.getWindow().getDecorView()).contains("¥ 99.80"), 5000));
	}

	@Test
	public void chosenCouponLowersThePriceAndCouponModeOpensTheCouponCentre() throws Exception {
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=1");
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=2");
		Activity order = open(order("2", cartItem("3", "1", "2")));
		assertEquals("1张优惠券", text(order, R.id.tv_redbag)); // 178.00 reaches coupon 1 only
		pickCoupon(order, "满100减10");
		// 178.00 less 10 gives 168.00, and the discount line shows the same 10.00.
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_finish_price).equals("¥ 168.00"), 5000));
		assertEquals("-¥ 10.00", text(order, R.id.tv_discounts_price));

		// With "1", a successful submit opens the coupon list for the order's store instead of My
		// orders.
		AppConfig.ISLINGQUAN = "1";
		click(order, R.id.ll_residuePay);
		click(order, R.id.tv_submit);
		assertTrue(submitted(order));
		Intent next = shadowOf(order).getNextStartedActivity();
		assertEquals(StoreCouponListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("1", next.getStringExtra("STORE_SID"));
		assertTrue(orders("2").contains("\"payPrice\":\"168.00\""));
	}

	@Test
	public void weChatPayGoesToTheSdkAndTheOrderStaysAwaitingPayment() throws Exception {
		// Cleared first, so the wait below sees only the app id that this submit sets.
		WXPayUtil.appId = null;
		Activity order = open(order("1", cartItem("1", "1", "1")));
		assertTrue(order.findViewById(R.id.ll_wechatPay).isSelected());
		// One tap raises the buy-now quantity to 2, hence 99.80 on the server.
		click(order, R.id.tv_add);
		click(order, R.id.tv_submit);
		assertTrue(AppTestSupport.await(() -> WXPayUtil.appId != null, 5000));
		assertEquals("wx00mallexample00", WXPayUtil.appId); // the server's weChatObj
		AppTestSupport.idle(500);
		// The screen stays open, so the order can be changed after returning from WeChat unpaid.
		assertFalse(order.isFinishing());
		assertTrue(orders("1").contains("\"payPrice\":\"99.80\""));

		WXPayUtil.appId = null; // back from WeChat unpaid, the user orders one piece instead
		// Going back to one piece and submitting again leaves an unpaid order priced 49.90 on the
		// server.
		click(order, R.id.tv_minus);
		click(order, R.id.tv_submit);
		assertTrue(AppTestSupport.await(() -> WXPayUtil.appId != null, 5000));
		assertTrue(orders("1").contains("\"payPrice\":\"49.90\""));
	}

	@Test
	public void stepperQuantityIsPricedWithTheCoupon() throws Exception {
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=5");
		Activity order = open(order("1", cartItem("10", "3", "1")));
		click(order, R.id.tv_add);
		pickCoupon(order, "无门槛5元");
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_finish_price).equals("¥ 74.80"), 5000)); // 2 × 39.90 less 5
	}

	@Test
	public void balanceCoveringThePriceAfterTheCouponCanPay() throws Exception {
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=2");
		Activity order = open(order("2", cartItem("3", "1", "6"))); // 534.00, over the balance of 500.00
		pickCoupon(order, "满300减50");
		// 534.00 less 50 is 484.00, now within the 500.00 balance, so the balance option can be
		// selected.
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_finish_price).equals("¥ 484.00"), 5000));
		click(order, R.id.ll_residuePay);
		assertTrue(order.findViewById(R.id.ll_residuePay).isSelected());
	}

	@Test
	public void balanceShortKeepsWeChatSelected() throws Exception {
		// This second account's balance is below the 49.90 price, so choosing balance is refused.
		AppTestSupport.login("13800000002", "123456");
		Activity order = open(order("1", cartItem("1", "1", "1")));
		click(order, R.id.ll_residuePay);
		assertEquals("当前余额不足！", ShadowToast.getTextOfLatestToast());
		assertTrue(order.findViewById(R.id.ll_wechatPay).isSelected());
		assertFalse(order.findViewById(R.id.ll_residuePay).isSelected());
	}

	@Test
	public void buyNowStepperKeepsOneToThousandAndOrdersTheQuantity() throws Exception {
		Activity order = open(order("1", cartItem("5", "1", "1")));
		// ll_view_no is visible for buy-now (type "1") and gone for the cart checkout (type "2")
		// in the first test.
		assertEquals(View.VISIBLE, order.findViewById(R.id.ll_view_no).getVisibility());
		// At quantity 1 the minus tap is refused and the count stays 1.
		click(order, R.id.tv_minus);
		assertEquals("不能少于一个", ShadowToast.getTextOfLatestToast());
		assertEquals("1", text(order, R.id.et_num));
		click(order, R.id.tv_add);
		assertEquals("2", text(order, R.id.et_num));
		// Two pieces at 19.90 show on screen as 39.8, while the server stores 39.80.
		assertEquals("¥ 39.8", text(order, R.id.tv_finish_price));
		click(order, R.id.ll_residuePay);
		click(order, R.id.tv_submit);
		assertTrue(submitted(order));
		assertTrue(orders("2").contains("\"payPrice\":\"39.80\""));

		OrderActivity other = (OrderActivity) open(order("1", cartItem("5", "1", "1")));
		// 999 direct calls raise the count from 1 to 1000, so the next real tap hits the cap and
		// is refused.
		for (int i = 1; i < 1000; i++) {
			other.onViewClicked(other.findViewById(R.id.tv_add)); // the tap's handler, without a looper pass per tap
		}
		click(other, R.id.tv_add);
		assertEquals("不能超过1000个", ShadowToast.getTextOfLatestToast());
		assertEquals("1000", text(other, R.id.et_num));
	}

	@Test
	public void addressPickedInMyAddressesIsShown() throws Exception {
		AppTestSupport.login("13800000003", "654321");
		Activity order = open(order("1", cartItem("5", "1", "1")));
		// This account starts with no address, so the empty-address block is shown.
		assertEquals(View.VISIBLE, order.findViewById(R.id.ll_address_hide).getVisibility());
		AppTestSupport.post("address_save2", "u=" + AppConfig.u + "&type=2&quid=161&userName=王五&cellPhone=13800000003&detail=天河路3号"); // added in the picker

		click(order, R.id.ll_address);
		// Request code 101 marks the address picker.
		IntentForResult request = shadowOf(order).getNextStartedActivityForResult();
		assertEquals(101, request.requestCode);
		Activity picker = AppTestSupport.start(request.intent);
		assertTrue(AppTestSupport.await(() -> text(picker, R.id.tv_user_name_2).equals("姓名：王五"), 5000));
		// Tapping the address sets the picker's result, which is then handed to the order screen
		// by hand.
		click(picker, R.id.ll_address_info_2);
		shadowOf(order).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		assertEquals(View.VISIBLE, order.findViewById(R.id.ll_address_show).getVisibility());
		assertEquals(View.GONE, order.findViewById(R.id.ll_address_hide).getVisibility());
		assertEquals("王五", text(order, R.id.tv_user_name));
		assertTrue(text(order, R.id.tv_user_address).endsWith("天河路3号"));
	}
}
