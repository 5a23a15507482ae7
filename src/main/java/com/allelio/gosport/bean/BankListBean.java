/*
 * Wraps the player's bound-card list from a reply under "PlayerBanks", alongside the shared
 * IsSuc/StartTime/EndTime fields; it has getters only.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BankListBean implements Serializable {
    // 绑定银行卡内容
    @SerializedName("PlayerBanks")
    private List<PlayerBankBean> playerBanks;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    /**
     * Returns the list Gson built itself, so changes made to it show in this bean; it is null if
     * the key was absent.
     */
    public List<PlayerBankBean> getPlayerBanks() {
        return playerBanks;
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
