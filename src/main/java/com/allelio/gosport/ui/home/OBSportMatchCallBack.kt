/*
 * Receives the match details for the user's pending bet and opens the matching bet popup on the
 * fragment. For menu type 11 it builds a SportSeriesPopup once, keeps it in
 * fragment.sportSeriesPopup and feeds later results into that same instance. Other menu types go
 * to the fragment's single-bet popup. After either popup, the fragment's bet limits are requested
 * through getSeriesMaxMin.
 */
package com.allelio.gosport.ui.home

import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.dialog.sport.SportSeriesPopup

/**
 * 处理投注赛事信息，显示串关或单关弹窗
 */
class OBSportMatchCallBack(private val fragment: OBSportFragment) :
    BaseSportCallBack<ArrayList<SportMatchLastBean>>() {

    override fun onSuccess(t: ArrayList<SportMatchLastBean>?) {
        // The loading state is dropped first, on success and on error alike, even when the list is
        // null.
        fragment.hideLoading()
        if (t != null) {
            // 菜单类型 11 为串关
            if (fragment.mCurrSportMenuBean != null && fragment.mCurrSportMenuBean!!.menuType == 11) {
                if (fragment.sportSeriesPopup == null) {
                    fragment.sportSeriesPopup = XPopup.Builder(fragment._mActivity)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .enableDrag(false)
                        .asCustom(
                            SportSeriesPopup(
                                fragment._mActivity,
                                t,
                                fragment::setUserBetPre,
                                fragment
                            )
                        ) as SportSeriesPopup
                    // Clearing and betting in the popup are routed back to the fragment's
                    // seriesClearAll and sportSeriesBetGo.
                    fragment.sportSeriesPopup?.setOnSeriesClearMatchListener(object :
                        SportSeriesPopup.OnSeriesClearMatchListener {
                        override fun onSeriesClean() {
                            fragment.seriesClearAll()
                        }

                        override fun onBet(
                            totalPrice: Double,
                            sportMatchLastBean: List<SportMatchLastBean>?,
                            mSportMaxMinBeans: List<SportBetMaxMinBean>?
                        ) {
                            fragment.sportSeriesBetGo(
                                totalPrice,
                                sportMatchLastBean!!,
                                mSportMaxMinBeans!!
                            )
                        }
                    })
                } else {
                    // An existing popup only receives the new match list instead of being rebuilt.
                    fragment.sportSeriesPopup?.setSportMatchLastBeans(t)
                }
                // Runs on every non-null series response, whether the popup was just built or
                // reused.
                fragment.getSeriesMaxMin()
            } else {
                fragment.showSingleBetPopup(t as List<SportMatchLastBean>)
                fragment.getSeriesMaxMin()
            }
        }
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
    }
}
