package com.allelio.gosport.ui.home

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportBetPopup
import com.allelio.gosport.net.webSocket.JWebSocketClientService
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.sport.SportPlayShowFragment
import com.allelio.gosport.util.SportBetUtils
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import org.json.JSONObject

class OBSportFragment : BaseFragment<MainSportPresenter>() {

    var mCurrSportMenuBean: SportMenuBean? = null

    // 按联赛名(tn)分组的赛事列表
    var mMatchHashMap: LinkedHashMap<String, List<SportMatchListBean>>? = null

    private var jWebSClientService: JWebSocketClientService? = null

    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mCurrProIndex = 0

    // 当前选中的投注项
    private var mCurrNormalBean: SportOlBean? = null

    private var mBetSportBetPopup: SportBetPopup? = null
    private fun goToObDetail(sportDetailBundleBean: SportDetailBundleBean) {
        // Does nothing without a current menu; assumes the grandparent fragment is MainFragment,
        // otherwise the cast throws.
        mCurrSportMenuBean?.apply {
            sportDetailBundleBean.matchType = SportBetUtils.getMatchType(menuType)
            sportDetailBundleBean.menuType = menuType
            (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
                SportPlayShowFragment.newInstance(
                    sportDetailBundleBean
                ) as SupportFragment
            )
        }
    }

    private fun dealWithMatchList(it: SportMatchListBean) {
        // Without a current menu the match is ignored and keeps its own menuType.
        mCurrSportMenuBean?.let { menuBean ->
            it.menuType = menuBean.menuType
            // The list stored under a league name is appended to in place; a new list is created
            // only for a league seen for the first time, and the map keeps first-insertion order
            // of leagues.
            var list: ArrayList<SportMatchListBean>? = mMatchHashMap?.get(it.tn) as ArrayList<SportMatchListBean>?
            if (list == null) {
                list = ArrayList()
                list.add(it)
            } else {
                // 当列表有数据时
                list.add(it)
            }
            // If mMatchHashMap is null nothing is stored, so matches are dropped until the map is
            // set.
            mMatchHashMap?.put(it.tn, list)
        }
    }

    private fun getSingleMatchInfo(t: SportOlBean?) {
        val request = SportMatchLastRequest()
        val requestList = ArrayList<SportMatchLastRequest.IdListBean>()
        val requestItemBean = SportMatchLastRequest.IdListBean()
        requestItemBean.apply {
            playId = t?.hpid
            marketId = t?.hid
            matchInfoId = t?.mid
            // Throws if no menu is selected; the other ids stay null when the option is null.
            matchType = SportBetUtils.getMatchType(mCurrSportMenuBean?.menuType!!)
            oddsId = t?.oid
            oddsType = t?.ot
            sportId = t?.sportId
        }
        requestList.add(requestItemBean)
        request.idList = requestList
        mPresenter?.getSportMatchLastInfo(request)
    }

