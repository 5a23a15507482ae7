/*
 * Holds one entry of a multi-column odds popup for series bets: an item type for a multi-type list
 * adapter, a bet price, and the match and bet-limit beans it refers to.
 */
package com.allelio.gosport.adapter.sport;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.allelio.gosport.bean.sport.SportBetMaxMinBean;
import com.allelio.gosport.bean.sport.SportMatchLastBean;

/**
 * 连串投注下拉赔率多列item
 */
public class SportSeriesMutiPopBean implements MultiItemEntity {
    /**
     * Returned by getItemType to choose the item's layout; it stays 0 until setItemType is called.
     */
    private int itemType;
    /**
     * Stays 0.0 until setBetPrice is called.
     */
    private double betPrice;
    private SportMatchLastBean sportMatchLastBean;
    private SportBetMaxMinBean sportBetMaxMinBean;

    public double getBetPrice() {
        return betPrice;
    }

    public void setBetPrice(double betPrice) {
        this.betPrice = betPrice;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public SportMatchLastBean getSportMatchLastBean() {
        return sportMatchLastBean;
    }

    public void setSportMatchLastBean(SportMatchLastBean sportMatchLastBean) {
        this.sportMatchLastBean = sportMatchLastBean;
    }

    public SportBetMaxMinBean getSportBetMaxMinBean() {
        return sportBetMaxMinBean;
    }

    public void setSportBetMaxMinBean(SportBetMaxMinBean sportBetMaxMinBean) {
        this.sportBetMaxMinBean = sportBetMaxMinBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
