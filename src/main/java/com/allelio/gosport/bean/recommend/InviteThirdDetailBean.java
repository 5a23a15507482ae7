/*
 * Adds a level over the other paged replies: Data holds SumAmount and a Reuslt object, which in
 * turn holds Items. Reaching a row therefore takes getData().getReuslt().getItems(), and any of
 * those three may be null. There is no page index here, unlike the first-deposit and
 * deposit-detail replies.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/BettingDetail in the platform envelope: one page of invitees with their
 * effective betting for a month, plus the month's total.
 */
public class InviteThirdDetailBean implements Serializable {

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
     * The month's total (SumAmount) and the page of rows. "Reuslt" is the server's own key spelling.
     */
    public static class DataBean implements Serializable {
        private double SumAmount;
        /**
         * The field name must keep this spelling to match the key; renaming it would stop the key
         * from mapping onto the field.
         */
        private ReusltBean Reuslt;

        public double getSumAmount() {
            return SumAmount;
        }

        public ReusltBean getReuslt() {
            return Reuslt;
        }

        /**
         * The page rows.
         */
        public static class ReusltBean implements Serializable {
            private List<ItemsBean> Items;

            public List<ItemsBean> getItems() {
                return Items;
            }

            /**
             * One invitee: account, registration time and effective betting amount.
             */
            public static class ItemsBean implements Serializable {
                private String Account;
                private String RegistrationTime;
                /**
                 * The per-row amount. SumAmount in DataBean is stored separately and never
                 * recomputed from these rows.
                 */
                private double EffectiveBettingAmount;

                public String getAccount() {
                    return Account;
                }

                public String getRegistrationTime() {
                    return RegistrationTime;
                }

                public double getEffectiveBettingAmount() {
                    return EffectiveBettingAmount;
                }
            }
        }
    }
}
