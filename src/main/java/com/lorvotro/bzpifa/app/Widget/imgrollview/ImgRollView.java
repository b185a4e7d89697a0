/*
 * Full-size image carousel. updateData installs an ImgRollAdapter over the list, places the pager
 * far into its repeating pages and builds one dot per item. A self-reposting runnable moves one
 * page every DELAY ms while the view is attached and no finger is down, and each page change
 * selects the matching dot. With type 1 the view starts in video mode, where the roll pauses and a
 * play button shows. The video and images buttons switch modes and report to the listener.
 */
package com.lorvotro.bzpifa.app.Widget.imgrollview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.UI.Launcher.Bean.FocusAdBean;

import java.util.List;

/**
 * Carousel of FocusAdBean images (ImgRollAdapter) that rolls on every 3 s, with page dots.
 * Type 1 fits the images in and adds a video/images switch and a play button on the video cover.
 */
public class ImgRollView extends FrameLayout implements View.OnClickListener {

    /**
     * onStartVideo, onVideoBtn and onImgBtn follow taps on the play, video and images buttons.
     */
    public interface OnItemClickLisener {
        void onItemClick(int position);

        void onStartVideo();

        void onVideoBtn();

        void onImgBtn();
    }

    private static final int DELAY = 3000;
    private final int type;
    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final View mPlay, mModes, mVideoBtn, mImgBtn;
    private OnItemClickLisener mListener;
    /** dots shown (the list size before the adapter doubles a list of 2) and pages in one round */
    private int mSize, mCount;
    /**
     * True in video mode: the roll skips advancing but keeps reposting.
     */
    private boolean mVideo;
    private final Runnable mRoll = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mPager.getAdapter();
            // With a single page or in video mode nothing moves, yet the runnable stays scheduled,
            // so rolling resumes once images mode is chosen.
            if (adapter != null && adapter.getCount() > 1 && !mVideo) {
                mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            }
            postDelayed(this, DELAY);
        }
    };

    public ImgRollView(Context context) {
        this(context, 0);
    }

    public ImgRollView(Context context, int type) {
        super(context);
        this.type = type;
        // The view is built in code, so it sets its own match_parent size.
        setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(R.layout.view_img_roll, this);
        mPager = (ViewPager) findViewById(R.id.imgroll_pager);
        mDots = (LinearLayout) findViewById(R.id.imgroll_dots);
        mPlay = findViewById(R.id.imgroll_play);
        mModes = findViewById(R.id.imgroll_modes);
        mVideoBtn = findViewById(R.id.imgroll_video);
        mImgBtn = findViewById(R.id.imgroll_img);
        mPlay.setOnClickListener(this);
        mVideoBtn.setOnClickListener(this);
        mImgBtn.setOnClickListener(this);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        // Type 1 shows the mode switch and opens in video mode.
        if (type == 1) {
            mModes.setVisibility(VISIBLE);
            setVideoMode(true);
        }
    }

    public void setOnItemClickLisener(OnItemClickLisener listener) {
        mListener = listener;
    }

    public OnItemClickLisener getOnItemClickLisener() {
        return mListener;
    }

    public void updateData(List<FocusAdBean> list) {
        mSize = list.size();
        mPager.setAdapter(new ImgRollAdapter(this, getContext(), list, type));
        mCount = list.size();
        // Example: 5 items start at page 5000, and 5000 % 5 = 0, so the first image and the first
        // dot show.
        if (mCount > 1) {
            // the adapter repeats the list without end: start far from 0 so both ways roll
            mPager.setCurrentItem(mCount * 1000, false);
        }
        mDots.removeAllViews();
        // Dots are 6 dp square with 3 dp on each side; a single item gets no dots.
        int d = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; mSize > 1 && i < mSize; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(d, d);
            lp.leftMargin = d / 2;
            lp.rightMargin = d / 2;
            dot.setBackgroundResource(R.drawable.imgroll_dot);
            mDots.addView(dot, lp);
        }
        selectDot(mPager.getCurrentItem());
        // Restarting the roll after new data gives a full DELAY before the first move.
        startRoll();
    }

    /** No video: the video/images switch and the play button go away. */
    public void hideViewVideo() {
        mModes.setVisibility(GONE);
        setVideoMode(false);
    }

    private void setVideoMode(boolean video) {
        mVideo = video;
        mPlay.setVisibility(video ? VISIBLE : GONE);
        mVideoBtn.setSelected(video);
        mImgBtn.setSelected(!video);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // A pager position maps back to a dot by remainder, so page 5003 with 5 items selects
            // dot 3.
            mDots.getChildAt(i).setSelected(i == position % mSize);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mPlay) {
            if (mListener != null) {
                mListener.onStartVideo();
            }
        } else if (v == mVideoBtn) {
            setVideoMode(true);
            // Steps back to the start of the current round: page 5003 with 5 items goes to 5000.
            if (mCount > 0) {
                // back to the first image, the video cover
                mPager.setCurrentItem(mPager.getCurrentItem() - mPager.getCurrentItem() % mCount);
            }
            if (mListener != null) {
                mListener.onVideoBtn();
            }
        } else {
            setVideoMode(false);
            if (mListener != null) {
                mListener.onImgBtn();
            }
        }
    }

    private void startRoll() {
        // Removing first keeps a single pending roll however often this is called; nothing is
        // posted before attach, and onAttachedToWindow starts the roll then.
        removeCallbacks(mRoll);
        if (isAttachedToWindow()) {
            postDelayed(mRoll, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRoll();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the runnable so it no longer reposts itself after detach.
        removeCallbacks(mRoll);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // no rolling while a finger is down
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mRoll);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Rolling starts again, with a full delay, once the finger lifts or the gesture is
            // cancelled.
            startRoll();
        }
        return super.dispatchTouchEvent(ev);
    }
}
