/*
 * Robolectric tests of the address list screen, against the test server and a logged-in user. The
 * list has two slots, one for each address kind, which it shows as a name and address or as an
 * empty placeholder. The tests also cover the edit screen with its three-column region picker
 * dialog, and the list in picker mode, opened from the order screen. list opens the screen and
 * waits for data. shows re-checks a slot after the edit screen closes. picker, tap and column work
 * the region dialog, and submit returns the toast a save raises. User 13800000001 starts with slot
 * 1 filled and 13800000002 with slot 2.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import static com.lorvotro.bzpifa.app.Device.text;
import static com.lorvotro.bzpifa.app.Device.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressDialog;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressListBean;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The server's seeded data gives both users an address in one slot, which the expected strings
 * below rely on.
 */
@RunWith(AppTestSupport.Runner.class)
public class AddressJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	private static ActivityController<MyAddressActivity> list(Intent intent) {
		// setup() runs create through resume; the names only appear after the server's reply, so
		// this waits up to 5 s for either slot.
		ActivityController<MyAddressActivity> c = Robolectric.buildActivity(MyAddressActivity.class, intent).setup();
		assertTrue(AppTestSupport.await(() -> text(c.get(), R.id.tv_user_name_1).length() > 0
				|| text(c.get(), R.id.tv_user_name_2).length() > 0, 5000)); // each test's user has an address
		return c;
	}

	/** Back on the list from the edit screen: it reloads, and slot 1 or 2 shows this address. */
	private static void shows(ActivityController<MyAddressActivity> c, int slot, String name, String address) {
		// Pause and resume imitate coming back from the edit screen, which reloads the list; the
		// await only waits, and the asserts after it give the failure.
		c.pause().resume();
		int[] ids = slot == 1 ? new int[]{R.id.tv_user_name_1, R.id.tv_user_address_1, R.id.ll_address_info_1}
				: new int[]{R.id.tv_user_name_2, R.id.tv_user_address_2, R.id.ll_address_info_2};
		// For example, slot 2 after the first test must read "姓名：王小件 地址：浙江省杭州市上城区文三路100号".
		String want = "姓名：" + name + " 地址：" + address;
		AppTestSupport.await(() -> want.equals(text(c.get(), ids[0]) + " " + text(c.get(), ids[1])), 5000);
		assertEquals(want, text(c.get(), ids[0]) + " " + text(c.get(), ids[1]));
		assertEquals(View.VISIBLE, c.get().findViewById(ids[2]).getVisibility());
	}

	/** Opens the region picker once the regions have loaded. */
	private static Dialog picker(Activity edit) {
		// Clicks the address field again and again until an AddressDialog is showing, since a
		// click before the regions load shows none; the short idle lets its columns fill.
		AppTestSupport.await(() -> {
			edit.findViewById(R.id.tv_address).performClick();
			return ShadowDialog.getLatestDialog() instanceof AddressDialog && ShadowDialog.getLatestDialog().isShowing();
		}, 5000);
		AppTestSupport.idle(100);
		return ShadowDialog.getLatestDialog();
	}

	private static void tap(Dialog picker, int column, int position) {
		((ListView) picker.findViewById(column)).performItemClick(null, position, position);
	}

	/** The column's rows, the selected one in brackets. */
	private static String column(Dialog picker, int column) {
		ListView lv = (ListView) picker.findViewById(column);
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < lv.getAdapter().getCount(); i++) {
			AddressListBean b = (AddressListBean) lv.getAdapter().getItem(i);
			// For example, "[广东省] 浙江省" means the first row is selected.
			s.append(b.isSelect() ? "[" + b.getTitle() + "] " : b.getTitle() + " ");
		}
		return s.toString().trim();
	}

	private static String submit(Activity edit) {
		// Clearing old toasts makes the await see only the toast from this submit.
		ShadowToast.reset();
		edit.findViewById(R.id.tv_submit).performClick();
		AppTestSupport.await(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void viewModeShowsBothSlotsAndAddsTheSmallItemAddressWithThePicker() throws Exception {
		ActivityController<MyAddressActivity> c = list(AppIntent.getMyAddressActivity(RuntimeEnvironment.getApplication()));
		Activity list = c.get();
		assertEquals("姓名：张三 电话：13800000001 地址：广东省广州市天河区体育西路1号",
				text(list, R.id.tv_user_name_1) + " " + text(list, R.id.tv_user_phone_1) + " " + text(list, R.id.tv_user_address_1));
		// An empty slot shows its add placeholder and keeps the info block INVISIBLE rather than
		// GONE.
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_address_empty_2).getVisibility());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_address_info_2).getVisibility());
		list.findViewById(R.id.ll_address_info_1).performClick();
		// A tap on a filled slot in view mode must leave the list open.
		assertFalse(list.isFinishing()); // view mode picks nothing

		AppTestSupport.idle(100);
		list.findViewById(R.id.ll_address_empty_2).performClick();
		Activity edit = AppTestSupport.next(list);
		assertEquals("添加地址", text(edit, R.id.Nav_title));
		// The checks run in order: name, then phone, then the detailed address.
		assertEquals("请输入姓名", submit(edit));
		type(edit, R.id.et_name, "王小件");
		assertEquals("请输入电话", submit(edit));
		type(edit, R.id.et_phone, "13900000009");
		assertEquals("请输入详细地址", submit(edit));
		Dialog picker = picker(edit);
		// Taps the second province and the second area; the city keeps its default first row,
		// giving 浙江省杭州市上城区.
		tap(picker, R.id.lv_province, 1);
		tap(picker, R.id.lv_area, 1);
		picker.findViewById(R.id.tv_ok).performClick();
		assertEquals("浙江省杭州市上城区", text(edit, R.id.tv_address));
		// A chosen region alone does not satisfy the detailed address check.
		assertEquals("请输入详细地址", submit(edit));
		type(edit, R.id.et_address, "文三路100号");
		assertEquals("保存成功", submit(edit));
		assertTrue(edit.isFinishing());
		// The new address fills slot 2, with the region and the detail joined without a space.
		shows(c, 2, "王小件", "浙江省杭州市上城区文三路100号");
	}

	@Test
	public void editOpensThePickerOnTheStoredRegionSavesAndOkWithoutATapTakesTheShownRegion() throws Exception {
		// The second user's stored address is in slot 2, so tv_change_2 edits it.
		AppTestSupport.login("13800000002", "123456");
		ActivityController<MyAddressActivity> c = list(AppIntent.getMyAddressActivity(RuntimeEnvironment.getApplication()));
		c.get().findViewById(R.id.tv_change_2).performClick();
		Activity edit = AppTestSupport.next(c.get());
		assertEquals("修改地址 李四 13800000002 科技园南路8号", text(edit, R.id.Nav_title) + " " + text(edit, R.id.et_name)
				+ " " + text(edit, R.id.et_phone) + " " + text(edit, R.id.et_address));
		Dialog picker = picker(edit);
		// The picker opens on the stored region 广东省深圳市南山区, each of its rows shown in brackets.
		assertEquals("[广东省] 浙江省|广州市 [深圳市]|[南山区] 福田区", column(picker, R.id.lv_province) + "|" + column(picker, R.id.lv_city) + "|" + column(picker, R.id.lv_area));
		tap(picker, R.id.lv_province, 1);
		// Tapping another province selects that province's first city and first area.
		assertEquals("[杭州市]|[西湖区] 上城区", column(picker, R.id.lv_city) + "|" + column(picker, R.id.lv_area));
		tap(picker, R.id.lv_province, 0);
		tap(picker, R.id.lv_area, 1);
		// Going back to 广东省 resets the city to 广州市, and the area tap then selects 越秀区.
		assertEquals("[广州市] 深圳市|天河区 [越秀区]", column(picker, R.id.lv_city) + "|" + column(picker, R.id.lv_area));
		picker.findViewById(R.id.tv_cancel).performClick();
		// Cancel throws the taps away and keeps the address field as it was.
		assertEquals("广东省深圳市南山区", text(edit, R.id.tv_address));
		type(edit, R.id.et_name, "李小四");
		assertEquals("保存成功", submit(edit));
		shows(c, 2, "李小四", "广东省深圳市南山区科技园南路8号");

		AppTestSupport.idle(100);
		c.get().findViewById(R.id.ll_address_empty_1).performClick();
		Activity add = AppTestSupport.next(c.get());
		picker(add).findViewById(R.id.tv_ok).performClick(); // OK without a tap takes the highlighted region
		// Without a tap, OK takes the first row of each column, 广东省广州市天河区.
		assertEquals("广东省广州市天河区", text(add, R.id.tv_address));
		type(add, R.id.et_name, "李四");
		type(add, R.id.et_phone, "13800000002");
		type(add, R.id.et_address, "中山大道3号");
		assertEquals("保存成功", submit(add));
		shows(c, 1, "李四", "广东省广州市天河区中山大道3号");
	}

	@Test
	public void pickerModeFromTheOrderScreenReturnsTheChosenAddress() throws Exception {
		// Saves a type 2 address for the logged-in user straight through the server API, so the
		// list has a slot 2 entry to pick.
		AppTestSupport.post("address_save2", "u=" + AppConfig.u + "&aid=0&quid=172&userName=王小件&cellPhone=13900000009&detail=福华路5号&type=2");
		OrderShopBean item = new OrderShopBean();
		item.setPid("3");
		item.setNum("1");
		item.setSkuId("");
		Activity order = AppTestSupport.start(AppIntent.getOrderActivity(RuntimeEnvironment.getApplication()) // as the cart opens it
				.putExtra("ORDER_SHOP_LIST", (Serializable) new ArrayList<>(Collections.singletonList(item))).putExtra("ORDER_TYPE", "2").putExtra("STORE_ID", "1"));
		// The order screen loads its default address from the server, which is the user's slot 1
		// address with name 张三.
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_user_name).equals("张三"), 5000));
		order.findViewById(R.id.ll_address).performClick();
		// The order screen starts the list for a result; building the list from that same intent
		// runs it in picker mode.
		Intent toList = shadowOf(order).getNextStartedActivity();
		MyAddressActivity list = list(toList).get();
		assertTrue(AppTestSupport.await(() -> text(list, R.id.tv_user_name_2).equals("姓名：王小件"), 5000));
		list.findViewById(R.id.ll_address_info_2).performClick();
		// In picker mode a tap on a filled slot closes the list with a toast naming the address
		// kind.
		assertTrue(list.isFinishing());
		assertEquals("选择小件地址", ShadowToast.getTextOfLatestToast());
		// Robolectric does not hand the result back by itself, so the list's result code and
		// intent are delivered to the order screen here.
		shadowOf(order).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("王小件 广东省深圳市福田区福华路5号", text(order, R.id.tv_user_name) + " " + text(order, R.id.tv_user_address));
	}
}
