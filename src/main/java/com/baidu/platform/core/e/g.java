/*
 * Share-URL search entry point. Each of the three option methods wraps its option in a new object
 * and creates a data object, an f or a d, whose a method gets a SearchType. It then passes both,
 * with the current listener, to the inherited a(request, listener, data) and returns that boolean.
 * The listener is set and cleared under the inherited lock a_3.
 */
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;
import com.baidu.platform.base.SearchType;

public class g extends com.baidu.platform.base.a implements a {
	
    /**
     * Null until a(listener) is called, and a() sets it back to null.
     */
    OnGetShareUrlResultListener listener = null;
    
    @Override
    public void a() {
        // The listener is cleared under the search's shared lock, as a(listener) sets it; the
        // searches below read it before they take that lock.
        a_3.lock();
        listener = null;
        a_3.unlock();
    }

    
    @Override
    public void a(OnGetShareUrlResultListener listener) {
        // A later call replaces the earlier listener, so only one listener is held at a time.
        a_3.lock();
        this.listener = listener;
        a_3.unlock();
    }
    
    @Override
    public boolean a(PoiDetailShareURLOption option) {
        f data = new f();
        data.a(SearchType.POI_DETAIL_SHARE);
        return a(new c(option),
                listener, data);
    }
     
    @Override
    public boolean a(LocationShareURLOption option) {
        f data = new f();
        data.a(SearchType.LOCATION_SEARCH_SHARE);
        return a(new b(option),
                listener, data);
    }

	@Override
	public boolean a(RouteShareURLOption option) {
	        // Route sharing builds its data in a d, where the other two searches use an f.
	        d data = new d();
	        data.a(SearchType.ROUTE_PLAN_SHARE);
		return a(new e(option),
				listener, data);
	}
}
