/*
 * Holds a response envelope whose Data carries a StartTime string and a DoneTime string. Unlike
 * the other envelopes, the outer StartTime and EndTime here are Strings, not Object.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class GameMaintenceInfo implements Serializable {

    private int HttpCode;
    private String ErrorMessage;
    /**
     * Null until set, so reading the inner times needs a null check on getData() first.
     */
    private DataBean Data;
    private boolean IsSuc;
    private String StartTime;
    private String EndTime;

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

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * This StartTime is separate from the outer field of the same name. Both are raw strings, so
     * comparing either with DoneTime requires parsing.
     */
    public static class DataBean implements Serializable {

        private String StartTime;
        private String DoneTime;

        public String getStartTime() {
            return StartTime;
        }

        public void setStartTime(String StartTime) {
            this.StartTime = StartTime;
        }

        public String getDoneTime() {
            return DoneTime;
        }

        public void setDoneTime(String DoneTime) {
            this.DoneTime = DoneTime;
        }
    }
}
