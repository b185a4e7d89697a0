// Stand-in for NiceVideoPlayer: only the members this app calls, playing through android.media.MediaPlayer.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    public static final int TYPE_IJK = 111, TYPE_NATIVE = 222;
    /**
     * Preparing goes straight to playing in this stub, unlike the library, which also reports
     * prepared and buffering states.
     */
    public static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PLAYING = 3,
            STATE_PAUSED = 4, STATE_COMPLETED = 7;

    private final TextureView mTextureView;
    private Surface mSurface;
    private MediaPlayer mMediaPlayer;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private int mPlayerType = TYPE_NATIVE;
    private int mState = STATE_IDLE;
    private ViewGroup mNormalParent;
    private ViewGroup.LayoutParams mNormalParams;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
        mTextureView = new TextureView(context);
        mTextureView.setSurfaceTextureListener(this);
        // The video is stretched to fill the view, unlike the library's texture view, which keeps
        // the video's aspect ratio.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /** Only the native MediaPlayer exists here, so both types play through it. */
    public void setPlayerType(int playerType) {
        mPlayerType = playerType;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) removeView(mController);
        mController = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        // Error and completed states may start again here, unlike the library, which starts only
        // from the idle state.
        if (mState != STATE_IDLE && mState != STATE_ERROR && mState != STATE_COMPLETED) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            // Playback begins at the start here, unlike the library, which by default resumes from
            // a saved position.
            mp.start();
            setState(STATE_PLAYING);
        });
        mMediaPlayer.setOnCompletionListener(mp -> setState(STATE_COMPLETED));
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setState(STATE_ERROR);
            return true;
        });
        try {
            mMediaPlayer.setDataSource(getContext(), Uri.parse(mUrl), mHeaders);
            if (mSurface != null) mMediaPlayer.setSurface(mSurface);
            mMediaPlayer.prepareAsync();
            setState(STATE_PREPARING);
        } catch (IOException | RuntimeException e) {
            setState(STATE_ERROR);
        }
    }

    public void restart() {
        if (mState == STATE_PAUSED) {
            mMediaPlayer.start();
            setState(STATE_PLAYING);
        } else {
            start();
        }
    }

    public void pause() {
        if (mState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setState(STATE_PAUSED);
        }
    }

    public boolean isPaused() {
        return mState == STATE_PAUSED;
    }

    public boolean isPlaying() {
        return mState == STATE_PLAYING;
    }

    public void releasePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        exitFullScreen();
        setState(STATE_IDLE);
    }

    public boolean isFullScreen() {
        return mNormalParent != null;
    }

    /** Moves the player over the whole activity content; exitFullScreen puts it back. */
    public void enterFullScreen() {
        // Only the view moves here; the library also turns the screen to landscape and hides the
        // action bar.
        if (isFullScreen() || !(getContext() instanceof Activity)) return;
        mNormalParent = (ViewGroup) getParent();
        mNormalParams = getLayoutParams();
        mNormalParent.removeView(this);
        ViewGroup content = (ViewGroup) ((Activity) getContext()).findViewById(android.R.id.content);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void exitFullScreen() {
        if (!isFullScreen()) return;
        ((ViewGroup) getParent()).removeView(this);
        mNormalParent.addView(this, mNormalParams);
        mNormalParent = null;
    }

    private void setState(int state) {
        mState = state;
        if (mController != null) mController.onPlayStateChanged(state);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        mSurface = new Surface(texture);
        if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (mMediaPlayer != null) mMediaPlayer.setSurface(null);
        mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
