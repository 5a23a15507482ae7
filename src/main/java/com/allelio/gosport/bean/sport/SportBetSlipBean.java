/*
 * Models one page of order history as a two-level tree: the page holds RecordsBean orders, and
 * each order holds OrderVOSBean legs. Whether an order is single or parlay is read from
 * seriesType, not from the leg count, and nothing here checks that the two agree. Status, type and
 * time fields are strings while outcome is an int, so each comparison must match its field's type.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * One page of OB bet records (getOrderListV2): page count and the order records with their legs.
 */
public class SportBetSlipBean implements Serializable {

    /**
     * Kept as a string; parse it before comparing with a page number, since text comparison puts
     * "10" before "9".
     */
    private String pages;//总页数
    /**
     * May be null or empty; callers must check before iterating.
     */
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public void setPages(String pages) {
        this.pages = pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One order. seriesType "1" is a single bet, anything else a parlay; orderStatus "0" is
     * unsettled; outcome 2-8 is the settled result.
     */
    public static class RecordsBean implements Serializable {

        private String orderNo;//订单号
        /**
         * A millisecond time held as text. Any span past about 24.8 days in milliseconds exceeds
         * int's 2,147,483,647, so parse it as a long.
         */
        private String betTime;//投注时间(毫秒)
        /**
         * Compare with equals("1"); == on strings compares references, not text.
         */
        private String seriesType;//1单关 其他为串关
        private String seriesValue;//串关值,如 2串1
        /**
         * Test with "EU".equals(marketType), which also copes with null, since every value other
         * than EU means the Hong Kong style.
         */
        private String marketType;//EU 欧洲盘 其他为香港盘
        /**
         * A string, so test it with "0".equals(orderStatus), which is also false for null.
         */
        private String orderStatus;//0未结算
        /**
         * An int, unlike the string status fields. 0 and 1 fall outside the listed codes, and a
         * value absent from the reply reads as 0, so callers need a default branch.
         */
        private int outcome;//2走水 3输 4赢 5半赢 6半输 7赛事取消 8赛事延期
        /**
         * Money values are doubles, so format them for display; binary rounding can show 0.1 + 0.2
         * as 0.30000000000000004.
         */
        private double orderAmountTotal;//投注金额
        private double maxWinAmount;//最高可赢
        /**
         * Stored as sent; nothing here derives it from outcome and orderAmountTotal.
         */
        private double backAmount;//返还金额
        /**
         * Legs in reply order; may be null or empty.
         */
        private List<OrderVOSBean> orderVOS;

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getBetTime() {
            return betTime;
        }

        public void setBetTime(String betTime) {
            this.betTime = betTime;
        }

        public String getSeriesType() {
            return seriesType;
        }

        public void setSeriesType(String seriesType) {
            this.seriesType = seriesType;
        }

        public String getSeriesValue() {
            return seriesValue;
        }

        public void setSeriesValue(String seriesValue) {
            this.seriesValue = seriesValue;
        }

        public String getMarketType() {
            return marketType;
        }

        public void setMarketType(String marketType) {
            this.marketType = marketType;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public int getOutcome() {
            return outcome;
        }

        public void setOutcome(int outcome) {
            this.outcome = outcome;
        }

        public double getOrderAmountTotal() {
            return orderAmountTotal;
        }

        public void setOrderAmountTotal(double orderAmountTotal) {
            this.orderAmountTotal = orderAmountTotal;
        }

        public double getMaxWinAmount() {
            return maxWinAmount;
        }

        public void setMaxWinAmount(double maxWinAmount) {
            this.maxWinAmount = maxWinAmount;
        }

        public double getBackAmount() {
            return backAmount;
        }

        public void setBackAmount(double backAmount) {
            this.backAmount = backAmount;
        }

        public List<OrderVOSBean> getOrderVOS() {
            return orderVOS;
        }

        public void setOrderVOS(List<OrderVOSBean> orderVOS) {
            this.orderVOS = orderVOS;
        }

        /**
         * One leg of an order.
         */
        public static class OrderVOSBean implements Serializable {

            private String matchName;//联赛名称
            private String matchInfo;//对阵信息
            private String sportName;
            private String playName;
            /**
             * Each leg keeps its own marketType, separate from the order's, and nothing ties the
             * two together.
             */
            private String marketType;
            private String marketValue;//投注项
            /**
             * Odds are kept as text; parse them before any arithmetic, such as multiplying by a
             * stake.
             */
            private String oddFinally;//最终赔率
            private String beginTime;//开赛时间(毫秒)
            /**
             * Both scores are unparsed strings whose format is whatever the reply sends.
             */
            private String scoreBenchmark;//投注时比分
            private String settleScore;//结算比分

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public String getMatchInfo() {
                return matchInfo;
            }

            public void setMatchInfo(String matchInfo) {
                this.matchInfo = matchInfo;
            }

            public String getSportName() {
                return sportName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getMarketType() {
                return marketType;
            }

            public void setMarketType(String marketType) {
                this.marketType = marketType;
            }

            public String getMarketValue() {
                return marketValue;
            }

            public void setMarketValue(String marketValue) {
                this.marketValue = marketValue;
            }

            public String getOddFinally() {
                return oddFinally;
            }

            public void setOddFinally(String oddFinally) {
                this.oddFinally = oddFinally;
            }

            public String getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public String getScoreBenchmark() {
                return scoreBenchmark;
            }

            public void setScoreBenchmark(String scoreBenchmark) {
                this.scoreBenchmark = scoreBenchmark;
            }

            public String getSettleScore() {
                return settleScore;
            }

            public void setSettleScore(String settleScore) {
                this.settleScore = settleScore;
            }
        }
    }
}
