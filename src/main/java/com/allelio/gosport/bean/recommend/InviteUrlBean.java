/*
 * Carries a list of link wrappers in the common envelope, and each DataBean holds one Link string
 * and nothing else. The class is read-only through getters. The list may be null or empty, so
 * callers choosing a link must check its size first.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/BuddyInviteUrl in the platform envelope; Data holds the invite links.
 */
public class InviteUrlBean implements Serializable {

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
     * One invite link.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored raw; no URL format is checked.
         */
        private String Link;

        public String getLink() {
            return Link;
        }
    }
}
