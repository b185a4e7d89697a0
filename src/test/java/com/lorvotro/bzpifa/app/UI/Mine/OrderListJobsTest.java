/*
 * Robolectric tests of the My orders screen against the test server and a logged-in user.
 * awaitingOrder places an unpaid order through the API, and myOrders opens the screen. shownList
 * finds the list of the tab in view, and row and rows read either its row views or its data. One
 * test follows an awaiting-payment row through pay again, cancel, and reloads after the order
 * changes on the server. The other checks the paging of a status tab and pull-to-refresh.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.Bean.OrderListBean;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;
import com.lorvotro.bzpifa.pay.util.WXPayUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My orders: status tabs, paging, pull-to-refresh, and an awaiting-payment row's pay again and cancel. */
@RunWith(AppTestSupport.Runner.class)
public class OrderListJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	/** An order awaiting payment, submitted for WeChat pay by a second client; returns its oid. */
	public static String awaitingOrder() throws Exception {
		// Orders one unit of product 5 through the API with payType 5.
		String reply = AppTestSupport.post("buyOrder_submit2", "u=" + AppConfig.u
				+ "&pitems=[{\"pid\":\"5\",\"num\":\"1\",\"skuId\":\"\"}]&type=2&payType=5&name=张三&cellPhone=1&address=体育西路1号");
		// The order id is read at data.obj.oid; a reply without it throws JSONException and fails
		// the calling test.
		return new JSONObject(reply).getJSONObject("data").getJSONObject("obj").getString("oid");
	}

	/** My orders as MineFragment opens it. */
	public static ActivityController<OrderListActivity> myOrders() {
		return Robolectric.buildActivity(OrderListActivity.class, AppIntent.getOrderListActivity(RuntimeEnvironment.getApplication())).setup();
	}

	/** The list of the tab shown. */
	public static XListView shownList(OrderListActivity a) {
		// A FragmentPagerAdapter marks its current page with a true user-visible hint, so that
		// fragment is the one in view; the result is null if none is marked.
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.getUserVisibleHint()) {
				return (XListView) f.getView().findViewById(R.id.xlistview);
			}
		}
		return null;
	}

	public static View row(XListView lv, int i) {
		return lv.getChildAt(i + 1); // the pull header is child 0
	}

	private static ListAdapter rows(XListView lv) {
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	private static boolean rowShows(XListView lv, int i, String text) {
		// Row views refill after the server's reply, so this polls for up to 5 s for the row to
		// exist and show the text.
		return AppTestSupport.await(() -> row(lv, i) != null && AppTestSupport.texts(row(lv, i)).contains(text), 5000);
	}

	@Test
	public void awaitingPaymentRowPaysAgainByWeChatOrCancelsAfterTheConfirm() throws Exception {
		String oid = awaitingOrder();
		ActivityController<OrderListActivity> c = myOrders();
		XListView lv = shownList(c.get());
		// The new unpaid order is the first row and shows its buttons; the second row is a
		// finished order and has none.
		assertTrue(rowShows(lv, 0, "待付款"));
		assertEquals(View.VISIBLE, row(lv, 0).findViewById(R.id.ll_function_1).getVisibility());
		assertEquals(View.GONE, row(lv, 1).findViewById(R.id.ll_function_1).getVisibility()); // 已完成

		// Clearing the static appId means only this tap's pay request can set it.
		WXPayUtil.appId = null;
		row(lv, 0).findViewById(R.id.tv_again).performClick();
		// An appId from the server's pay reply shows the WeChat request was prepared; the order
		// must still be awaiting payment.
		assertTrue(AppTestSupport.await(() -> "wx00mallexample00".equals(WXPayUtil.appId), 5000));
		assertTrue(rowShows(lv, 0, "待付款"));

		row(lv, 0).findViewById(R.id.tv_cancel).performClick();
		// Cancel first shows a confirm dialog; only its OK button cancels.
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(AppTestSupport.texts(confirm.getWindow().getDecorView()).contains("确定要取消订单？"));
		confirm.findViewById(R.id.tv_ok).performClick();
		assertTrue(rowShows(lv, 0, "已取消"));
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.ll_function_1).getVisibility());
		// The server must now list this oid under status 4, the status the cancelled row shows.
		assertTrue(AppTestSupport.post("buyOrder_list", "u=" + AppConfig.u + "&status=4").contains("\"oid\":\"" + oid + "\""));

		String paid = awaitingOrder();
		c.pause().resume(); // back on the screen: the list reloads into the same rows
		assertTrue(rowShows(lv, 0, "待付款"));
		AppTestSupport.post("buyOrder_againPay", "u=" + AppConfig.u + "&oid=" + paid + "&type=1"); // paid from the balance elsewhere
		c.pause().resume();
		// After the balance payment elsewhere, the reload shows 待发货 and hides the buttons.
		assertTrue(rowShows(lv, 0, "待发货"));
		assertEquals(View.GONE, row(lv, 0).findViewById(R.id.ll_function_1).getVisibility());
	}

	@Test
	public void statusTabListsItsOrdersByPagesAndPullRefreshReloads() throws Exception {
		// Eleven orders is one more than the ten a page holds.
		for (int i = 0; i < 11; i++) {
			awaitingOrder();
		}
		OrderListActivity list = myOrders().get();
		((ViewGroup) ((ViewGroup) list.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick(); // 待付款
		XListView lv = shownList(list);
		// The first page must hold exactly ten rows.
		assertTrue(AppTestSupport.await(() -> rows(lv).getCount() == 10, 5000));
		// A tap on the footer loads the next page, which adds the eleventh order.
		lv.findViewById(R.id.xlistview_footer_hint).performClick();
		assertTrue(AppTestSupport.await(() -> rows(lv).getCount() == 11, 5000));
		for (int i = 0; i < 11; i++) {
			// Every row on the awaiting-payment tab has status "1".
			assertEquals("1", ((OrderListBean.DataBean.ItemsBean) rows(lv).getItem(i)).getStatus());
		}

		// The first row's order is then closed on the server, outside the screen.
		String closed = ((OrderListBean.DataBean.ItemsBean) rows(lv).getItem(0)).getOid() + "";
		AppTestSupport.post("buyOrder_close", "u=" + AppConfig.u + "&oid=" + closed); // cancelled elsewhere
		// A drag from y=20 to y=600 over 100 ms, then release, which is expected to start the
		// list's refresh.
		long t = SystemClock.uptimeMillis();
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 600, 0));
		lv.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
		// The reload must drop the closed order: ten rows, and a different order first.
		assertTrue(AppTestSupport.await(() -> rows(lv).getCount() == 10, 5000));
		assertNotEquals(closed, ((OrderListBean.DataBean.ItemsBean) rows(lv).getItem(0)).getOid() + "");
	}
}
