/*
 * Gson target for an announcement list response, mapping capitalised JSON keys to read-only fields
 * through SerializedName.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AnnoucementListBean implements Serializable {

    @SerializedName("IsSuc")
    private boolean isSuc;

    @SerializedName("StartTime")
    private String startTime;

    @SerializedName("EndTime")
    private String endTime;

    @SerializedName("Annoucements")
    private ArrayList<AnnoucementBean> annoucements;


    /**
     * Returns the stored ArrayList itself; it is null if the Annoucements key was absent.
     */
    public ArrayList<AnnoucementBean> getAnnoucements() {
        return annoucements;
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
