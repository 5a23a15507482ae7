/*
 * Serializable holder that groups a SportMatchPageBean with lists of SportScreenBean and
 * SportMenuBean entries, exposed through accessors that keep the field's m prefix, as in
 * getmSportMatchPageBean. Serializing it succeeds only if the objects it holds are serializable
 * too.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.ArrayList;

public class MainObBean implements Serializable {
    private SportMatchPageBean mSportMatchPageBean;
    private ArrayList<SportScreenBean> mSportScreenBeans;
    private ArrayList<SportMenuBean> mSportMenuList;

    public SportMatchPageBean getmSportMatchPageBean() {
        return mSportMatchPageBean;
    }

    public void setmSportMatchPageBean(SportMatchPageBean mSportMatchPageBean) {
        this.mSportMatchPageBean = mSportMatchPageBean;
    }

    public ArrayList<SportScreenBean> getmSportScreenBeans() {
        return mSportScreenBeans;
    }

    public void setmSportScreenBeans(ArrayList<SportScreenBean> mSportScreenBeans) {
        this.mSportScreenBeans = mSportScreenBeans;
    }

    public ArrayList<SportMenuBean> getmSportMenuList() {
        return mSportMenuList;
    }

    public void setmSportMenuList(ArrayList<SportMenuBean> mSportMenuList) {
        this.mSportMenuList = mSportMenuList;
    }
}
