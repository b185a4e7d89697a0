// Stand-in for the Baidu map SDK's OnGetSuggestionResultListener: no search service calls it here.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
}
