/*
 * Holds a response envelope with an HTTP code, a success flag, an error message, and start and end
 * times, around a list of level rows that each carry a first deposit amount, a turnover multiple
 * and a gift amount.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

public class RecommendHomeFirst implements Serializable {

    private int HttpCode;
    /**
     * Typed Object, like StartTime and EndTime, so any value can be stored, and callers must check
     * the runtime type before using it.
     */
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Null until set. getData returns this same list reference, so changes made through it show up
     * in the bean.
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
     * One level row. The amounts are doubles and Level and TurnoverMultiple are ints.
     */
    public static class DataBean implements Serializable {

        private int Level;
        private double FirstDepositAmount;
        private int TurnoverMultiple;
        private double GiftMoney;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public double getFirstDepositAmount() {
            return FirstDepositAmount;
        }

        /**
         * Widens an int into the double field, as setGiftMoney does below, so a fractional amount
         * cannot be set through this method.
         */
        public void setFirstDepositAmount(int FirstDepositAmount) {
            this.FirstDepositAmount = FirstDepositAmount;
        }

        public int getTurnoverMultiple() {
            return TurnoverMultiple;
        }

        public void setTurnoverMultiple(int TurnoverMultiple) {
            this.TurnoverMultiple = TurnoverMultiple;
        }

        public double getGiftMoney() {
            return GiftMoney;
        }

        public void setGiftMoney(int GiftMoney) {
            this.GiftMoney = GiftMoney;
        }
    }
}
