/*
 * Mixes server-sent limits with popup state. type, minBet and orderMaxPay arrive as strings, while
 * singlePrice, focus and countJoinNumberBean are set locally and start as 0, false and null.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;

/**
 * Stake limits of one bet type from queryMarketMaxMinBetMoney. singlePrice, focus and
 * countJoinNumberBean are local values set by the bet popups.
 */
public class SportBetMaxMinBean implements Serializable {

    private String type;//串关类型,单关为1
    /**
     * Limits are strings, so callers must parse them before comparing with singlePrice; compared
     * as text, "10" sorts before "9".
     */
    private String minBet;//最低投注
    private String orderMaxPay;//最高投注

    private double singlePrice;//单注金额(本地)
    private boolean focus;//输入框是否获取焦点(本地)
    /**
     * Null until set; callers must check it before reading its count.
     */
    private CountJoinNumberBean countJoinNumberBean;//串关组合(本地)

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinBet() {
        return minBet;
    }

    public void setMinBet(String minBet) {
        this.minBet = minBet;
    }

    public String getOrderMaxPay() {
        return orderMaxPay;
    }

    public void setOrderMaxPay(String orderMaxPay) {
        this.orderMaxPay = orderMaxPay;
    }

    public double getSinglePrice() {
        return singlePrice;
    }

    public void setSinglePrice(double singlePrice) {
        this.singlePrice = singlePrice;
    }

    /**
     * Kotlin callers write {@code bean.focus = true}, which needs a get-style getter.
     */
    public boolean getFocus() {
        return focus;
    }

    /**
     * Returns the same field as getFocus(), so both getters always agree.
     */
    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public CountJoinNumberBean getCountJoinNumberBean() {
        return countJoinNumberBean;
    }

    public void setCountJoinNumberBean(CountJoinNumberBean countJoinNumberBean) {
        this.countJoinNumberBean = countJoinNumberBean;
    }
}
