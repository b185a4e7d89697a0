// Stand-in for the Baidu map SDK's internal route share-URL result parser (obfuscated name kept): it holds its search type.
package com.baidu.platform.core.e;

import com.baidu.platform.base.SearchType;

public class d {
    public SearchType type;

    public void a(SearchType type) {
        this.type = type;
    }
}
