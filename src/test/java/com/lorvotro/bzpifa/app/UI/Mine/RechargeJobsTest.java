package com.lorvotro.bzpifa.app.UI.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xlistview.XGridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RechargeJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		Device.debounceReset();
	}

	private static String submit(Activity screen) {
		ShadowToast.reset();
		screen.findViewById(R.id.tv_submit).performClick();
		AppTestSupport.idle(100);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void set(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void transferWithImageIsSubmittedAndShowsInTheRecords() throws Exception {
		Activity screen = AppTestSupport.start(AppIntent.getRechargeActivity(RuntimeEnvironment.getApplication()));
		assertTrue(AppTestSupport.await(() -> AddressJobsTest.text(screen, R.id.tv_bank_num).equals("收款账号：6222020200112233445"), 5000));
		assertEquals("500.00", AddressJobsTest.text(screen, R.id.tv_money));
		assertEquals("收  款  名：示例商城有限公司", AddressJobsTest.text(screen, R.id.tv_bank_username));
		assertEquals("开户银行：中国工商银行", AddressJobsTest.text(screen, R.id.tv_bank_name));
		assertEquals("请输入姓名！", submit(screen));
		set(screen, R.id.et_name, "张三");
		assertEquals("请输入银行卡号！", submit(screen));
		set(screen, R.id.et_card, "6222000011112222");
		assertEquals("请输入金额！", submit(screen));
		set(screen, R.id.et_price, "800");

		screen.findViewById(R.id.rl_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivity();
		File photo = Device.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/receipt.png"), 320, 240);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ImageView img = (ImageView) screen.findViewById(R.id.iv_img);
		assertTrue(AppTestSupport.await(() -> img.getDrawable() != null, 8000));

		screen.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppTestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null, 5000));
		Dialog done = ShadowDialog.getLatestDialog();
		assertEquals("提交成功！", text(done.getWindow().getDecorView(), R.id.tv_msg));
		done.findViewById(R.id.tv_ok).performClick();
		assertEquals("", AddressJobsTest.text(screen, R.id.et_name) + AddressJobsTest.text(screen, R.id.et_card) + AddressJobsTest.text(screen, R.id.et_price));
		assertEquals(null, img.getDrawable());

		screen.findViewById(R.id.Nav_right_1).performClick();
		Activity records = AppTestSupport.next(screen);
		XGridView grid = (XGridView) records.findViewById(R.id.xlistview);
		assertTrue(AppTestSupport.await(() -> grid.getAdapter() != null && grid.getAdapter().getItem(grid.getAdapter().getCount() - 3) != null, 5000));
		ListAdapter rows = grid.getAdapter();
		int first = rows.getCount() - 3; // newest first, after the header row
		View pending = rows.getView(first, null, grid), rejected = rows.getView(first + 1, null, grid), approved = rows.getView(first + 2, null, grid);
		assertEquals("800.00 待审核", text(pending, R.id.tv_money) + " " + text(pending, R.id.tv_status));
		assertEquals(records.getResources().getColor(R.color.text999), ((TextView) pending.findViewById(R.id.tv_status)).getCurrentTextColor());
		assertEquals(View.GONE, pending.findViewById(R.id.tv_mark).getVisibility());
		assertEquals("1000.00 已通过", text(approved, R.id.tv_money) + " " + text(approved, R.id.tv_status));
		assertEquals(records.getResources().getColor(R.color.green), ((TextView) approved.findViewById(R.id.tv_status)).getCurrentTextColor());
		assertEquals("300.00 未通过 转账凭证不清晰", text(rejected, R.id.tv_money) + " " + text(rejected, R.id.tv_status) + " " + text(rejected, R.id.tv_mark));
		assertEquals(records.getResources().getColor(R.color.red), ((TextView) rejected.findViewById(R.id.tv_status)).getCurrentTextColor());
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.tv_mark).getVisibility());
	}
}
