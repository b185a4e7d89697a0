/*
 * Drives the product search page and the search-results page under Robolectric, against the test
 * server brought up before each test. open() launches the search page and waits for its keyword
 * chips. type() fills the key box and taps tv_cancel, which submits the key on both pages.
 * opened() then consumes the next started intent to learn which key the results page received.
 * history() reads the stored-history rows, but only while their section is visible. Restarting the
 * search page with open() is how the tests check what was saved; results are read through the
 * shared Taps helpers.
 */
package com.lorvotro.bzpifa.app.UI.Shop;

import static org.junit.Assert.*;
import static com.lorvotro.bzpifa.app.UI.Shop.Taps.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.App.AppIntent;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Widget.xflowlayout.XCFlowLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The very tall screen lets a list lay out all its rows at once, which matters because the Taps
 * text helpers only count rows that are laid out and shown.
 */
@RunWith(AppTestSupport.Runner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
	}

	/**
	 * Fails the test unless at least one chip appears within 10000 ms, so callers can rely on the
	 * page being filled.
	 */
	private static Activity open() throws Exception {
		Activity a = AppTestSupport.start(AppIntent.getSearchActivity(RuntimeEnvironment.getApplication()));
		XCFlowLayout chips = (XCFlowLayout) a.findViewById(R.id.xflowlayout);
		assertTrue(AppTestSupport.await(() -> chips.getChildCount() > 0, 10000));
		return a;
	}

	/** The key the screen opened the results with, or null when it opened nothing. */
	private static String opened(Activity a) {
		// getNextStartedActivity consumes the intent, so each call sees only what was started
		// since the previous call.
		Intent i = shadowOf(a).getNextStartedActivity();
		if (i == null) {
			return null;
		}
		assertEquals(ShopSearchActivity.class.getName(), i.getComponent().getClassName());
		return i.getStringExtra(ShopSearchActivity.SEARCH_KEY);
	}

	private static List<String> history(Activity a) {
		List<String> rows = new ArrayList<>();
		ListAdapter adapter = ((ListView) a.findViewById(R.id.lv_search_hot_list)).getAdapter();
		// Visibility is checked on every pass, so a hidden history section reads as an empty list
		// whatever the adapter still holds.
		for (int i = 0; a.findViewById(R.id.ll_history_search).getVisibility() == View.VISIBLE && i < adapter.getCount(); i++) {
			rows.add((String) adapter.getItem(i));
		}
		return rows;
	}

	private static void type(Activity a, String text) {
		((EditText) a.findViewById(R.id.et_search_key)).setText(text);
		click(a.findViewById(R.id.tv_cancel));
	}

	@Test
	public void searchPageChipsHistoryAndClear() throws Exception {
		Activity a = open();
		XCFlowLayout chips = (XCFlowLayout) a.findViewById(R.id.xflowlayout);
		assertEquals(Arrays.asList("大米", "花生油", "坚果", "饼干", "抽纸", "洗衣液"), AppTestSupport.texts(chips));
		assertEquals(Arrays.asList(), history(a));

		// Child 2 is the third chip in the list above, so the results page must receive that
		// chip's text.
		click(chips.getChildAt(2));
		assertEquals("坚果", opened(a));
		// A key of only spaces opens nothing; on the next step the surrounding spaces are trimmed
		// before the key is sent.
		type(a, "   ");
		assertNull(opened(a));
		type(a, " 大米 ");
		assertEquals("大米", opened(a));

		a = open(); // a restart reads the stored history
		// Newest first: the chip key was used first and the typed key second, and the blank key
		// was never stored.
		assertEquals(Arrays.asList("大米", "坚果"), history(a));
		// Tapping a history row searches it again and moves it to the front, as the next restart
		// shows.
		tap(a.findViewById(R.id.lv_search_hot_list), "坚果");
		assertEquals("坚果", opened(a));

		a = open();
		assertEquals(Arrays.asList("坚果", "大米"), history(a));
		// Clearing asks for confirmation first; after OK the list is empty both now and after
		// another restart.
		click(a.findViewById(R.id.tv_delete_history));
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(AppTestSupport.texts(confirm.getWindow().getDecorView()).contains("确定清空历史搜索"));
		click(confirm.findViewById(R.id.tv_ok));
		assertEquals(Arrays.asList(), history(a));
		assertEquals(Arrays.asList(), history(open()));
	}

	@Test
	public void historyIsNewestFirstWithoutDuplicatesAndAtMostTen() throws Exception {
		Activity a = open();
		// Trace: k1..k12 are stored, then k5 again. k5 moves to the front instead of appearing
		// twice, and the cap of ten drops k2 and k1.
		for (int i = 1; i <= 12; i++) {
			type(a, "k" + i);
		}
		type(a, "k5");
		a = open();
		assertEquals(Arrays.asList("k5", "k12", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3"), history(a));
	}

	/**
	 * Waits until n product titles are shown in the results list; it shares its name with the
	 * overload below that opens the page.
	 */
	private static List<String> results(Activity a, int n) {
		return shown(a.findViewById(R.id.xlistview), R.id.home_shop_title, n);
	}

	/**
	 * Starts the results page directly, passing the key under the literal extra name that the page
	 * reads.
	 */
	private static Activity results(String key) throws Exception {
		return AppTestSupport.start(AppIntent.getShopSearchActivity(RuntimeEnvironment.getApplication()).putExtra("SEARCH_KEY", key));
	}

	@Test
	public void resultsFilterByKeyAndNewSearchReplaces() throws Exception {
		Activity a = results("米");
		// Key "米" matches exactly the three titles that contain it.
		assertEquals(Arrays.asList("东北大米 5kg", "泰国香米 2.5kg", "玉米油 1.8L"), results(a, 3));
		assertEquals(View.GONE, a.findViewById(R.id.view_empty).getVisibility());
		tap(a.findViewById(R.id.xlistview), "泰国香米 2.5kg");
		assertEquals("2", details(a));

		// Submitting on the results page replaces the list with the new key's products instead of
		// appending them.
		type(a, "坚果");
		assertEquals(Arrays.asList("每日坚果 30袋"), results(a, 1));
		type(a, ""); // more than a page, then nothing
		results(a, 10);
		type(a, "没有这件");
		assertEquals(Arrays.asList(), results(a, 0));
		View footer = a.findViewById(R.id.xlistview_footer_hint);
		assertTrue(AppTestSupport.await(() -> footer.getVisibility() == View.GONE, 10000)); // no "more" left
		assertEquals(View.VISIBLE, a.findViewById(R.id.view_empty).getVisibility());
	}

	/**
	 * Trace: 12 products at ten a page gives 10, then a load-more brings 12 with no repeats (the
	 * HashSet check). A further load-more adds nothing. A pull-to-refresh, or a new search,
	 * returns to the same first 10.
	 */
	@Test
	public void pagingAppendsStopsAtTotalAndRefreshOrNewSearchStartsAgain() throws Exception {
		Activity a = results("米");
		results(a, 3);
		type(a, ""); // every product: 12, ten a page
		List<String> first = results(a, 10);
		TextView footer = (TextView) a.findViewById(R.id.xlistview_footer_hint);
		assertEquals("查看更多", footer.getText().toString());
		loadMore(footer);
		assertEquals(12, new HashSet<>(results(a, 12)).size());
		assertEquals("没有更多了", footer.getText().toString());
		loadMore(footer);
		assertEquals(12, results(a, 12).size());

		pull(a.findViewById(R.id.xlistview));
		assertEquals(first, results(a, 10));
		loadMore(footer);
		results(a, 12);
		type(a, ""); // after a load-more, a new search starts again at page 0
		assertEquals(first, results(a, 10));
		loadMore(footer);
		assertEquals(12, results(a, 12).size());
	}
}
