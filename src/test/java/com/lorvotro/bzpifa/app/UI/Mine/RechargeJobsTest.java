/*
 * Drives the recharge screen end to end against the test server after a login. It waits for the
 * receiving account details, then checks that submit reports each empty field in turn. It attaches
 * an album image through the picker dialog and an activity result, submits, and confirms the form
 * resets. It then opens the records list and checks its colours and paging. submit taps and
 * returns the newest toast, and record turns one adapter row into text while asserting its status
 * colour.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import static com.lorvotro.bzpifa.app.Device.text;
import static com.lorvotro.bzpifa.app.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.ImageUpload.ImageUploadActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(AppTestSupport.Runner.class)
public class RechargeJobsTest {

	/**
	 * Each test starts the local server and logs in first, so the screen's requests get answers
	 * tied to a session.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	/**
	 * The toast log is reset before the tap, so the returned text belongs to this submit, or is
	 * null if the tap showed no toast. The 100 ms idle lets the click handler run.
	 */
	private static String submit(Activity screen) {
		ShadowToast.reset();
		screen.findViewById(R.id.tv_submit).performClick();
		AppTestSupport.idle(100);
		return ShadowToast.getTextOfLatestToast();
	}

	/** A record row as "money status reason", its status colour checked against the colour resource. */
	private static String record(ListAdapter rows, int position, int colour) {
		// The row is built with no convertView, so it reflects the adapter's data at that position
		// rather than a recycled view.
		View row = rows.getView(position, null, null);
		assertEquals(row.getResources().getColor(colour), ((TextView) row.findViewById(R.id.tv_status)).getCurrentTextColor());
		// The reason is appended only when the mark view is visible, so a rejected row gives three
		// parts and a pending row two.
		String reason = row.findViewById(R.id.tv_mark).getVisibility() == View.VISIBLE ? " " + text(row, R.id.tv_mark) : "";
		return text(row, R.id.tv_money) + " " + text(row, R.id.tv_status) + reason;
	}

	@Test
	public void transferWithImageIsSubmittedAndShowsInTheRecords() throws Exception {
		Activity screen = AppTestSupport.start(AppIntent.getRechargeActivity(RuntimeEnvironment.getApplication()));
		// The account text comes from the server asynchronously, so the test waits up to 5 s
		// before reading the other bank fields.
		assertTrue(AppTestSupport.await(() -> text(screen, R.id.tv_bank_num).equals("收款账号：6222020200112233445"), 5000));
		assertEquals("500.00 收  款  名：示例商城有限公司 开户银行：中国工商银行", text(screen, R.id.tv_money) + " "
				+ text(screen, R.id.tv_bank_username) + " " + text(screen, R.id.tv_bank_name));
		// Fields are checked in order (name, card, amount), and each toast appears only once the
		// fields before it are filled.
		assertEquals("请输入姓名！", submit(screen));
		type(screen, R.id.et_name, "张三");
		assertEquals("请输入银行卡号！", submit(screen));
		type(screen, R.id.et_card, "6222000011112222");
		assertEquals("请输入金额！", submit(screen));
		type(screen, R.id.et_price, "800");

		screen.findViewById(R.id.rl_img).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_album).performClick();
		File photo = Device.image(new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM/receipt.png"), 320, 240);
		// Returning RESULT_OK with the file Uri to the intent the album tap started delivers the
		// chosen image to the screen.
		shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ImageView img = (ImageView) screen.findViewById(R.id.iv_img);
		// Passes only once the upload has set img_url and the image view displays that URL, within
		// 8 s.
		assertTrue(AppTestSupport.await(() -> ((ImageUploadActivity) screen).img_url != null && Device.shows(img, ((ImageUploadActivity) screen).img_url), 8000));

		screen.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppTestSupport.await(() -> Device.messageBox() != null, 5000));
		Dialog done = Device.messageBox();
		assertEquals("提交成功！", text(done.getWindow().getDecorView(), R.id.tv_msg));
		done.findViewById(R.id.tv_ok).performClick();
		// Dismissing the success dialog resets the form: all three fields are empty and the
		// preview drawable is cleared.
		assertEquals("", text(screen, R.id.et_name) + text(screen, R.id.et_card) + text(screen, R.id.et_price));
		assertNull(img.getDrawable());

		screen.findViewById(R.id.Nav_right_1).performClick();
		Activity records = AppTestSupport.next(screen);
		assertEquals("充值记录", text(records, R.id.Nav_title));
		AbsListView grid = (AbsListView) records.findViewById(R.id.xlistview);
		ListAdapter rows = grid.getAdapter();
		assertTrue(AppTestSupport.await(() -> rows.getCount() == 11, 5000)); // the header row, then a page of ten, newest first
		assertEquals("800.00 待审核", record(rows, 1, R.color.text999));
		assertEquals("300.00 未通过 转账凭证不清晰", record(rows, 2, R.color.red));
		assertEquals("1000.00 已通过", record(rows, 3, R.color.green));
		// Scrolling to the last loaded row triggers the next page request.
		grid.smoothScrollToPosition(10);
		assertTrue(AppTestSupport.await(() -> rows.getCount() == 16, 5000)); // the second page: all fifteen
		assertEquals("200.00 已通过", record(rows, 15, R.color.green));
		// Scrolling to the end again and idling for a second must add no rows, since every record
		// is already loaded.
		grid.smoothScrollToPosition(15);
		AppTestSupport.idle(1000);
		assertEquals(16, rows.getCount());
	}
}
