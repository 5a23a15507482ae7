/*
 * Maps one hot match of the banner list. Every field holds the reply's value as it came; nothing
 * is parsed or converted here.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * One hot match of getHotMatchs shown in the sport banner: start time, team names and team logos.
 */
public class SportHotMatchBean implements Serializable {

    /**
     * A string of milliseconds: turn it into a date with Long.parseLong first, which throws
     * NumberFormatException on null, empty or non-numeric text.
     */
    private String mgt;//开赛时间(毫秒)
    private String mhn;//主队名称
    private String man;//客队名称
    /**
     * A list rather than a single URL, and null when the reply omits it, so check it before
     * reading the first entry.
     */
    private List<String> mhlu;//主队图标
    private List<String> malu;//客队图标

    public String getMgt() {
        return mgt;
    }

    public void setMgt(String mgt) {
        this.mgt = mgt;
    }

    public String getMhn() {
        return mhn;
    }

    public void setMhn(String mhn) {
        this.mhn = mhn;
    }

    public String getMan() {
        return man;
    }

    public void setMan(String man) {
        this.man = man;
    }

    public List<String> getMhlu() {
        return mhlu;
    }

    public void setMhlu(List<String> mhlu) {
        this.mhlu = mhlu;
    }

    public List<String> getMalu() {
        return malu;
    }

    public void setMalu(List<String> malu) {
        this.malu = malu;
    }
}
