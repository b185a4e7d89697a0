// Stand-in for the Baidu map SDK's internal route share-URL request (obfuscated name kept): it holds the option.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.RouteShareURLOption;

public class e {
    public final RouteShareURLOption option;

    public e(RouteShareURLOption option) {
        this.option = option;
    }
}
