/*
 * Holds VIP progress for each of three categories: card, sport and live. For each category it
 * keeps a details-url string, the current level, the next-level bonus, the current fund and the
 * next-level bet amount, plus the common success flag and times. Field names match the capitalized
 * sample keys exactly, so a name-matching JSON mapper fills them wherever each field is declared
 * in the class. Each field has a getter and a setter, and nothing is derived.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class UpdateModelBean implements Serializable {

    /**
     * CardDetailsUrl : 卡存提优
     * SportDetailsUrl : 体育竞技
     * LiveDetailsUrl : null
     * CurrentCardBetVipLevel : 1
     * CurrentSportBetVipLevel : 1
     * CurrentLiveBetVipLevel : 0
     * NextCardLevelBonus : 15.0
     * NextSportLevelBonus : 100.0
     * NextLiveLevelBonus : 1000.0
     * CurrentCardLevelFund : 0.0
     * CurrentSportLevelFund : 0.0
     * CurrentLiveLevelFund : 0.0
     * NextCardLevelBetAmount : 0.0
     * NextSportLevelBetAmount : 0.0
     * NextLiveLevelBetAmount : 0.0
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    private double NextLiveLevelBetAmount;
    /**
     * In the sample these keys carry display text or null, so they are kept as plain strings with
     * no URL parsing.
     */
    private String CardDetailsUrl;
    private String SportDetailsUrl;
    private String LiveDetailsUrl;
    /**
     * Levels are ints. In the sample the live level is 0 and the card and sport levels are 1, but
     * 0 is also the value left when a key is missing, so the two cases cannot be told apart here.
     */
    private int CurrentCardBetVipLevel;
    private int CurrentSportBetVipLevel;
    private int CurrentLiveBetVipLevel;
    private double NextCardLevelBonus;
    private double NextSportLevelBonus;
    private double NextLiveLevelBonus;
    private double CurrentCardLevelFund;
    private double CurrentSportLevelFund;
    private double CurrentLiveLevelFund;

    public double getNextSportLevelBetAmount() {
        return NextSportLevelBetAmount;
    }

    public void setNextSportLevelBetAmount(double nextSportLevelBetAmount) {
        NextSportLevelBetAmount = nextSportLevelBetAmount;
    }

    public double getNextLiveLevelBetAmount() {
        return NextLiveLevelBetAmount;
    }

    public void setNextLiveLevelBetAmount(double nextLiveLevelBetAmount) {
        NextLiveLevelBetAmount = nextLiveLevelBetAmount;
    }
    /**
     * These two fields are declared after the accessors that use them. Java fields are visible
     * throughout the class, so the order affects neither the getters above nor a mapper.
     */
    private double NextCardLevelBetAmount;
    private double NextSportLevelBetAmount;

    private boolean IsSuc;
    private String StartTime;
    private String EndTime;

    public String getCardDetailsUrl() {
        return CardDetailsUrl;
    }

    public void setCardDetailsUrl(String cardDetailsUrl) {
        CardDetailsUrl = cardDetailsUrl;
    }

    public String getSportDetailsUrl() {
        return SportDetailsUrl;
    }

    public void setSportDetailsUrl(String sportDetailsUrl) {
        SportDetailsUrl = sportDetailsUrl;
    }

    public String getLiveDetailsUrl() {
        return LiveDetailsUrl;
    }

    public void setLiveDetailsUrl(String liveDetailsUrl) {
        LiveDetailsUrl = liveDetailsUrl;
    }

    public int getCurrentCardBetVipLevel() {
        return CurrentCardBetVipLevel;
    }

    public void setCurrentCardBetVipLevel(int currentCardBetVipLevel) {
        CurrentCardBetVipLevel = currentCardBetVipLevel;
    }

    public int getCurrentSportBetVipLevel() {
        return CurrentSportBetVipLevel;
    }

    public void setCurrentSportBetVipLevel(int currentSportBetVipLevel) {
        CurrentSportBetVipLevel = currentSportBetVipLevel;
    }

    public int getCurrentLiveBetVipLevel() {
        return CurrentLiveBetVipLevel;
    }

    public void setCurrentLiveBetVipLevel(int currentLiveBetVipLevel) {
        CurrentLiveBetVipLevel = currentLiveBetVipLevel;
    }

    public double getNextCardLevelBonus() {
        return NextCardLevelBonus;
    }

    /**
     * Takes an int, which Java widens to double on assignment, so setNextCardLevelBonus(15) stores
     * 15.0, matching the sample's 15.0.
     */
    public void setNextCardLevelBonus(int nextCardLevelBonus) {
        NextCardLevelBonus = nextCardLevelBonus;
    }

    public double getNextSportLevelBonus() {
        return NextSportLevelBonus;
    }

    /**
     * Uses the same int-to-double widening as the card bonus setter: 100 is stored as 100.0.
     */
    public void setNextSportLevelBonus(int nextSportLevelBonus) {
        NextSportLevelBonus = nextSportLevelBonus;
    }

    public double getNextLiveLevelBonus() {
        return NextLiveLevelBonus;
    }

    /**
     * Uses the same int-to-double widening: 1000 is stored as 1000.0.
     */
    public void setNextLiveLevelBonus(int nextLiveLevelBonus) {
        NextLiveLevelBonus = nextLiveLevelBonus;
    }

    public double getCurrentCardLevelFund() {
        return CurrentCardLevelFund;
    }

    /**
     * Takes an int that is widened to double, so 0 is stored as 0.0, as in the sample.
     */
    public void setCurrentCardLevelFund(int currentCardLevelFund) {
        CurrentCardLevelFund = currentCardLevelFund;
    }

    public double getCurrentSportLevelFund() {
        return CurrentSportLevelFund;
    }

    /**
     * Unlike the card fund setter, this one takes a double, so the value is stored unchanged.
     */
    public void setCurrentSportLevelFund(double currentSportLevelFund) {
        CurrentSportLevelFund = currentSportLevelFund;
    }

    public double getCurrentLiveLevelFund() {
        return CurrentLiveLevelFund;
    }

    public void setCurrentLiveLevelFund(double currentLiveLevelFund) {
        CurrentLiveLevelFund = currentLiveLevelFund;
    }

    public double getNextCardLevelBetAmount() {
        return NextCardLevelBetAmount;
    }

    public void setNextCardLevelBetAmount(double nextCardLevelBetAmount) {
        NextCardLevelBetAmount = nextCardLevelBetAmount;
    }


    /**
     * Reports false when the response omits IsSuc, since false is the boolean default.
     */
    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean isSuc) {
        IsSuc = isSuc;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
