/*
 * Holds a response envelope whose Data payload is a single String, alongside the status code, the
 * success flag and the Object-typed message and time fields, all plain get and set with no checks.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class VerifyImageBean implements Serializable {

    private int HttpCode;
    private Object ErrorMessage;
    /**
     * Stored and returned exactly as given; null when never set.
     */
    private String Data;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    /**
     * Object-typed, so callers must check or cast it before use.
     */
    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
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
