/*
 * Exercises the local cart store. Rows are added or decreased one unit at a time through Add_Out,
 * read back grouped by store id, and checked against purchase limits and stock. setUp empties the
 * cart before each test because the store persists between calls.
 */
package com.lorvotro.bzpifa.app.Util;

import static org.junit.Assert.*;

import android.content.Context;

import com.lorvotro.bzpifa.app.UI.Launcher.Bean.CartShopBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBCartTest {
	private final Context c = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		DBCart.cleanCart(c);
	}

	/**
	 * Builds a selected cart row with quantity 1 and unit price 2.50. limit is the most one may
	 * buy, and stock is the inventory.
	 */
	static CartShopBean line(String sid, String pid, String skuId, int limit, int stock) {
		CartShopBean b = new CartShopBean();
		b.setSid(sid);
		b.setPid(pid);
		b.setSkuId(skuId);
		b.setShopNum("1");
		b.setShopPricce("2.50");
		b.setBuyNumOrder(limit);
		b.setInventory(stock);
		b.setSelect(true);
		return b;
	}

	/**
	 * Renders the cart as sid:pid/skuId x count, one group per store, each group ended by "| ". An
	 * empty cart gives "".
	 */
	String cart() {
		StringBuilder s = new StringBuilder();
		for (List<CartShopBean> store : DBCart.queryCart(c)) {
			for (CartShopBean b : store) s.append(b.getSid()).append(':').append(b.getPid()).append('/').append(b.getSkuId()).append('x').append(b.getShopNum()).append(' ');
			s.append("| ");
		}
		return s.toString();
	}

	@Test
	public void eachSkuIsItsOwnLineWithItsOwnLimit() {
		CartShopBean sku1 = line("1", "1", "1", 2, 99), sku2 = line("1", "1", "2", 2, 99);
		// A result of 1 means the change was saved.
		assertEquals(1, DBCart.Add_Out(c, sku1, 1));
		assertEquals(1, DBCart.Add_Out(c, sku1, 1));
		assertEquals(1, DBCart.Add_Out(c, sku2, 1));
		assertEquals(1, DBCart.Add_Out(c, line("2", "6", "3", 99, 99), 1));
		assertEquals(1, DBCart.Add_Out(c, sku2, 1));
		assertEquals("1:1/1x2 1:1/2x2 | 2:6/3x1 | ", cart());
		// sku2 already holds 2, its limit, so this add is refused with 2 and the count stays at 2.
		// sku1 reaching its own limit earlier did not affect sku2.
		assertEquals(2, DBCart.Add_Out(c, sku2, 1));
		assertEquals(1, DBCart.Add_Out(c, sku2, -1));
		assertEquals("1:1/1x2 1:1/2x1 | 2:6/3x1 | ", cart());
		// Counts rows, not units: three rows, although the units add up to four.
		assertEquals(3, DBCart.queryCartNum(c));
	}

	@Test
	public void refusalsSaveNothingDecreasesAlwaysSaveAndZeroRemoves() {
		CartShopBean few = line("1", "9", "", 99, 2), other = line("1", "3", "", 99, 99);
		DBCart.Add_Out(c, few, 1);
		DBCart.Add_Out(c, few, 1);
		// Stock is 2, so the third add is refused with 3 and nothing is saved.
		assertEquals(3, DBCart.Add_Out(c, few, 1));
		assertEquals(2, DBCart.queryCartShopNum(c, "9", ""));
		assertEquals(1, DBCart.Add_Out(c, few, -1));
		DBCart.Add_Out(c, other, 1);
		List<CartShopBean> store = DBCart.queryCart(c).get(0);
		store.get(1).setSelect(false);
		// Only the selected row counts: 1 × 2.50 = 2.5, and the unselected row's 2.50 is left out.
		assertEquals(2.5f, DBCart.getStoreAllPrice(store), 0.001);
		DBCart.Add_Out(c, few, -1);
		// Decreasing a row from 1 to 0 deletes it.
		assertEquals("1:3/x1 | ", cart());
		DBCart.Add_Out(c, other, -1);
		// When the last row goes, its store group goes too.
		assertEquals("", cart());
	}
}
