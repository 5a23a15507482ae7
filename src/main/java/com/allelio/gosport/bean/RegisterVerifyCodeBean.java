/*
 * Mirrors the response to a verification-code request, with field names matching the capitalized
 * keys in the sample and Data carrying a plain message string. ErrorMessage, StartTime and EndTime
 * are typed Object, so whatever a JSON mapper produces for them is kept as is, and callers must
 * check the type before use.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class RegisterVerifyCodeBean implements Serializable {

    /**
     * HttpCode : 200
     * ErrorMessage : null
     * Data : 验证码已发送
     * IsSuc : true
     * StartTime : null
     * EndTime : null
     */

    private int HttpCode;
    private Object ErrorMessage;
    private String Data;
    /**
     * IsSuc defaults to false when the key is missing, so a response without it reads as
     * unsuccessful.
     */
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
