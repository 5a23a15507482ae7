package com.shuyu.gsyvideoplayer;

/** Stand-in for GSYVideoPlayer's GSYVideoManager: no video is played here, so releasing only counts the release calls. */
public class GSYVideoManager {

    private static int releaseCount;

    private GSYVideoManager() {
    }

    public static synchronized void releaseAllVideos() {
        releaseCount++;
    }

    public static synchronized int getReleaseCount() {
        return releaseCount;
    }
}
