/*
 * Holds one group of match records with its title and two flags, both starting true.
 * FBSportHomeParentNewAdapter binds the title and list, and reads and toggles the expanded flag.
 */
package com.allelio.gosport.adapter.fbsport;

import com.allelio.gosport.bean.fbsport.FBHomeListBean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description: 比赛父节点
 */
public class FBSportMatchParentBean implements Serializable {
    /**
     * Defaults to true, so new groups are shown open. The adapter changes it on header taps and
     * reapplies it on every bind.
     */
    private boolean mExpanded = true; // 是否需要展开
    private String title; // 标题
    /**
     * The adapter hands this list to the child adapter, and payload updates search it by match id.
     */
    private List<FBHomeListBean.RecordsBean> matchListBeans; // 赛事

    private boolean isSelected = true; // 是否选择


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FBHomeListBean.RecordsBean> getMatchListBeans() {
        return matchListBeans;
    }

    public void setMatchListBeans(List<FBHomeListBean.RecordsBean> matchListBeans) {
        this.matchListBeans = matchListBeans;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void setExpanded(boolean mExpanded) {
        this.mExpanded = mExpanded;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
