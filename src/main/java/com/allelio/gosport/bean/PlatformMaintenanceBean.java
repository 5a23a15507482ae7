/*
 * Mirrors a response envelope whose field names match the capitalized keys of the sample below: an
 * HTTP code, an error message, a success flag, start and end times, and a nested DataBean holding
 * one platform's status and counts. Every field has a plain getter and setter, so a name-matching
 * JSON mapper can fill the object and callers read it back; nothing is computed or checked. The
 * nested class is Serializable as well, because Java serialization fails on any non-transient
 * field whose value is not serializable.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class PlatformMaintenanceBean implements Serializable {

    /**
     * HttpCode : 200
     * ErrorMessage : null
     * Data : {"PlatformCode":"SABA","Status":false,"StartTime":null,"EndTime":null,"Remarks":null,"IsSuc":false,"TotalCount":0,"DepositCount":0}
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    private int HttpCode;
    /**
     * Like the other fields, this is named with a capital letter to match its response key
     * exactly; renaming a field stops a name-matching mapper from filling it, which leaves it at
     * 0, false or null.
     */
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
     * Returns the String field typed as Object, so a caller that needs text must cast it or call
     * toString, after checking for the null shown in the sample.
     */
    public Object getStartTime() {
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
     * Holds one platform's status record. In the sample, Status and IsSuc are false and both
     * counts are 0, which are also the values left when those keys are absent, so the two cases
     * look the same.
     */
    public static class DataBean implements Serializable{
        /**
         * PlatformCode : SABA
         * Status : false
         * StartTime : null
         * EndTime : null
         * Remarks : null
         * IsSuc : false
         * TotalCount : 0
         * DepositCount : 0
         */

        private String PlatformCode;
        private boolean Status;
        private String StartTime;
        private String EndTime;
        private String Remarks;
        private boolean IsSuc;
        private int TotalCount;
        private int DepositCount;

        public String getPlatformCode() {
            return PlatformCode;
        }

        public void setPlatformCode(String PlatformCode) {
            this.PlatformCode = PlatformCode;
        }

        public boolean isStatus() {
            return Status;
        }

        public void setStatus(boolean Status) {
            this.Status = Status;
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
         * Like the outer getStartTime, this returns a String field typed as Object.
         */
        public Object getRemarks() {
            return Remarks;
        }

        public void setRemarks(String Remarks) {
            this.Remarks = Remarks;
        }

        public boolean isIsSuc() {
            return IsSuc;
        }

        public void setIsSuc(boolean IsSuc) {
            this.IsSuc = IsSuc;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getDepositCount() {
            return DepositCount;
        }

        public void setDepositCount(int DepositCount) {
            this.DepositCount = DepositCount;
        }
    }
}
