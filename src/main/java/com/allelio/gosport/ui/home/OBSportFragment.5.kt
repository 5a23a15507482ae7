package com.allelio.gosport.ui.home

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.allelio.gosport.R
import com.allelio.gosport.adapter.sport.SportAmountBean
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.adapter.sport.SportHomeProAdapter
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseOBPBCallBack
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.sport.CountJoinNumberBean
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportHotMatchBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.bean.sport.SportUserBean
import com.allelio.gosport.bean.sport.SportUserPreferenceBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportBetPopup
import com.allelio.gosport.dialog.XSportDishPopup
import com.allelio.gosport.dialog.sport.SportSeriesPopup
import com.allelio.gosport.net.SportOBPBServiceManager
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.library.utils.ListUtil

class OBSportFragment : BaseFragment<MainSportPresenter>() {

    internal var sportTotalMatchList: ArrayList<SportMatchListBean>? = null
    private var sportHotMatchAdapter: SportHotMatchAdapter? = null
    private var mSportDishPopup: XSportDishPopup? = null
    internal var sportSeriesPopup: SportSeriesPopup? = null
    internal var sportHomeSeriesAdapter: SportHomeParentNewAdapter? = null
    private var mCurrNormalBean: SportOlBean? = null
    private var pageSize = 20
    private var isFirst = true
    private var sportUserPreferenceBean: SportUserPreferenceBean? = null
    private var mCurrProIndex = 0
    internal var mCurrSportMenuBean: SportMenuBean? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var tid: String? = null
    private var mSeriesCollectBean: SportMatchListBean? = null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? =null
    private var mHotMatchHashMap: LinkedHashMap<String, List<SportHotMatchBean>>? = null
    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    internal var mSportParentList: ArrayList<SportMatchParentBean>? = null
    private var mBetSportBetPopup: SportBetPopup? = null
    private var mSportHomeProAdapter: SportHomeProAdapter? = null

