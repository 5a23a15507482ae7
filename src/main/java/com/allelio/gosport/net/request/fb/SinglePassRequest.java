/*
 * A Gson request body for single bets. The list holds one SingleBetListBean per bet, each with its
 * own stake, odds-change flag and option list. Nested classes are static, so Gson can build them
 * without an outer instance. Unset boxed values are left out of the JSON.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;
import java.util.List;

/**
 * Body of v1/order/bet/singlePass: one entry per single bet, each with its stake and options.
 */
public class SinglePassRequest implements Serializable {
    /**
     * No accessor exists, so every body carries this fixed value.
     */
    private String languageType = "CMN";
    /**
     * A null list is left out of the JSON, while an empty list is sent as an empty array.
     */
    private List<SingleBetListBean> singleBetList;

    public List<SingleBetListBean> getSingleBetList() {
        return singleBetList;
    }

    public void setSingleBetList(List<SingleBetListBean> singleBetList) {
        this.singleBetList = singleBetList;
    }

    /**
     * One single bet: stake per unit, whether odds changes are accepted (oddsChange) and the option.
     */
    public static class SingleBetListBean implements Serializable {
        /**
         * Boxed, so a stake that is never set is left out rather than sent as 0.
         */
        private Integer unitStake;
        private Integer oddsChange;
        /**
         * A list even though a single bet has one option, so its JSON shape matches the parlay
         * body's option list.
         */
        private List<BetOptionListBean> betOptionList;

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

        public List<BetOptionListBean> getBetOptionList() {
            return betOptionList;
        }

        public void setBetOptionList(List<BetOptionListBean> betOptionList) {
            this.betOptionList = betOptionList;
        }

        /**
         * Picked option: market, option type, odds and odds format (1 = EU, 2 = HK).
         */
        public static class BetOptionListBean implements Serializable {
            private Integer marketId;
            private Integer optionType;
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
}
