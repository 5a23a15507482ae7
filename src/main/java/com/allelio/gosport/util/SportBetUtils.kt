/*
 * Builds a SportBetBean request holding one series order, which in turn holds exactly one order
 * detail. The two builders share the header, series and market fields, and differ in where match
 * metadata comes from. getSportSingleBet reads it from an optional SportOlBean, and
 * getSportPlaySingleBet reads it from a SportMatchListBean. Both take the odds and option id from
 * the first entry of currentMarket.marketOddsList, so that list must be non-empty or the call
 * throws IndexOutOfBoundsException. getMatchType maps a menu type to the matchType code the
 * callers pass in.
 */
package com.allelio.gosport.util

import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sportRequest.SportBetBean
import com.allelio.gosport.constant.UserCache
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

class SportBetUtils {

    /**
     * The builders keep no state of their own; besides their arguments, they read only the user id
     * from UserCache.
     */
    companion object {

        /**
         * 玩法下单
         */
        fun getSportSingleBet(money: String, mSportMatchBean: SportMatchLastBean, mCurrSeriesBean: SportOlBean?, matchType: Int): SportBetBean {

            // Header values are fixed: currency "CNY", an empty deviceImei and deviceType "3",
            // with userId taken from the cached sport user.
            val betSportBean = SportBetBean()
            betSportBean.currencyCode = "CNY"
            betSportBean.deviceImei = ""
            betSportBean.deviceType = "3"
            betSportBean.userId = UserCache.getSportUserBean().userId
            val sportBetBeans = ArrayList<SportBetBean.SeriesOrdersBean>()
            //订单信息
            val seriesOrdersBean = SportBetBean.SeriesOrdersBean()
            // The series order is always seriesType 1, seriesSum 1, fullBet 0, and later receives
            // a list with only this single detail.
            seriesOrdersBean.seriesType = 1
            seriesOrdersBean.seriesSum = 1
            seriesOrdersBean.fullBet = 0
            val orderDetailListBeans = ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()

            val orderDetailListBean = SportBetBean.SeriesOrdersBean.OrderDetailListBean()
            orderDetailListBean.betAmount = money
            orderDetailListBean.matchId = mSportMatchBean.matchInfoId
            orderDetailListBean.marketTypeFinally = "EU"
            orderDetailListBean.marketId = mSportMatchBean.currentMarket.id
            orderDetailListBean.matchInfo = mSportMatchBean.home + " v " + mSportMatchBean.away
            orderDetailListBean.playName = mSportMatchBean.playName
            // oddFinally is the odds value passed through StringUtils.getRoundTwo, while odds
            // keeps the raw value from the same first market entry.
            orderDetailListBean.oddFinally = StringUtils.getRoundTwo(mSportMatchBean.currentMarket.marketOddsList[0].oddsValue)
            orderDetailListBean.odds = mSportMatchBean.currentMarket.marketOddsList[0].oddsValue
            orderDetailListBean.playId = mSportMatchBean.playId.toString()
            orderDetailListBean.playOptionsId = mSportMatchBean.currentMarket.marketOddsList[0].id
            orderDetailListBean.playOptions = mCurrSeriesBean?.ot
            orderDetailListBean.playOptionName = mCurrSeriesBean?.on
            orderDetailListBean.matchType = matchType

            // With a score of "0|1.5" the split gives ["0","1.5"] and scoreBenchmark becomes
            // "1.5"; a score without "|" gives one element and leaves scoreBenchmark unset.
            var benchmarks = mSportMatchBean?.currentMarket?.score?.split("|")
            if (ListUtil.isNotEmpty(benchmarks)) {
                if (benchmarks!!.size > 1) {
                    orderDetailListBean.scoreBenchmark = benchmarks[1]
                }
            }
            // placeNum defaults to 0 when the series bean or its hn is null.
            orderDetailListBean.placeNum =
                if (mCurrSeriesBean?.hn == null) 0 else mCurrSeriesBean.hn!!.toInt()
            orderDetailListBean.matchName = mCurrSeriesBean?.matchName
            orderDetailListBean.sportName = mCurrSeriesBean?.sportName
            orderDetailListBean.sportId = mCurrSeriesBean?.sportId
            // Every metadata field from here down reads the optional series bean through safe
            // calls, so a null mCurrSeriesBean leaves them null.
            orderDetailListBean.matchProcessId = StringUtils.formatStringToInt(mCurrSeriesBean?.matchProcessId)
            orderDetailListBean.tournamentId = mCurrSeriesBean?.tournamentId
            // tournamentLevel is only set when mCurrSeriesBean and its level are non-null.
            mCurrSeriesBean?.tournamentLevel?.let { orderDetailListBean.tournamentLevel = it }
            orderDetailListBean.dataSource = mCurrSeriesBean?.cds

            orderDetailListBeans.add(orderDetailListBean)

            seriesOrdersBean.orderDetailList = orderDetailListBeans

            sportBetBeans.add(seriesOrdersBean)

            betSportBean.seriesOrders = sportBetBeans

            return betSportBean
        }

        /**
         * 玩法更多
         */
        fun getSportPlaySingleBet(money: String, mSportMatchBean: SportMatchLastBean, olBean: SportOlBean, matchType: Int, sportMatchListBean: SportMatchListBean): SportBetBean {

            // The header, series order and market fields below are built exactly as in
            // getSportSingleBet.
            val betSportBean = SportBetBean()
            betSportBean.currencyCode = "CNY"
            betSportBean.deviceImei = ""
            betSportBean.deviceType = "3"
            betSportBean.userId = UserCache.getSportUserBean().userId
            val sportBetBeans = ArrayList<SportBetBean.SeriesOrdersBean>()
            //订单信息
            val seriesOrdersBean = SportBetBean.SeriesOrdersBean()
            seriesOrdersBean.seriesType = 1
            seriesOrdersBean.seriesSum = 1
            seriesOrdersBean.fullBet = 0
            val orderDetailListBeans = ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()

            val orderDetailListBean = SportBetBean.SeriesOrdersBean.OrderDetailListBean()
            orderDetailListBean.betAmount = money
            orderDetailListBean.matchId = mSportMatchBean.matchInfoId
            orderDetailListBean.marketTypeFinally = "EU"
            orderDetailListBean.marketId = mSportMatchBean.currentMarket.id
            orderDetailListBean.matchInfo = mSportMatchBean.home + " v " + mSportMatchBean.away
            orderDetailListBean.playName = mSportMatchBean.playName
            orderDetailListBean.oddFinally = StringUtils.getRoundTwo(mSportMatchBean.currentMarket.marketOddsList[0].oddsValue)
            orderDetailListBean.odds = mSportMatchBean.currentMarket.marketOddsList[0].oddsValue
            orderDetailListBean.playId = mSportMatchBean.playId.toString()
            orderDetailListBean.playOptionsId = mSportMatchBean.currentMarket.marketOddsList[0].id
            orderDetailListBean.playOptions = olBean?.ot
            orderDetailListBean.playOptionName = olBean?.on
            orderDetailListBean.matchType = matchType

            var benchmarks = mSportMatchBean?.currentMarket?.score?.split("|")
            if (ListUtil.isNotEmpty(benchmarks)) {
                if (benchmarks!!.size > 1) {
                    orderDetailListBean.scoreBenchmark = benchmarks[1]
                }
            }
            // placeNum falls back to 0 when olBean.hn is null.
            orderDetailListBean.placeNum =
                if (olBean?.hn == null) 0 else olBean.hn!!.toInt()
            // Match name, sport, process and tournament fields come from sportMatchListBean here
            // instead of from the option bean.
            orderDetailListBean.matchName = sportMatchListBean?.tn
            orderDetailListBean.sportName = sportMatchListBean?.csna
            orderDetailListBean.sportId = sportMatchListBean?.csid
            orderDetailListBean.matchProcessId = StringUtils.formatStringToInt(sportMatchListBean?.mmp)
            orderDetailListBean.tournamentId = sportMatchListBean?.tid
            // tournamentLevel is assigned unconditionally here, whereas getSportSingleBet sets it
            // only when it is non-null.
            orderDetailListBean.tournamentLevel = sportMatchListBean.tlev
            // dataSource still comes from olBean, the only field besides the option fields taken
            // from it.
            orderDetailListBean.dataSource = olBean.cds

            orderDetailListBeans.add(orderDetailListBean)

            seriesOrdersBean.orderDetailList = orderDetailListBeans

            sportBetBeans.add(seriesOrdersBean)

            betSportBean.seriesOrders = sportBetBeans

            return betSportBean
        }

        /**
         * 进行中 智能投注 进入投注红单页面赔率显示
         * 1-早盘;2-滚球盘；3-冠军；5-来回退；6-泡泡盘；11-虚拟体育
         * */
        fun getMatchType(menuType: Int): Int {
            // Example: menuType 100 gives 3, menuType 1 or 3 gives 2, and any other value, such as
            // 0 or 2, gives 1.
            return when (menuType) {
                100 -> {
                    3
                }
                1, 3 -> {
                    2
                }
                else -> {
                    1
                }
            }
        }

    }
}
