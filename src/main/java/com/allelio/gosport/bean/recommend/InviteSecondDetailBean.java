/*
 * Nests a page of invitee rows inside the envelope: Data holds PageIndex and Items, and each
 * ItemsBean is one account with its deposit. It shares the envelope and page shape of the
 * first-deposit reply but has its own classes, so a change to one does not carry over to the
 * other. Values are read-only and may be null wherever they are references.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/BuddyDepositDetail in the platform envelope: one page of invitees for a
 * month with their deposits.
 */
public class InviteSecondDetailBean implements Serializable {

    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;
    private DataBean Data;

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

    public DataBean getData() {
        return Data;
    }

    /**
     * The page: its index and its rows.
     */
    public static class DataBean implements Serializable {
        private int PageIndex;
        private List<ItemsBean> Items;

        public int getPageIndex() {
            return PageIndex;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * One invitee: account, registration time, deposit and IsEffective (1 = counts as effective).
         */
        public static class ItemsBean implements Serializable {
            private String Account;
            private String RegistrationTime;
            private double DepositAmount;
            /**
             * An int, not a boolean: compare it with 1. Being primitive, a value absent from the
             * reply reads as 0.
             */
            private int IsEffective;

            public String getAccount() {
                return Account;
            }

            public String getRegistrationTime() {
                return RegistrationTime;
            }

            public double getDepositAmount() {
                return DepositAmount;
            }

            public int getIsEffective() {
                return IsEffective;
            }
        }
    }
}
