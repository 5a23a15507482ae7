/*
 * Holds a response envelope whose Data is one DataBean with two String fields, next to the usual
 * status code, success flag and Object-typed message and time fields. Values pass through the
 * getters and setters unchanged. Both classes are Serializable, so the nested DataBean is written
 * along with its parent.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class WithdrawalConfigBean implements Serializable {

    private int HttpCode;
    private Object ErrorMessage;
    /**
     * Null until set, so reading withdawCount or withdawSumAmount through getData needs a null
     * check.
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

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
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

    public static class DataBean implements Serializable{

        /**
         * Both values are Strings, so adding or comparing them as numbers requires parsing first.
         */
        private String withdawCount;
        private String withdawSumAmount;

        public String getWithdawCount() {
            return withdawCount;
        }

        public void setWithdawCount(String withdawCount) {
            this.withdawCount = withdawCount;
        }

        public String getWithdawSumAmount() {
            return withdawSumAmount;
        }

        public void setWithdawSumAmount(String withdawSumAmount) {
            this.withdawSumAmount = withdawSumAmount;
        }
    }
}
