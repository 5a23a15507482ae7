/*
 * Holds a player's profile as returned by the server. Gson maps the capitalized keys onto the
 * annotated fields, and VipLevel and VipName onto fields with the same names. Most fields are
 * read-only after deserialization. Setters exist only for the VIP fields, real name, tell, email,
 * birthday and balance, so those are the only values callers can change locally after the object
 * is built.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @description 玩家信息实体类
 */
public class PlayerInfoBean implements Serializable {
    /**
     * Id :
     * PlayerName :
     * Balance : 0.0
     * TrueName :
     * Tell :
     * Email :
     * Qq :
     * Sex :
     * BetVipLevel : 0
     * Birthday :
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */
    @SerializedName("Id")
    private int id;
    @SerializedName("PlayerName")
    private String playerName;
    @SerializedName("Balance")
    private double balance;
    @SerializedName("TrueName")
    private String trueName;
    @SerializedName("Tell")
    private String tell;
    @SerializedName("Email")
    private String email;
    @SerializedName("Qq")
    private String qq;
    @SerializedName("Sex")
    private String sex;
    /**
     * BetVipLevel is a String while VipLevel is an int; this class keeps them as two separate
     * values and never converts one into the other.
     */
    @SerializedName("BetVipLevel")
    private String betVipLevel;
    @SerializedName("Birthday")
    private String birthday;
    @SerializedName("IsSuc")
    private boolean isSuc;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndTime")
    private String EndTime;

    /**
     * These fields are unannotated, so Gson matches them by the exact names VipLevel and VipName.
     * VipLevel stays 0 and VipName stays null when the keys are missing.
     */
    private int VipLevel;
    private String VipName;

    public String getVipName() {
        return VipName;
    }

    public void setVipName(String vipName) {
        VipName = vipName;
    }

    public int getVipLevel() {
        return VipLevel;
    }

    public void setVipLevel(int vipLevel) {
        VipLevel = vipLevel;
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

    public String getTrueName() {
        return trueName;
    }

    public String getTell() {
        return tell;
    }

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    public String getSex() {
        return sex;
    }

    public String getBetVipLevel() {
        return betVipLevel;
    }

    public String getBirthday() {
        return birthday;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public String getStartTime() {
        return StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setTell(String tell) {
        this.tell = tell;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    /**
     * Overwrites only the balance held in this object; nothing in this class sends the change
     * anywhere.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }
}
