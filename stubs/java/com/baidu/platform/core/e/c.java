// Stand-in for the Baidu map SDK's internal POI share-URL request (obfuscated name kept): it holds the option.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.PoiDetailShareURLOption;

public class c {
    public final PoiDetailShareURLOption option;

    public c(PoiDetailShareURLOption option) {
        this.option = option;
    }
}
