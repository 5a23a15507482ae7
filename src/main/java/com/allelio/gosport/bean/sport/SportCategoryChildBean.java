/*
 * Holds one cell of a play's option grid as plain mutable fields. The cell keeps its column count,
 * an optional title and the odds options under it. Nothing is computed or checked here.
 */
package com.allelio.gosport.bean.sport;

import java.util.List;

/**
 * One grid cell of a play in the match detail: optional column title and the options under it.
 * Built locally by SportCategoryAdapter.
 */
public class SportCategoryChildBean {

    /**
     * Defaults to 0, the child-view value noted, so a bean whose type is never set already carries
     * that value.
     */
    private int mType;//0 子view
    private String mid;
    /**
     * Stored as given; nothing here checks that it is positive, so a reader that divides by it
     * must handle 0.
     */
    private int size;//列数
    /**
     * Null when the column has no title.
     */
    private SportCategoryBean.TitleBean title;
    private List<SportOlBean> olBeans;

    public int getmType() {
        return mType;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public SportCategoryBean.TitleBean getTitle() {
        return title;
    }

    public void setTitle(SportCategoryBean.TitleBean title) {
        this.title = title;
    }

    public List<SportOlBean> getOlBeans() {
        return olBeans;
    }

    /**
     * Keeps the caller's list by reference, so later changes to that list show here.
     */
    public void setOlBeans(List<SportOlBean> olBeans) {
        this.olBeans = olBeans;
    }
}
