/*
 * A ListView with a pull-to-refresh header as its first row and a footer that starts a load-more
 * by tap or by scrolling to it, both reported to an IXListViewListener. The view is its own scroll
 * listener and forwards each scroll callback to the listener the caller sets. Touch events go
 * first to the header, which follows the finger and says when a released pull should refresh. The
 * caller ends each cycle with stopRefresh or stopLoadMore; until then the loading and refreshing
 * flags block a second start, and load-more is refused while the header is refreshing or pulled
 * open.
 */
package com.lorvotro.bzpifa.app.Widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;

/**
 * ListView with a pull-to-refresh header (position 0) and a load-more / "no more" footer.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnXScrollListener extends AbsListView.OnScrollListener {
        void onXScrolling(View view);
    }

    private final XListViewHeader mHeader;
    private final TextView mFooter;
    private IXListViewListener mListener;
    private OnScrollListener mScrollListener;
    private int mScrollState = SCROLL_STATE_IDLE;
    private int mItemNum;
    /**
     * Pull-to-refresh starts enabled, and pull-load starts disabled until setPullLoadEnable(true).
     */
    private boolean mPullRefresh = true, mPullLoad, mLoading, mBottom, mBottomAlways;
    private String mBottomHint;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The overridden setOnScrollListener only stores the caller's listener, so this super call
        // is what makes onScroll and onScrollStateChanged run at all; without it, scrolling would
        // never start a load.
        super.setOnScrollListener(this);
        mHeader = new XListViewHeader(context);
        // The header is added as a non-selectable header view, so it is always the list's row 0;
        // onTouchEvent relies on this when it checks getFirstVisiblePosition() == 0.
        addHeaderView(mHeader, null, false);
        View footer = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, this, false);
        mFooter = (TextView) footer.findViewById(R.id.xlistview_footer_hint);
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        mBottomHint = context.getString(R.string.xlistview_footer_bottom);
        updateFooter();
    }

    private void updateFooter() {
        // The "no more" hint needs mBottom, a non-empty hint, and either always-mode or loaded
        // rows: BottomVisible(true) with mItemNum 0 hides it, while BottomVisible22(true) shows
        // it.
        boolean bottom = mBottom && (mBottomAlways || mItemNum > 0) && mBottomHint != null && mBottomHint.length() > 0;
        mFooter.setVisibility(mLoading || mPullLoad || bottom ? VISIBLE : GONE);
        // The footer text has a fixed priority: loading text first, then the pull-load hint, then
        // the bottom hint.
        mFooter.setText(mLoading ? getContext().getString(R.string.xlistview_loading)
                : mPullLoad ? getContext().getString(R.string.xlistview_footer_hint_normal) : mBottomHint);
    }

    private void startLoadMore() {
        // This guard also covers the footer tap, so a tap while a load or refresh is running, or
        // while the header is open, does nothing.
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
        // The header may start a pull only when row 0 is on screen; onTouch returns true just
        // once, on the release that starts a refresh, so onRefresh fires once per pull.
        if (mHeader.onTouch(ev, mPullRefresh && getFirstVisiblePosition() == 0) && mListener != null) {
            mListener.onRefresh();
        }
        // While the header is open and still being dragged, setSelection(0) pins the list to its
        // top so the rows do not scroll under the growing header.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mHeader.isPulled() && !mHeader.refreshing) {
            setSelection(0);
            if (mScrollListener instanceof OnXScrollListener) {
                ((OnXScrollListener) mScrollListener).onXScrolling(this);
            }
        }
        // The list still gets every event, so ordinary scrolling and clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        mScrollState = scrollState;
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // the footer came into view during a user scroll: load the next page
        if (mScrollState != SCROLL_STATE_IDLE && totalItemCount > 0
                && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // The non-idle check keeps layout passes, such as setting an adapter, from loading by
            // themselves; for example 3 + 7 >= 10 total rows (header and footer included) during a
            // fling starts a load.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefresh = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        // Disabling pull-load during a load still shows the loading text, since mLoading comes
        // first in updateFooter.
        mPullLoad = enable;
        updateFooter();
    }

    public void setRefreshTime(String time) {
        mHeader.setTime(time);
    }

    /** Loaded row count; the "no more" hint of BottomVisible shows only when it is above 0. */
    public void setxListViewItemNum(int num) {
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

    /** Like BottomVisible, whatever the loaded row count. */
    public void BottomVisible22(boolean visible) {
        mBottom = visible;
        mBottomAlways = true;
        updateFooter();
    }

    /** Shows the header in its refreshing state only; the caller loads the data itself. */
    public void fisrtRefresh() {
        // startRefresh(false) jumps the header to full height and sets refreshing, which blocks
        // pulls and load-more until stopRefresh or updateBack.
        mHeader.startRefresh(false);
    }

    public void stopRefresh() {
        // Acts only while refreshing; updateBack below collapses the header in every state.
        if (mHeader.refreshing) {
            mHeader.stopRefresh();
        }
    }

    /** Ends the first refresh: the header goes back whatever its state. */
    public void updateBack() {
        mHeader.stopRefresh();
    }

    public void stopLoadMore() {
        // A call while no load is running changes nothing and does not redraw the footer.
        if (mLoading) {
            mLoading = false;
            updateFooter();
        }
    }
}
