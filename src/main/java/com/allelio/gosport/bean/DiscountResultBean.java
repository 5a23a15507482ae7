/*
 * Holds a flat result with a success flag, a result message, a debug message and a Ticket string;
 * it has no nested data and no HTTP code.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;

public class DiscountResultBean implements Serializable {

    private String ResultMessage;
    private String DebugMessage;
    private String Ticket;
    private boolean IsSuc;

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String ticket) {
        Ticket = ticket;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    /**
     * Declared to return Object, though the stored value can only be a String or null, because
     * both the field and the setter take String.
     */
    public Object getDebugMessage() {
        return DebugMessage;
    }

    public void setDebugMessage(String debugMessage) {
        DebugMessage = debugMessage;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean isSuc) {
        IsSuc = isSuc;
    }
}
