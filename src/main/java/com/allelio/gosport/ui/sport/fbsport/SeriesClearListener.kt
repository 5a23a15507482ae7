/*
 * Connects the series-bet popup to the fragment held by SeriesCallBack. A clear request empties
 * all selections, and a bet request turns the popup's list into a SeriesPassRequest that goes to
 * the presenter. The list mixes two item kinds, told apart by itemType, and each kind fills a
 * different part of the request.
 */
package com.allelio.gosport.ui.sport.fbsport

import com.allelio.gosport.bean.fbsport.FBSeriesMutiBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.net.request.fb.SeriesPassRequest

class SeriesClearListener(private val callBack: SeriesCallBack):FBSportSeriesPopup.OnSeriesClearMatchListener{
    override fun onSeriesClean() {
        callBack.fragment.seriesClearAll()
    }

    override fun onBet(totalPrice: Double, sportMatchLastBean: List<FBSeriesMutiBean>?) {
        callBack.fragment.showLoading()
        val seriesPassBean=SeriesPassRequest()
        val betMultipleData=ArrayList<SeriesPassRequest.BetMultipleDataBean>()
        val betOptionList=ArrayList<SeriesPassRequest.BetOptionListBean>()
        sportMatchLastBean?.forEach {
            when(it.itemType){
                2->{ //添加标题到对象
                    // itemType 2 rows carry a series choice. Only those with a positive
                    // singlePrice become a stake entry, so unpriced series are left out of the
                    // request.
                    if(it.sos.singlePrice>0.0){
                        val bean=SeriesPassRequest.BetMultipleDataBean()
                        bean.oddsChange=1
                        bean.seriesValue=it.sos!!.sn
                        bean.unitStake=it.sos!!.singlePrice
                        betMultipleData.add(bean)
                    }
                }
                1->{ //添加数据到对象
                    // itemType 1 rows carry a selected option, and rows with no op are skipped.
                    // Rows with any other itemType are ignored.
                    if(it.bms.op!=null){
                        val bean=SeriesPassRequest.BetOptionListBean()

                        bean.marketId=it.bms.mid
                        bean.optionType=it.bms.op.ty
                        bean.odds=it.bms.op.od
                        // oddsFormat is 1 when the global FB_PLAY setting is "EU" and 2 for any
                        // other value.
                        if (Constants.FB_PLAY== "EU") {
                            bean.oddsFormat=1
                        } else {
                            bean.oddsFormat=2
                        }
                        betOptionList.add(bean)
                    }
                }
            }
        }
        seriesPassBean.betMultipleData=betMultipleData
        seriesPassBean.betOptionList=betOptionList
        // Loading is shown before the request is built, and the request is sent even when both
        // lists are empty.
        callBack.fragment.mPresenter.seriesPass(seriesPassBean) //提交过关
    }


}
