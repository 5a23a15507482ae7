/*
 * Carries the three body values of the video or animation url request. All are set once in the
 * constructor, with no setters.
 */
package com.allelio.gosport.bean.sportRequest;

/**
 * Body of videoAnimationUrlPB. The fields have no accessors; the constructor fixes every value.
 */
public class SportAnimRequest {

    private String mid;//赛事id
    private String device;//设备类型,固定 H5
    private String type;//Video 视频 / Animation 动画

    /**
     * Values are stored as passed; nothing here checks them.
     */
    public SportAnimRequest(String mid, String device, String type) {
        this.mid = mid;
        this.device = device;
        this.type = type;
    }
}
