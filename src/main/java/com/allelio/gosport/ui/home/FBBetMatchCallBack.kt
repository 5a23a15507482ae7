/*
 * Handles the reply to a bet-match query for FBSportFragment: the loading indicator is hidden,
 * then a non-empty sos list opens the series popup, otherwise the single-bet popup. Before the
 * single popup, bms entries without an op are dropped and the fragment's mFBBetMatchInfoBean is
 * taken from Constants.FBMSERIESLIST. Each popup is stored on the fragment and given a listener
 * that holds this callback, so bet actions reach the same fragment and its presenter.
 */
package com.allelio.gosport.ui.home

import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils

class FBBetMatchCallBack(fragment: FBSportFragment) :
    BaseFBSportCallBack<FBBetMatchBean>() {
    /**
     * A failed request only hides the loading indicator and shows no message.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
    }

    val fragment:FBSportFragment

    init {
        this.fragment = fragment
    }
    override fun onSuccess(t: FBBetMatchBean?) {
        fragment.hideLoading()
        t?.let {
            if (ListUtil.isNotEmpty(t.sos)) {
                // The show() result is cast back to the popup type so the fragment keeps a typed
                // reference, and the width is capped at the screen width.
                fragment.fbSportSeriesPopup = XPopup.Builder(fragment.context).dismissOnTouchOutside(true).dismissOnBackPressed(true)
                    .maxWidth(ScreenInfoUtils.getScreenWidth(fragment.context)).asCustom(
                        FBSportSeriesPopup(fragment.context!!,it,fragment)
                    ).show() as FBSportSeriesPopup
                fragment.fbSportSeriesPopup?.setOnSeriesClearMatchListener(FBSportSeriesBetListener(this))
            } else {
                if (ListUtil.isNotEmpty(it.bms)) {
                    val size = t.bms.size
                    // Walking from the end lets removeAt run without shifting indexes still to be
                    // visited; with size 3, removing index 2 leaves indexes 1 and 0 in place.
                    for (i in size - 1 downTo 0) {
                        if (t.bms[i].op == null) {
                            t.bms.removeAt(i)
                        } else {
                            // Because the loop runs downward, the last assignment comes from the
                            // lowest kept index; with bms [no op, op, op] the result is
                            // FBMSERIESLIST[1].
                            fragment.mFBBetMatchInfoBean = Constants.FBMSERIESLIST[i]
                        }
                    }
                }
                // Checked again because the loop may have removed every entry.
                if (ListUtil.isNotEmpty(t.bms)) {
                    fragment.mFBSportSingleBetPopup = XPopup.Builder(fragment.context).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                        .maxWidth(ScreenInfoUtils.getScreenWidth(fragment.context)).asCustom(
                            FBSportSingleBetPopup(fragment.context!!,it,fragment.mFBBetMatchInfoBean)
                        ).show() as FBSportSingleBetPopup
                    fragment.mFBSportSingleBetPopup?.setOnBetClickListener(FBSportSingleBetListener(this))
                } else {
                    fragment.seriesCleanAll()
                    // When nothing is left to bet on, the selection is cleared and a toast asks
                    // the user to choose a bet option again.
                    fragment.showToast("请重新选择投注项")
                }
            }
        }

    }
}
