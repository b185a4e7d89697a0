/*
 * The header keeps its inflated content at the content's own height and reports only mVisible
 * pixels of measured height, aligned to the bottom, so a larger mVisible reveals the content from
 * the bottom up. onTouch turns finger movement into height and moves the hint between NORMAL and
 * READY around the content height; on release it either starts a refresh or animates back to 0.
 * startRefresh and stopRefresh set the package-visible refreshing flag that XListView reads. Each
 * height change outside a drag runs through one ValueAnimator, which is cancelled before a new one
 * starts.
 */
package com.lorvotro.bzpifa.app.Widget.xlistview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvotro.bzpifa.app.R;

/**
 * Pull-to-refresh header of XListView and XGridView; its visible height follows the finger.
 */
public class XListViewHeader extends LinearLayout {
    private static final int NORMAL = 0, READY = 1, REFRESHING = 2;
    private final TextView mHint, mTime;
    private final View mProgress;
    private final int mContentH;
    /**
     * mState starts at -1 so the first setState(NORMAL) is not skipped by its equality check.
     */
    private int mVisible, mState = -1;
    /**
     * -1 means there is no previous Y, set again after a release.
     */
    private float mLastY = -1;
    private ValueAnimator mAnim;
    boolean refreshing;

    public XListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        LayoutInflater.from(context).inflate(R.layout.xlistview_header, this);
        mHint = (TextView) findViewById(R.id.xlistview_header_hint);
        mTime = (TextView) findViewById(R.id.xlistview_header_time);
        mProgress = findViewById(R.id.xlistview_header_progress);
        // Refresh is judged against this height, so the layout must give the first child an exact
        // pixel height.
        mContentH = getChildAt(0).getLayoutParams().height;
        setState(NORMAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // the content keeps its own height and sticks to the bottom; only mVisible of it shows
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), mVisible);
    }

    private void setVisible(int height) {
        // The height is clamped at 0, so a fast upward drag closes the header without going
        // negative.
        mVisible = Math.max(height, 0);
        requestLayout();
    }

    private void setState(int state) {
        if (state == mState) {
            return;
        }
        mState = state;
        mProgress.setVisibility(state == REFRESHING ? VISIBLE : INVISIBLE);
        mHint.setText(state == NORMAL ? R.string.xlistview_header_hint_normal
                : state == READY ? R.string.xlistview_header_hint_ready : R.string.xlistview_loading);
    }

    private void animateTo(int height) {
        if (mAnim != null) {
            mAnim.cancel();
        }
        // The animation starts from the current visible height, so it continues smoothly from a
        // drag or from a cancelled animation.
        mAnim = ValueAnimator.ofInt(mVisible, height).setDuration(250);
        mAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setVisible((Integer) animation.getAnimatedValue());
            }
        });
        mAnim.start();
    }

    void setTime(String time) {
        mTime.setText(getContext().getString(R.string.xlistview_header_time, time));
        mTime.setVisibility(VISIBLE);
    }

    boolean isPulled() {
        return mVisible > 0;
    }

    /** Feeds a touch event of the list; true when it ends a pull that starts a refresh. */
    boolean onTouch(MotionEvent ev, boolean canPull) {
        int action = ev.getActionMasked();
        // A MOVE that arrives without a preceding DOWN takes its own Y as the baseline, so its dy
        // is 0 instead of a jump from a stale value.
        if (action == MotionEvent.ACTION_DOWN || mLastY == -1) {
            mLastY = ev.getRawY();
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getRawY() - mLastY;
            mLastY = ev.getRawY();
            // A downward move opens the header, and an upward move shrinks it only if it is
            // already open.
            if (canPull && !refreshing && (mVisible > 0 || dy > 0)) {
                if (mAnim != null) {
                    mAnim.cancel();
                }
                // Finger travel is damped by 1.8: a 90 px drag adds 50 px of header.
                setVisible(mVisible + (int) (dy / 1.8f));
                setState(mVisible > mContentH ? READY : NORMAL);
            }
        } else if (action != MotionEvent.ACTION_DOWN) {
            // Any action other than DOWN or MOVE counts as a release.
            mLastY = -1;
            if (!refreshing && mVisible > mContentH) {
                // This is the only path that returns true, which is when XListView calls
                // onRefresh.
                startRefresh(true);
                return true;
            }
            if (!refreshing && mVisible > 0) {
                animateTo(0);
            }
        }
        return false;
    }

    void startRefresh(boolean animate) {
        refreshing = true;
        setState(REFRESHING);
        if (animate) {
            animateTo(mContentH);
        } else {
            if (mAnim != null) {
                mAnim.cancel();
            }
            // Without animation the header shows full height at once; a running animation is
            // cancelled first so it cannot override the new height.
            setVisible(mContentH);
        }
    }

    void stopRefresh() {
        refreshing = false;
        setState(NORMAL);
        animateTo(0);
    }
}
