/*
 * Models a first-level bet record reply: a status envelope wrapping DataBean, which carries paging
 * counts, two amount totals and a list of per-player, per-day rows. No field has @SerializedName,
 * so the capitalised field names are the JSON keys. The chain is getData(), then
 * getBetRecordMemberByDayDataItems(), then each row's getters, and each link may be null when its
 * key is missing.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class BetRecordFirstBean implements Serializable {

    /**
     * HttpCode is a primitive int and reads as 0 if absent; the envelope's IsSuc, read through
     * isIsSuc(), likewise defaults to false.
     */
    private int HttpCode;
    /**
     * ErrorMessage, StartTime and EndTime are typed Object, so Gson gives a String, a number, a
     * map or null depending on the JSON; check the type before casting.
     */
    private Object ErrorMessage;
    private DataBean Data;
    private boolean IsSuc;
    private Object StartTime;
    private Object EndTime;

    public int getHttpCode() {
        return HttpCode;
    }

    public void setHttpCode(int HttpCode) {
        this.HttpCode = HttpCode;
    }

    public Object getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(Object ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    public boolean isIsSuc() {
        return IsSuc;
    }

    public void setIsSuc(boolean IsSuc) {
        this.IsSuc = IsSuc;
    }

    public Object getStartTime() {
        return StartTime;
    }

    public void setStartTime(Object StartTime) {
        this.StartTime = StartTime;
    }

    public Object getEndTime() {
        return EndTime;
    }

    public void setEndTime(Object EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * One page of results. PageIndex, PageSize, PageCount and RowCount drive paging, and the two
     * sums are whatever totals the reply sends, since nothing here computes them from the rows.
     */
    public static class DataBean implements Serializable {

        private int PageIndex;
        private int PageSize;
        private int PageCount;
        private int RowCount;
        /**
         * Sums are doubles, so they carry binary rounding; for display, format to a fixed number
         * of decimals rather than printing the raw value.
         */
        private double ValidAmountSum;
        private double BetWinAmountSum;
        /**
         * Null when the key is absent; an empty page may arrive as an empty list or as null, so
         * handle both.
         */
        private List<BetRecordMemberByDayDataItemsBean> BetRecordMemberByDayDataItems;

        public int getPageIndex() {
            return PageIndex;
        }

        public void setPageIndex(int PageIndex) {
            this.PageIndex = PageIndex;
        }

        public int getPageSize() {
            return PageSize;
        }

        public void setPageSize(int PageSize) {
            this.PageSize = PageSize;
        }

        public int getPageCount() {
            return PageCount;
        }

        public void setPageCount(int PageCount) {
            this.PageCount = PageCount;
        }

        public int getRowCount() {
            return RowCount;
        }

        public void setRowCount(int RowCount) {
            this.RowCount = RowCount;
        }

        public double getValidAmountSum() {
            return ValidAmountSum;
        }

        public void setValidAmountSum(double ValidAmountSum) {
            this.ValidAmountSum = ValidAmountSum;
        }

        public double getBetWinAmountSum() {
            return BetWinAmountSum;
        }

        public void setBetWinAmountSum(double BetWinAmountSum) {
            this.BetWinAmountSum = BetWinAmountSum;
        }

        public List<BetRecordMemberByDayDataItemsBean> getBetRecordMemberByDayDataItems() {
            return BetRecordMemberByDayDataItems;
        }

        public void setBetRecordMemberByDayDataItems(List<BetRecordMemberByDayDataItemsBean> BetRecordMemberByDayDataItems) {
            this.BetRecordMemberByDayDataItems = BetRecordMemberByDayDataItems;
        }

        /**
         * One row per player and bet time, giving bet, valid and win amounts and a Quantity count;
         * every field is read as sent, with no derived values.
         */
        public static class BetRecordMemberByDayDataItemsBean implements Serializable {

            private String PlayerName;
            private String BetTime;
            private double BetAmount;
            private double ValidAmount;
            private double BetWinAmount;
            /**
             * A missing "Quantity" reads as 0, the same as an explicit zero.
             */
            private int Quantity;

            public String getPlayerName() {
                return PlayerName;
            }

            public void setPlayerName(String PlayerName) {
                this.PlayerName = PlayerName;
            }

            public String getBetTime() {
                return BetTime;
            }

            public void setBetTime(String BetTime) {
                this.BetTime = BetTime;
            }

            public double getBetAmount() {
                return BetAmount;
            }

            public void setBetAmount(double BetAmount) {
                this.BetAmount = BetAmount;
            }

            public double getValidAmount() {
                return ValidAmount;
            }

            public void setValidAmount(double ValidAmount) {
                this.ValidAmount = ValidAmount;
            }

            public double getBetWinAmount() {
                return BetWinAmount;
            }

            public void setBetWinAmount(double BetWinAmount) {
                this.BetWinAmount = BetWinAmount;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int Quantity) {
                this.Quantity = Quantity;
            }
        }
    }
}
