package com.allelio.gosport.ui.home

import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sportRequest.SportBetBean
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.SportBetUtils
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import io.reactivex.rxjava3.disposables.Disposable
import java.util.ArrayList

class OBSportFragment : BaseFragment<MainSportPresenter>() {
    @JvmField
    var mCurrSportMenuBean: SportMenuBean? = null

    private var mDisposable: Disposable? = null
    private var mCurrNormalBean: SportOlBean? = null

    private fun sportBetGo(
        money: String,
        mSportMatchBean: SportMatchLastBean
    ) {
        showLoading()
        val singleBet = SportBetUtils.getSportSingleBet(
            money,
            mSportMatchBean,
            mCurrNormalBean,
            SportBetUtils.getMatchType(
                mCurrSportMenuBean?.menuType ?: throw NullPointerException()
            )
        )
        mPresenter.sportBet(singleBet)
    }

    /**
     * 冠军详细
     * @param money String
     * @param mSportMatchBean SportMatchLastBean
     * @param currSportMenuBean SportOlBean
     */
    private fun sportBetChampionGo(
        money: String,
        mSportMatchBean: SportMatchLastBean,
        currSportMenuBean: SportOlBean
    ) {
        showLoading()
        val param = SportBetBean().apply {
            currencyCode = "CNY"
            deviceImei = ""
            deviceType = "3"
        }
        val seriesOrdersBeans = ArrayList<SportBetBean.SeriesOrdersBean>()
        // The champion bet is sent as one series of type 1 holding exactly one order detail.
        SportBetBean.SeriesOrdersBean().apply {
            seriesType = 1
            seriesSum = 1
            fullBet = 0
            val orderDetailListBeans =
                ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()
            SportBetBean.SeriesOrdersBean.OrderDetailListBean().apply {
                betAmount = money
                matchId = currSportMenuBean.mid
                marketTypeFinally = "EU"
                marketId = currSportMenuBean.hid
                matchInfo = currSportMenuBean.seoy
                sportName = currSportMenuBean.sportName
                // A null hn gives place number 0.
                placeNum = currSportMenuBean.hn?.toInt() ?: 0
                // Odds come from the first market entry when the list has one, otherwise from ov
                // truncated to an Int, with 0 when ov is null.
                if (ListUtil.isNotEmpty(mSportMatchBean.marketOddsList)) {
                    oddFinally = StringUtils.getRoundTwo(
                        mSportMatchBean.marketOddsList?.get(0)?.oddsValue
                            ?: throw NullPointerException()
                    )
                    odds = mSportMatchBean.marketOddsList?.get(0)?.oddsValue
                        ?: throw NullPointerException()
                } else {
                    oddFinally = StringUtils.getRoundTwo(currSportMenuBean.ov?.toInt() ?: 0)
                    odds = currSportMenuBean.ov?.toInt() ?: 0
                }
                playId = currSportMenuBean.hpid
                playOptionsId = currSportMenuBean.oid
                playOptionName = currSportMenuBean.on
                // A null menu type throws instead of sending a bet with no match type, and by then
                // the loading indicator is already shown.
                matchType =
                    mCurrSportMenuBean?.menuType?.let { SportBetUtils.getMatchType(it) }
                        ?: throw NullPointerException()
            }.let { orderDetailListBeans.add(it) }
            orderDetailList = orderDetailListBeans
        }.let { seriesOrdersBeans.add(it) }
        param.seriesOrders = seriesOrdersBeans
        mPresenter.sportBet(param)
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        getAmount()
        // Polling starts each time the fragment becomes visible and is stopped again in
        // onSupportInvisible, so it runs only while the fragment is shown.
        timeLoop()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        disposePoll()
    }

    /**
     * 关闭轮询
     */
    private fun disposePoll() {
        if (mDisposable != null) {
            // The elvis throw cannot fire here because the outer check already saw a non-null
            // value, and the field is only reset inside this branch, so an already-disposed handle
            // is kept rather than cleared.
            if (!(mDisposable?.isDisposed ?: throw NullPointerException())) {
                mDisposable?.dispose()
                mDisposable = null
            }
        }
    }
}
