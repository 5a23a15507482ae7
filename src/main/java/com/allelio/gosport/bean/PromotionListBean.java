/*
 * A promotions response that wraps a list of PromotionBean entries together with a success flag
 * and start and end times, all filled by Gson and exposed through getters only. getPromotions
 * returns the field's own list, so a caller that changes the list changes this object's data.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PromotionListBean implements Serializable {
    @SerializedName("Promotions")
    private ArrayList<PromotionBean> promotions;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    public ArrayList<PromotionBean> getPromotions() {
        return promotions;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
