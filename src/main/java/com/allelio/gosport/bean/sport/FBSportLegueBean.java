/*
 * One league row: server fields plus a local selection flag that is false on a new instance. All
 * accessors are plain, with no logic.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * One FB league (screen / hot league lists): id, name, logo url and sort order, plus the local
 * selection flag.
 */
public class FBSportLegueBean implements Serializable {

    /**
     * Primitive, so it can never be null; an absent id leaves 0.
     */
    private int id;
    private String na;//联赛名称
    private String lurl;//联赛图标
    /**
     * A sort key only. The class does not sort, so list order is whatever callers make of it.
     */
    private int or;//排序
    /**
     * Local only, not sent by the server.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNa() {
        return na;
    }

    public void setNa(String na) {
        this.na = na;
    }

    public String getLurl() {
        return lurl;
    }

    public void setLurl(String lurl) {
        this.lurl = lurl;
    }

    public int getOr() {
        return or;
    }

    public void setOr(int or) {
        this.or = or;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
