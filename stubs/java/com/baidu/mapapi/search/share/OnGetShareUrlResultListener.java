// Stand-in for the Baidu map SDK's OnGetShareUrlResultListener: no search service calls it here.
package com.baidu.mapapi.search.share;

public interface OnGetShareUrlResultListener {
}
