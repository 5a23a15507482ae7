/*
 * Turns the series popup's actions into work on the fragment: a clear resets the whole selection,
 * and a bet builds a SeriesPassRequest that goes to the presenter's seriesPass. Rows with itemType
 * 2 become multiple-bet entries, and rows with itemType 1 become option entries; any other
 * itemType is ignored. A null row list still sends a request with two empty lists.
 */
package com.allelio.gosport.ui.home

import com.allelio.gosport.bean.fbsport.FBSeriesMutiBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.net.request.fb.SeriesPassRequest

class FBSportSeriesBetListener(callBack: FBBetMatchCallBack) :
    FBSportSeriesPopup.OnSeriesClearMatchListener {
    private val callBack: FBBetMatchCallBack = callBack
    override fun onSeriesClean() {
        callBack.fragment.seriesCleanAll()
    }

    override fun onBet(totalPrice: Double, sportMatchLastBean: List<FBSeriesMutiBean>?) {
        callBack.fragment.showLoading()
        val seriesReq = SeriesPassRequest()
        val betMultipleData = mutableListOf<SeriesPassRequest.BetMultipleDataBean>()
        val betOptionList = mutableListOf<SeriesPassRequest.BetOptionListBean>()
        sportMatchLastBean?.forEachIndexed { index, fbSeriesMutiBean ->
            if (fbSeriesMutiBean.itemType == 2) {
                // Series rows with a singlePrice of zero or less are skipped, so only series given
                // a positive stake are sent.
                if(fbSeriesMutiBean.sos.singlePrice>0){
                    val betMultipleDataBean = SeriesPassRequest.BetMultipleDataBean()
                    betMultipleDataBean.oddsChange = 1
                    // The series value comes from sos.sn, and the stake per unit is singlePrice.
                    betMultipleDataBean.seriesValue =  fbSeriesMutiBean.sos.sn
                    betMultipleDataBean.unitStake =  fbSeriesMutiBean.sos.singlePrice
                    betMultipleData.add(betMultipleDataBean)
                }
            } else if (fbSeriesMutiBean.itemType == 1) {
                // Option rows without an op are skipped, because the option type and odds are both
                // read from op.
                if(fbSeriesMutiBean.bms.op!=null){
                    val betOptionListBean = SeriesPassRequest.BetOptionListBean()
                    betOptionListBean.marketId =  fbSeriesMutiBean.bms.mid
                    betOptionListBean.optionType =  fbSeriesMutiBean.bms.op.ty
                    betOptionListBean.odds =  fbSeriesMutiBean.bms.op.od
                    // oddsFormat is 1 when FB_PLAY is "EU" and 2 for any other value.
                    if (Constants.FB_PLAY == "EU") {
                        betOptionListBean.oddsFormat = 1
                    } else {
                        betOptionListBean.oddsFormat = 2
                    }
                    betOptionList.add(betOptionListBean)
                }
            }
        }
        seriesReq.betMultipleData = betMultipleData
        seriesReq.betOptionList = betOptionList
        // Loading was shown at the start of onBet, and nothing in this listener hides it.
        callBack.fragment.mPresenter.seriesPass(seriesReq)
    }

}
