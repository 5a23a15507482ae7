/*
 * Holds a response envelope whose Data is a single DataBean rather than a list, and whose
 * ErrorMessage is a String rather than an Object. DataBean pairs a double rate and an int amount
 * with several String fields and a boolean flag. Nothing is computed, so every value reads back
 * exactly as it was last set. Both classes are Serializable, so the whole bean, including Data,
 * can be written with Java serialization.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class UsdtWithdrawalPreBean implements Serializable {

    private int HttpCode;
    private String ErrorMessage;
    /**
     * Null until set, so code that reads fields through getData needs a null check first.
     */
    private DataBean Data;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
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

    public static class DataBean implements Serializable {

        private double ExchangeRate;
        private String UsdtType;
        /**
         * The counts are kept as Strings, so any arithmetic on them needs parsing first, and
         * parsing throws NumberFormatException on non-numeric text.
         */
        private String UsdtCount;
        private String UsdtCountShow;
        private String UsdtAddress;
        private boolean IsEnableWithdrawPassword;
        /**
         * An int, so unlike the String counts it holds whole numbers only, and it reads 0 when
         * never set.
         */
        private int WithdrawAmount;

        public int getWithdrawAmount() {
            return WithdrawAmount;
        }

        /**
         * The parameter differs from the field only in case, so the assignment needs no this
         * qualifier.
         */
        public void setWithdrawAmount(int withdrawAmount) {
            WithdrawAmount = withdrawAmount;
        }

        public double getExchangeRate() {
            return ExchangeRate;
        }

        public void setExchangeRate(double ExchangeRate) {
            this.ExchangeRate = ExchangeRate;
        }

        public String getUsdtType() {
            return UsdtType;
        }

        public void setUsdtType(String UsdtType) {
            this.UsdtType = UsdtType;
        }

        public String getUsdtCount() {
            return UsdtCount;
        }

        public void setUsdtCount(String UsdtCount) {
            this.UsdtCount = UsdtCount;
        }

        public String getUsdtCountShow() {
            return UsdtCountShow;
        }

        public void setUsdtCountShow(String UsdtCountShow) {
            this.UsdtCountShow = UsdtCountShow;
        }

        public String getUsdtAddress() {
            return UsdtAddress;
        }

        public void setUsdtAddress(String UsdtAddress) {
            this.UsdtAddress = UsdtAddress;
        }

        /**
         * The getter name puts is in front of the field name IsEnableWithdrawPassword; if never
         * set, it reads false.
         */
        public boolean isIsEnableWithdrawPassword() {
            return IsEnableWithdrawPassword;
        }

        public void setIsEnableWithdrawPassword(boolean IsEnableWithdrawPassword) {
            this.IsEnableWithdrawPassword = IsEnableWithdrawPassword;
        }
    }
}
