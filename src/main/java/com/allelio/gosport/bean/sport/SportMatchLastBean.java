/*
 * Holds one match's betting selection together with its markets: the outer bean carries
 * match-level values and three market views, a flat marketOddsList, currentMarket and the
 * marketList entries. The flat list and each MarketListBean entry hold the same element type,
 * MarketOddsListBeanX, while CurrentMarketBean holds the separately declared MarketOddsListBean.
 * The two odds classes have identical fields but are unrelated types, so an item cannot move from
 * one list to the other without copying its five fields. All accessors read or write fields
 * directly, with no checks or copies, and no call order is needed.
 */
package com.allelio.gosport.bean.sport;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike its three nested classes, the outer class does not implement Serializable. Passing an
 * instance where a Serializable is required does not compile, and serializing an object that
 * reaches it through a field throws NotSerializableException. Only the nested classes use the
 * Serializable import.
 */
public class SportMatchLastBean{


    private SportBetMaxMinBean sportBetMaxMinBean;

    /**
     * Has the same element type as MarketListBean.marketOddsList, so an entry's list can be
     * assigned here directly. That assignment stores a reference, not a copy, so both places then
     * share later changes.
     */
    private List<MarketListBean.MarketOddsListBeanX> marketOddsList;
    private CurrentMarketBean currentMarket;
    /**
     * Held as a double, so amounts such as 0.1 are binary approximations, and sums of several
     * values may drift in the last digits.
     */
    private double betPrice;//金额
    /**
     * These int fields read 0 when never set, with no way to tell an explicit 0 from an absent
     * value.
     */
    private int matchHandicapStatus;
    private String matchInfoId;
    private int matchOver;
    private int matchPeriodId;
    private int matchStatus;// 比赛开始状态
    private int playId;
    private String playName;
    private List<MarketListBean> marketList;

    private String home;
    private String away;

    private String tournamentName;

    public String getTournamentName() {
        return tournamentName;
    }

    public void setTournamentName(String tournamentName) {
        this.tournamentName = tournamentName;
    }

    public double getBetPrice() {
        return betPrice;
    }

    public void setBetPrice(double betPrice) {
        this.betPrice = betPrice;
    }

    /**
     * Returns the stored reference; the bean does no lookup or defaulting, so the result is null
     * until set.
     */
    public SportBetMaxMinBean getSportBetMaxMinBean() {
        return sportBetMaxMinBean;
    }

    public void setSportBetMaxMinBean(SportBetMaxMinBean sportBetMaxMinBean) {
        this.sportBetMaxMinBean = sportBetMaxMinBean;
    }

    public String getAway() {
        return away;
    }

    public void setAway(String away) {
        this.away = away;
    }

    public List<MarketListBean.MarketOddsListBeanX> getMarketOddsList() {
        return marketOddsList;
    }

    public void setMarketOddsList(List<MarketListBean.MarketOddsListBeanX> marketOddsList) {
        this.marketOddsList = marketOddsList;
    }

    public CurrentMarketBean getCurrentMarket() {
        return currentMarket;
    }

    public void setCurrentMarket(CurrentMarketBean currentMarket) {
        this.currentMarket = currentMarket;
    }

