// Stand-in for the Baidu map SDK's internal location share-URL request (obfuscated name kept): it holds the option.
package com.baidu.platform.core.e;

import com.baidu.mapapi.search.share.LocationShareURLOption;

public class b {
    public final LocationShareURLOption option;

    public b(LocationShareURLOption option) {
        this.option = option;
    }
}
