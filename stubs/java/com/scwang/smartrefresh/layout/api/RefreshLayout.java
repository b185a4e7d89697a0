// Stand-in for SmartRefreshLayout 1.x RefreshLayout: only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setDisableContentWhenRefresh(boolean disable);
    RefreshLayout setDragRate(float rate);
    RefreshLayout setReboundDuration(int duration);
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(int delayed);
}
