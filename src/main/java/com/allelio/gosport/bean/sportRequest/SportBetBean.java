/*
 * Describes a bet as a tree. The top level names the currency, device and user. Each
 * SeriesOrdersBean is one order of one series type. Each OrderDetailListBean is one match leg with
 * its option, odds and stake. Every nested class is static and Serializable, so the whole tree can
 * be written out as long as the lists assigned are serializable types such as ArrayList. Nothing
 * here checks consistency between the levels: the caller keeps leg counts, seriesSum and
 * seriesType in step.
 */
package com.allelio.gosport.bean.sportRequest;

import java.io.Serializable;
import java.util.List;

/**
 * Body of the OB bet endpoint (betOrder/bet): user and device, and one series order per bet type,
 * each holding one detail per match leg. A single bet is one series of type 1 with one detail.
 */
public class SportBetBean implements Serializable {

    /**
     * Currency code as text; nothing here checks it against the account.
     */
    private String currencyCode;//币种
    private String deviceImei;
    private String deviceType;//设备类型
    private String userId;
    /**
     * One entry per series type chosen. An empty list carries no orders, and null is stored as
     * given.
     */
    private List<SeriesOrdersBean> seriesOrders;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getDeviceImei() {
        return deviceImei;
    }

    public void setDeviceImei(String deviceImei) {
        this.deviceImei = deviceImei;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public List<SeriesOrdersBean> getSeriesOrders() {
        return seriesOrders;
    }

    public void setSeriesOrders(List<SeriesOrdersBean> seriesOrders) {
        this.seriesOrders = seriesOrders;
    }

    /**
     * One order of a given series type (e.g. 2001 for 2串1) and its legs.
     */
    public static class SeriesOrdersBean implements Serializable {

        /**
         * 1 marks a single bet, as the field comment says; parlay orders use other codes like the
         * one in the class comment.
         */
        private int seriesType;//串关类型,单关为1
        /**
         * Stored as given; nothing here derives it from the number of legs, so the caller must
         * keep the two consistent.
         */
        private int seriesSum;//注数
        /**
         * An int flag rather than a boolean, so it goes out as a number.
         */
        private int fullBet;//是否满额投注
        /**
         * Legs of this order; for a single bet it holds exactly one entry, per the class comment.
         */
        private List<OrderDetailListBean> orderDetailList;

        public int getSeriesType() {
            return seriesType;
        }

        public void setSeriesType(int seriesType) {
            this.seriesType = seriesType;
        }

        public int getSeriesSum() {
            return seriesSum;
        }

        public void setSeriesSum(int seriesSum) {
            this.seriesSum = seriesSum;
        }

        public int getFullBet() {
            return fullBet;
        }

        public void setFullBet(int fullBet) {
            this.fullBet = fullBet;
        }

        public List<OrderDetailListBean> getOrderDetailList() {
            return orderDetailList;
        }

        /**
         * Keeps the caller's list by reference, so later additions to that list are part of this
         * order.
         */
        public void setOrderDetailList(List<OrderDetailListBean> orderDetailList) {
            this.orderDetailList = orderDetailList;
        }

        /**
         * One leg: match, play, market and option chosen, odds and stake.
         */
        public static class OrderDetailListBean implements Serializable {

            private String matchId;//赛事id
            private String matchInfo;//对阵信息
            private String matchName;//联赛名称
            /**
             * Match stage as an int code, copied from the match data rather than computed.
             */
            private int matchProcessId;//赛事阶段
            /**
             * Uses the same codes as SportDetailBundleBean.matchType; 0 when never set.
             */
            private int matchType;//1早盘 2滚球 3冠军
            private String sportId;
            private String sportName;
            private String tournamentId;//联赛id
            private int tournamentLevel;//联赛级别
            private String playId;//玩法id
            private String playName;
            private String marketId;//盘口id
            private String marketTypeFinally;//EU 欧洲盘
            /**
             * Market position as an int; 0 when never set.
             */
            private int placeNum;//盘口位置
            /**
             * playOptionsId, playOptions and playOptionName are set separately, so the caller must
             * fill all three from the same option.
             */
            private String playOptionsId;//投注项id
            private String playOptions;//投注项类型
            private String playOptionName;//投注项名称
            /**
             * Raw odds as an int, kept apart from oddFinally, the final odds string. The two are
             * set separately and nothing here converts one into the other.
             */
            private int odds;//赔率(服务端原始值)
            private String oddFinally;//最终赔率
            /**
             * Score benchmark as text; null unless the caller sets it.
             */
            private String scoreBenchmark;//基准比分
            /**
             * The stake is a String, so the amount keeps its exact decimal text and never passes
             * through a float.
             */
            private String betAmount;//投注金额
            private String dataSource;//数据源

            public String getMatchId() {
                return matchId;
            }

            public void setMatchId(String matchId) {
                this.matchId = matchId;
            }

            public String getMatchInfo() {
                return matchInfo;
            }

            public void setMatchInfo(String matchInfo) {
                this.matchInfo = matchInfo;
            }

            public String getMatchName() {
                return matchName;
            }

            public void setMatchName(String matchName) {
                this.matchName = matchName;
            }

            public int getMatchProcessId() {
                return matchProcessId;
            }

            public void setMatchProcessId(int matchProcessId) {
                this.matchProcessId = matchProcessId;
            }

            public int getMatchType() {
                return matchType;
            }

            public void setMatchType(int matchType) {
                this.matchType = matchType;
            }

            public String getSportId() {
                return sportId;
            }

            public void setSportId(String sportId) {
                this.sportId = sportId;
            }

            public String getSportName() {
                return sportName;
            }

            public void setSportName(String sportName) {
                this.sportName = sportName;
            }

            public String getTournamentId() {
                return tournamentId;
            }

            public void setTournamentId(String tournamentId) {
                this.tournamentId = tournamentId;
            }

            public int getTournamentLevel() {
                return tournamentLevel;
            }

            public void setTournamentLevel(int tournamentLevel) {
                this.tournamentLevel = tournamentLevel;
            }

            public String getPlayId() {
                return playId;
            }

            public void setPlayId(String playId) {
                this.playId = playId;
            }

            public String getPlayName() {
                return playName;
            }

            public void setPlayName(String playName) {
                this.playName = playName;
            }

            public String getMarketId() {
                return marketId;
            }

            public void setMarketId(String marketId) {
                this.marketId = marketId;
            }

            public String getMarketTypeFinally() {
                return marketTypeFinally;
            }

            public void setMarketTypeFinally(String marketTypeFinally) {
                this.marketTypeFinally = marketTypeFinally;
            }

            public int getPlaceNum() {
                return placeNum;
            }

            public void setPlaceNum(int placeNum) {
                this.placeNum = placeNum;
            }

            public String getPlayOptionsId() {
                return playOptionsId;
            }

            public void setPlayOptionsId(String playOptionsId) {
                this.playOptionsId = playOptionsId;
            }

            public String getPlayOptions() {
                return playOptions;
            }

            public void setPlayOptions(String playOptions) {
                this.playOptions = playOptions;
            }

            public String getPlayOptionName() {
                return playOptionName;
            }

            public void setPlayOptionName(String playOptionName) {
                this.playOptionName = playOptionName;
            }

            public int getOdds() {
                return odds;
            }

            public void setOdds(int odds) {
                this.odds = odds;
            }

            public String getOddFinally() {
                return oddFinally;
            }

            public void setOddFinally(String oddFinally) {
                this.oddFinally = oddFinally;
            }

            public String getScoreBenchmark() {
                return scoreBenchmark;
            }

            public void setScoreBenchmark(String scoreBenchmark) {
                this.scoreBenchmark = scoreBenchmark;
            }

            public String getBetAmount() {
                return betAmount;
            }

            public void setBetAmount(String betAmount) {
                this.betAmount = betAmount;
            }

            public String getDataSource() {
                return dataSource;
            }

            public void setDataSource(String dataSource) {
                this.dataSource = dataSource;
            }
        }
    }
}
