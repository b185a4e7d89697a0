// Stand-in for SmartRefreshLayout 1.x RefreshHeader: a header view told the refresh state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    int PULL = 0, RELEASE = 1, REFRESHING = 2, FINISHED = 3;

    View getView();

    /**
     * The library passes RefreshState values instead of these ints.
     */
    void onStateChanged(int state);
}
