/*
 * Grid with three additions: header rows, a pull-to-refresh header and a footer line. A
 * HeaderAdapter wraps the caller's adapter and fills each header's row with one FullRow cell plus
 * invisible Filler cells. Data positions therefore start after headers × columns, and the click
 * listener subtracts that offset. Touches go to the refresh header while the grid is at its top,
 * and reaching the last item while scrolling starts a load-more. updateFooter picks the footer
 * text from the loading, load-enabled and bottom-hint flags and draws it in extra bottom padding
 * under the last row.
 */
package com.lorvotro.bzpifa.app.Widget.xlistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.lorvotro.bzpifa.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with full-width header rows (click positions index the data, headers not counted),
 * a pull-to-refresh header the caller places above it (getHeadView) and a load-more / "no more"
 * line drawn under the last row.
 */
public class XGridView extends GridView implements AbsListView.OnScrollListener {

    public interface XGridViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final XListViewHeader mHeader;
    /**
     * Header views in order, each wrapped in a FullRow; their count times the column count is the
     * data offset.
     */
    private final List<FullRow> mHeaders = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Footer band height (48 dp), and the layout's own bottom padding that the band is added to.
     */
    private final int mFooterH, mPadBottom;
    private HeaderAdapter mWrap;
    private XGridViewListener mListener;
    /**
     * Last scroll state, so load-more starts only while the user or a fling is scrolling.
     */
    private int mScrollState = SCROLL_STATE_IDLE, mItemNum;
    private boolean mPullRefresh = true, mPullLoad, mLoading, mBottom, mBottomAlways;
    private String mBottomHint, mFooterText;

