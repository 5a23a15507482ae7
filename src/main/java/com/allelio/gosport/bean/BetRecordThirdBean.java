/*
 * Holds a paged bet-record response at three levels: the outer object carries a status code, a
 * success flag, an error value and two time values; Data carries paging counters, totals and a
 * time string; Data's item list carries one entry per record. The classes hold only private fields
 * behind getter and setter pairs. Nothing is computed, checked or kept in step here, so a total is
 * not derived from the item list and can disagree with it. The nested classes are static and all
 * three implement Serializable, so an item or a DataBean can be created and serialized without an
 * outer instance.
 */
package com.allelio.gosport.bean;

import java.io.Serializable;
import java.util.List;

public class BetRecordThirdBean implements Serializable {
    /**
     * Primitive fields start at 0 or false until a setter runs. An unset HttpCode reads as 0 and
     * an unset IsSuc as false, and a caller cannot tell either apart from a value that was set.
     */
    private int HttpCode;
    /**
     * ErrorMessage, StartTime and EndTime are typed Object and accept any value, so callers must
     * check the runtime type before casting. Java serialization of the outer bean throws
     * NotSerializableException if one of them holds a non-serializable object.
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

    /**
     * The boolean accessor is named by putting "is" before the field name IsSuc, which gives
     * isIsSuc rather than isSuc.
     */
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

    public static class DataBean implements Serializable {
        /**
         * Paging values are stored exactly as given. Nothing relates PageCount to RowCount and
         * PageSize: 45 rows at 20 per page would need 3 pages, but any PageCount can be set.
         */
        private int PageIndex;
        private int PageSize;
        private int PageCount;
        private int RowCount;
        /**
         * ValidAmountSum and BetWinAmountSum are stored, not summed from BetRecordDataItems.
         * Adding or removing items leaves them unchanged.
         */
        private double ValidAmountSum;
        private double BetWinAmountSum;
        /**
         * This page-level time string is separate from each item's own BetTime. Neither is parsed
         * or checked here.
         */
        private String BetTime;
        private int QuantitySum;
        /**
         * The getter returns and the setter stores this same list reference without copying.
         * Changes a caller makes to the returned list are seen by every holder of this DataBean,
         * and the field stays null until set.
         */
        private List<BetRecordDataItemsBean> BetRecordDataItems;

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

        public List<BetRecordDataItemsBean> getBetRecordDataItems() {
            return BetRecordDataItems;
        }

        public void setBetRecordDataItems(List<BetRecordDataItemsBean> BetRecordDataItems) {
            this.BetRecordDataItems = BetRecordDataItems;
        }

        public static class BetRecordDataItemsBean implements Serializable {
            private String BetTime;
            /**
             * The amounts are doubles, which are binary floating point, so a value such as 0.1 is
             * held only approximately. Display code has to choose its own rounding.
             */
            private double BetAmount;
            private double ValidAmount;
            private double BetWinAmount;
            private String BetOrdersn;
            private String GameTypeName;
            /**
             * The numeric GameType sits beside the GameTypeName text, and nothing here ties the
             * two together or checks that they match.
             */
            private int GameType;
            private String GameName;
            private String PlatformCode;
            private String PlatformCnName;
            private String PlayerName;

            public String getPlayerName() {
                return PlayerName;
            }

            /**
             * The parameter name is lowercase, so the unqualified assignment reaches the field. If
             * the parameter were renamed PlayerName, this line would assign the parameter to
             * itself and leave the field unchanged.
             */
            public void setPlayerName(String playerName) {
                PlayerName = playerName;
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

            public String getBetOrdersn() {
                return BetOrdersn;
            }

            public void setBetOrdersn(String BetOrdersn) {
                this.BetOrdersn = BetOrdersn;
            }

            public String getGameTypeName() {
                return GameTypeName;
            }

            public void setGameTypeName(String GameTypeName) {
                this.GameTypeName = GameTypeName;
            }

            public int getGameType() {
                return GameType;
            }

            public void setGameType(int GameType) {
                this.GameType = GameType;
            }

            public String getGameName() {
                return GameName;
            }

            public void setGameName(String GameName) {
                this.GameName = GameName;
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
        }
    }
}
