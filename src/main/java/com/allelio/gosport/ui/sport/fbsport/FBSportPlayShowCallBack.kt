/*
 * Turns a bet-match lookup result into a betting popup for the fragment. If the result carries
 * `sos` entries, it opens a series popup and registers a clear-match listener on it. Otherwise it
 * drops `bms` entries that have no `op`, remembers a matching series info bean, and opens a
 * single-bet popup whose bet callback sends a one-option `SinglePassRequest` through the
 * fragment's presenter. Each path first hides the loading indicator.
 */
package com.allelio.gosport.ui.sport.fbsport

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.gosport.net.request.fb.SinglePassRequest
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.StringUtils

class FBSportPlayShowCallBack(private val fragment: FBSportPlayShowFragment) : BaseFBSportCallBack<FBBetMatchBean?>() {
    override fun onSuccess(t: FBBetMatchBean?) {
        fragment.hideLoading()
        // A null result still hides the loading indicator but opens no popup.
        if (t == null) return
        if (ListUtil.isNotEmpty(t.sos)) {
            // The popup is kept on the fragment so the listener below can be attached to it;
            // `fragment.context!!` throws if the fragment has no context.
            fragment.fbSportSeriesPopup = XPopup.Builder(fragment.context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .maxWidth(ScreenInfoUtils.getScreenWidth(fragment.context))
                .asCustom(FBSportSeriesPopup(fragment.context!!, t, fragment as LifecycleOwner))
                .show() as FBSportSeriesPopup
            fragment.fbSportSeriesPopup?.setOnSeriesClearMatchListener(
                SeriesClearListener(SeriesCallBack(fragment))
            )
        } else {
            if (ListUtil.isNotEmpty(t.bms)) {
                // Walk backwards so removals don't shift the remaining indices
                for (i in t.bms.indices.reversed()) {
                    // Entries without `op` are removed, and each kept entry sets the info bean
                    // from `FBMSERIESLIST` at its original index, so `FBMSERIESLIST` must be at
                    // least as long as `bms`. Because the walk runs backwards, the lowest kept
                    // index wins. For example, with three entries where only index 1 lacks `op`,
                    // the value is set from index 2 and then from index 0, so index 0 is the one
                    // kept.
                    if ((t.bms[i] as FBBetMatchBean.BmsBean).op == null) {
                        t.bms.removeAt(i)
                    } else {
                        fragment.mFBBetMatchInfoBean = Constants.FBMSERIESLIST[i]
                    }
                }
            }
            // This is checked again because pruning can leave `bms` empty.
            if (ListUtil.isNotEmpty(t.bms)) {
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
                fragment.mFBSportSingleBetPopup?.setOnBetClickListener(object : FBSportSingleBetPopup.OnBetClickListener {
                    override fun bet(
                        money: String,
                        mFBBetMatchInfoBean: FBBetMatchInfoBean,
                        mSportMatchBean: FBBetMatchBean
                    ) {
                        fragment.showLoading()
                        val singlePassRequest = SinglePassRequest()
                        val singleBetListBeans: MutableList<SinglePassRequest.SingleBetListBean> =
                            ArrayList()
                        val singleBetListBean = SinglePassRequest.SingleBetListBean()
                        // The stake is the entered amount converted to an int by
                        // `StringUtils.formatStringToInt`.
                        singleBetListBean.unitStake = StringUtils.formatStringToInt(money)
                        singleBetListBean.oddsChange = 1
                        val betOptionListBeans: MutableList<SinglePassRequest.SingleBetListBean.BetOptionListBean> =
                            ArrayList()
                        val betOptionListBean = SinglePassRequest.SingleBetListBean.BetOptionListBean()
                        betOptionListBean.marketId = mFBBetMatchInfoBean.marketId
                        betOptionListBean.optionType = mFBBetMatchInfoBean.type
                        // Odds format is 1 when `FB_PLAY` is "EU" and 2 for any other value.
                        if (Constants.FB_PLAY == "EU") {
                            betOptionListBean.oddsFormat = 1
                        } else {
                            betOptionListBean.oddsFormat = 2
                        }
                        // The odds come from the first remaining entry's `op`. Pruning above
                        // guarantees that a non-null `op` exists on every entry left in `t`.
                        betOptionListBean.odds =
                            (mSportMatchBean.bms[0] as FBBetMatchBean.BmsBean).op.od
                        betOptionListBeans.add(betOptionListBean)
                        singleBetListBean.betOptionList = betOptionListBeans
                        singleBetListBeans.add(singleBetListBean)
                        singlePassRequest.singleBetList = singleBetListBeans
                        // The request always holds exactly one single bet with exactly one option.
                        fragment.mPresenter.singlePass(singlePassRequest)
                    }

                    // Champion bets are ignored by this callback.
                    override fun onBetChampion(
                        money: String,
                        mSportChampionClickBean: SportChampionClickBean
                    ) {
                    }

                })
            } else {
                // Every entry lacked `op`, so the fragment's series selection is cleared instead
                // of opening an empty popup.
                fragment.seriesClearAll()
                fragment.showToast("请重新选择投注项")
            }
        }
    }

    override fun onError(throwable: Throwable) {
        // Failures only stop the loading indicator; no popup or message is shown.
        fragment.hideLoading()
    }
}
