package com.xiao.nicevideoplayer;

public interface IMyVideoPlayer {
    public void myClose();
    /**
     * paused is 1 when the player pauses and 0 when it plays again.
     */
    public void mypause(int paused);
}
