/*
 * Holds a response with status fields plus a DataBean carrying Enforce, Url, Version and Text
 * values. Fields and accessors only store values, and unset ones keep Java defaults.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class AppVersionBean implements Serializable {

    private int HttpCode;
    private String ErrorMessage;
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

    /**
     * The field is a String but this getter returns Object, so callers must cast to String;
     * setStartTime accepts only a String.
     */
    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        this.StartTime = startTime;
    }

    /**
     * Same Object return over a String field as getStartTime.
     */
    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        this.EndTime = endTime;
    }

    /**
     * Static nested and Serializable, so the payload serializes along with the response.
     */
    public static class DataBean implements Serializable {

        /**
         * Enforce is a plain int defaulting to 0; this class gives its values no meaning.
         */
        private int Enforce;
        private String Url;
        private String Version;
        private String Text;

        public int getEnforce() {
            return Enforce;
        }

        public void setEnforce(int Enforce) {
            this.Enforce = Enforce;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }

        public String getText() {
            return Text;
        }

        public void setText(String Text) {
            this.Text = Text;
        }
    }
}
