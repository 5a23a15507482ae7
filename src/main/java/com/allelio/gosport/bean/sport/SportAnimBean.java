/*
 * Groups what the video screen needs from one reply: an animation url, the referUrl base and a
 * list of stream entries. All are plain stored values with accessors; none is checked or combined
 * here.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of videoAnimationUrlPB: animation url, the video page base url and the video streams.
 */
public class SportAnimBean implements Serializable {

    private String animationUrl;
    private String referUrl;
    /**
     * May be null or empty. There is no helper to pick a stream, so callers must check the size
     * before taking one.
     */
    private List<VideoUrlVOListBean> videoUrlVOList;

    public String getAnimationUrl() {
        return animationUrl;
    }

    public void setAnimationUrl(String animationUrl) {
        this.animationUrl = animationUrl;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public List<VideoUrlVOListBean> getVideoUrlVOList() {
        return videoUrlVOList;
    }

    public void setVideoUrlVOList(List<VideoUrlVOListBean> videoUrlVOList) {
        this.videoUrlVOList = videoUrlVOList;
    }

    /**
     * One video stream; muUrl is the m3u8 address handed to the video page.
     */
    public static class VideoUrlVOListBean implements Serializable {

        private String muUrl;

        public String getMuUrl() {
            return muUrl;
        }

        public void setMuUrl(String muUrl) {
            this.muUrl = muUrl;
        }
    }
}
