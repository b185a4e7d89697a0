// Stand-in for the Baidu map SDK's internal suggestion search result parser (obfuscated name kept): it holds its search type.
package com.baidu.platform.core.f;

import com.baidu.platform.base.SearchType;

public class c {
    public SearchType type;

    public void a(SearchType type) {
        this.type = type;
    }
}
