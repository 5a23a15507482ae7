/*
 * A Gson request body. Private fields are serialised by reflection, so their names are the JSON
 * keys and fields without accessors are still sent.
 */
package com.allelio.gosport.net.request.fb;

import java.io.Serializable;
import java.util.List;

/**
 * Body of v1/order/batchBetMatchMarketOfJumpLine: the picked markets and whether they are asked
 * for as a parlay (isSelectSeries true) or as single bets.
 */
public class FBBetMatchRequest implements Serializable {
    /**
     * No accessor exists, so every body carries this fixed value.
     */
    private String languageType = "CMN";
    /**
     * A primitive, so it defaults to false and is always sent. A body that never calls the setter
     * asks for single bets.
     */
    private boolean isSelectSeries;
    private List<BetMatchMarketListBean> betMatchMarketList;

    /**
     * Named getIsSelectSeries/setIsSelectSeries so Kotlin sees the property as isSelectSeries and
     * the JSON key stays "isSelectSeries".
     */
    public boolean getIsSelectSeries() {
        return isSelectSeries;
    }

    public void setIsSelectSeries(boolean isSelectSeries) {
        this.isSelectSeries = isSelectSeries;
    }

    public List<BetMatchMarketListBean> getBetMatchMarketList() {
        return betMatchMarketList;
    }

    public void setBetMatchMarketList(List<BetMatchMarketListBean> betMatchMarketList) {
        this.betMatchMarketList = betMatchMarketList;
    }

    /**
     * One picked option: market id, match id and option type.
     */
    public static class BetMatchMarketListBean implements Serializable {
        /**
         * Boxed so that an unset id stays null, and Gson's default serialisation leaves nulls out
         * of the JSON.
         */
        private Integer marketId;
        private Integer matchId;
        private Integer type;

        public Integer getMarketId() {
            return marketId;
        }

        public void setMarketId(Integer marketId) {
            this.marketId = marketId;
        }

        public Integer getMatchId() {
            return matchId;
        }

        public void setMatchId(Integer matchId) {
            this.matchId = matchId;
        }

        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }
    }
}
