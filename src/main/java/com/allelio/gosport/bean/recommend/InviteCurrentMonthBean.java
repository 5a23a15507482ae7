/*
 * Wraps the month's income in the common envelope: HttpCode, IsSuc and ErrorMessage describe the
 * call, and Data carries the figures. The class has getters only, so code cannot alter its values
 * and they reflect the parsed reply. Data is a reference and may be null if the reply omits it, so
 * check IsSuc and Data before reading.
 */
package com.allelio.gosport.bean.recommend;

import java.io.Serializable;

/**
 * Reply of v1/BuddyDo/GetThisMonthBetIncome in the platform envelope: this month's bet income.
 */
public class InviteCurrentMonthBean implements Serializable {

    private int HttpCode;
    private Object ErrorMessage;
    private boolean IsSuc;
    /**
     * StartTime and EndTime are typed Object, so their runtime type is whatever the parser
     * produced; cast with care.
     */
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
     * This month's totals. The proportions are kept as text, exactly as the server sends them.
     */
    public static class DataBean implements Serializable {
        /**
         * Money values are doubles, so sums may carry binary rounding; format them before display.
         */
        private double Amount;
        private String GiftMoneyProportion;
        private double Jackpot;
        private String NextGiftMoneyProportion;
        private double NextsumEffectiveBettingAmountDifference;

        public double getAmount() {
            return Amount;
        }

        public String getGiftMoneyProportion() {
            return GiftMoneyProportion;
        }

        public double getJackpot() {
            return Jackpot;
        }

        public String getNextGiftMoneyProportion() {
            return NextGiftMoneyProportion;
        }

        public double getNextsumEffectiveBettingAmountDifference() {
            return NextsumEffectiveBettingAmountDifference;
        }
    }
}
