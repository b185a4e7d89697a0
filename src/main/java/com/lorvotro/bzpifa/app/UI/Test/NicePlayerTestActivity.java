/*
 * Plays VIDEO_URL in a NiceVideoPlayer as soon as the screen is created, using a
 * TxVideoPlayerController that reports back through the IMyVideoPlayer callbacks. Leaving the
 * screen releases the player through the manager. A close from the controller releases it directly
 * and finishes.
 */
package com.lorvotro.bzpifa.app.UI.Test;

import android.app.Activity;
import android.os.Bundle;

import com.lorvotro.bzpifa.app.R;
import com.lorvotro.bzpifa.app.Util.LogUtil;
import com.xiao.nicevideoplayer.IMyVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

/**
 * Test screen for the video player: plays VIDEO_URL with the player's controller.
 */
public class NicePlayerTestActivity extends Activity implements IMyVideoPlayer {

    public static final String VIDEO_URL = "https://mall.example/upload/test.mp4";

    private NiceVideoPlayer mNiceVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nice_player_test);
        mNiceVideoPlayer = (NiceVideoPlayer) findViewById(R.id.nice_video_player);
        // The second argument is the request header map; null sends none.
        mNiceVideoPlayer.setUp(VIDEO_URL, null);
        // The activity is passed as the IMyVideoPlayer, so the controller's close and pause events
        // land in myClose and mypause.
        TxVideoPlayerController controller = new TxVideoPlayerController(this, this);
        controller.setTitle("视频测试");
        mNiceVideoPlayer.setController(controller);
        // The controller must be set before start, so it receives the player's state changes from
        // the first frame.
        mNiceVideoPlayer.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Release goes through the manager singleton, which handles the currently active player,
        // when the screen stops.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
    }

    @Override
    public void myClose() {
        // The player is released before finish, so playback stops even if onStop runs later.
        mNiceVideoPlayer.releasePlayer();
        finish();
    }

    @Override
    public void mypause(int p) {
        // Only p == 1 is logged as a pause; any other value is logged as playing.
        LogUtil.i(p == 1 ? "视频暂停" : "视频播放");
    }
}
