/*
 * Packs the match-detail fragment's arguments into one Serializable object, so the whole set goes
 * into the Bundle under one key and comes back with a single cast. Every field is a primitive or a
 * String, so serializing it needs nothing else to be Serializable.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Arguments of SportPlayShowFragment (put in its Bundle): match id, sport id, tf flag and the menu
 * and match type the match was opened from.
 */
public class SportDetailBundleBean implements Serializable {

    private String mid;//赛事id
    private String sportId;//球种id
    /**
     * Defaults to false when a caller never sets it.
     */
    private boolean tf;
    private int menuType;//菜单类型
    /**
     * An unset value stays 0, which is none of the listed codes, so a reader matching on matchType
     * falls through every listed case.
     */
    private int matchType;//1早盘 2滚球 3冠军...

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getSportId() {
        return sportId;
    }

    public void setSportId(String sportId) {
        this.sportId = sportId;
    }

    /**
     * get-style getter so Kotlin callers can write {@code bundle.tf = ...}.
     */
    public boolean getTf() {
        return tf;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }
}
