/*
 * Serves as a generic result holder for two response shapes. Ticket, ResultMessage, DebugMessage
 * and IsSuc arrive through Gson annotations, while HttpCode, ErrorMessage, Data, StartTime,
 * EndTime and VerificationCode match keys by field name. Any key a response lacks leaves its field
 * at 0, false or null, so callers should read only the fields their endpoint returns.
 */
package com.allelio.gosport.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SimpleResultBean implements Serializable {

    /**
     * Ticket : null
     * ResultMessage :
     * DebugMessage : null
     * IsSuc : true
     */

    @SerializedName("Ticket")
    private String ticket;
    @SerializedName("ResultMessage")
    private String resultMessage;
    @SerializedName("DebugMessage")
    private String debugMessage;
    @SerializedName("IsSuc")
    private boolean isSuc;

    private int HttpCode;
    private String ErrorMessage;
    private Object Data;
    private String StartTime;
    private String EndTime;

    private String VerificationCode;

    public String getVerificationCode() {
        return VerificationCode;
    }

    public void setVerificationCode(String verificationCode) {
        VerificationCode = verificationCode;
    }

    public String getTicket() {
        return ticket;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public boolean isSuc() {
        return isSuc;
    }

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int httpCode) {
        HttpCode = httpCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Data is read as Object. After setData it holds a Boolean, because the boolean argument is
     * autoboxed; after deserialization it holds whatever type the mapper built.
     */
    public Object isData() {
        return Data;
    }

    public void setData(boolean data) {
        Data = data;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }
}
