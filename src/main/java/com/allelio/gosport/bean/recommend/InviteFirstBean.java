/*
 * Reads a paged list through three levels: the envelope gives call status, DataBean gives
 * PageIndex and Items, and each ItemsBean is one invitee row. Every level has getters only, so
 * values reflect the reply exactly. Data and Items are references, so callers must null-check both
 * before iterating.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/FirstDepositAccount in the platform envelope: one page of first-deposit
 * invitees.
 */
public class InviteFirstBean implements Serializable {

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
        /**
         * PageIndex is echoed from the reply and never checked against the requested page. There
         * is no total count here, so the end of paging has to be judged from Items, for example an
         * empty list.
         */
        private int PageIndex;
        private List<ItemsBean> Items;

        public int getPageIndex() {
            return PageIndex;
        }

        public List<ItemsBean> getItems() {
            return Items;
        }

        /**
         * One invitee: account, registration time, first deposit and the reward paid for it.
         */
        public static class ItemsBean implements Serializable {
            private String Account;
            /**
             * Kept as text and never parsed here.
             */
            private String RegistrationTime;
            private double FirstDepositAmount;
            private double Jackpot;

            public String getAccount() {
                return Account;
            }

            public String getRegistrationTime() {
                return RegistrationTime;
            }

            public double getFirstDepositAmount() {
                return FirstDepositAmount;
            }

            public double getJackpot() {
                return Jackpot;
            }
        }
    }
}
