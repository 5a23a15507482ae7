package com.shuyu.gsyvideoplayer.utils;

/** Stand-in for GSYVideoPlayer's GSYVideoType: keeps the chosen video show (scaling) type; nothing is rendered here. */
public class GSYVideoType {

    /** The show type the app passes (-4): video stretched to fill the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int showType;

    private GSYVideoType() {
    }

    public static synchronized void setShowType(int type) {
        showType = type;
    }

    public static synchronized int getShowType() {
        return showType;
    }
}