    private fun showSingleBetPopup(it: List<SportMatchLastBean>): BasePopupView {
        // Only the first entry of the latest match info is shown, so an empty list throws here.
        mBetSportBetPopup = SportBetPopup(
            _mActivity as Context,
            it[0],
            mCurrSportMenuBean?.menuType,
            mCurrNormalBean,
            this::setUserBetPre
        )
        mBetSportBetPopup?.setOnBetClickListener(object : SportBetPopup.OnBetClickListener {
            override fun bet(money: String, mSportMatchBean: SportMatchLastBean) {
                // Menu type 100 goes to the champion bet path, and only when a bet option is
                // selected; every other type uses the normal bet path.
                if (mCurrSportMenuBean != null && mCurrSportMenuBean?.menuType == 100) {
                    mCurrNormalBean?.let {
                        sportBetChampionGo(money, mSportMatchBean, it)
                    }
                } else {
                    sportBetGo(money, mSportMatchBean)
                }
            }

            override fun onBetChampion(
                money: String,
                mSportChampionClickBean: SportChampionClickBean
            ) {

            }
        })
        return XPopup.Builder(_mActivity as Context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(mBetSportBetPopup)
    }

    private fun getAmount() {
        // Skips the request when no sport user is cached.
        if (UserCache.getSportUserBean() != null) {
            mPresenter?.getSportAmount(UserCache.getSportUserBean().userId)
        }
    }

    // 串关投注
    private fun seriesClearAll() {
        mView?.apply {
            findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
        }
        // The shared series selection is emptied before the list is reloaded, so the reload shows
        // no series picks.
        Constants.MSERIESLIST?.clear()
        getSportList()
    }

    private fun getSeriesMaxMin() {
        val maxMinValue = SportBetMaxRequestBean()
        val maxRequestList = ArrayList<SportBetMaxRequestBean.BetMoney>()
        // Menu type 11 builds one entry per item in the shared series list; the series list must
        // not be null or the size call throws.
        if (mCurrSportMenuBean?.menuType != null && mCurrSportMenuBean?.menuType == 11) {
            for (index in 0 until Constants.MSERIESLIST?.size!!) {
                val item = Constants.MSERIESLIST?.get(index)
                val maxRequestBetBean = SportBetMaxRequestBean.BetMoney()
                maxRequestBetBean.apply {
                    deviceType = 3
                    marketId = item?.hid
                    matchId = item?.mid
                    matchType = mCurrSportMenuBean?.menuType?.let {
                        SportBetUtils.getMatchType(
                            it
                        )
                    }!!
                    playId = item?.hpid
                    playOptionId = item?.oid
                    playOptions = item?.ots
                }
                maxRequestList.add(maxRequestBetBean)
            }
        } else {
            // Menu types 1, 3, 4 and 100 send a single entry for the selected option; any other
            // type sends an empty list.
            if (mCurrSportMenuBean?.menuType != null && (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3 || mCurrSportMenuBean?.menuType == 4 || mCurrSportMenuBean?.menuType == 100)
            ) {
                val maxRequestBetBean = SportBetMaxRequestBean.BetMoney()
                maxRequestBetBean.apply {
                    // 确定客户端
                    deviceType = 3
                    // 数据源
                    dataSource = mCurrNormalBean?.cds
                    // Assumes a cached sport user; a null user throws here, unlike getAmount which
                    // checks first.
                    userId = UserCache.getSportUserBean().userId
                    // 盘口id
                    marketId = mCurrNormalBean?.hid
                    // 赛事id
                    matchId = mCurrNormalBean?.mid
                    // 赛事类型
                    matchType = mCurrSportMenuBean?.menuType?.let {
                        SportBetUtils.getMatchType(
                            it
                        )
                    }!!
                    // 盘口赔率
                    oddsFinally = StringUtils.getRoundTwo(mCurrNormalBean?.ov?.toInt() ?: 0)
                    oddsValue = mCurrNormalBean?.ov
                    // 玩法id
                    playId = mCurrNormalBean?.hpid
                    // 投注项id
                    playOptionId = mCurrNormalBean?.oid
                    // 投注项
                    playOptions = mCurrNormalBean?.ots
                    // 串关类型
                    seriesType = "1"
                    // 租户编码
                    tenantId = "1"
                    // 联赛等级
                    tournamentLevel = mCurrNormalBean?.tournamentLevel!!
                    // 联赛id
                    tournamentId = mCurrNormalBean?.tournamentId
                }
                maxRequestList.add(maxRequestBetBean)
            }
        }
        maxMinValue.orderMaxBetMoney = maxRequestList
        mPresenter?.queryMarketMaxMinBetMoney(maxMinValue)
    }

    private fun addProItem(itemBean: SportMenuBean?) {
        // Cleared first so a menu with no sub-items leaves the list empty.
        mSportProItems?.clear()
        if (ListUtil.isNotEmpty(itemBean?.subList)) {
            // Marks only the sub-item at mCurrProIndex as checked and copies every sub-item into
            // mSportProItems; an index past the end leaves none checked.
            for (index in 0 until itemBean?.subList?.size!!) {
                val item = itemBean.subList[index]
                itemBean.subList?.get(index)?.check = index == mCurrProIndex
                mSportProItems?.add(item)
            }
        }
    }

    private fun sendMsgMatch(sportMatchList: List<SportMatchListBean>) {
        // An empty list sends nothing, so no subscription message goes out with a blank mid.
        if (ListUtil.isNotEmpty(sportMatchList)) {
            val jsonObject = JSONObject()
            jsonObject.put("cmd", "C8")
            val builder = StringBuilder()
            // Builds the mid list as "a,b,c": the first id has no leading comma, so three matches
            // give two separators.
            for ((index, mMatchBean) in sportMatchList.withIndex()) {
                if (index == 0) {
                    builder.append(mMatchBean.mid)
                } else {
                    builder.append(",${mMatchBean.mid}")
                }
            }
            jsonObject.put("mid", builder.toString())
            // The play ids are sent as one comma-joined string, in this fixed order, alongside the
            // joined match ids.
            jsonObject.put("hpid", "1,4,2,17,19,18")
            jsonObject.put("cufm", "m")
            jWebSClientService?.sendMsg(jsonObject.toString())
        }
    }



}
