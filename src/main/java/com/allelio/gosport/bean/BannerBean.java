/*
 * Holds up to six banner image paths plus the IsSuc/StartTime/EndTime envelope, as a plain
 * getter/setter bean keyed by its capitalised field names.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class BannerBean implements Serializable {

    /**
     * There are six fixed slots rather than a list, so an unused slot is simply null and callers
     * must skip it; more images would need a new field and accessor pair.
     */
    private String BannerImgPath1;
    private String BannerImgPath2;
    private String BannerImgPath3;
    private String BannerImgPath4;
    private String BannerImgPath5;
    private String BannerImgPath6;
    /**
     * IsSuc is a String in this class, unlike the boolean in most beans here, so callers compare
     * text and must allow for null.
     */
    private String IsSuc;
    private String StartTime;
    private String EndTime;

    public String getBannerImgPath1() {
        return BannerImgPath1;
    }

    /**
     * The parameter's case differs from the field's, so the plain assignment needs no "this." to
     * reach the field.
     */
    public void setBannerImgPath1(String bannerImgPath1) {
        BannerImgPath1 = bannerImgPath1;
    }

    public String getBannerImgPath2() {
        return BannerImgPath2;
    }

    public void setBannerImgPath2(String bannerImgPath2) {
        BannerImgPath2 = bannerImgPath2;
    }

    public String getBannerImgPath3() {
        return BannerImgPath3;
    }

    public void setBannerImgPath3(String bannerImgPath3) {
        BannerImgPath3 = bannerImgPath3;
    }

    public String getBannerImgPath4() {
        return BannerImgPath4;
    }

    public void setBannerImgPath4(String bannerImgPath4) {
        BannerImgPath4 = bannerImgPath4;
    }

    public String getBannerImgPath5() {
        return BannerImgPath5;
    }

    public void setBannerImgPath5(String bannerImgPath5) {
        BannerImgPath5 = bannerImgPath5;
    }

    public String getBannerImgPath6() {
        return BannerImgPath6;
    }

    public void setBannerImgPath6(String bannerImgPath6) {
        BannerImgPath6 = bannerImgPath6;
    }

    public String getIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(String IsSuc) {
        this.IsSuc = IsSuc;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }
}
