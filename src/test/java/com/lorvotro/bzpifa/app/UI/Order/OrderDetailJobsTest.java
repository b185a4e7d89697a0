/*
 * Tests the order detail screen against the test server for a logged-in user. Each test reaches a
 * detail in some status, waits for the status text, and compares the visible action buttons with
 * an expected list. It then taps one action and follows the screen it opens. The detail helper
 * builds the screen straight from an order id, while the first test reaches it through a row of My
 * orders using OrderListJobsTest helpers. After an action completes on another screen, pause and
 * resume on the controller make the detail reload, and its status and actions are checked again.
 */
package com.lorvotro.bzpifa.app.UI.Order;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Mine.OrderListActivity;
import com.lorvotro.bzpifa.app.UI.Mine.OrderListJobsTest;
import com.lorvotro.bzpifa.app.Widget.xlistview.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Order detail: the actions each status offers, and the screens they lead to. */
@RunWith(AppTestSupport.Runner.class)
public class OrderDetailJobsTest {

	/**
	 * These are the candidate action buttons in a fixed order. actions reports the shown ones in
	 * this same order, so every expected list must follow it.
	 */
	private static final int[] ACTIONS = {R.id.tv_cancel, R.id.tv_pay, R.id.tv_logistics, R.id.tv_confirm, R.id.tv_refund, R.id.tv_refund_detail};

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	/** The detail as a row of My orders opens it. */
	private static ActivityController<OrderDetailActivity> detail(String oid) {
		// The status extra is always "0", yet order 1 later shows as awaiting receipt, so the
		// displayed status comes from the loaded order data.
		return Robolectric.buildActivity(OrderDetailActivity.class, AppIntent.getOrderDetailActivity(RuntimeEnvironment.getApplication())
				.putExtra(OrderDetailActivity.ORDER_OID, oid).putExtra(OrderDetailActivity.ORDER_STATUS, "0")).setup();
	}

	private static boolean shows(Activity a, String status) {
		// The wait is needed because the status text is filled in only after the detail request
		// returns.
		return AppTestSupport.await(() -> ((TextView) a.findViewById(R.id.tv_status)).getText().toString().equals(status), 5000);
	}

	private static List<Integer> actions(Activity a) {
		List<Integer> shown = new ArrayList<>();
		for (int id : ACTIONS) {
			// isShown is false when the view or any ancestor is hidden, so a button inside a
			// hidden bar counts as not offered.
			if (a.findViewById(id).isShown()) {
				shown.add(id);
			}
		}
		return shown;
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		// Idling the main looper runs whatever the click posted before the test takes its next
		// step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rowOpensTheDetailWherePayAgainByBalanceCompletesThePayment() throws Exception {
		// Creates an order awaiting payment, so the list's first row is that order.
		OrderListJobsTest.awaitingOrder();
		ActivityController<OrderListActivity> myOrders = OrderListJobsTest.myOrders();
		XListView lv = OrderListJobsTest.shownList(myOrders.get());
		assertTrue(AppTestSupport.await(() -> OrderListJobsTest.row(lv, 0) != null, 5000));
		View row = OrderListJobsTest.row(lv, 0);
		lv.performItemClick(row, lv.getPositionForView(row), 0);
		// Under Robolectric the item click only records the started intent. The detail is then
		// built from that exact intent, which checks what the row passes on.
		Intent open = shadowOf(myOrders.get()).getNextStartedActivity();
		assertEquals(OrderDetailActivity.class.getName(), open.getComponent().getClassName());
		ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup();
		Activity det = detail.get();
		assertTrue(shows(det, "待付款"));
		assertEquals(Arrays.asList(R.id.tv_cancel, R.id.tv_pay), actions(det));

		click(det, R.id.tv_pay);
		Activity again = AppTestSupport.next(det);
		assertTrue(AppTestSupport.texts(again.getWindow().getDecorView()).contains("当前余额：¥ 500.00"));
		// With "0" a balance payment simply finishes the payment screen. In OrderJobsTest, "1"
		// makes a submit open the store's coupon list instead.
		AppConfig.ISLINGQUAN = "0";
		click(again, R.id.ll_residuePay);
		click(again, R.id.tv_submit);
		assertTrue(AppTestSupport.await(again::isFinishing, 5000));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());