    private fun setCallBack() {
        // 设置盘口与投注偏好
        mPresenter?.userPreferenceData?.observe(this, object : BaseSportCallBack<Any?>(){
            override fun onSuccess(t: Any?) {
                hideLoading()
                // The market preference takes precedence. The bet preference is only cached when
                // no market preference was set, and only a market change closes the dish popup.
                if (!TextUtils.isEmpty(sportUserPreferenceBean?.userMarketPrefer)) {
                    UserCache.getSportUserBean().userMarketPrefer = sportUserPreferenceBean?.userMarketPrefer
                    mSportDishPopup?.dismiss()
                } else if (!TextUtils.isEmpty(sportUserPreferenceBean?.userBetPrefer)) {
                    UserCache.getSportUserBean().userBetPrefer = sportUserPreferenceBean?.userBetPrefer
                }
                showToast("设置成功")
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
                mSportDishPopup?.dismiss()
                hideLoading()
            }
        })

        // 更新余额
        LiveDataBus.get().with("OB_REFRESH_BALANCE", Boolean::class.java).observe(this, Observer<Boolean> {
            // Any post on this key reloads the balance, regardless of the Boolean value.
            getAmount()
        })

        // 普通投注点击
        LiveDataBus.get().with("normal_bet", SportOlBean::class.java).observe(this, Observer<SportOlBean> {
            showLoading()
            // The clicked selection is kept so that later results can be applied to it once the
            // single match info returns.
            mCurrNormalBean = it
            getSingleMatchInfo(it)

        })

        // 添加串关
        LiveDataBus.get().with("series_add", SportOlBean::class.java).observe(this, Observer<SportOlBean> {
            var isExist = false                                         // 是否已经存在
            for (i in 0 until Constants.MSERIESLIST?.size!!) {
                val olBean = Constants.MSERIESLIST?.get(i)
                if (olBean?.mid == it?.mid) {
                    Constants.MSERIESLIST?.set(i, it!!)
                    Constants.MSERIESLIST?.remove(olBean)
                    isExist = true
                    break
                }
            }
            if (!isExist) Constants.MSERIESLIST?.add(it!!)
            // The group whose title equals the match name is updated with a partial payload. The
            // loop stops at the first such group.
            for (i in 0 until mSportParentList?.size!!) {
                if (mSportParentList?.get(i)?.title!! == it?.matchName) {
                    sportHomeSeriesAdapter?.notifyItemChanged(i, it)
                    break
                }
            }
            // Posting here triggers the "series_notify_bet" observer, which reloads match info and
            // refreshes the view for the changed slip.
            LiveDataBus.get().with("series_notify_bet").value = true
        })

        // 更新串关注单
        LiveDataBus.get().with("series_notify_bet", Boolean::class.java).observe(this, Observer<Boolean> {
            getMatchInfo()
            notifyView()
        })

        // 删除串关注单
        LiveDataBus.get().with("series_delete_all", Boolean::class.java).observe(this, Observer<Boolean> {
            seriesClearAll()
        })

        // 删除串关某一项
        LiveDataBus.get().with("series_delete_pop", SportMatchLastBean::class.java).observe(this, Observer<SportMatchLastBean> {
            for (i in 0 until Constants.MSERIESLIST?.size!!) {
                val olBean = Constants.MSERIESLIST?.get(i)
                // Removes only the first slip entry with this match id, then reloads match info
                // for the remaining entries.
                if (olBean?.mid == it?.matchInfoId) {
                    Constants.MSERIESLIST?.remove(olBean)
                    break
                }
            }
            getMatchInfo()
        })

        // 收藏或取消收藏赛事
        LiveDataBus.get().with("series_collect", SportMatchListBean::class.java).observe(this, Observer<SportMatchListBean> {
            // The bus is shared, so only the visible fragment reacts, which avoids duplicate
            // favourite requests.
            if (isSupportVisible) {
                showLoading()
                mSeriesCollectBean = it
                // Passes 1 to add the match when it is not yet favourited, and 0 to cancel it. The
                // bean is kept so the result handler can flip its flag.
                mPresenter.addOrCancelMatch(
                    if (!it?.isMf!!) 1 else 0,
                    it.mid,
                    UserCache.getSportUserBean()?.userId
                )

            }
        })

        mPresenter?.countJoinData?.observe(this, object : BaseSportCallBack<List<CountJoinNumberBean>>(){
            override fun onSuccess(t: List<CountJoinNumberBean>?) {
                if (t != null) {
                    sportSeriesPopup?.setCountJoinNumber(t)
                }
            }

            override fun onError(throwable: Throwable?) {
                // Passing null on error lets the popup clear or reset its combination display.
                sportSeriesPopup?.setCountJoinNumber(null)
            }
        })

        // 用户金额数据
        mPresenter?.sportAmountData?.observe(this, object : BaseSportCallBack<SportAmountBean>() {
            override fun onSuccess(t: SportAmountBean?) {
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        // 获取投注状态
        mPresenter?.sportBetStateData?.observe(this, object : BaseSportCallBack<Any?>() {
            override fun onSuccess(t: Any?) {
                hideLoading()
                // menuType 11 is the parlay menu. A successful bet there closes the parlay popup
                // and clears the slip, while other menus only close the single-bet popup. The
                // balance is refreshed afterwards in both cases.
                if (mCurrSportMenuBean?.menuType == 11) {
                    sportSeriesPopup?.dismiss()
                    seriesClearAll()
                } else {
                    mBetSportBetPopup?.dismiss()
                }
                mPresenter.getSportAmount(UserCache.getSportUserBean().userId)
                showToast("投注成功")
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter?.lastMatchInfoStateData?.observe(this, object : BaseSportCallBack<ArrayList<SportMatchLastBean>>() {
            override fun onSuccess(t: ArrayList<SportMatchLastBean>?) {
                hideLoading()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // 获取投注最低最高
        mPresenter?.maxMinStateData?.observe(this, object : BaseSportCallBack<ArrayList<SportBetMaxMinBean>>(){
            override fun onSuccess(t: ArrayList<SportBetMaxMinBean>?) {
                // In parlay mode the limits feed the parlay popup, and the combination count is
                // requested for the current slip size. In single mode the bet popup is only shown
                // once limits arrive.
                if (mCurrSportMenuBean?.menuType == 11) {
                    mPresenter?.let { it.countJointNumber(Constants.MSERIESLIST!!.size) }
                    if (ListUtil.isNotEmpty(t)) {
                        sportSeriesPopup?.setHint(t)
                    }
                } else {
                    if (ListUtil.isNotEmpty(t)) {
                        mBetSportBetPopup?.setHint(t)
                        mBetSportBetPopup?.show()
                    }
                }
            }

            override fun onError(throwable: Throwable?) {

            }
        })

        mPresenter?.sportScreenData?.observe(this, object : BaseSportCallBack<List<SportScreenBean>>(){
            override fun onSuccess(t: List<SportScreenBean>?) {
                if(t != null)
                {
                    // Both collections are cleared before refilling, so each result replaces the
                    // previous screen list rather than appending to it.
                    mHotMatchHashMap?.clear()
                    mSportScreenTournList?.clear()
                    for (sportScreenBean in t) {
                        val sportScreens: MutableList<SportScreenBean.SportVOsBean> = sportScreenBean.sportVOs
                        for (sportVOsBean in sportScreens) {
                            val tournamentList: MutableList<SportScreenBean.SportVOsBean.TournamentListBean> =
                                sportVOsBean.tournamentList
                            for (tournamentListBean in tournamentList) {
                                // Tournament selection is reset on every reload, so no filter
                                // stays checked from an earlier list.
                                tournamentListBean.setSelected(false)
                                mSportScreenTournList?.add(tournamentListBean)
                            }
                        }
                    }
                    sportHotMatchAdapter?.setList(mSportScreenTournList)
                }
            }

            override fun onError(throwable: Throwable?) {

            }

        })

        // 添加赛事到我的赛事
        mPresenter?.likeStateData?.observe(this, object : BaseSportCallBack<String?>(){
            override fun onSuccess(t: String?) {
                hideLoading()
                if (mSeriesCollectBean != null) {
                    // The flag is flipped only after the server confirms. The new state is then
                    // broadcast on "att" plus the match id so views bound to that match can
                    // update.
                    mSeriesCollectBean!!.isMf = !mSeriesCollectBean!!.isMf
                }
                LiveDataBus.get().with("att" + mSeriesCollectBean?.mid).value = mSeriesCollectBean?.isMf
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // 获取用户信息后，获取金额以及体育菜单
        mPresenter.sportUserData.observe(this, object : BaseSportCallBack<SportUserBean?>(){
            override fun onSuccess(t: SportUserBean?) {
                if (t != null) {
                    UserCache.setSportUserBean(t)
                    // The menu load and the balance request both need the userId, so they start
                    // only after the user has been cached.
                    mPresenter.getSportMenuInit(t.userId)
                    // Only the first user result seen by this fragment instance forces the "HK"
                    // market preference. It is written to the returned bean, the cache and the
                    // server, and later user refreshes keep whatever the user chose.
                    if (isFirst) { // 首次默认设为 HK 盘口
                        isFirst = false
                        t.userMarketPrefer = "HK"
                        UserCache.getSportUserBean().userMarketPrefer = "HK"
                        val bean = SportUserPreferenceBean()
                        bean.userMarketPrefer = "HK"
                        mPresenter.setUserDefaultPreference(bean)
                    }
                    getAmount()
                }
            }

            override fun onError(throwable: Throwable?) {

            }

        })

        // 平台登录结果：解析接口地址、图片域名与 token
        mPresenter.platformLoginStateDate.observe(this, object : BaseCallBack<SimpleResultBean?>(){
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t != null) {
                    // An empty message or one containing "平台维护中" shows the maintenance layer
                    // instead of parsing. The balance request below still runs in both cases.
                    if (t.resultMessage.isNullOrEmpty() || t.resultMessage.contains("平台维护中")) {
                        mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)?.visibility = View.VISIBLE
                    } else {
                        mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)?.visibility = View.GONE
                        val urlName = t.resultMessage.split("=")
                        val apiName = t.resultMessage.split("&apiSrc=")
                        val imageName = t.resultMessage.split("&imgDomain=")
                        if (ListUtil.isNotEmpty(apiName) && apiName.size > 1) {
                            val area = apiName[1].split("&")
                            if (ListUtil.isNotEmpty(area)) {
                                if(area[0].isNullOrEmpty()) {
                                    SportOBPBServiceManager.getInstance().setRequestPath("https://api.sports.example")
                                } else {
                                    SportOBPBServiceManager.getInstance().setRequestPath(area[0])
                                }
                            } else {
                                SportOBPBServiceManager.getInstance().setRequestPath("https://api.sports.example")
                            }
                        }
                        if (ListUtil.isNotEmpty(imageName) && imageName.size > 1) {
                            if (!imageName[1].isNullOrEmpty()) {
                                Constants.IMAGE_SPORT_URL_SUB = imageName[1] + "/"
                            }
                        }
                        // The token is the text after the first "=" up to the next "&". In the
                        // example above, endUrl[0] is "abc", which is stored and then used to
                        // fetch the sport user.
                        val endUrl = urlName[1].split("&")
                        if (ListUtil.isNotEmpty(endUrl)) {
                            UserCache.setSportToken(endUrl[0])
                            mPresenter.getSportUser(UserCache.getSportToken())
                        }
                    }
                    // The elvis return leaves onSuccess when no sport user or userId is cached
                    // yet, so no balance request is sent before the user is known.
                    mPresenter.getSportAmount(UserCache.getSportUserBean()?.userId ?: return)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // 获取球类列表
        mPresenter.sportMenuData.observe(this, object : BaseOBPBCallBack<List<SportMenuBean>>(){
            override fun onSuccess(t: List<SportMenuBean>?) {
                if (ListUtil.isNotEmpty(t)) {
                    mSportMenuList?.clear()
                    // The list is replaced rather than merged, and it only changes when the
                    // response is non-empty, so an empty result keeps the old menus.
                    mSportMenuList?.addAll(t!!)
                    var itemLayout: ConstraintLayout? = null
                    val count: Int? = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.childCount
                    if (t != null) {
                        for ((index,itemBean) in t.withIndex()) {
                            // Menus only fill one of the fixed slots under rgMatchType, and index
                            // must stay below the slot count. menuType 3 goes to slot 0 and also
                            // becomes the current menu, 1 goes to slot 1, 4 to slot 2, 11 to slot
                            // 3, and any other type to slot 4. A menu with an empty subList is
                            // skipped.
                            if (ListUtil.isNotEmpty(itemBean.subList) && index<count!!) {
                                when (itemBean.menuType) {
                                    3 -> {
                                        mCurrSportMenuBean = itemBean
                                        addProItem(itemBean)
                                        itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(0) as ConstraintLayout
                                    }
                                    1 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(1) as ConstraintLayout
                                    4 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(2) as ConstraintLayout
                                    11 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(3) as ConstraintLayout
                                    else -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(4) as ConstraintLayout
                                }
                                (itemLayout?.getChildAt(0) as TextView).text = itemBean.menuName
                                (itemLayout?.getChildAt(1) as TextView).text = itemBean.count.toString()
                                itemLayout?.tag = itemBean
                            }
                        }
                    }
                    mSportHomeProAdapter?.notifyDataSetChanged()
                    // Matches are requested only after the menus and the current menu bean have
                    // been set.
                    getSportList()
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
            }

        })

        // 刷新球类列表后按当前条件刷新赛事列表
        mPresenter.sportMenuRefreshData?.observe(this, object : BaseOBPBCallBack<List<SportMenuBean>>(){
            override fun onSuccess(t: List<SportMenuBean>?) {
                if (ListUtil.isNotEmpty(t)) {
                    mSportMenuList?.clear()
                    mSportMenuList?.addAll(t!!)
                    var itemLayout: ConstraintLayout? = null
                    val count: Int? = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.childCount
                    if (t != null) {
                        for ((index,itemBean) in t.withIndex()) {
                            // This is the same slot mapping as the initial menu load. Both must
                            // change together if slots are added or reordered.
                            if (ListUtil.isNotEmpty(itemBean.subList) && index<count!!) {
                                when (itemBean.menuType) {
                                    3 -> {
                                        mCurrSportMenuBean = itemBean
                                        addProItem(itemBean)
                                        itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(0) as ConstraintLayout
                                    }
                                    1 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(1) as ConstraintLayout
                                    4 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(2) as ConstraintLayout
                                    11 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(3) as ConstraintLayout
                                    else -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(4) as ConstraintLayout
                                }
                                (itemLayout?.getChildAt(0) as TextView).text = itemBean.menuName
                                (itemLayout?.getChildAt(1) as TextView).text = itemBean.count.toString()
                                itemLayout?.tag = itemBean
                            }
                        }
                    }
                    mSportHomeProAdapter?.notifyDataSetChanged()
                    // The refresh asks for page 1 with as many rows as are currently loaded. With
                    // 45 matches shown it requests 45, so the list keeps its length. With none
                    // loaded it falls back to pageSize, which is 20.
                    mPresenter.getSportMatchByPageRefresh(mSportProItems?.get(mCurrProIndex)?.menuId, 1, mCurrSportMenuBean?.menuType!!, tid, UserCache.getSportUserBean()?.userId, 1, if(ListUtil.isNotEmpty(sportTotalMatchList)) sportTotalMatchList?.size!! else pageSize)
                }
            }

            override fun onError(throwable: Throwable?) {

            }

        })

        mPresenter.listSportPageRefreshLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                hideLoading()
            }
        })
        mPresenter.listSportPageLiveData.observe(this, object : Observer<Any?> {
            override fun onChanged(t: Any?) {
                hideLoading()
            }
        })
    }


}
