/*
 * Tests the product listing screens against the test server with the tap, list and paging helpers
 * from Taps. It covers the product tab of the main screen, the category list, and a category
 * screen with second-level tabs. The tall screen qualifier gives the lists room to lay out a whole
 * page at once, so shown can read the rows without scrolling. Each test checks titles row by row,
 * loads more through the footer, pulls to refresh, and taps a product, expecting details to give
 * its id.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import static com.lorvotro.bzpifa.app.UI.Shop.Taps.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Fragment.ProductFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(AppTestSupport.Runner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class CategoryJobsTest {

	/**
	 * Only the server is started; these listings need no login.
	 */
	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	@Test
	public void productTabListsAllProductsInPages() throws Exception {
		Activity main = AppTestSupport.start(AppIntent.getMainActivity(RuntimeEnvironment.getApplication()));
		click(main.findViewById(R.id.Btn_tab_shop));
		View tab = null;
		// The last ProductFragment found wins, and its view holds the tab's list.
		for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
			tab = f instanceof ProductFragment ? f.getView() : tab;
		}
		assertEquals("全部商品", ((TextView) tab.findViewById(R.id.Nav_title)).getText().toString());
		View list = tab.findViewById(R.id.xlistview);
		List<String> first = shown(list, R.id.home_shop_title, 10);
		assertEquals("东北大米 5kg", first.get(0));
		// One list row holds two product titles, so the grid shows two columns.
		assertEquals(2, texts(((ViewGroup) list).getChildAt(2), R.id.home_shop_title).size()); // two columns
		TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_hint);
		// Loading more adds the last two products, 12 in all, after which the footer reports there
		// are no more.
		loadMore(footer);
		assertEquals(Arrays.asList("卷纸 10卷", "薰衣草洗衣液 3kg"), shown(list, R.id.home_shop_title, 12).subList(10, 12));
		assertEquals("没有更多了", footer.getText().toString());
		pull(list);
		// A refresh replaces the list with the same first page rather than appending to it.
		assertEquals(first, shown(list, R.id.home_shop_title, 10));
		tap(list, "压榨花生油 5L");
		assertEquals("3", details(main));
	}

	@Test
	public void categoriesThenSecondLevelTabs() throws Exception {
		Activity all = AppTestSupport.start(AppIntent.getShopClassfiyActivity(RuntimeEnvironment.getApplication()));
		assertEquals(Arrays.asList("粮油米面", "休闲零食", "日用百货", "酒水饮料", "生鲜水果"), shown(all.findViewById(R.id.xlistview), R.id.TV_item_name, 5));
		tap(all.findViewById(R.id.xlistview), "粮油米面");
		Activity cat = AppTestSupport.next(all);
		assertEquals("粮油米面", ((TextView) cat.findViewById(R.id.Nav_title)).getText().toString());
		View list = cat.findViewById(R.id.xlistview);
		// The whole category fits in one page of five, so the footer already reports there are no
		// more.
		assertEquals(5, shown(list, R.id.home_shop_title, 5).size());
		View tabs = cat.findViewById(R.id.hListview);
		assertTrue(AppTestSupport.await(() -> AppTestSupport.texts(tabs).size() == 4, 5000));
		assertEquals(Arrays.asList("全部", "大米", "食用油", "面粉"), AppTestSupport.texts(tabs));
		assertEquals("没有更多了", ((TextView) list.findViewById(R.id.xlistview_footer_hint)).getText().toString());

		tap(tabs, "食用油");
		// The tab narrows the list to its two products and becomes the only selected tab.
		assertEquals(Arrays.asList("压榨花生油 5L", "玉米油 1.8L"), shown(list, R.id.home_shop_title, 2));
		assertTrue(view(tabs, "食用油").isSelected());
		assertFalse(view(tabs, "全部").isSelected());
		tap(list, "玉米油 1.8L");
		assertEquals("4", details(cat));
		pull(list); // a refresh reloads the tabs, the first selected, and lists what it names
		assertEquals(5, shown(list, R.id.home_shop_title, 5).size());
		assertTrue(view(tabs, "全部").isSelected());
	}

	@Test
	public void tabAfterLoadMoreListsItsOwnPagesAndStaysSelected() throws Exception {
		// A page size of 1 makes each load-more add a single product, so paging within a tab can
		// be seen.
		pageSize(1);
		Activity cat = AppTestSupport.start(AppIntent.getShopClassfiyListActivity(RuntimeEnvironment.getApplication())
				.putExtra("TITLE", "粮油米面").putExtra("TID_1", "1"));
		View list = cat.findViewById(R.id.xlistview);
		View tabs = cat.findViewById(R.id.hListview);
		TextView footer = (TextView) list.findViewById(R.id.xlistview_footer_hint);
		assertEquals(Arrays.asList("东北大米 5kg"), shown(list, R.id.home_shop_title, 1));
		loadMore(footer);
		assertEquals(2, shown(list, R.id.home_shop_title, 2).size());
		// Switching tabs after loading more restarts from the tab's first page instead of keeping
		// the earlier rows.
		tap(tabs, "食用油");
		assertEquals(Arrays.asList("压榨花生油 5L"), shown(list, R.id.home_shop_title, 1));
		loadMore(footer);
		assertEquals(Arrays.asList("压榨花生油 5L", "玉米油 1.8L"), shown(list, R.id.home_shop_title, 2));
		assertTrue(view(tabs, "食用油").isSelected());
	}
}
