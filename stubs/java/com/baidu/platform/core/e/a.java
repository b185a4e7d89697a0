// Stand-in for the Baidu map SDK's internal share-URL search interface (obfuscated name kept).
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;
import com.baidu.mapapi.search.share.OnGetShareUrlResultListener;
import com.baidu.mapapi.search.share.PoiDetailShareURLOption;
import com.baidu.mapapi.search.share.RouteShareURLOption;

public interface a {
    void a();

    void a(OnGetShareUrlResultListener listener);

    boolean a(PoiDetailShareURLOption option);

    boolean a(LocationShareURLOption option);

    boolean a(RouteShareURLOption option);
}
