/*
 * Holds three String values, uid, bl and currencyId, each stored and returned unchanged and null
 * if never set; the class is Serializable, so an instance can be written whole.
 */
package com.allelio.gosport.bean.fbsport;

import java.io.Serializable;

public class FBBalanceBean implements Serializable{
    private String uid;
    private String bl;
    private String currencyId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }

    public String getCurrencyId() {
        return currencyId;
    }

    public void setCurrencyId(String currencyId) {
        this.currencyId = currencyId;
    }
}
