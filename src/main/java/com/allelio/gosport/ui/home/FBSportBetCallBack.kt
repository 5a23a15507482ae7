/*
 * Opens a single-bet popup for a fetched match and turns the popup's bet click into a singlePass
 * request on the fragment's presenter. onSuccess hides the loading indicator and builds
 * FBSportSingleBetPopup from the result and the fragment's mFBBetMatchInfoBean. It keeps the popup
 * in mFBSportSingleBetPopup and then attaches the click listener. The listener shows loading again
 * and builds a request holding one bet with one option. Errors hide loading and show the
 * throwable's message as a toast.
 */
package com.allelio.gosport.ui.home

import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.gosport.net.request.fb.SinglePassRequest
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.StringUtils

class FBSportBetCallBack(private val fragment: FBSportFragment) :
    BaseFBSportCallBack<FBBetMatchBean>() {

    override fun onSuccess(t: FBBetMatchBean?) {
        fragment.hideLoading()
        if (t != null) {
            // The cast to FBSportSingleBetPopup matches the popup handed to asCustom, and storing
            // it on the fragment lets the next line attach the listener through that field.
            fragment.mFBSportSingleBetPopup = XPopup.Builder(fragment.context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .maxWidth(ScreenInfoUtils.getScreenWidth(fragment.context))
                .asCustom(
                    FBSportSingleBetPopup(
                        fragment.context!!,
                        t,
                        fragment.mFBBetMatchInfoBean
                    )
                )
                .show() as FBSportSingleBetPopup

            fragment.mFBSportSingleBetPopup?.setOnBetClickListener(object :
                FBSportSingleBetPopup.OnBetClickListener {

                override fun bet(
                    money: String,
                    mFBBetMatchInfoBean: FBBetMatchInfoBean,
                    mSportMatchBean: FBBetMatchBean
                ) {
                    // Loading stays visible until a presenter result arrives, or is hidden below
                    // when the match has no usable option.
                    fragment.showLoading()
                    val request = SinglePassRequest()
                    val singleBetList = ArrayList<SinglePassRequest.SingleBetListBean>()
                    val singleBetListBean = SinglePassRequest.SingleBetListBean()
                    // The stake is the popup's money string turned into an int by
                    // formatStringToInt.
                    singleBetListBean.unitStake = StringUtils.formatStringToInt(money)
                    singleBetListBean.oddsChange = 1
                    val betOptionList =
                        ArrayList<SinglePassRequest.SingleBetListBean.BetOptionListBean>()
                    val betOptionListBean = SinglePassRequest.SingleBetListBean.BetOptionListBean()
                    betOptionListBean.marketId = mFBBetMatchInfoBean.marketId
                    betOptionListBean.optionType = mFBBetMatchInfoBean.type
                    // The odds format follows the global FB_PLAY setting: 1 when it equals "EU", 2
                    // for any other value.
                    if (Constants.FB_PLAY == "EU") {
                        betOptionListBean.oddsFormat = 1
                    } else {
                        betOptionListBean.oddsFormat = 2
                    }
                    // Only the first market in bms is used, so an empty bms list, or a first
                    // market without an option, sends no request.
                    val betMarketsBean = mSportMatchBean.bms?.getOrNull(0)
                    val option = betMarketsBean?.op
                    if (option == null) {
                        fragment.hideLoading()
                        return
                    }
                    // The odds come from the fetched match (mSportMatchBean), while marketId and
                    // optionType come from the clicked info bean, so the request mixes both
                    // sources.
                    betOptionListBean.odds = option.od
                    betOptionList.add(betOptionListBean)
                    singleBetListBean.betOptionList = betOptionList
                    singleBetList.add(singleBetListBean)
                    request.singleBetList = singleBetList
                    // The request always carries exactly one bet with exactly one option.
                    fragment.mPresenter.singlePass(request)
                }

                override fun onBetChampion(
                    money: String,
                    mSportChampionClickBean: SportChampionClickBean
                ) {
                }
            })
        }
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        fragment.showToast(throwable?.message)
    }
}
