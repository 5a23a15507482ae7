/*
 * Holds one response envelope: an HTTP code, an error message, a success flag, start and end
 * times, and a list of BankOption values in Data. The times and the error message are typed as
 * Object, so their contents stay untyped.
 */
package com.allelio.gosport.bean.wallet;

import com.allelio.gosport.constant.BankOption;

import java.io.Serializable;
import java.util.ArrayList;

public class AddBankItemBean implements Serializable {
    /**
     * The capitalised field names differ in case from the setter parameters, which is why the
     * setters assign without this.
     */
    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    private ArrayList<BankOption> Data;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int httpCode) {
        HttpCode = httpCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * Named isIsSuc because the boolean getter prefix is is and the field is IsSuc; it reads false
     * when never set.
     */
    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean isSuc) {
        IsSuc = isSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object startTime) {
        StartTime = startTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object endTime) {
        EndTime = endTime;
    }

    public ArrayList<BankOption> getData() {
        return Data;
    }

    public void setData(ArrayList<BankOption> data) {
        Data = data;
    }
}
