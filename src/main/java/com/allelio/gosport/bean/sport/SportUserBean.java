/*
 * Holds one user record as plain values with getters and setters and no logic: identity, balance,
 * language, merchant, preference strings, and a nested ConfigVOBean. Several fields are typed
 * Object and keep whatever value is set, so readers must check the type before casting. Java
 * serialization of the whole bean succeeds only when those Object values, and everything reachable
 * from ConfigVOBean, are serializable as well.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so adding, removing or retyping any field changes the derived
 * one. Copies serialized before such a change then fail to deserialize.
 */
public class SportUserBean implements Serializable {

    private String activityId;
    /**
     * Typed Object, like cvo, inActivity, marketLevel, matchId, sportId, storeFlag and
     * tournamentId. Each holds whatever was assigned, so an instanceof check must come before any
     * cast.
     */
    private Object activityList;
    private String addition;
    private String addition2;
    /**
     * A double, so arithmetic on it is binary floating point. For example, 0.1 + 0.2 gives
     * 0.30000000000000004, which means sums need rounding before they are shown.
     */
    private double balance;
    private String callbackUrl;
    /**
     * Null until setConfigVO is called. Reading getConfigVO().getTitle() before then throws
     * NullPointerException.
     */
    private ConfigVOBean configVO;
    private Object cvo;
    private String device;
    private Object inActivity;
    private String jumpfrom;
    private String jumpsupport;
    private String languageList;
    private String languageName;
    private Object marketLevel;
    private Object matchId;
    private String merchantCode;
    private String merchantName;
    /**
     * A primitive int, so it reads 0 until set, and an unset value cannot be told apart from an
     * explicit 0.
     */
    private int settleSwitch;
    private Object sportId;
    private Object storeFlag;
    private Object tournamentId;
    /**
     * A String, with the same name and type as in SportUserPreferenceBean. The value moves between
     * the two classes with one get and one set.
     */
    private String userBetPrefer;
    private String userId;
    private String userMarketPrefer;
    private String userName;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public Object getActivityList() {
        return activityList;
    }

    public void setActivityList(Object activityList) {
        this.activityList = activityList;
    }

    public String getAddition() {
        return addition;
    }

    public void setAddition(String addition) {
        this.addition = addition;
    }

    public String getAddition2() {
        return addition2;
    }

