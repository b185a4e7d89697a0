/*
 * Suggestion search entry point. a(option) wraps the option in a d, passes SUGGESTION_SEARCH_TYPE
 * to a new c, and hands both, with the current listener, to the inherited a(...), returning its
 * boolean. The listener is swapped under the inherited lock a_3.
 */
package com.baidu.platform.core.f;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.baidu.platform.base.SearchType;

public class b extends com.baidu.platform.base.a implements a {
    private OnGetSuggestionResultListener listener = null;
    
    @Override
    public void a() {
        a_3.lock();
        this.listener = null;
        a_3.unlock();
    }
    
    @Override
    public void a(OnGetSuggestionResultListener listener) {
        a_3.lock();
        this.listener = listener;
        a_3.unlock();
    }

    @Override
    public boolean a(SuggestionSearchOption option) {
        c data = new c();
        data.a(SearchType.SUGGESTION_SEARCH_TYPE);
        return a(new d(option), listener,
                data);
    }
}
