/*
 * Carries one pager page for FBSportNormalVpItemAdapter: a league object, a name, a record id, a
 * count and the market groups. All of them are read when the page is built or when an odds cell is
 * tapped.
 */
package com.allelio.gosport.adapter.sport;

import com.allelio.gosport.bean.fbsport.FBHomeListBean;

import java.io.Serializable;
import java.util.List;

public class FBPagerBean implements Serializable {

    /**
     * Only its getNa() is read, as the match name of a bet, so it must be non-null by the time a
     * cell is tapped.
     */
    private FBHomeListBean.RecordsBean.LgBean lgBean;
    private String nm;
    private int recordId;
    private int tms;
    private List<FBHomeListBean.RecordsBean.MgBean> mgBeanList;

    public FBHomeListBean.RecordsBean.LgBean getLgBean() {
        return lgBean;
    }

    public void setLgBean(FBHomeListBean.RecordsBean.LgBean lgBean) {
        this.lgBean = lgBean;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getTms() {
        return tms;
    }

    public void setTms(int tms) {
        this.tms = tms;
    }

    public List<FBHomeListBean.RecordsBean.MgBean> getMgBeanList() {
        return mgBeanList;
    }

    public void setMgBeanList(List<FBHomeListBean.RecordsBean.MgBean> mgBeanList) {
        this.mgBeanList = mgBeanList;
    }
}
