/*
 * Holds the same response envelope as the first-deposit response, but its level rows carry an
 * account count, a gift amount, a turnover multiple and a summed deposit amount.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

public class RecommendHomeSecondBean implements Serializable {

    private int HttpCode;
    /**
     * Typed Object, like StartTime and EndTime, so any value fits, and readers must check the
     * runtime type before casting.
     */
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Null until set. The getter hands back this same list, not a copy.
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
     * One level row. AccountNum is a whole count, and GiftMoney and SumDepositAmount are doubles.
     */
    public static class DataBean implements Serializable {

        private int Level;
        private int AccountNum;
        private double GiftMoney;
        private int TurnoverMultiple;

        private double SumDepositAmount;

        public int getLevel() {
            return Level;
        }

        public void setLevel(int Level) {
            this.Level = Level;
        }

        public int getAccountNum() {
            return AccountNum;
        }

        public void setAccountNum(int AccountNum) {
            this.AccountNum = AccountNum;
        }

        public double getGiftMoney() {
            return GiftMoney;
        }

        /**
         * Takes an int that is widened into the double field, unlike setSumDepositAmount, which
         * accepts a fractional double.
         */
        public void setGiftMoney(int GiftMoney) {
            this.GiftMoney = GiftMoney;
        }

        public int getTurnoverMultiple() {
            return TurnoverMultiple;
        }

        public void setTurnoverMultiple(int TurnoverMultiple) {
            this.TurnoverMultiple = TurnoverMultiple;
        }

        public double getSumDepositAmount() {
            return SumDepositAmount;
        }

        /**
         * Takes a double, so a fractional summed deposit passes through unchanged.
         */
        public void setSumDepositAmount(double SumDepositAmount) {
            this.SumDepositAmount = SumDepositAmount;
        }
    }
}
