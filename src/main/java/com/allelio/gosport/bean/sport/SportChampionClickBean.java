/*
 * Bundles the tapped option's match and its hps entry into one object, so a single value can be
 * passed up through the nested adapters.
 */
package com.allelio.gosport.bean.sport;

/**
 * Carries a champion (outright) selection up through the nested champion adapters: the match and
 * the hps entry the tapped option belongs to.
 */
public class SportChampionClickBean {

    private SportMatchListBean currentMatchBean;
    private SportMatchListBean.HpsBean currentHpsBean;

    public SportMatchListBean getCurrentMatchBean() {
        return currentMatchBean;
    }

    /**
     * Both setters keep references, not copies, so later edits to the match or hps entry are seen
     * by whoever reads this bean.
     */
    public void setCurrentMatchBean(SportMatchListBean currentMatchBean) {
        this.currentMatchBean = currentMatchBean;
    }

    public SportMatchListBean.HpsBean getCurrentHpsBean() {
        return currentHpsBean;
    }

    public void setCurrentHpsBean(SportMatchListBean.HpsBean currentHpsBean) {
        this.currentHpsBean = currentHpsBean;
    }
}
