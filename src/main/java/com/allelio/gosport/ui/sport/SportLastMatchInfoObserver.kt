/*
 * Turns the latest market info of the chosen odds into a bet popup for SportPlayShowFragment. The
 * series popup is kept on the fragment across results. A single-bet popup is built anew for each
 * result and stored in mBetSportBetPopup. Both paths end by requesting bet limits through
 * getSeriesMaxMin.
 */
package com.allelio.gosport.ui.sport

import android.content.Context
import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.dialog.SportBetPopup
import com.allelio.gosport.dialog.sport.SportSeriesPopup
import com.allelio.library.utils.ListUtil

/**
 * Handles the latest market info of the selected odds: under menu type 11 it builds or refreshes
 * the series popup, otherwise it prepares the single-bet popup; both then ask for the bet limits.
 */
class SportLastMatchInfoObserver(private val fragment: SportPlayShowFragment) :
    BaseSportCallBack<ArrayList<SportMatchLastBean>>() {

    override fun onSuccess(t: ArrayList<SportMatchLastBean>?) {
        fragment.hideLoading()
        // A null list only hides loading; no popup is built or updated.
        if (t == null) {
            return
        }
        if (fragment.mSportDetailBundleBean != null && fragment.mSportDetailBundleBean!!.menuType == 11) {
            // Built once; later results only replace its matches so listeners are not added twice.
            if (fragment.sportSeriesPopup == null) {
                // The new popup starts with the whole list t and reports selections back through
                // fragment::setUserBetPre.
                fragment.sportSeriesPopup = XPopup.Builder(fragment._mActivity as Context)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .enableDrag(false)
                    .asCustom(
                        SportSeriesPopup(fragment._mActivity as Context, t, fragment::setUserBetPre, fragment)
                    ) as SportSeriesPopup
                fragment.sportSeriesPopup?.setOnSeriesClearMatchListener(object :
                    SportSeriesPopup.OnSeriesClearMatchListener {
                    override fun onSeriesClean() {
                        // Clearing the series in the popup clears it on the fragment as well.
                        fragment.seriesClearAll()
                    }

                    override fun onBet(
                        totalPrice: Double,
                        sportMatchLastBean: List<SportMatchLastBean>?,
                        mSportMaxMinBeans: List<SportBetMaxMinBean>?
                    ) {
                        // Null lists from the popup reach sportSeriesBetGo as empty lists.
                        fragment.sportSeriesBetGo(
                            totalPrice,
                            sportMatchLastBean.orEmpty(),
                            mSportMaxMinBeans.orEmpty()
                        )
                    }
                })
            } else {
                // An existing popup just takes the new list.
                fragment.sportSeriesPopup?.setSportMatchLastBeans(t)
            }
            fragment.getSeriesMaxMin()
        } else if (ListUtil.isNotEmpty(t)) {
            // The popup is shown by the limits callback once setHint has the limits.
            val popup = SportBetPopup(
                fragment._mActivity as Context,
                t[0],
                fragment.mSportDetailBundleBean?.menuType,
                fragment.mCurrOlBean,
                fragment::setUserBetPre
            )
            // Only t[0] feeds the popup. An empty list outside menu 11 builds no popup and
            // requests no limits.
            popup.setOnBetClickListener(object : SportBetPopup.OnBetClickListener {
                override fun bet(money: String, mSportMatchBean: SportMatchLastBean) {
                    // Bets placed in the popup go to sportBetGo with the amount and the match
                    // bean.
                    fragment.sportBetGo(money, mSportMatchBean)
                }

                override fun onBetChampion(money: String, mSportChampionClickBean: SportChampionClickBean) {
                }
            })
            // Each result replaces the stored popup with a new one.
            fragment.mBetSportBetPopup = XPopup.Builder(fragment._mActivity as Context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(popup) as SportBetPopup
            fragment.getSeriesMaxMin()
        }
    }

    /**
     * Errors only hide loading and show the message.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
        fragment.showToast(throwable?.message)
    }
}
