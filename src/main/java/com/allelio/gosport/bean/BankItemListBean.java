/*
 * Wraps the "CompanyBanks" array of a reply, with the same IsSuc/StartTime/EndTime envelope fields
 * found in the other beans here; it is filled only by Gson and exposed through getters.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BankItemListBean implements Serializable {
    /**
     * Null when the reply has no "CompanyBanks" key; check for it before iterating.
     */
    @SerializedName("CompanyBanks")
    private ArrayList<BankIdBean> companyBanks;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    public ArrayList<BankIdBean> getCompanyBanks() {
        return companyBanks;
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
