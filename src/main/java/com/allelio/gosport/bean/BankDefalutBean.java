/*
 * Holds a response whose Data payload is a single boolean, alongside status, error and time fields
 * stored as int, boolean and Object.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class BankDefalutBean implements Serializable {
    private int HttpCode;
    private Object ErrorMessage;
    /**
     * Data and IsSuc are primitive booleans, so a missing value reads as false and cannot be told
     * apart from an explicit false.
     */
    private boolean Data;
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

    /**
     * Named isData by the boolean bean convention.
     */
    public boolean isData() {
        return Data;
    }

    public void setData(boolean Data) {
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
}
