/*
 * Holds a player's current VIP level along with the deposit and bet amounts for the current and
 * next level, all as strings that Gson maps from the capitalized keys. It has getters only, so its
 * values come solely from deserialization and stay fixed afterwards.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PlayerVipInfoBean implements Serializable {

    /**
     * VipName : VIP0
     * CurrentLevelDeposit : 0
     * CurrentLevelBet : 0
     * UpLevelVipName : VIP1
     * UpLevelDeposit : 10
     * UpLevelBet : 1500
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    @SerializedName("VipName")
    private String vipName;
    /**
     * Numeric amounts such as the sample's 10 and 1500 arrive as strings. Comparing current
     * progress against the next level needs them parsed first, and a missing key yields null
     * rather than 0.
     */
    @SerializedName("CurrentLevelDeposit")
    private String currentLevelDeposit;
    @SerializedName("CurrentLevelBet")
    private String currentLevelBet;
    @SerializedName("UpLevelVipName")
    private String upLevelVipName;
    @SerializedName("UpLevelDeposit")
    private String upLevelDeposit;
    @SerializedName("UpLevelBet")
    private String upLevelBet;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    public String getVipName() {
        return vipName;
    }

    public String getUpLevelVipName() {
        return upLevelVipName;
    }

    public String getCurrentLevelDeposit() {
        return currentLevelDeposit;
    }

    public String getCurrentLevelBet() {
        return currentLevelBet;
    }

    public String getUpLevelDeposit() {
        return upLevelDeposit;
    }

    public String getUpLevelBet() {
        return upLevelBet;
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
