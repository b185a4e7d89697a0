package com.lorvotro.bzpifa.app.UI.Mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.Device;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressDialog;
import com.lorvotro.bzpifa.app.Dialog.addressdialog.AddressListBean;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Order.Bean.OrderShopBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
		Device.debounceReset();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static ActivityController<MyAddressActivity> list(Intent intent) {
		ActivityController<MyAddressActivity> c = Robolectric.buildActivity(MyAddressActivity.class, intent).setup();
		assertTrue(AppTestSupport.await(() -> text(c.get(), R.id.tv_user_name_1).length() > 0
				|| c.get().findViewById(R.id.ll_address_empty_1).getVisibility() == View.VISIBLE, 5000));
		return c;
	}

	private static ActivityController<MyAddressActivity> list() {
		return list(AppIntent.getMyAddressActivity(RuntimeEnvironment.getApplication()));
	}

	/** Opens the region picker once the regions have loaded. */
	private static AddressDialog picker(Activity edit) {
		AppTestSupport.await(() -> {
			edit.findViewById(R.id.tv_address).performClick();
			return ShadowDialog.getLatestDialog() instanceof AddressDialog && ShadowDialog.getLatestDialog().isShowing();
		}, 5000);
		AppTestSupport.idle(100);
		return (AddressDialog) ShadowDialog.getLatestDialog();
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
			s.append(b.isSelect() ? "[" + b.getTitle() + "]" : b.getTitle()).append(' ');
		}
		return s.toString().trim();
	}

	private static String submit(Activity edit) {
		ShadowToast.reset();
		edit.findViewById(R.id.tv_submit).performClick();
		AppTestSupport.idle(200);
		return ShadowToast.getTextOfLatestToast();
	}

	private static void set(Activity a, int id, String value) {
		((EditText) a.findViewById(id)).setText(value);
	}

	@Test
	public void viewModeShowsBothSlotsAndAddsTheSmallItemAddressWithThePicker() throws Exception {
		ActivityController<MyAddressActivity> c = list();
		MyAddressActivity list = c.get();
		assertEquals("姓名：张三", text(list, R.id.tv_user_name_1));
		assertEquals("电话：13800000001", text(list, R.id.tv_user_phone_1));
		assertEquals("地址：广东省广州市天河区体育西路1号", text(list, R.id.tv_user_address_1));
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_address_empty_2).getVisibility());
		assertEquals(View.INVISIBLE, list.findViewById(R.id.ll_address_info_2).getVisibility());
		list.findViewById(R.id.ll_address_info_1).performClick();
		assertFalse(list.isFinishing());

		AppTestSupport.idle(100);
		list.findViewById(R.id.ll_address_empty_2).performClick();
		Activity edit = AppTestSupport.next(list);
		assertEquals("添加地址", text(edit, R.id.Nav_title));
		assertEquals("请输入姓名", submit(edit));
		set(edit, R.id.et_name, "王小件");
		assertEquals("请输入电话", submit(edit));
		set(edit, R.id.et_phone, "13900000009");
		assertEquals("请输入详细地址", submit(edit));
		Dialog picker = picker(edit);
		tap(picker, R.id.lv_province, 1);
		tap(picker, R.id.lv_area, 1);
		picker.findViewById(R.id.tv_ok).performClick();
		assertEquals("浙江省杭州市上城区", text(edit, R.id.tv_address));
		assertEquals("请输入详细地址", submit(edit));
		set(edit, R.id.et_address, "文三路100号");
		edit.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppTestSupport.await(edit::isFinishing, 5000));
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

		c.pause().resume();
		assertTrue(AppTestSupport.await(() -> text(list, R.id.tv_user_address_2).equals("地址：浙江省杭州市上城区文三路100号"), 5000));
		assertEquals("姓名：王小件", text(list, R.id.tv_user_name_2));
		assertEquals(View.VISIBLE, list.findViewById(R.id.ll_address_info_2).getVisibility());
	}

	@Test
	public void editFillsTheFormFromTheAddressAndSavesTheChange() throws Exception {
		ActivityController<MyAddressActivity> c = list();
		c.get().findViewById(R.id.tv_change_1).performClick();
		Activity edit = AppTestSupport.next(c.get());
		assertEquals("修改地址", text(edit, R.id.Nav_title));
		assertEquals("张三", text(edit, R.id.et_name));
		assertEquals("13800000001", text(edit, R.id.et_phone));
		assertEquals("广东省广州市天河区", text(edit, R.id.tv_address));
		assertEquals("体育西路1号", text(edit, R.id.et_address));
		set(edit, R.id.et_name, "张大三");
		set(edit, R.id.et_address, "体育东路2号");
		edit.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppTestSupport.await(edit::isFinishing, 5000));
		c.pause().resume();
		assertTrue(AppTestSupport.await(() -> text(c.get(), R.id.tv_user_name_1).equals("姓名：张大三"), 5000));
		assertEquals("地址：广东省广州市天河区体育东路2号", text(c.get(), R.id.tv_user_address_1));
	}

	@Test
	public void regionPickerOpensOnTheStoredRegionResetsLowerColumnsAndOkTakesTheShownRegion() throws Exception {
		AppTestSupport.login("13800000002", "123456");
		ActivityController<MyAddressActivity> c = list();
		c.get().findViewById(R.id.tv_change_2).performClick();
		Activity edit = AppTestSupport.next(c.get());
		Dialog picker = picker(edit);
		assertEquals("[广东省] 浙江省", column(picker, R.id.lv_province));
		assertEquals("广州市 [深圳市]", column(picker, R.id.lv_city));
		assertEquals("[南山区] 福田区", column(picker, R.id.lv_area));
		tap(picker, R.id.lv_province, 1);
		assertEquals("[杭州市]", column(picker, R.id.lv_city));
		assertEquals("[西湖区] 上城区", column(picker, R.id.lv_area));
		tap(picker, R.id.lv_province, 0);
		tap(picker, R.id.lv_area, 1);
		assertEquals("[广州市] 深圳市", column(picker, R.id.lv_city));
		assertEquals("天河区 [越秀区]", column(picker, R.id.lv_area));
		picker.findViewById(R.id.tv_cancel).performClick();
		assertEquals("广东省深圳市南山区", text(edit, R.id.tv_address));

		AppTestSupport.idle(100);
		c.get().findViewById(R.id.ll_address_empty_1).performClick();
		Activity add = AppTestSupport.next(c.get());
		picker(add).findViewById(R.id.tv_ok).performClick(); // OK without a tap takes the highlighted region
		assertEquals("广东省广州市天河区", text(add, R.id.tv_address));
		set(add, R.id.et_name, "李四");
		set(add, R.id.et_phone, "13800000002");
		set(add, R.id.et_address, "中山大道3号");
		add.findViewById(R.id.tv_submit).performClick();
		assertTrue(AppTestSupport.await(add::isFinishing, 5000));
		c.pause().resume();
		AppTestSupport.await(() -> text(c.get(), R.id.tv_user_address_1).equals("地址：广东省广州市天河区中山大道3号"), 5000);
		assertEquals("地址：广东省广州市天河区中山大道3号", text(c.get(), R.id.tv_user_address_1));
	}

	@Test
	public void pickerModeFromTheOrderScreenReturnsTheChosenAddress() throws Exception {
		AppTestSupport.post("address_save2", "u=" + AppConfig.u + "&aid=0&quid=172&userName=王小件&cellPhone=13900000009&detail=福华路5号&type=2");
		List<OrderShopBean> items = new ArrayList<>();
		OrderShopBean item = new OrderShopBean();
		item.setPid("3");
		item.setNum("1");
		item.setSkuId("");
		items.add(item);
		Activity order = AppTestSupport.start(AppIntent.getOrderActivity(RuntimeEnvironment.getApplication())
				.putExtra("ORDER_SHOP_LIST", (Serializable) items).putExtra("ORDER_TYPE", "2").putExtra("STORE_ID", "1"));
		assertTrue(AppTestSupport.await(() -> text(order, R.id.tv_user_name).equals("张三"), 5000));
		order.findViewById(R.id.ll_address).performClick();
		Intent toList = shadowOf(order).getNextStartedActivity();
		assertEquals("2", toList.getStringExtra("ADDRESS_TYPE"));
		MyAddressActivity list = list(toList).get();
		assertTrue(AppTestSupport.await(() -> text(list, R.id.tv_user_name_2).equals("姓名：王小件"), 5000));
		list.findViewById(R.id.ll_address_info_2).performClick();
		assertTrue(list.isFinishing());
		assertEquals("选择小件地址", ShadowToast.getTextOfLatestToast());
		shadowOf(order).receiveResult(toList, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("王小件", text(order, R.id.tv_user_name));
		assertEquals("广东省深圳市福田区福华路5号", text(order, R.id.tv_user_address));
	}
}
