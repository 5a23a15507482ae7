/*
 * Turns a click on the single-bet popup into a SinglePassRequest holding one bet entry with one
 * option, which is sent through the presenter's singlePass. The market and option type come from
 * the info bean that FBBetMatchCallBack chose. The odds come from the match bean that the same
 * callback passed to the popup.
 */
package com.allelio.gosport.ui.home

import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.gosport.net.request.fb.SinglePassRequest
import com.allelio.library.utils.StringUtils

class FBSportSingleBetListener(callBack: FBBetMatchCallBack) :
    FBSportSingleBetPopup.OnBetClickListener {
    private val callBack: FBBetMatchCallBack = callBack


    override fun onBetChampion(money: String, mSportChampionClickBean: SportChampionClickBean) {
    }

    override fun bet(money: String, mFBBetMatchInfoBean: FBBetMatchInfoBean, mSportMatchBean: FBBetMatchBean) {
        callBack.fragment.showLoading()
        val singlePass = SinglePassRequest()
        val singleBetList = mutableListOf<SinglePassRequest.SingleBetListBean>()
        val singleBetListBean = SinglePassRequest.SingleBetListBean()
        // The stake is the popup's money text turned into an Int by StringUtils.formatStringToInt.
        singleBetListBean.unitStake = StringUtils.formatStringToInt(money)
        singleBetListBean.oddsChange = 1
        val betOptionListBeans = mutableListOf<SinglePassRequest.SingleBetListBean.BetOptionListBean>()
        val betOptionListBean = SinglePassRequest.SingleBetListBean.BetOptionListBean()
        betOptionListBean.marketId =  mFBBetMatchInfoBean.marketId
        betOptionListBean.optionType = mFBBetMatchInfoBean.type
        // The odds format follows the same rule as series bets: 1 for "EU", otherwise 2.
        if (Constants.FB_PLAY == "EU") {
            betOptionListBean.oddsFormat = 1
        } else {
            betOptionListBean.oddsFormat = 2
        }
        // Only the first bms entry is read. When the popup was opened by FBBetMatchCallBack,
        // entries without an op were already removed, so bms[0].op is set.
        betOptionListBean.odds = mSportMatchBean.bms[0].op.od
        betOptionListBeans.add(betOptionListBean)
        singleBetListBean.betOptionList = betOptionListBeans
        singleBetList.add(singleBetListBean)
        singlePass.singleBetList = singleBetList
        callBack.fragment.mPresenter.singlePass(singlePass)
    }
}
