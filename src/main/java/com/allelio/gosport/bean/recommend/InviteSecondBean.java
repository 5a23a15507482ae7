/*
 * Unlike the paged replies, Data here is a plain list of monthly DataBean rows with no page index,
 * read through getters only. The list may be null or empty, and neither case is handled here.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/BuddyDepositMonth in the platform envelope: one row per month.
 */
public class InviteSecondBean implements Serializable {

    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    private List<DataBean> Data;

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

    public List<DataBean> getData() {
        return Data;
    }

    /**
     * One month: its time, the number of invitees counted, when the reward was issued and its amount.
     */
    public static class DataBean implements Serializable {
        private String Time;
        /**
         * SumAccount is an int count while Amount is a double money value. Time and IssueTime stay
         * as unparsed strings, so any date handling belongs to the caller.
         */
        private int SumAccount;
        private String IssueTime;
        private double Amount;

        public String getTime() {
            return Time;
        }

        public int getSumAccount() {
            return SumAccount;
        }

        public String getIssueTime() {
            return IssueTime;
        }

        public double getAmount() {
            return Amount;
        }
    }
}
