/*
 * Holds the two preference strings userBetPrefer and userMarketPrefer behind plain accessors, with
 * no checks.
 */
package com.allelio.gosport.bean.sport;

/**
 * 需要注意 userBetPrefer userMarketPrefer 是字符串 不是bean
 */
public class SportUserPreferenceBean {

    /**
     * Both fields start as null and are stored exactly as given, so an empty string and a missing
     * value stay distinct.
     */
    private String userBetPrefer;
    private String userMarketPrefer;

    public String getUserBetPrefer() {
        return userBetPrefer;
    }

    public void setUserBetPrefer(String userBetPrefer) {
        this.userBetPrefer = userBetPrefer;
    }

    public String getUserMarketPrefer() {
        return userMarketPrefer;
    }

    public void setUserMarketPrefer(String userMarketPrefer) {
        this.userMarketPrefer = userMarketPrefer;
    }
}
