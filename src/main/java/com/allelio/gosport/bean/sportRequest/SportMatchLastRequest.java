/*
 * Wraps a list of IdListBean entries, each naming one chosen odds item by sport, market, match,
 * odds, play and odds-type ids plus placeNum and matchType. The entries are Serializable while the
 * outer wrapper is not.
 */
package com.allelio.gosport.bean.sportRequest;

import java.io.Serializable;
import java.util.List;

public class SportMatchLastRequest
{

    /**
     * Null until setIdList is called; the getter hands back this same list reference.
     */
    private List<IdListBean> idList;

    public List<IdListBean> getIdList() {
        return idList;
    }

    public void setIdList(List<IdListBean> idList) {
        this.idList = idList;
    }

    /**
     * Java serialization of an entry succeeds at runtime only if placeNum, typed as Object, holds
     * a Serializable value such as an Integer or a String.
     */
    public static class IdListBean implements Serializable {

        private String sportId;//当前选中投注玩法所属运动ID8 代表网球 1代表篮球   是
        private String marketId;//盘口id，所对应的g ot 当中的hp_id 是
        private String matchInfoId;//比赛ID 是
        private String oddsId;//当前选中赔率id(a4Ro)是
        private String playId;//当前选中投注玩法id 是
        private String oddsType;//赔率参数配置id c18a(总局比分上) 是
        /**
         * Typed as Object, so it can hold a number or text; readers must check its type before
         * comparing it against the 1 or 2 codes in the comment.
         */
        private Object placeNum;//盘口类型ID，根据盘口id t查询获取(1主，2副）是
//1 代表主盘  2 代表副盘
        private int matchType;//1.滚球盘, 0.今日盘, 2.早盘

        public String getSportId() {
            return sportId;
        }

        public void setSportId(String sportId) {
            this.sportId = sportId;
        }

        public String getMarketId() {
            return marketId;
        }

        public void setMarketId(String marketId) {
            this.marketId = marketId;
        }

        public String getMatchInfoId() {
            return matchInfoId;
        }

        public void setMatchInfoId(String matchInfoId) {
            this.matchInfoId = matchInfoId;
        }

        public String getOddsId() {
            return oddsId;
        }

        public void setOddsId(String oddsId) {
            this.oddsId = oddsId;
        }

        public String getPlayId() {
            return playId;
        }

        public void setPlayId(String playId) {
            this.playId = playId;
        }

        public String getOddsType() {
            return oddsType;
        }

        public void setOddsType(String oddsType) {
            this.oddsType = oddsType;
        }

        public Object getPlaceNum() {
            return placeNum;
        }

        public void setPlaceNum(Object placeNum) {
            this.placeNum = placeNum;
        }

        /**
         * An unset matchType reads as 0, which is also one of the three codes listed in the field
         * comment.
         */
        public int getMatchType() {
            return matchType;
        }

        public void setMatchType(int matchType) {
            this.matchType = matchType;
        }
    }
}
