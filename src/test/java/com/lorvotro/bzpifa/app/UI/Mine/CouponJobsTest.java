/*
 * A Robolectric test of the My coupons screen against the test server. It claims coupons 1 and 5
 * through the API, opens the screen, clicks each of the three tabs and compares every tab's rows,
 * rendered as text, with the expected lines. page finds a tab's fragment by the tag the pager
 * adapter gave it. rows builds each row view from the list's adapter and writes its money, unit,
 * limit text and any visible marks.
 */
package com.lorvotro.bzpifa.app.UI.Mine;

import static com.lorvotro.bzpifa.app.Device.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lorvotro.bzpifa.app.App.AppConfig;
import com.lorvotro.bzpifa.app.AppTestSupport;
import com.lorvotro.bzpifa.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestSupport.Runner.class)
public class CouponJobsTest {

	@Before
	public void setUp() throws Exception {
		AppTestSupport.startServer();
		AppTestSupport.login("13800000001", "123456");
	}

	private static View page(FragmentActivity screen, int tab) {
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; the result
		// is null until that tab's fragment exists.
		Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + tab);
		return page == null ? null : page.getView();
	}

	/** The tab's rows, each as "money unit title | shown marks". */
	private static String rows(FragmentActivity screen, int tab) {
		// Each step yields null while the page, list or adapter is missing, so rows returns "" and
		// the await keeps polling.
		ListView list = page(screen, tab) == null ? null : (ListView) page(screen, tab).findViewById(R.id.xlistview);
		// The list wraps its data in a header and footer adapter; unwrapping leaves only the
		// coupon rows.
		ListAdapter rows = list == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		StringBuilder s = new StringBuilder();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			// A null convertView builds a fresh row for each item, including rows not on screen.
			View row = rows.getView(i, null, list);
			s.append(text(row, R.id.tv_money_mine_coupon)).append(text(row, R.id.tv_money_unit)).append(' ').append(text(row, R.id.tv_money_limit)).append(" |");
			for (int mark : new int[]{R.id.tv_mark_used, R.id.tv_mark_over}) {
				// Only visible marks are written, so an unused coupon's line ends in " |".
				s.append(row.findViewById(mark).getVisibility() == View.VISIBLE ? " " + text(row, mark) : "");
			}
			s.append('\n');
		}
		return s.toString();
	}

	@Test
	public void threeTabsListUnusedUsedAndExpiredCouponsWithTheirMarks() throws Exception {
		// Claims coupons 1 and 5 for the logged-in user; together with the server's data, the
		// unused tab then lists two coupons and the other tabs one each.
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=1");
		AppTestSupport.post("coupons_receive", "u=" + AppConfig.u + "&id=5");
		FragmentActivity screen = (FragmentActivity) AppTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DiscountCouponActivity.class));
		assertEquals("我的优惠券", text(screen, R.id.Nav_title));
		// The tab strip is the TabLayout's first child, and its children are the tab views.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tab_layout)).getChildAt(0);
		String[] expected = {"10元 满100减10 |\n5元 无门槛5元 |\n", "5元 满50减5 | 已使用\n", "2元 满20减2 | 已过期\n"};
		for (int tab = 0; tab < 3; tab++) {
			tabs.getChildAt(tab).performClick();
			final int t = tab;
			assertTrue(AppTestSupport.await(() -> !rows(screen, t).isEmpty(), 5000));
			assertEquals(expected[tab], rows(screen, tab));
		}
		// one page holds them all, so no "load more" footer
		assertEquals(View.GONE, page(screen, 2).findViewById(R.id.xlistview_footer_hint).getVisibility());
	}
}
