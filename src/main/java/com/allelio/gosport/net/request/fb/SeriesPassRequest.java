/*
 * A Gson request body for a parlay. Each entry of betMultipleData prices one series type.
 * betOptionList holds the options the series combine. All numbers are boxed, so unset values are
 * left out of the JSON. The nested option class differs from SinglePassRequest's only by where it
 * is declared.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;
import java.util.List;

/**
 * Body of v1/order/betMultiple: the parlay stakes per series (betMultipleData) and the picked
 * options the series are built from (betOptionList).
 */
public class SeriesPassRequest implements Serializable {
    /**
     * No accessor exists, so every body carries this fixed value.
     */
    private String languageType = "CMN";
    /**
     * One entry per series type the user staked on. A null list is left out of the JSON, while an
     * empty list is sent as an empty array.
     */
    private List<BetMultipleDataBean> betMultipleData;
    private List<BetOptionListBean> betOptionList;

    public List<BetMultipleDataBean> getBetMultipleData() {
        return betMultipleData;
    }

    public void setBetMultipleData(List<BetMultipleDataBean> betMultipleData) {
        this.betMultipleData = betMultipleData;
    }

    public List<BetOptionListBean> getBetOptionList() {
        return betOptionList;
    }

    public void setBetOptionList(List<BetOptionListBean> betOptionList) {
        this.betOptionList = betOptionList;
    }

    /**
     * Stake for one series type: seriesValue is the series number, unitStake the stake per unit.
     */
    public static class BetMultipleDataBean implements Serializable {
        private Integer seriesValue;
        private Integer unitStake;
        /**
         * A boxed Integer sent as given. When unset it is left out, and the server's handling of
         * that case is not decided here.
         */
        private Integer oddsChange;

        public Integer getSeriesValue() {
            return seriesValue;
        }

        public void setSeriesValue(Integer seriesValue) {
            this.seriesValue = seriesValue;
        }

        public Integer getUnitStake() {
            return unitStake;
        }

        public void setUnitStake(Integer unitStake) {
            this.unitStake = unitStake;
        }

        public Integer getOddsChange() {
            return oddsChange;
        }

        public void setOddsChange(Integer oddsChange) {
            this.oddsChange = oddsChange;
        }
    }

    /**
     * Picked option: market, option type, odds and odds format (1 = EU, 2 = HK).
     */
    public static class BetOptionListBean implements Serializable {
        /**
         * A static nested class, so Gson can construct it without an outer instance.
         */
        private Integer marketId;
        private Integer optionType;
        /**
         * A boxed Double: unset odds are left out rather than sent as 0.0.
         */
        private Double odds;
        private Integer oddsFormat;

        public Integer getMarketId() {
            return marketId;
        }

        public void setMarketId(Integer marketId) {
            this.marketId = marketId;
        }

        public Integer getOptionType() {
            return optionType;
        }

        public void setOptionType(Integer optionType) {
            this.optionType = optionType;
        }

        public Double getOdds() {
            return odds;
        }

        public void setOdds(Double odds) {
            this.odds = odds;
        }

        public Integer getOddsFormat() {
            return oddsFormat;
        }

        public void setOddsFormat(Integer oddsFormat) {
            this.oddsFormat = oddsFormat;
        }
    }
}
