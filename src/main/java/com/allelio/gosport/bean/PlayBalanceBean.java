/*
 * Carries a player's balance response. Gson maps capitalized JSON keys onto the annotated
 * lowercase fields, while SumAmount, LockBalance, IsAuTransfer and VenueAmount rely on their field
 * names matching the keys exactly. The annotated fields have getters only and are filled by
 * deserialization; the unannotated ones also have setters. A list of per-venue DataBean entries,
 * each with its own string balance, is exposed through getData and setData.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PlayBalanceBean implements Serializable{

    /**
     * The sum and locked amounts are kept as strings, so any arithmetic on them needs them parsed
     * first.
     */
    private String SumAmount;
    private String LockBalance;
    private boolean IsAuTransfer;
    @SerializedName("Id")
    private int id;
    @SerializedName("PlayerName")
    private String playerName;
    @SerializedName("Balance")
    private double balance;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    private List<DataBean> VenueAmount;

    public String getLockBalance() {
        return LockBalance;
    }

    public void setLockBalance(String lockBalance) {
        LockBalance = lockBalance;
    }

    public boolean isAuTransfer() {
        return IsAuTransfer;
    }

    public void setAuTransfer(boolean auTransfer) {
        IsAuTransfer = auTransfer;
    }

    public String getSumAmount() {
        return SumAmount;
    }

    public void setSumAmount(String sumAmount) {
        SumAmount = sumAmount;
    }

    public int getId() {
        return id;
    }

    public String getPlayerName() {
        return playerName;
    }

    public double getBalance() {
        return balance;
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

    /**
     * Returns the VenueAmount list under the name Data. It is null when the response has no
     * VenueAmount key.
     */
    public List<DataBean> getData() {
        return VenueAmount;
    }

    public void setData(List<DataBean> data) {
        VenueAmount = data;
    }

    /**
     * Per-venue entry whose Balance is a String, unlike the outer balance, which is a double.
     */
    public static class DataBean implements Serializable {

        private String PlatformName;
        private String PlatformCode;
        private String Balance;

        public String getPlatformName() {
            return PlatformName;
        }

        public void setPlatformName(String PlatformName) {
            this.PlatformName = PlatformName;
        }

        public String getPlatformCode() {
            return PlatformCode;
        }

        public void setPlatformCode(String PlatformCode) {
            this.PlatformCode = PlatformCode;
        }

        public String getBalance() {
            return Balance;
        }

        public void setBalance(String balance) {
            Balance = balance;
        }

    }
}