    public void setAddition2(String addition2) {
        this.addition2 = addition2;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public ConfigVOBean getConfigVO() {
        return configVO;
    }

    public void setConfigVO(ConfigVOBean configVO) {
        this.configVO = configVO;
    }

    public Object getCvo() {
        return cvo;
    }

    public void setCvo(Object cvo) {
        this.cvo = cvo;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public Object getInActivity() {
        return inActivity;
    }

    public void setInActivity(Object inActivity) {
        this.inActivity = inActivity;
    }

    public String getJumpfrom() {
        return jumpfrom;
    }

    public void setJumpfrom(String jumpfrom) {
        this.jumpfrom = jumpfrom;
    }

    public String getJumpsupport() {
        return jumpsupport;
    }

    public void setJumpsupport(String jumpsupport) {
        this.jumpsupport = jumpsupport;
    }

    public String getLanguageList() {
        return languageList;
    }

    public void setLanguageList(String languageList) {
        this.languageList = languageList;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public Object getMarketLevel() {
        return marketLevel;
    }

    public void setMarketLevel(Object marketLevel) {
        this.marketLevel = marketLevel;
    }

    public Object getMatchId() {
        return matchId;
    }

    public void setMatchId(Object matchId) {
        this.matchId = matchId;
    }

    public String getMerchantCode() {
        return merchantCode;
    }

    public void setMerchantCode(String merchantCode) {
        this.merchantCode = merchantCode;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getSettleSwitch() {
        return settleSwitch;
    }

    public void setSettleSwitch(int settleSwitch) {
        this.settleSwitch = settleSwitch;
    }

    public Object getSportId() {
        return sportId;
    }

    public void setSportId(Object sportId) {
        this.sportId = sportId;
    }

    public Object getStoreFlag() {
        return storeFlag;
    }

    public void setStoreFlag(Object storeFlag) {
        this.storeFlag = storeFlag;
    }

    public Object getTournamentId() {
        return tournamentId;
    }

    public void setTournamentId(Object tournamentId) {
        this.tournamentId = tournamentId;
    }

    public String getUserBetPrefer() {
        return userBetPrefer;
    }

    public void setUserBetPrefer(String userBetPrefer) {
        this.userBetPrefer = userBetPrefer;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserMarketPrefer() {
        return userMarketPrefer;
    }

    public void setUserMarketPrefer(String userMarketPrefer) {
        this.userMarketPrefer = userMarketPrefer;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Nested static and Serializable, so it serializes with its parent without holding a reference
     * to a SportUserBean. Its int fields read 0 until set.
     */
    public static class ConfigVOBean implements Serializable {

        private int appDefault;
        private String bannerUrl;
        private String compatLogoUrl;
        private ConfigMapBean configMap;
        private int h5Default;
        /**
         * Typed Object, like titleMap, so callers must check the runtime type before using the
         * value.
         */
        private Object inlineWidth;
        private String leagueLogoUrl;
        private String loadLogoUrl;
        private int marketDefault;
        private int nociceTag;
        private String pcLogoUrl;
        private int profesTag;
        private int standardTag;
        private String title;
        private Object titleMap;
        private String videoLogoUrl;

        public int getAppDefault() {
            return appDefault;
        }

        public void setAppDefault(int appDefault) {
            this.appDefault = appDefault;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getCompatLogoUrl() {
            return compatLogoUrl;
        }

        public void setCompatLogoUrl(String compatLogoUrl) {
            this.compatLogoUrl = compatLogoUrl;
        }

        public ConfigMapBean getConfigMap() {
            return configMap;
        }

        public void setConfigMap(ConfigMapBean configMap) {
            this.configMap = configMap;
        }

        public int getH5Default() {
            return h5Default;
        }

        public void setH5Default(int h5Default) {
            this.h5Default = h5Default;
        }

        public Object getInlineWidth() {
            return inlineWidth;
        }

        public void setInlineWidth(Object inlineWidth) {
            this.inlineWidth = inlineWidth;
        }

        public String getLeagueLogoUrl() {
            return leagueLogoUrl;
        }

        public void setLeagueLogoUrl(String leagueLogoUrl) {
            this.leagueLogoUrl = leagueLogoUrl;
        }

        public String getLoadLogoUrl() {
            return loadLogoUrl;
        }

        public void setLoadLogoUrl(String loadLogoUrl) {
            this.loadLogoUrl = loadLogoUrl;
        }

        public int getMarketDefault() {
            return marketDefault;
        }

        public void setMarketDefault(int marketDefault) {
            this.marketDefault = marketDefault;
        }

        public int getNociceTag() {
            return nociceTag;
        }

        public void setNociceTag(int nociceTag) {
            this.nociceTag = nociceTag;
        }

        public String getPcLogoUrl() {
            return pcLogoUrl;
        }

        public void setPcLogoUrl(String pcLogoUrl) {
            this.pcLogoUrl = pcLogoUrl;
        }

        public int getProfesTag() {
            return profesTag;
        }

        public void setProfesTag(int profesTag) {
            this.profesTag = profesTag;
        }

        public int getStandardTag() {
            return standardTag;
        }

        public void setStandardTag(int standardTag) {
            this.standardTag = standardTag;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getTitleMap() {
            return titleMap;
        }

        public void setTitleMap(Object titleMap) {
            this.titleMap = titleMap;
        }

        public String getVideoLogoUrl() {
            return videoLogoUrl;
        }

        public void setVideoLogoUrl(String videoLogoUrl) {
            this.videoLogoUrl = videoLogoUrl;
        }

        /**
         * Declares no fields, so an instance carries no data of its own and serializes with
         * nothing beyond its class description.
         */
        public static class ConfigMapBean implements Serializable{
        }
    }
}