		// Pausing and resuming makes the detail fetch again. It then shows the paid order's new
		// status with refund as its only action.
		detail.pause().resume();
		assertTrue(shows(det, "待发货"));
		assertEquals(Arrays.asList(R.id.tv_refund), actions(det));
		myOrders.pause().resume();
		// My orders also reloads on resume, and the paid row loses its function bar.
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(OrderListJobsTest.row(lv, 0)).contains("待发货"), 5000));
		assertEquals(View.GONE, OrderListJobsTest.row(lv, 0).findViewById(R.id.ll_function_1).getVisibility());
	}

	@Test
	public void payAgainByBalanceTakesTheDiscountedPrice() throws Exception {
		// Coupon 2 is received first so the order submitted below can use it.
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=2");
		String reply = AppTestSupport.post("buyOrder_submit2", "u=" + AppConfig.u + "&couponsId=2" // 534.00 less 50, balance 500.00
				+ "&pitems=[{\"pid\":\"3\",\"num\":\"6\",\"skuId\":\"\"}]&type=2&payType=5&name=张三&cellPhone=1&address=体育西路1号");
		// The detail is opened with the order id read from the submit reply at data.obj.oid.
		Activity det = detail(new JSONObject(reply).getJSONObject("data").getJSONObject("obj").getString("oid")).get();
		assertTrue(shows(det, "待付款"));
		// Paying again must charge the discounted 484.00, which the 500.00 balance covers, whereas
		// the full 534.00 would exceed it.
		click(det, R.id.tv_pay);
		Activity again = AppTestSupport.next(det);
		AppConfig.ISLINGQUAN = "0";
		click(again, R.id.ll_residuePay);
		click(again, R.id.tv_submit);
		assertTrue(AppTestSupport.await(again::isFinishing, 5000));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelInTheDetailAfterTheConfirmLeavesNoActions() throws Exception {
		Activity det = detail(OrderListJobsTest.awaitingOrder()).get();
		assertTrue(shows(det, "待付款"));
		click(det, R.id.tv_cancel);
		// Cancel first asks for confirmation, and the order is cancelled only after OK in that
		// dialog.
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
		assertTrue(shows(det, "已取消"));
		// A cancelled order hides the whole action bar, not just single buttons.
		assertEquals(View.GONE, det.findViewById(R.id.ll_function).getVisibility());
	}

	@Test
	public void awaitingReceiptShowsLogisticsAndConfirmReceiptCompletesIt() throws Exception {
		// Order 1 on the test server starts out awaiting receipt.
		Activity det = detail("1").get();
		assertTrue(shows(det, "待收货"));
		assertEquals(Arrays.asList(R.id.tv_logistics, R.id.tv_confirm, R.id.tv_refund), actions(det));

		click(det, R.id.tv_logistics);
		Activity logistics = AppTestSupport.next(det);
		// Logistics loads asynchronously, so the test waits until the carrier, waybill and both
		// tracking lines appear.
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(logistics.getWindow().getDecorView())
				.containsAll(Arrays.asList("物流公司：顺丰速运", "运单号：SF1024000001", "快件已到达广州天河营业点", "商家已发货，顺丰速运已揽收")), 5000));

		// The confirm tap goes to the detail, which is still alive beneath the logistics screen.
		// Once the order is completed, only logistics is still offered.
		click(det, R.id.tv_confirm);
		assertTrue(shows(det, "已完成"));
		assertEquals(Arrays.asList(R.id.tv_logistics), actions(det));
	}

	@Test
	public void refundWithAReasonAndAnImageLeadsToTheRefundDetail() throws Exception {
		ActivityController<OrderDetailActivity> detail = detail("1");
		Activity det = detail.get();
		assertTrue(shows(det, "待收货"));
		click(det, R.id.tv_refund);
		RefundActivity refund = (RefundActivity) AppTestSupport.next(det);
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(refund.getWindow().getDecorView()).contains("粮油批发旗舰店"), 5000));
		// Submitting before choosing a reason is refused with a toast.
		click(refund, R.id.tv_submit);
		assertEquals("请选择退款原因！", ShadowToast.getTextOfLatestToast());

		click(refund, R.id.ll_refund_cause);
		Dialog causes = ShadowDialog.getLatestDialog();
		// The short idle lets the dialog's list lay out its rows, so getChildAt can return them.
		AppTestSupport.idle(100);
		assertTrue(AppTestSupport.texts(causes.getWindow().getDecorView()).containsAll(Arrays.asList("不想要了", "质量问题", "其他")));
		ListView reasons = causes.findViewById(R.id.alistview);
		// The row at position 2 is tapped, and the check after OK shows this selects "质量问题".
		reasons.performItemClick(reasons.getChildAt(2), 2, 2);
		causes.findViewById(R.id.tv_ok).performClick();
		assertEquals("质量问题", ((TextView) refund.findViewById(R.id.tv_refund_cause)).getText().toString());

		click(refund, R.id.rl_img);
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		File photo = new File(refund.getCacheDir(), "photo.png");
		// A real 40×40 PNG is written so the screen has an image file it can decode and upload.
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Returning the file Uri as the album request's result starts the upload, which sets
		// img_url.
		shadowOf(refund).receiveResult(shadowOf(refund).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		assertTrue(AppTestSupport.await(() -> refund.img_url != null, 5000));

		click(refund, R.id.tv_submit);
		// A successful refund finishes the form and starts the refund detail screen.
		assertTrue(AppTestSupport.await(refund::isFinishing, 5000));
		Activity refundDetail = AppTestSupport.next(refund);
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(refundDetail.getWindow().getDecorView()).contains("退款原因：质量问题"), 5000));
		assertTrue(AppTestSupport.texts(refundDetail.getWindow().getDecorView()).contains("退款中"));

		// After resuming, an order that is being refunded offers only the refund-detail action.
		detail.pause().resume();
		assertTrue(shows(det, "退款中"));
		assertEquals(Arrays.asList(R.id.tv_refund_detail), actions(det));
	}
}
