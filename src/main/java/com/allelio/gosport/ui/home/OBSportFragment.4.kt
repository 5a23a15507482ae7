package com.allelio.gosport.ui.home

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportUserPreferenceBean
import com.allelio.gosport.bean.sportRequest.SportBetBean
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.SportBetUtils
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

//*****体育******
class OBSportFragment : BaseFragment<MainSportPresenter>() {


    var mCurrSportMenuBean: SportMenuBean? = null
    private var sportUserPreferenceBean: SportUserPreferenceBean? = null

    fun setDish(dish: String) {
        // A fresh bean is built per call, so only the market preference is set and the bet
        // preference field is left unset in this request.
        sportUserPreferenceBean = SportUserPreferenceBean()
        sportUserPreferenceBean?.userMarketPrefer = dish
        showLoading()


        mPresenter.setUserPreference(sportUserPreferenceBean)
    }
    internal fun setUserBetPre(dish: String) {
        // Only the bet preference is set here; the market preference is left unset in this
        // request.
        sportUserPreferenceBean = SportUserPreferenceBean()
        sportUserPreferenceBean?.userBetPrefer = dish
        showLoading()

        mPresenter.setUserPreference(sportUserPreferenceBean)
    }

    //获取
    private fun getMatchInfo() {
        val sportMatchLastRequest = SportMatchLastRequest()
        val idListBeans = ArrayList<SportMatchLastRequest.IdListBean>()

        // A null series list throws instead of sending an empty request; an empty list sends a
        // request with no ids.
        for (i in 0 until (Constants.MSERIESLIST?.size
            ?: throw NullPointerException())) {
            val idListBean = SportMatchLastRequest.IdListBean()
            idListBean.playId = Constants.MSERIESLIST?.get(i)?.hpid
            idListBean.marketId = Constants.MSERIESLIST?.get(i)?.hid
            idListBean.matchInfoId = Constants.MSERIESLIST?.get(i)?.mid
            idListBean.matchType =
                SportBetUtils.getMatchType(mCurrSportMenuBean?.menuType ?: throw NullPointerException())
            idListBean.oddsId = Constants.MSERIESLIST?.get(i)?.oid
            idListBean.oddsType = Constants.MSERIESLIST?.get(i)?.ot
            idListBean.sportId = Constants.MSERIESLIST?.get(i)?.sportId
            idListBeans.add(idListBean)
        }

        sportMatchLastRequest.idList = idListBeans
        mPresenter?.getSportMatchLastInfo(sportMatchLastRequest)
    }


    private fun notifyView() {

        mView?.findViewById<TextView>(R.id.tvSeriesNum)?.let {
            // A null series list throws here rather than leaving the count blank.
            it.text = Constants.MSERIESLIST?.size?.toString() ?: throw NullPointerException()
        }

        when {
            (Constants.MSERIESLIST?.size ?: throw NullPointerException()) in 1..1 -> {
                mView?.findViewById<TextView>(R.id.tvTip)?.let {
                    it.text = "串关投注"
                }
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.VISIBLE
            }
            ListUtil.isEmpty(Constants.MSERIESLIST) -> {
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
            }
            else -> {
                mView?.findViewById<TextView>(R.id.tvTip)?.let {
                    it.text = "串关投注"
                }
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.VISIBLE
            }
        }

        mView?.findViewById<TextView>(R.id.tvBottomBalance)?.let {
            it.text = UserCache.getSportUserBean().balance.toString()
        }


    }


    //串关投注
    internal fun sportSeriesBetGo(
        totalPrice: Double,
        mSportMatchBeans: List<SportMatchLastBean>,
        mSportMaxMinBeans: List<SportBetMaxMinBean>
    ) {
        showLoading()

        val sportBetBean = SportBetBean()
        sportBetBean.currencyCode = "CNY"
        sportBetBean.deviceImei = ""
        sportBetBean.deviceType = "3"
        sportBetBean.userId = UserCache.getSportUserBean().userId
        val seriesOrdersBeans = ArrayList<SportBetBean.SeriesOrdersBean>()

        var isGo = false
        // Each series type with a nonzero single stake becomes one series order holding every
        // match, so two staked types send two orders over the same legs.
        for (i in mSportMaxMinBeans.indices) {
            // A zero stake skips the type entirely; if every type is zero, isGo stays false and no
            // bet is sent.
            if (mSportMaxMinBeans[i].singlePrice != 0.0) {
                isGo = true
                val seriesOrdersBean = SportBetBean.SeriesOrdersBean()
                seriesOrdersBean.seriesType =
                    StringUtils.formatStringToInt(mSportMaxMinBeans[i].countJoinNumberBean?.id)
                seriesOrdersBean.seriesSum =
                    mSportMaxMinBeans[i].countJoinNumberBean?.count ?: throw NullPointerException()
                seriesOrdersBean.fullBet = 0

                val orderDetailListBeans =
                    ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()
                for (k in mSportMatchBeans.indices) {

                    // The series list is read at the same index k as mSportMatchBeans, so both
                    // lists must share order and the series list must hold at least as many
                    // entries, or get(k) throws.
                    val bean = Constants.MSERIESLIST?.get(k)
                    val orderDetailListBean =
                        SportBetBean.SeriesOrdersBean.OrderDetailListBean()
                    orderDetailListBean.betAmount = mSportMaxMinBeans[i].singlePrice.toString()
                    orderDetailListBean.matchId = mSportMatchBeans[k].matchInfoId
                    orderDetailListBean.marketTypeFinally = "EU"
                    orderDetailListBean.marketId = mSportMatchBeans[k].currentMarket.id
                    orderDetailListBean.matchInfo =
                        mSportMatchBeans[k].home + " v " + mSportMatchBeans[k].away
                    orderDetailListBean.playName = mSportMatchBeans[k].playName
                    orderDetailListBean.sportName = bean?.sportName
                    orderDetailListBean.matchName = bean?.matchName
                    // hn is parsed with toInt, so a non-numeric value throws; only a null hn falls
                    // back to 0.
                    orderDetailListBean.placeNum = bean?.hn?.toInt()?:0
                    orderDetailListBean.matchProcessId =
                        StringUtils.formatStringToInt(bean?.matchProcessId)
                    // Only the first odds entry of the current market is used; an empty odds list
                    // throws. oddFinally takes the rounded value while odds keeps the raw one.
                    orderDetailListBean.oddFinally =
                        mSportMatchBeans[k].currentMarket.marketOddsList[0].run { StringUtils.getRoundTwo(oddsValue) }
                    orderDetailListBean.odds =
                        mSportMatchBeans[k].currentMarket.marketOddsList[0].oddsValue
                    orderDetailListBean.playId = mSportMatchBeans[k].playId.toString()
                    orderDetailListBean.playOptionsId =
                        mSportMatchBeans[k].currentMarket.marketOddsList[0].id
                    orderDetailListBean.playOptions = bean?.ot
                    orderDetailListBean.dataSource = bean?.cds
                    orderDetailListBean.matchType =
                        SportBetUtils.getMatchType(
                            mCurrSportMenuBean?.menuType ?: throw NullPointerException()
                        )
                    orderDetailListBeans.add(orderDetailListBean)
                }

                seriesOrdersBean.orderDetailList = orderDetailListBeans
                seriesOrdersBeans.add(seriesOrdersBean)
            }
        }
        sportBetBean.seriesOrders = seriesOrdersBeans

        if (isGo) {
            mPresenter.sportBet(sportBetBean)
        } else {
            showToast("请输入投注金额")
        }
    }


}
