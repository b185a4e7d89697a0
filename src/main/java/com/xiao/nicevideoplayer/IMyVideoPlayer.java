package com.xiao.nicevideoplayer;

public interface IMyVideoPlayer {
    public void myClose();
    /**
     * The int argument's unit and range are not fixed by this interface.
     */
    public void mypause(int mycurrentPosition);
}
