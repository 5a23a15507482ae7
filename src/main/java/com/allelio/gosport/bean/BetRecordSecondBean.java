/*
 * Models a second-level bet record reply, laid out like the first-level one but with rows broken
 * down by platform and game type. The status envelope wraps DataBean, which adds a QuantitySum
 * total and a page-level BetTime to the paging fields and amount sums. No field has
 * @SerializedName, so the exact field names, with their case, are the JSON keys. Callers walk
 * getData(), then getBetRecordPlatformDataItems(), then each row, null-checking each step.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class BetRecordSecondBean implements Serializable {

    /**
     * Primitive fields here read as 0 or false when their key is missing.
     */
    private int HttpCode;
    /**
     * ErrorMessage, StartTime and EndTime are Object-typed, so their runtime type depends on the
     * JSON value; inspect it before casting.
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
     * Paging counts work as in the first-level bean. Because every value is taken from the reply
     * as sent, a page's totals need not be recomputed from its rows.
     */
    public static class DataBean implements Serializable {

        private int PageIndex;
        private int PageSize;
        private int PageCount;
        private int RowCount;
        /**
         * The double sums can show binary rounding, for example 0.1 + 0.2 printing as
         * 0.30000000000000004, so format them before display.
         */
        private double ValidAmountSum;
        private double BetWinAmountSum;
        /**
         * A total count held as an int, which reads 0 when the key is absent.
         */
        private int QuantitySum;
        /**
         * A single BetTime for the whole page, separate from each row's own BetTime; the two are
         * read from different keys and need not match.
         */
        private String BetTime;
        /**
         * Null if "BetRecordPlatformDataItems" is missing, so handle both null and an empty list.
         */
        private List<BetRecordPlatformDataItemsBean> BetRecordPlatformDataItems;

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

        public String getBetTime() {
            return BetTime;
        }

        public void setBetTime(String BetTime) {
            this.BetTime = BetTime;
        }

        public int getQuantitySum() {
            return QuantitySum;
        }

        public void setQuantitySum(int QuantitySum) {
            this.QuantitySum = QuantitySum;
        }

        public List<BetRecordPlatformDataItemsBean> getBetRecordPlatformDataItems() {
            return BetRecordPlatformDataItems;
        }

        public void setBetRecordPlatformDataItems(List<BetRecordPlatformDataItemsBean> BetRecordPlatformDataItems) {
            this.BetRecordPlatformDataItems = BetRecordPlatformDataItems;
        }

        /**
         * One row per platform and game type: PlatformCode and GameType are the coded values,
         * PlatformCnName and GameTypeName their display text, all taken from the reply unchanged.
         */
        public static class BetRecordPlatformDataItemsBean implements Serializable {

            private String PlayerName;
            private String BetTime;
            private String PlatformCode;
            private String PlatformCnName;
            private String GameType;
            private String GameTypeName;
            /**
             * The amounts are doubles read as sent and default to 0.0 when absent, so a missing
             * amount looks the same as a zero bet.
             */
            private double BetAmount;
            private double ValidAmount;
            private double BetWinAmount;
            /**
             * Quantity is an int, and a missing key reads as 0.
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

            public String getPlatformCode() {
                return PlatformCode;
            }

            public void setPlatformCode(String PlatformCode) {
                this.PlatformCode = PlatformCode;
            }

            public String getPlatformCnName() {
                return PlatformCnName;
            }

            public void setPlatformCnName(String PlatformCnName) {
                this.PlatformCnName = PlatformCnName;
            }

            public String getGameType() {
                return GameType;
            }

            public void setGameType(String GameType) {
                this.GameType = GameType;
            }

            public String getGameTypeName() {
                return GameTypeName;
            }

            public void setGameTypeName(String GameTypeName) {
                this.GameTypeName = GameTypeName;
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