    public String getHome() {
        return home;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public int getMatchHandicapStatus() {
        return matchHandicapStatus;
    }

    public void setMatchHandicapStatus(int matchHandicapStatus) {
        this.matchHandicapStatus = matchHandicapStatus;
    }

    public String getMatchInfoId() {
        return matchInfoId;
    }

    public void setMatchInfoId(String matchInfoId) {
        this.matchInfoId = matchInfoId;
    }

    public int getMatchOver() {
        return matchOver;
    }

    public void setMatchOver(int matchOver) {
        this.matchOver = matchOver;
    }

    public int getMatchPeriodId() {
        return matchPeriodId;
    }

    public void setMatchPeriodId(int matchPeriodId) {
        this.matchPeriodId = matchPeriodId;
    }

    public int getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(int matchStatus) {
        this.matchStatus = matchStatus;
    }

    public int getPlayId() {
        return playId;
    }

    public void setPlayId(int playId) {
        this.playId = playId;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        this.playName = playName;
    }

    public List<MarketListBean> getMarketList() {
        return marketList;
    }

    public void setMarketList(List<MarketListBean> marketList) {
        this.marketList = marketList;
    }

    /**
     * Static nested, so it holds no reference to an outer SportMatchLastBean and can be created,
     * kept or serialized on its own.
     */
    public static class CurrentMarketBean implements Serializable{


        private String id;
        private int marketType;
        private String marketValue;
        private int placeNum;
        private String score;
        private int status;
        /**
         * The element type is CurrentMarketBean.MarketOddsListBean, not
         * MarketListBean.MarketOddsListBeanX, so lists taken from marketList cannot be assigned
         * here.
         */
        private List<MarketOddsListBean> marketOddsList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMarketType() {
            return marketType;
        }

        public void setMarketType(int marketType) {
            this.marketType = marketType;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public int getPlaceNum() {
            return placeNum;
        }

        public void setPlaceNum(int placeNum) {
            this.placeNum = placeNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<MarketOddsListBean> getMarketOddsList() {
            return marketOddsList;
        }

        public void setMarketOddsList(List<MarketOddsListBean> marketOddsList) {
            this.marketOddsList = marketOddsList;
        }

        /**
         * None of these classes declares a serialVersionUID, so Java serialization derives one
         * from each class's shape. Changing a field here breaks reading bytes written before the
         * change.
         */
        public static class MarketOddsListBean implements Serializable {


            private String id;
            private int oddsStatus;
            private String oddsType;
            private int oddsValue;
            private String playOptions;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getOddsStatus() {
                return oddsStatus;
            }

            public void setOddsStatus(int oddsStatus) {
                this.oddsStatus = oddsStatus;
            }

            public String getOddsType() {
                return oddsType;
            }

            public void setOddsType(String oddsType) {
                this.oddsType = oddsType;
            }

            public int getOddsValue() {
                return oddsValue;
            }

            public void setOddsValue(int oddsValue) {
                this.oddsValue = oddsValue;
            }

            public String getPlayOptions() {
                return playOptions;
            }

            public void setPlayOptions(String playOptions) {
                this.playOptions = playOptions;
            }
        }
    }

    /**
     * Has the same fields as CurrentMarketBean but is a distinct class, so an instance of one
     * cannot be cast to or assigned as the other; converting means copying each of the seven
     * fields.
     */
    public static class MarketListBean implements Serializable{


        private String id;
        private int marketType;
        private String marketValue;
        private int placeNum;
        private String score;
        private int status;
        private List<MarketOddsListBeanX> marketOddsList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getMarketType() {
            return marketType;
        }

        public void setMarketType(int marketType) {
            this.marketType = marketType;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public int getPlaceNum() {
            return placeNum;
        }

        public void setPlaceNum(int placeNum) {
            this.placeNum = placeNum;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * Returns the stored list, not a copy, and the result is null until setMarketOddsList is
         * called.
         */
        public List<MarketOddsListBeanX> getMarketOddsList() {
            return marketOddsList;
        }

        public void setMarketOddsList(List<MarketOddsListBeanX> marketOddsList) {
            this.marketOddsList = marketOddsList;
        }

        /**
         * Nested inside MarketListBean and referenced from the outer bean's marketOddsList through
         * the qualified name MarketListBean.MarketOddsListBeanX.
         */
        public static class MarketOddsListBeanX implements Serializable{


            private String id;
            private int oddsStatus;
            private String oddsType;
            private int oddsValue;
            private String playOptions;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getOddsStatus() {
                return oddsStatus;
            }

            public void setOddsStatus(int oddsStatus) {
                this.oddsStatus = oddsStatus;
            }

            public String getOddsType() {
                return oddsType;
            }

            public void setOddsType(String oddsType) {
                this.oddsType = oddsType;
            }

            public int getOddsValue() {
                return oddsValue;
            }

            public void setOddsValue(int oddsValue) {
                this.oddsValue = oddsValue;
            }

            public String getPlayOptions() {
                return playOptions;
            }

            public void setPlayOptions(String playOptions) {
                this.playOptions = playOptions;
            }
        }
    }
}
