/*
 * Groups one league's matches under a header for an expandable list. The group's open or closed
 * state lives in this bean, so it persists across rebinding as long as the same bean is reused.
 */
package com.allelio.gosport.bean.sport;

import java.util.List;

/**
 * @Description: 比赛父节点 (OB) - one league group of the match list: title, league level and its
 * matches. Built locally; groups start expanded.
 */
public class SportMatchParentBean {

    /**
     * Starts true, so a newly built group shows its matches until setExpanded(false) is called.
     */
    private boolean mExpanded = true; // 是否需要展开
    private String title; // 标题
    /**
     * League level as an int; 0 when never set.
     */
    private int tlev; // 联赛级别
    private List<SportMatchListBean> matchListBeans; // 赛事

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTlev() {
        return tlev;
    }

    public void setTlev(int tlev) {
        this.tlev = tlev;
    }

    public List<SportMatchListBean> getMatchListBeans() {
        return matchListBeans;
    }

    /**
     * Keeps the caller's list by reference, not a copy.
     */
    public void setMatchListBeans(List<SportMatchListBean> matchListBeans) {
        this.matchListBeans = matchListBeans;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean mExpanded) {
        this.mExpanded = mExpanded;
    }
}
