/*
 * Checks that the classes g and b take their listener only under the a_3 lock, and that each
 * option they accept leaves the request and parser the test expects. The test class sits in
 * package com.baidu.platform.base so it can read the fields of a directly.
 */
package com.baidu.platform.base;

import static org.junit.Assert.*;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.core.e.g;
import com.baidu.platform.core.f.b;

import org.junit.Test;

import java.util.concurrent.locks.ReentrantLock;

/** The first commit's share-URL (e.g) and suggestion (f.b) searches against the Baidu stand-in base. In this package for the lock. */
public class SearchInternalsTest {

	/** Sets the listener from a second thread while this one holds the search's lock: it must wait for it. */
	private static void setUnderLock(a search, Runnable set) throws Exception {
		// The test expects a_3 to be a ReentrantLock, so it can hold the lock itself.
		ReentrantLock lock = (ReentrantLock) search.a_3;
		lock.lock();
		Thread t = new Thread(set);
		t.start();
		// Polls up to 200 × 10 ms, which is 2 s, until the second thread is queued on the lock.
		for (int i = 0; i < 200 && !lock.hasQueuedThread(t); i++) {
			Thread.sleep(10);
		}
		// A queued thread proves that the setter waits for the lock rather than writing the field
		// without it.
		assertTrue(lock.hasQueuedThread(t));
		lock.unlock();
		// Once unlocked, the setter must finish within 2 s and leave the lock free.
		t.join(2000);
		assertFalse(t.isAlive());
		assertFalse(lock.isLocked());
	}

	@Test
	public void shareUrlSearch() throws Exception {
		g search = new g();
		OnGetShareUrlResultListener listener = new OnGetShareUrlResultListener() {
		};
		setUnderLock(search, () -> search.a(listener));
		PoiDetailShareURLOption poi = new PoiDetailShareURLOption();
		assertTrue(search.a(poi));
		// Each option type is expected to produce its own request class holding that option, and a
		// parser with the matching SearchType.
		assertSame(poi, ((com.baidu.platform.core.e.c) search.request).option);
		assertSame(listener, ((a) search).listener);
		assertEquals(SearchType.POI_DETAIL_SHARE, ((com.baidu.platform.core.e.f) search.parser).type);
		LocationShareURLOption location = new LocationShareURLOption();
		assertTrue(search.a(location));
		assertSame(location, ((com.baidu.platform.core.e.b) search.request).option);
		assertEquals(SearchType.LOCATION_SEARCH_SHARE, ((com.baidu.platform.core.e.f) search.parser).type);
		// The no-argument a() runs under the same lock, and the test then expects the listener to
		// be null.
		setUnderLock(search, search::a);
		RouteShareURLOption route = new RouteShareURLOption();
		assertTrue(search.a(route));
		assertSame(route, ((com.baidu.platform.core.e.e) search.request).option);
		assertNull(((a) search).listener);
		assertEquals(SearchType.ROUTE_PLAN_SHARE, ((com.baidu.platform.core.e.d) search.parser).type);
	}

	@Test
	public void suggestionSearch() throws Exception {
		b search = new b();
		OnGetSuggestionResultListener listener = new OnGetSuggestionResultListener() {
		};
		setUnderLock(search, () -> search.a(listener));
		SuggestionSearchOption option = new SuggestionSearchOption();
		assertTrue(search.a(option));
		assertSame(option, ((com.baidu.platform.core.f.d) search.request).option);
		assertSame(listener, ((a) search).listener);
		assertEquals(SearchType.SUGGESTION_SEARCH_TYPE, ((com.baidu.platform.core.f.c) search.parser).type);
		setUnderLock(search, search::a);
		// The same option is still accepted after the listener has been cleared.
		assertTrue(search.a(option));
		assertNull(((a) search).listener);
	}
}
