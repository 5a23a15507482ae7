/*
 * Holds an int cf and two strings, mid and cuid, all set by the only constructor and each readable
 * and replaceable through a getter and setter.
 */
package com.allelio.gosport.bean.sportRequest;

public class LikeMatchRequestBean
{
    private int cf;
    private String mid;
    private String cuid;

    /**
     * With no no-argument constructor, a caller must supply all three values up front.
     */
    public LikeMatchRequestBean(int cf, String mid, String cuid) {
        this.cf = cf;
        this.mid = mid;
        this.cuid = cuid;
    }

    public int getCf() {
        return cf;
    }

    public void setCf(int cf) {
        this.cf = cf;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCuid() {
        return cuid;
    }

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

}
