/*
 * An immutable value object. All six fields are fixed by the constructor and only read through
 * getters, so a changed level means building a new row.
 */
package com.allelio.gosport.model;

import java.io.Serializable;

/**
 * One row of the VIP upgrade page (card, sport or live family): current level, weekly fund, the
 * next level's bonus and bet amount, and the detail page URL.
 */
public class UpdrageModelItemBean implements Serializable {
    private String title;
    private int vipLevel;
    private double nextBonusLevel;
    private double levelFund;
    private double nextBetAmount;
    private String url;

    /**
     * Argument order matters. The three doubles in a row would compile in any order, so swapping
     * nextBonusLevel, levelFund and nextBetAmount silently shows the wrong amounts.
     */
    public UpdrageModelItemBean(String title, int vipLevel, double nextBonusLevel, double levelFund,
                                double nextBetAmount, String url) {
        this.title = title;
        this.vipLevel = vipLevel;
        this.nextBonusLevel = nextBonusLevel;
        this.levelFund = levelFund;
        this.nextBetAmount = nextBetAmount;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public double getNextBonusLevel() {
        return nextBonusLevel;
    }

    public double getLevelFund() {
        return levelFund;
    }

    public double getNextBetAmount() {
        return nextBetAmount;
    }

    public String getUrl() {
        return url;
    }
}
