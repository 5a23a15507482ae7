/*
 * Represents one player bank account as delivered in a response. Gson maps the capitalized keys
 * onto the annotated lowercase fields, and IsDefault, which has no annotation, is matched by its
 * own field name. The class extends BankCardBean, and its only constructor passes 0 to that
 * superclass. IsDefault is the only field that can be changed after creation.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;
import com.allelio.gosport.model.BankCardBean;

import java.io.Serializable;

public class PlayerBankBean extends BankCardBean implements Serializable {

    /**
     * Id :
     * PlayerName :
     * TrueName :
     * AccountNumber :
     * BankType :
     * IsDefault : false
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("PlayerName")
    private String playerName;
    @SerializedName("TrueName")
    private String trueName;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("BankType")
    private String bankType;
    /**
     * 是否使用为默认账户
     */
    private boolean IsDefault;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    /**
     * Gson uses a no-argument constructor when one exists, so every instance it builds passes 0 to
     * the superclass.
     */
    public PlayerBankBean() {
        super(0);
    }

    public boolean isDefault() {
        return IsDefault;
    }

    public void setDefault(boolean aDefault) {
        IsDefault = aDefault;
    }

    public int getId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getTrueName() {
        return trueName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getBankType() {
        return bankType;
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
