/*
 * Holds a response envelope of status fields plus a list of DataBean entries, each carrying two
 * int limits, a double rate, a type string and a boolean flag. Every value goes in and out through
 * plain getters and setters with no checks and nothing derived. The Data list is stored and
 * returned by reference, so changes made through it are seen by every holder of the bean. Both
 * classes implement Serializable, and the nested class has to, or the list inside the bean could
 * not be serialized.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class UsdtRateBean implements Serializable {

    private int HttpCode;
    /**
     * Typed Object, so it can hold any value; callers must check or cast it before use.
     */
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    /**
     * Null until set; the getter hands back this same list, not a copy.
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

    /**
     * The accessor name is formed by putting is in front of the field name IsSuc; if never set, it
     * reads false.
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

    public List<DataBean> getData() {
        return Data;
    }

    public void setData(List<DataBean> Data) {
        this.Data = Data;
    }

    public static class DataBean implements Serializable {

        private int UpperLimit;
        /**
         * Setters store both limits unchanged, and no ordering between them is checked here.
         */
        private int LowerLimit;
        private double ExchangeRate;
        private String UsdtType;
        /**
         * The only field with an explicit initial value; it starts false and changes only through
         * setSelect.
         */
        private boolean isSelect = false;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public double getExchangeRate() {
            return ExchangeRate;
        }

        public void setExchangeRate(double ExchangeRate) {
            this.ExchangeRate = ExchangeRate;
        }

        public int getUpperLimit() {
            return UpperLimit;
        }

        public void setUpperLimit(int UpperLimit) {
            this.UpperLimit = UpperLimit;
        }

        public int getLowerLimit() {
            return LowerLimit;
        }

        public void setLowerLimit(int LowerLimit) {
            this.LowerLimit = LowerLimit;
        }

        public String getUsdtType() {
            return UsdtType;
        }

        public void setUsdtType(String UsdtType) {
            this.UsdtType = UsdtType;
        }
    }
}
