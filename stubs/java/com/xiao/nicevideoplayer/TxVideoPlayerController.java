// Stand-in for this app's modified NiceVideoPlayer TxVideoPlayerController: only the members it calls.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout implements View.OnClickListener {
    private final IMyVideoPlayer mCallback;
    private final TextView mTitle, mLength, mCenter, mClose, mFullScreen;
    private NiceVideoPlayer mPlayer;

    public TxVideoPlayerController(Context context, IMyVideoPlayer callback) {
        super(context);
        mCallback = callback;
        mTitle = label(Gravity.TOP | Gravity.LEFT, 15);
        mClose = label(Gravity.TOP | Gravity.RIGHT, 22);
        mClose.setText("×");
        mCenter = label(Gravity.CENTER, 40);
        mLength = label(Gravity.BOTTOM | Gravity.LEFT, 13);
        mFullScreen = label(Gravity.BOTTOM | Gravity.RIGHT, 22);
        mFullScreen.setText("⛶");
        mClose.setOnClickListener(this);
        mCenter.setOnClickListener(this);
        mFullScreen.setOnClickListener(this);
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    private TextView label(int gravity, int sp) {
        TextView view = new TextView(getContext());
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setLenght(long length) {
        long s = length / 1000;
        mLength.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
    }

    /** Shows or hides the full-screen button. */
    public void setFullScreen(boolean show) {
        mFullScreen.setVisibility(show ? VISIBLE : GONE);
    }

    /** Shows or hides the video length. */
    public void setlengthView(boolean show) {
        mLength.setVisibility(show ? VISIBLE : GONE);
    }

    void onPlayStateChanged(int state) {
        mCenter.setText(state == NiceVideoPlayer.STATE_PLAYING ? "❚❚" : state == NiceVideoPlayer.STATE_PREPARING ? "…"
                : state == NiceVideoPlayer.STATE_ERROR ? "播放失败，点击重试" : "▶");
        mCenter.setTextSize(TypedValue.COMPLEX_UNIT_SP, state == NiceVideoPlayer.STATE_ERROR ? 15 : 40);
    }

    @Override
    public void onClick(View v) {
        if (v == mClose) {
            mCallback.myClose();
        } else if (v == mFullScreen) {
            if (mPlayer.isFullScreen()) mPlayer.exitFullScreen();
            else mPlayer.enterFullScreen();
        } else if (mPlayer.isPlaying()) {
            mPlayer.pause();
            mCallback.mypause(1);
        } else {
            mPlayer.restart();
            mCallback.mypause(0);
        }
    }
}
