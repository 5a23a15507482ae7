/*
 * Holds a response envelope whose Data is a single object of twelve boolean flags rather than a
 * list. Here ErrorMessage is a String, while StartTime and EndTime stay Object. Each flag defaults
 * to false, so a flag absent from the received data reads as off, and callers cannot tell an
 * absent flag from one sent as false.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class DepositTypeOpenBean implements Serializable {

    private int HttpCode;
    private String ErrorMessage;
    /**
     * Null until set, so reading any flag through getData() needs a null check first, or it throws
     * NullPointerException.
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

    /**
     * The accessor isIsSuc is the field name IsSuc with an is prefix added. A mapper that matches
     * by field name uses IsSuc, not the accessor name.
     */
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

    /**
     * Holds only primitive booleans, so it serializes without depending on any other type, and a
     * missing value can never be null; it reads false.
     */
    public static class DataBean implements Serializable{

        private boolean NewPBankCard;
        private boolean WxFastPay;
        private boolean AliFastPay;
        private boolean EBPay;
        private boolean YLFastPay;
        private boolean KdoutPay;
        private boolean AliFastPIDPay;
        private boolean BankingPay;
        private boolean WXAliPay;
        private boolean ManualPay;
        /**
         * VirtualCurrency and RapidlyVirtualCurrency are separate flags, so either can be on while
         * the other is off.
         */
        private boolean VirtualCurrency;
        private boolean RapidlyVirtualCurrency;

        public boolean isNewPBankCard() {
            return NewPBankCard;
        }

        public void setNewPBankCard(boolean NewPBankCard) {
            this.NewPBankCard = NewPBankCard;
        }

        public boolean isWxFastPay() {
            return WxFastPay;
        }

        public void setWxFastPay(boolean WxFastPay) {
            this.WxFastPay = WxFastPay;
        }

        public boolean isAliFastPay() {
            return AliFastPay;
        }

        public void setAliFastPay(boolean AliFastPay) {
            this.AliFastPay = AliFastPay;
        }

        public boolean isEBPay() {
            return EBPay;
        }

        public void setEBPay(boolean EBPay) {
            this.EBPay = EBPay;
        }

        public boolean isYLFastPay() {
            return YLFastPay;
        }

        public void setYLFastPay(boolean YLFastPay) {
            this.YLFastPay = YLFastPay;
        }

        public boolean isKdoutPay() {
            return KdoutPay;
        }

        public void setKdoutPay(boolean KdoutPay) {
            this.KdoutPay = KdoutPay;
        }

        public boolean isAliFastPIDPay() {
            return AliFastPIDPay;
        }

        public void setAliFastPIDPay(boolean AliFastPIDPay) {
            this.AliFastPIDPay = AliFastPIDPay;
        }

        public boolean isBankingPay() {
            return BankingPay;
        }

        public void setBankingPay(boolean BankingPay) {
            this.BankingPay = BankingPay;
        }

        public boolean isWXAliPay() {
            return WXAliPay;
        }

        public void setWXAliPay(boolean WXAliPay) {
            this.WXAliPay = WXAliPay;
        }

        public boolean isManualPay() {
            return ManualPay;
        }

        public void setManualPay(boolean ManualPay) {
            this.ManualPay = ManualPay;
        }

        public boolean isVirtualCurrency() {
            return VirtualCurrency;
        }

        public void setVirtualCurrency(boolean VirtualCurrency) {
            this.VirtualCurrency = VirtualCurrency;
        }

        public boolean isRapidlyVirtualCurrency() {
            return RapidlyVirtualCurrency;
        }

        public void setRapidlyVirtualCurrency(boolean RapidlyVirtualCurrency) {
            this.RapidlyVirtualCurrency = RapidlyVirtualCurrency;
        }
    }
}
