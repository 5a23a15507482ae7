/*
 * Forwards match-detail updates to a SportPlayShowCallBack. When a new match arrives, it first
 * cancels the current match's timer.
 */
package com.allelio.gosport.ui.sport

import androidx.lifecycle.Observer
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.library.livedata.SportStateData

/**
 * Observer of the match detail: stops the clock of the match shown so far, then fills the header
 * through SportPlayShowCallBack.
 */
class SportMatchDetailObserver(private val fragment: SportPlayShowFragment) :
    Observer<SportStateData<SportMatchListBean>> {

    /**
     * One callback serves every update this observer receives.
     */
    private val callBack = SportPlayShowCallBack(fragment)

    override fun onChanged(stateData: SportStateData<SportMatchListBean>?) {
        if (stateData == null) {
            return
        }
        // A new match replaces mCurrSportMatchBean, so the old one's timer must not keep posting.
        if (stateData.throwable == null && stateData.data != null) {
            fragment.mCurrSportMatchBean?.cancelTime()
        }
        // Errors and empty data still reach the callback, without the timer being cancelled.
        callBack.onChanged(stateData)
    }
}
