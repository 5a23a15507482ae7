/*
 * Turns the result of the parlay bet-match request into UI for the fragment. Loading is hidden
 * first on every path, success or error. A usable result replaces any open series popup with a new
 * one built from it. A result with no series clears the selections and asks the user to choose
 * again. The fragment holds the popup reference, and each success overwrites it, so at most one
 * popup is tracked.
 */
package com.allelio.gosport.ui.sport.fbsport

import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils

/**
 * Handles the parlay (jump-line) bet-match lookup of the detail page by opening the series popup,
 * whose clear and bet actions go through SeriesClearListener.
 */
class SeriesCallBack(val fragment: FBSportPlayShowFragment) : BaseFBSportCallBack<FBBetMatchBean>() {

    override fun onSuccess(t: FBBetMatchBean?) {
        fragment.hideLoading()
        // A null result only hides loading; any popup already open is left as it is.
        if (t == null) {
            return
        }
        // The old popup is dismissed before either branch, so it never stays over cleared
        // selections or under the new popup.
        fragment.fbSportSeriesPopup?.dismiss()
        if (ListUtil.isEmpty(t.sos)) {
            // No series combination is offered for these selections, so they are cleared.
            fragment.seriesClearAll()
            fragment.showToast("请重新选择投注项")
            return
        }
        fragment.fbSportSeriesPopup = XPopup.Builder(fragment.context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .maxWidth(ScreenInfoUtils.getScreenWidth(fragment.context))
            .asCustom(FBSportSeriesPopup(fragment.context!!, t, fragment))
            .show() as FBSportSeriesPopup
        // The listener is attached after show returns and is given this callback, so the popup's
        // actions reach the same fragment.
        fragment.fbSportSeriesPopup?.setOnSeriesClearMatchListener(SeriesClearListener(this))
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        fragment.showToast(throwable?.message)
    }
}
