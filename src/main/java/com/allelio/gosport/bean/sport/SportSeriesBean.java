/*
 * Wraps a titled group of SportMatchListBean items as an ExpandableListItem, so an adapter from
 * the expandable recycler library can show the group with the items as its children. The expanded
 * flag is the only state kept besides the title and the list.
 */
package com.allelio.gosport.bean.sport;

import com.zaihuishou.expandablerecycleradapter.model.ExpandableListItem;

import java.util.List;

public class SportSeriesBean implements ExpandableListItem {

    private String title;
    private List<SportMatchListBean> matchListBeans;
    /**
     * Starts as true, so isExpanded reports a new group as open until setExpanded(false) is
     * called.
     */
    private boolean mExpanded = true;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<SportMatchListBean> getMatchListBeans() {
        return matchListBeans;
    }

    public void setMatchListBeans(List<SportMatchListBean> matchListBeans) {
        this.matchListBeans = matchListBeans;
    }

    @Override
    public List<?> getChildItemList() {
        // Returns matchListBeans itself, so the children are exactly the list passed to
        // setMatchListBeans, or null if none was set.
        return matchListBeans;
    }

    @Override
    public boolean isExpanded() {
        return mExpanded;
    }

    @Override
    public void setExpanded(final boolean expanded) {
        mExpanded = expanded;
    }
}
