/*
 * Splits a fixed gap across the cells of each grid row so that every column gets an equal share of
 * width.
 */
package com.lorvotro.bzpifa.app.UI.Launcher.Fragment.zk;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of spacing px between the cells of a grid of spanCount columns.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private int spanCount;

    public RecyclerItemDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 30 and spanCount 3, the columns get left/right offsets of 0/20, 10/10 and
        // 20/0, so each inner gap totals 30 and the outer edges get 0.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first row gets no top gap.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
