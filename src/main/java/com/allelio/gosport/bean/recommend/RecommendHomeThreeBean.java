/*
 * Holds the same response envelope as the other home responses, with level rows giving a betting
 * amount, a gift-money proportion and a turnover multiple.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

public class RecommendHomeThreeBean implements Serializable {


    private int HttpCode;
    /**
     * Typed Object, like StartTime and EndTime, so any value can be held, and callers must inspect
     * its runtime type before use.
     */
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Null until set. getData returns this same list reference.
     */
    private List<DataBean> Data;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object StartTime) {
        this.StartTime = StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object EndTime) {
        this.EndTime = EndTime;
    }

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    /**
     * One level row. Every setter here keeps the parameter type of its field, so doubles stay
     * fractional and ints stay whole.
     */
    public static class DataBean implements Serializable {

        private int Level;
        private double BettingAmount;
        /**
         * A double, so a fractional proportion is kept as given and not rounded.
         */
        private double GiftMoneyProportion;
        private int TurnoverMultiple;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public double getBettingAmount() {
            return BettingAmount;
        }

        /**
         * Accepts a double, so a fractional betting amount is stored exactly as passed in.
         */
        public void setBettingAmount(double BettingAmount) {
            this.BettingAmount = BettingAmount;
        }

        public double getGiftMoneyProportion() {
            return GiftMoneyProportion;
        }

        public void setGiftMoneyProportion(double GiftMoneyProportion) {
            this.GiftMoneyProportion = GiftMoneyProportion;
        }

        public int getTurnoverMultiple() {
            return TurnoverMultiple;
        }

        public void setTurnoverMultiple(int TurnoverMultiple) {
            this.TurnoverMultiple = TurnoverMultiple;
        }
    }
}
