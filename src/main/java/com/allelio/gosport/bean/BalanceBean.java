/*
 * Holds the reply's envelope fields: HttpCode, ErrorMessage, the IsSuc flag, the start and end
 * times, and Data. It has only getters, so its values arrive through the fields. Every field
 * except the code and the flag is untyped.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

/**
 * Reply of game/newVenueBalance in the platform envelope. No caller reads it yet, so Data is kept
 * untyped.
 */
public class BalanceBean implements Serializable {
    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    private Object Data;

    public int getHttpCode() {
        return HttpCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public Object getData() {
        return Data;
    }
}
