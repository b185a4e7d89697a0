// Stand-in for the Baidu map SDK's internal suggestion search interface (obfuscated name kept).
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

public interface a {
    void a();

    void a(OnGetSuggestionResultListener listener);

    boolean a(SuggestionSearchOption option);
}
