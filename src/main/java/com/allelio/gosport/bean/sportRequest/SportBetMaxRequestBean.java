/*
 * Carries a list of BetMoney entries, each a flat set of bet-slip fields such as user, match,
 * market, play option and odds, held behind plain getters and setters. The outer class only wraps
 * the list; every value sits on the nested entries. The trailing comments on the entry fields show
 * sample values, which also show the form each field is given in.
 */
package com.allelio.gosport.bean.sportRequest;

import java.util.List;

public class SportBetMaxRequestBean
{

    /**
     * Stays null until setOrderMaxBetMoney is called; no empty list is created by default.
     */
    private List<BetMoney> orderMaxBetMoney;

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents.
     */
    public List<BetMoney> getOrderMaxBetMoney() {
        return orderMaxBetMoney;
    }

    public void setOrderMaxBetMoney(List<BetMoney> orderMaxBetMoney) {
        this.orderMaxBetMoney = orderMaxBetMoney;
    }



    /**
     * Static nested, so entries can be built without an outer instance and then collected into the
     * list.
     */
    public static class BetMoney{
        /**
         * userId and tenantId carry no sample value in the trailing comments; like every String
         * field here they are null until set.
         */
        private String userId;
        /**
         * An int field, so an entry that is never given a device type reads as 0 rather than null;
         * the sample shows 1.
         */
        private int deviceType;//": 1,
        private String marketId;//": "1",
        private String matchProcessId;//": "3",
        /**
         * Held as text although the sample 0.8 is a bare number; the same applies to oddsValue
         * "5.5" and marketValue "2.5", so any arithmetic needs the caller to parse them first.
         */
        private String oddsFinally;//": 0.8,
        private String oddsValue;//": "5.5",
        private String marketValue;//": "2.5",
        private String matchId;//": "aaa",
        private String playId;//": "1",
        private String playOptionId;//": "3921_32",
        private String playOptions;//": "O",
        /**
         * The sample "11:26" keeps both numbers in one string; nothing here splits it.
         */
        private String scoreBenchmark;//": "11:26",
        private String seriesType;//": "1",
        private String sportId;//": "1",
        private String tenantId;
        /**
         * tournamentLevel, deviceType and matchType are the only int fields of the entry; each
         * defaults to 0 when left unset.
         */
        private int tournamentLevel;//": 1,
        private String tournamentId;//": "1234",
        private String dataSource;//": "lhc",
        /**
         * The sample value for matchType is 0, the same value an unset int holds, so a default
         * entry and an explicit 0 cannot be told apart.
         */
        private int matchType;//": 0

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(int deviceType) {
            this.deviceType = deviceType;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public String getMatchProcessId() {
            return matchProcessId;
        }

        public void setMatchProcessId(String matchProcessId) {
            this.matchProcessId = matchProcessId;
        }

        public String getOddsFinally() {
            return oddsFinally;
        }

        public void setOddsFinally(String oddsFinally) {
            this.oddsFinally = oddsFinally;
        }

        public String getOddsValue() {
            return oddsValue;
        }

        public void setOddsValue(String oddsValue) {
            this.oddsValue = oddsValue;
        }

        public String getMarketValue() {
            return marketValue;
        }

        public void setMarketValue(String marketValue) {
            this.marketValue = marketValue;
        }

        public String getMatchId() {
            return matchId;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public String getPlayOptionId() {
            return playOptionId;
        }

        public void setPlayOptionId(String playOptionId) {
            this.playOptionId = playOptionId;
        }

        public String getPlayOptions() {
            return playOptions;
        }

        public void setPlayOptions(String playOptions) {
            this.playOptions = playOptions;
        }

        public String getScoreBenchmark() {
            return scoreBenchmark;
        }

        public void setScoreBenchmark(String scoreBenchmark) {
            this.scoreBenchmark = scoreBenchmark;
        }

        public String getSeriesType() {
            return seriesType;
        }

        public void setSeriesType(String seriesType) {
            this.seriesType = seriesType;
        }

        public String getSportId() {
            return sportId;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public String getTenantId() {
            return tenantId;
        }

        public void setTenantId(String tenantId) {
            this.tenantId = tenantId;
        }

        public int getTournamentLevel() {
            return tournamentLevel;
        }

        public void setTournamentLevel(int tournamentLevel) {
            this.tournamentLevel = tournamentLevel;
        }

        public String getTournamentId() {
            return tournamentId;
        }

        public void setTournamentId(String tournamentId) {
            this.tournamentId = tournamentId;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public int getMatchType() {
            return matchType;
        }

        public void setMatchType(int matchType) {
            this.matchType = matchType;
        }
    }


}