    public XGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
        // The footer text is drawn inside the bottom padding, which clipping would hide.
        setClipToPadding(false);
        mHeader = new XListViewHeader(context);
        mFooterH = (int) (48 * getResources().getDisplayMetrics().density);
        mPadBottom = getPaddingBottom();
        mPaint.setTextSize(13 * getResources().getDisplayMetrics().scaledDensity);
        mPaint.setColor(ContextCompat.getColor(context, R.color.text999));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mBottomHint = context.getString(R.string.xlistview_footer_bottom);
    }

    /** The refresh header; the caller adds it to a layout above the grid. */
    public View getHeadView() {
        return mHeader;
    }

    /**
     * Headers added after setAdapter reach the grid through the wrapper's own change notice.
     */
    public void addHeaderView(View v) {
        mHeaders.add(new FullRow(v));
        if (mWrap != null) {
            mWrap.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A non-null adapter is wrapped, so getAdapter returns the wrapper rather than the
        // caller's adapter.
        mWrap = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(mWrap);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener l) {
        super.setOnItemClickListener(l == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: 2 headers and 3 columns put the first data item at position 6, which is
                // reported as 0.
                l.onItemClick(parent, view, position - mHeaders.size() * columns(), id);
            }
        });
    }

    private int columns() {
        int c = getNumColumns();
        // A value of 0 or less, as AUTO_FIT gives before layout, counts as 1.
        return c > 0 ? c : 1;
    }

    private void updateFooter() {
        // The "no more" hint needs BottomVisible(true), a non-empty hint, and either loaded items
        // or BottomVisible22.
        boolean bottom = mBottom && (mBottomAlways || mItemNum > 0) && mBottomHint != null && mBottomHint.length() > 0;
        // Text priority: loading, then the load-more hint while loading is enabled, then the
        // bottom hint; null means no footer.
        mFooterText = mLoading ? getContext().getString(R.string.xlistview_loading)
                : mPullLoad ? getContext().getString(R.string.xlistview_footer_hint_normal) : bottom ? mBottomHint : null;
        // The bottom padding grows by the band only while there is text, and setPadding is skipped
        // when nothing changes.
        int pad = mPadBottom + (mFooterText != null ? mFooterH : 0);
        if (pad != getPaddingBottom()) {
            setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), pad);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int n = getChildCount();
        // The text is drawn only once the last item is on screen, so it follows the last row.
        if (mFooterText != null && n > 0 && getLastVisiblePosition() == getCount() - 1) {
            // The baseline is centred in the band: an ascent of -12 and a descent of 3 put it 4.5
            // px below the band's middle.
            float y = getChildAt(n - 1).getBottom() + mFooterH / 2f - (mPaint.descent() + mPaint.ascent()) / 2;
            canvas.drawText(mFooterText, getWidth() / 2f, y, mPaint);
        }
    }

    private void startLoadMore() {
        // No second load starts while one runs, and none while the refresh header is refreshing or
        // pulled down.
        if (!mPullLoad || mLoading || mHeader.refreshing || mHeader.isPulled()) {
            return;
        }
        mLoading = true;
        updateFooter();
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // At the top means the first item shows with its top not above the top padding, or the
        // grid is empty.
        boolean top = getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
        // The header gets every event but may pull only at the top, and a true result starts
        // onRefresh.
        if (mHeader.onTouch(ev, mPullRefresh && top) && mListener != null) {
            mListener.onRefresh();
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The end is reached while the user or a fling is scrolling when the last visible item is
        // the last item.
        if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }

    public void setXGridViewListener(XGridViewListener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoad = enable;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mHeader.setTime(time);
    }

    /** Loaded item count; the "no more" hint of BottomVisible shows only when it is above 0. */
    public void setXGridViewItemNum(int num) {
        mItemNum = num;
        updateFooter();
    }

    public void setBottomHintText(String text) {
        mBottomHint = text;
        updateFooter();
    }

    public void BottomVisible(boolean visible) {
        mBottom = visible;
        mBottomAlways = false;
        updateFooter();
    }

    /** Like BottomVisible, whatever the loaded item count. */
    public void BottomVisible22(boolean visible) {
        mBottom = visible;
        mBottomAlways = true;
        updateFooter();
    }

    /** Shows the header in its refreshing state only; the caller loads the data itself. */
    public void fisrtRefresh() {
        mHeader.startRefresh(false);
    }

    public void stopRefresh() {
        if (mHeader.refreshing) {
            mHeader.stopRefresh();
        }
    }

    /** Ends the first refresh: the header goes back whatever its state. */
    public void updateBack() {
        mHeader.stopRefresh();
    }

    public void stopLoadMore() {
        // Clears the loading text; the footer falls back to the load-more or bottom hint.
        if (mLoading) {
            mLoading = false;
            updateFooter();
        }
    }

    /** Holds a header in the first cell of its row, measured across the whole grid width. */
    private class FullRow extends ViewGroup {
        FullRow(View header) {
            super(XGridView.this.getContext());
            addView(header);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the grid's inner width rather than the cell width, so the header spans every
            // column; before the grid is measured, the cell width is used.
            int w = XGridView.this.getMeasuredWidth() - XGridView.this.getPaddingLeft() - XGridView.this.getPaddingRight();
            if (w <= 0) {
                w = MeasureSpec.getSize(widthMeasureSpec);
            }
            View child = getChildAt(0);
            int h = 0;
            if (child.getVisibility() != GONE) {
                // Width is exact, and height follows the header's own layout height with no limit.
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), getChildMeasureSpec(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0, child.getLayoutParams().height));
                h = child.getMeasuredHeight();
            }
            setMeasuredDimension(w, h);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }
    }

    /** Empty cell after a header; as high as the header, since GridView takes a row's height from its last cell. */
    private static class Filler extends View {
        private final View mLead;

        Filler(Context context, View lead) {
            super(context);
            mLead = lead;
            setVisibility(INVISIBLE);
        }

        @Override
        public boolean isLayoutRequested() {
            // Counts as needing layout while its height differs from the header's, so the grid
            // measures it again.
            return super.isLayoutRequested() || getMeasuredHeight() != mLead.getMeasuredHeight();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the cell width and the header's measured height, so the row is as tall as the
            // header.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), mLead.getMeasuredHeight());
        }
    }

    /** Puts the header rows before the caller's items. */
    private class HeaderAdapter extends BaseAdapter {
        private final ListAdapter mAdapter;

        HeaderAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        /**
         * Negative for header cells: with 3 columns and 2 headers, position 6 gives 0 and position
         * 4 gives -2.
         */
        private int index(int position) {
            return position - mHeaders.size() * columns();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Registering with both adapters lets header changes, notified here, and the caller's
            // data changes both reach the grid.
            super.registerDataSetObserver(observer);
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            super.unregisterDataSetObserver(observer);
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mHeaders.size() * columns() + mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return index(position) < 0 ? null : mAdapter.getItem(index(position));
        }

        @Override
        public long getItemId(int position) {
            return index(position) < 0 ? -1 : mAdapter.getItemId(index(position));
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Header cells are kept out of view recycling, so they are never handed to the
            // caller's adapter as convert views.
            return index(position) < 0 ? IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(index(position));
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so the grid does not treat them as clickable items.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return index(position) >= 0 && mAdapter.isEnabled(index(position));
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (index(position) >= 0) {
                return mAdapter.getView(index(position), convertView, parent);
            }
            // A header's index is its row: position 4 with 3 columns is header 1, column 1, so it
            // gets a Filler.
            FullRow row = mHeaders.get(position / columns());
            return position % columns() == 0 ? row : new Filler(getContext(), row);
        }
    }
}
