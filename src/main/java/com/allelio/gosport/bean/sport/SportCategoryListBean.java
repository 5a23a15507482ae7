/*
 * Models one play-category tab: the tab id and name from the reply, plus market groups attached
 * locally for FB matches. Because it is Serializable it can go into a Bundle or Intent. Writing it
 * out with a non-null fbMgs also needs FBMatchDetailBean.MgBean to be Serializable, or Java
 * serialization fails at write time.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * One play category tab of a match detail (getCategoryList): id and tab name. For FB matches the
 * tabs are built locally by FBMatchDetailBean and carry their market groups in fbMgs.
 */
public class SportCategoryListBean implements Serializable {

    private String id;//分类id
    private String marketName;//分类名称
    /**
     * Local only: FB market groups shown under this tab.
     */
    private List<FBMatchDetailBean.MgBean> fbMgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public List<FBMatchDetailBean.MgBean> getFbMgs() {
        return fbMgs;
    }

    /**
     * Stores the list by reference. It stays null unless set, which per the field comment happens
     * only for FB tabs.
     */
    public void setFbMgs(List<FBMatchDetailBean.MgBean> fbMgs) {
        this.fbMgs = fbMgs;
    }
}
