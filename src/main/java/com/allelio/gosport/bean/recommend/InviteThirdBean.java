/*
 * Returns monthly betting rows and their totals under one Data object: SumEffectiveBettingAmount
 * and SumJackpotAmount summarise the range, and Result lists the months. All fields are read
 * through getters only, and nothing here checks that the sums equal the rows.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of v1/BuddyDo/BuddyBetMonth in the platform envelope: monthly betting rows plus totals.
 */
public class InviteThirdBean implements Serializable {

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
     * Totals over the range and one Result row per month.
     */
    public static class DataBean implements Serializable {
        /**
         * Stored as sent. Summing the Result rows on the client may differ slightly from it,
         * because doubles round in binary.
         */
        private double SumEffectiveBettingAmount;
        private double SumJackpotAmount;
        /**
         * May be null or empty; each element is a ResultBean whose Time stays an unparsed string.
         */
        private List<ResultBean> Result;

        public double getSumEffectiveBettingAmount() {
            return SumEffectiveBettingAmount;
        }

        public double getSumJackpotAmount() {
            return SumJackpotAmount;
        }

        public List<ResultBean> getResult() {
            return Result;
        }

        /**
         * One month: its time, the number of invitees and their effective betting amount.
         */
        public static class ResultBean implements Serializable {
            private String Time;
            private int SumAccount;
            /**
             * A double amount, not a count; SumAccount beside it is the int count of invitees.
             */
            private double EffectiveBettingAmount;

            public String getTime() {
                return Time;
            }

            public int getSumAccount() {
                return SumAccount;
            }

            public double getEffectiveBettingAmount() {
                return EffectiveBettingAmount;
            }
        }
    }
}
