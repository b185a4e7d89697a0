// Stand-in for the Baidu map SDK's internal suggestion search request (obfuscated name kept): it holds the option.
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

public class d {
    public final SuggestionSearchOption option;

    public d(SuggestionSearchOption option) {
        this.option = option;
    }
}
