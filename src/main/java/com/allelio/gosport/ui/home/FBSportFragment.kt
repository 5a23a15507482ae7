/*
 * Runs a sports betting home screen with five match-type tabs, a horizontal row of sport
 * sub-items, a horizontal row of hot leagues, a vertical match list grouped by league, and a bar
 * that collects parlay selections. initView builds the lists and adapters first, then setCallBack
 * registers every presenter observer and event-bus listener, so answers always land in a ready
 * view. A platform login result stores the token and request path and then loads the tab
 * statistics; on first load these pick the type-3 tab and its first sport, request page 1 of
 * matches and the hot leagues, and start a timer. The tab, filter, refresh and load-more handlers
 * share the paging state (pageNum, mLastPageLoaded), the current type, the sport id and the league
 * filter, and each handler that restarts the list sets pageNum to 1 before calling getFBList.
 * While the screen is visible, the timer refreshes the statistics, and that refresh reloads every
 * match already shown in one request.
 */
package com.allelio.gosport.ui.home

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ethanhua.skeleton.Skeleton
import com.ethanhua.skeleton.SkeletonScreen
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.fbsport.FBSportChampionParentAdapter
import com.allelio.gosport.adapter.fbsport.FBSportHomeParentNewAdapter
import com.allelio.gosport.adapter.fbsport.FBSportHomeProAdapter
import com.allelio.gosport.adapter.fbsport.FBSportHotMatchAdapter
import com.allelio.gosport.adapter.fbsport.FBSportMatchParentBean
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.fbsport.FBBalanceBean
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.bean.fbsport.FBStatisticalBean
import com.allelio.gosport.bean.fbsport.SinglePassBean
import com.allelio.gosport.bean.sport.FBSportLegueBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportRulePopup
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.gosport.net.SportFBRetrofitServiceManager
import com.allelio.gosport.net.request.fb.FBBetMatchRequest
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.sport.fbsport.FBSportAttFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportPlayShowFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportScreenFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportSearchFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.broccoli.Broccoli
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_fb_main_sport.view.*
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

/**
 * Screen state is held in mutable fields that the click handlers and the observers registered in
 * setCallBack read and write, all on the main thread.
 */
class FBSportFragment : BaseFragment<MainSportPresenter>() {

    /**
     * Sport id of the selected sub-item, sent with the hot-league, filter, pull-to-refresh and
     * load-more requests. It is set when the first statistics arrive and when a tab is tapped.
     */
    private var sportId: Int = 0

    companion object {
        fun newInstance(): FBSportFragment {
            return FBSportFragment()
        }
    }

    /**
     * Placeholders over the match list and the hot list. The match placeholders hide when a page-1
     * list result arrives, and the hot placeholders hide when statistics first load.
     */
    var skeleton: SkeletonScreen? = null
    var hotSkeleton: SkeletonScreen? = null
    /**
     * Bean of the selected tab. dealFBWithMatchList copies its menuType onto every match record,
     * so it must be set before any list result is handled. It stays null until the first
     * statistics pick the type-3 tab or a tab is tapped.
     */
    var mCurrFBSportMenuBean: FBStatisticalBean.SlBean? = null
    /**
     * Index into mFBSportProItems of the checked sport sub-item. Each tab handler resets it to 0
     * before rebuilding that list.
     */
    private var mCurrProIndex: Int = 0
    var fbSportSeriesPopup: FBSportSeriesPopup? = null
    private var fbSportMenuList: ArrayList<FBStatisticalBean.SlBean>? = null
    var mFBSportSingleBetPopup: FBSportSingleBetPopup? = null
    /**
     * Hot leagues from the screen request. Each item's isSelected flag is drawn by the hot adapter
     * and toggled here.
     */
    private var mFBHotMatchList: ArrayList<FBSportLegueBean>? = null
    /**
     * Sport sub-items of the current tab, rebuilt by addFBProItem. The fragment mutates this same
     * list object and then notifies the pro adapter.
     */
    private var mFBSportProItems: ArrayList<FBStatisticalBean.SlBean.SslBean>? = null
    /**
     * Match records grouped by league name for the result being processed. Because it is a linked
     * map, groups come out in the order their first match arrived.
     */
    private var mFBMatchHashMap: LinkedHashMap<String, MutableList<FBHomeListBean.RecordsBean>>? =
        null
    /**
     * Every match record loaded since the last page-1 result. Its size sets how many matches the
     * timed refresh asks for.
     */
    private var mFBsportTotalMatchList: ArrayList<FBHomeListBean.RecordsBean>? = null
    /**
     * Records of the latest page only. dataReslove groups this working set.
     */
    private var mFBsportMatchListData: ArrayList<FBHomeListBean.RecordsBean>? = null
    /**
     * Position in mFBHotMatchList of the selected hot league, or -1 when no hot league has been
     * picked since the hot list was last loaded.
     */
    private var mHotSelectIndex = -1
    /**
     * League filter sent with every list request. flAll clears it, a hot-league tap makes it a
     * single id, and the filter screen result replaces its contents.
     */
    private var leagueIds: ArrayList<Int>? = null
    /**
     * Page to request next. Restarting handlers set it to 1, and the list observer advances it
     * only while more pages remain.
     */
    var pageNum = 1
    /**
     * Set when a list result shows pageNum has reached pageTotal. Load-more then only closes its
     * spinner instead of sending a request.
     */
    private var mLastPageLoaded = false
    /**
     * Parent rows, one per league group, that back the match adapter. The fragment clears and
     * refills this same list and then notifies the adapter.
     */
    private var mFBSportParentList: ArrayList<FBSportMatchParentBean>? = null
    var matchTypeBroccoli =
        Broccoli()
    /**
     * Match-type code of the selected tab, sent with list and hot-league requests. The tab
     * handlers set 3, 1, 4, 2 or 7. It also chooses the timer period and, through setMenuType, how
     * the rows' odds are used.
     */
    var type = 3
    var mFBSportChampionParentAdapter: FBSportChampionParentAdapter? = null
    var mFBSportHomeNormalAdapter: FBSportHomeParentNewAdapter? = null
    private var mFBSportHotMatchAdapter: FBSportHotMatchAdapter? = null
    private var mFBSportHomeProAdapter: FBSportHomeProAdapter? = null
    /**
     * Selection of the single bet being priced, stored just before betSingleMatch is called. The
     * bet callbacks are built with this fragment and so can reach it.
     */
    var mFBBetMatchInfoBean: FBBetMatchInfoBean? = null
    /**
     * Row view pool handed to the parent adapter together with the rows.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()
    /**
     * Subscription of the running refresh timer. It is disposed before a new timer starts and when
     * the screen is hidden, so at most one timer is alive.
     */
    private var mDisposable: Disposable? = null
    /**
     * Timer period in milliseconds. timeLoop overwrites it from type.
     */
    private var PERIOD = 20000L
    /**
     * Page size for normal list requests. The timed refresh uses the loaded-match count instead.
     */
    private var size = 50
    override fun initPresenter() {
        mPresenter = MainSportPresenter()
    }

    /**
     * Restarts the periodic statistics refresh. The period follows type: 1, 3 and 4 tick every 10
     * s, 7 every 100 s, and any other type every 20 s. Observable.interval waits one full period
     * before its first tick, so on the type-3 tab the first refresh comes 10 s after this call.
     * The earlier subscription is disposed first, so calling this repeatedly never stacks timers.
     */
    private fun timeLoop() {
        PERIOD = when (type) {
            1, 3, 4 ->
                10000L
            7 ->
                100000L
            else ->
                20000L
        }
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
        mDisposable =
            Observable.interval(PERIOD, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    // Ticks are delivered on the main thread because of observeOn, so the
                    // presenter call and the fields it touches stay on one thread.
                    override fun accept(l: Long) {
                        Log.d("登录检测", "UserCache.getFBSportToken() != null: ${UserCache.getFBSportToken() != null}")
                        // The token is cached by the login observer, so ticks before a successful
                        // login do nothing. type is read live on every tick, so while the type-7
                        // tab is current the timer keeps running but sends no refresh.
                        if (UserCache.getFBSportToken() != null && type != 7) {
                            mPresenter.getFbStatisticalRefresh()
                        }
                    }
                })

    }

    /**
     * initFbList must run before the adapters are built, because they receive those list objects
     * and are later updated in place through notify calls. setCallBack runs next so every observer
     * is registered before any request started here can answer.
     */
    override fun initView() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(_mActivity)
        val clHeader = mView.findViewById<View>(R.id.clHeader)
        val layoutParams =
            ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
        // The header is the status bar height plus 60 dp converted to pixels. For example, a 72 px
        // status bar plus 180 px for 60 dp gives a 252 px header.
        layoutParams.height =
            statusBarHeight + DisplayMetricsUtil.dip2px(_mActivity, 60f)
        clHeader.layoutParams = layoutParams
        initFbList()
        setCallBack()
        mFBSportHomeProAdapter = FBSportHomeProAdapter(R.layout.item_sport_pro, mFBSportProItems)
        val linearLayoutManager = LinearLayoutManager(_mActivity)
        linearLayoutManager.orientation = RecyclerView.HORIZONTAL
        mView.rcvPro.layoutManager = linearLayoutManager
        mView.rcvPro.adapter = mFBSportHomeProAdapter
        // Adds 3 dp after each sport sub-item so the chips in the horizontal row keep a gap.
        mView.rcvPro.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.right = DisplayMetricsUtil.dip2px(_mActivity, 3f)
            }
        })
        mView.revMatch?.layoutManager =
            LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
        // The parent adapter receives the league rows, the shared view pool and this fragment as
        // lifecycle owner.
        mFBSportHomeNormalAdapter =
            FBSportHomeParentNewAdapter(
                R.layout.item_match_parent_new,
                mFBSportParentList,
                recycledViewPool,
                this as LifecycleOwner
            )
        // With stable ids, RecyclerView can match rows across the frequent notifyDataSetChanged
        // calls here, provided the adapter supplies an id per row.
        mFBSportHomeNormalAdapter?.setHasStableIds(true)
        mView.revMatch.adapter = mFBSportHomeNormalAdapter
        mView.revMatch?.setHasFixedSize(true)
        // Ten placeholder rows stand in for the match list until the first page result hides them.
        skeleton =
            Skeleton.bind(mView.revMatch)
                .adapter(mFBSportHomeNormalAdapter)
                .shimmer(false)
                .load(R.layout.item_sport_today_skeleton)
                .count(10)
                .show()
        mFBSportHotMatchAdapter =
            FBSportHotMatchAdapter(R.layout.item_sport_hot_match)
        mView?.recHot?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mView?.recHot?.adapter = mFBSportHotMatchAdapter
        // Six placeholders fill the hot-league row until the first statistics result arrives.
        hotSkeleton =
            Skeleton.bind(mView.recHot)
                .adapter(mFBSportHotMatchAdapter)
                .shimmer(false)
                .load(R.layout.item_sport_ball_skeleton)
                .count(6)
                .show()
        // A hot-league tap makes that league the only filter and reloads page 1. The previous
        // selection is unselected and redrawn, and the all and filter buttons switch to their
        // unselected looks.
        mFBSportHotMatchAdapter?.setOnItemChildClickListener(object :
            XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Tapping the league that is already selected sends no request.
                if (mHotSelectIndex == position) return
                if (mHotSelectIndex != -1) {
                    val cacheHotSelectBean = mFBHotMatchList?.get(mHotSelectIndex)
                    cacheHotSelectBean?.isSelected = false
                    mFBSportHotMatchAdapter?.notifyItemChanged(mHotSelectIndex)
                }
                // The filter is cleared before the tapped league's id is added, so exactly one
                // league is sent.
                leagueIds?.clear()
                mFBHotMatchList?.get(position)?.let {
                    it.isSelected = true
                    mFBSportHotMatchAdapter?.notifyItemChanged(position)
                    mView?.findViewById<FrameLayout>(R.id.flAll)
                        ?.background =
                        ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                    mView?.findViewById<TextView>(R.id.tvAll)
                        ?.setTextColor(
                            ResUtil.getColor(R.color.color_65A354)
                        )
                    mView?.findViewById<FrameLayout>(R.id.flFilter)
                        ?.background =
                        ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                    mView?.findViewById<ImageView>(R.id.ivFilter)
                        ?.setImageResource(R.mipmap.icon_sport_filter_blue)
                    // The index and page are set before the request so that the list observer and
                    // later taps see the new state.
                    mHotSelectIndex = position
                    pageNum = 1
                    leagueIds?.add(it.id)
                    showLoading()
                    mPresenter.getFBList(pageNum, 1, type, sportId, size, leagueIds)
                }

            }
        })
        initListener()
        mView?.srlSport?.apply {
            // 下拉刷新
            setOnRefreshListener {
                // Pull-to-refresh restarts at page 1 with the current type, sport and league
                // filter. The list observer clears the old rows when that page arrives.
                pageNum = 1
                mPresenter.getFBList(pageNum, 1, type, sportId, size, leagueIds)
            }
            // 加载更多
            setOnLoadMoreListener {
                // pageNum was already advanced by the previous list result, so load-more requests
                // the next page as is. After the last page it only stops the spinner.
                if (mLastPageLoaded) {
                    finishLoadMore()
                } else {
                    mPresenter.getFBList(pageNum, 1, type, sportId, size, leagueIds)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e("onResume", "onResume")
    }

    /**
     * Starts the platform login for the cached player's name with fixed arguments. The
     * platformLoginStateDate observer handles the result, storing the token and loading the
     * statistics.
     */
    fun autoLogin() {
        Log.d("登录检测", "fb autoLogin")
        mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.getPlayerName(), "41", "0", "2", "zh-CN", true)
    }

    /**
     * Redraws the parlay bar from the shared selection list. The count text is always updated, the
     * bar is hidden at zero selections and shown with the tip text at one or more, and the bottom
     * balance is refreshed. For example, 0 selections hides the bar, while 1 or 3 shows it.
     */
    private fun notifyView() {
        mView?.findViewById<TextView>(R.id.tvSeriesNum)
            ?.text = "${Constants.FBMSERIESLIST?.size!!}"
        when {
            1 > Constants.FBMSERIESLIST?.size!! -> {
                if (ListUtil.isEmpty(Constants.FBMSERIESLIST)) {
                    mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
                        View.GONE
                } else {
                    mView?.findViewById<TextView>(R.id.tvTip)
                        ?.text =
                        "串关投注"
                    mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
                        View.VISIBLE
                }
            }
            1 < Constants.FBMSERIESLIST?.size!! -> {
                mView?.findViewById<TextView>(R.id.tvTip)
                    ?.text =
                    "串关投注"
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
                    View.VISIBLE
            }
            1 == Constants.FBMSERIESLIST?.size!! -> {
                mView?.findViewById<TextView>(R.id.tvTip)
                    ?.text =
                    "串关投注"
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
                    View.VISIBLE
            }
        }
        mView?.findViewById<TextView>(R.id.tvBottomBalance)
            ?.text =
            UserCache.getFbBalance()
    }

    /**
     * Wires the parlay bar and registers every bus and presenter observer. Each observer uses this
     * fragment as lifecycle owner, so it stops receiving once the fragment's lifecycle ends.
     */
    private fun setCallBack() {
        // Tapping the parlay bar prices the current selections. With two or more, each selection
        // becomes one market entry in a single request flagged as a series and sent through
        // betMutiMatch. Otherwise only the first selection is sent, flagged as single, through
        // betSingleMatch and kept in mFBBetMatchInfoBean. The answers arrive in
        // fbMutiBetMatchsData or fbBetMatchsData.
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (Constants.FBMSERIESLIST!!.size > 1) {
                    val fbBetMatchRequest = FBBetMatchRequest()
                    val betMatchMarketList = ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                    for (fbBetMatchInfoBean in Constants.FBMSERIESLIST!!) {
                        val fbBetMatchRequestBean = FBBetMatchRequest.BetMatchMarketListBean()
                        fbBetMatchRequestBean.marketId = fbBetMatchInfoBean.marketId
                        fbBetMatchRequestBean.matchId = fbBetMatchInfoBean.matchId
                        fbBetMatchRequestBean.type = fbBetMatchInfoBean.type
                        betMatchMarketList.add(fbBetMatchRequestBean)
                    }
                    fbBetMatchRequest.betMatchMarketList = betMatchMarketList
                    fbBetMatchRequest.setIsSelectSeries(true)
                    showLoading()
                    mPresenter.betMutiMatch(fbBetMatchRequest)
                } else {
                    val fbBetMatchRequest = FBBetMatchRequest()
                    val betMatchMarketList = ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()

                    Constants.FBMSERIESLIST!![0]?.let { fbBetMatchInfoBean ->
                        mFBBetMatchInfoBean = fbBetMatchInfoBean
                        val fbBetMatchRequestBean = FBBetMatchRequest.BetMatchMarketListBean()
                        fbBetMatchRequestBean.marketId = fbBetMatchInfoBean.marketId
                        fbBetMatchRequestBean.matchId = fbBetMatchInfoBean.matchId
                        fbBetMatchRequestBean.type = fbBetMatchInfoBean.type
                        betMatchMarketList.add(fbBetMatchRequestBean)
                    }
                    fbBetMatchRequest.betMatchMarketList = betMatchMarketList
                    fbBetMatchRequest.setIsSelectSeries(false)
                    showLoading()
                    mPresenter.betSingleMatch(fbBetMatchRequest)
                }
            }
        })
        // A bus request to log in again runs the same login call as autoLogin.
        LiveDataBus.get()
            .with("FB_LOGING", Boolean::class.java)
            .observe(this@FBSportFragment, Observer {
                //fb 登录
                Log.d("登录检测", "FB_LOGING")
                mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.getPlayerName(), "41", "0", "2", "zh-CN", true)
            })
        // Toggles a selection in the process-wide list on Constants. Two selections match when
        // matchId and marketId are equal. If the type is also equal the selection is removed, if
        // the type differs it is replaced at that index, and if nothing matches it is appended.
        // For example, with (match 5, market 9, type 1) in the list, receiving (5, 9, 1) removes
        // it, (5, 9, 2) replaces it and (5, 10, 1) appends. The loop breaks right after a change,
        // so the shifted indices are never read.
        LiveDataBus.get().with("FB_SERIES_ADD", FBBetMatchInfoBean::class.java)
            .observe(this@FBSportFragment, Observer {
                var isExit = false
                for (index in 0 until Constants.FBMSERIESLIST!!.size) {
                    val fbBetMatchInfoBean = Constants.FBMSERIESLIST?.get(index)
                    // 相同比赛ID
                    if (fbBetMatchInfoBean?.matchId == it?.matchId) {
                        // 相同盘口ID
                        if (fbBetMatchInfoBean?.marketId == it?.marketId) {
                            if (fbBetMatchInfoBean?.type == it?.type) {
                                Constants.FBMSERIESLIST?.remove(fbBetMatchInfoBean)
                            } else {
                                Constants.FBMSERIESLIST?.set(index, it!!)
                            }
                            isExit = true
                            break
                        }
                    }
                }
                if (!isExit) {
                    Constants.FBMSERIESLIST?.add(it!!)
                }

                // Only the first parent row whose title equals the selection's matchName is
                // redrawn, with the selection passed as the change payload. The bar is then
                // recounted.
                for (index in 0 until mFBSportParentList!!.size) {
                    val bean = mFBSportParentList?.get(index)
                    if (bean?.title!! == it?.matchName) {
                        mFBSportHomeNormalAdapter?.notifyItemChanged(index, it)
                        break
                    }
                }

                notifyView()
            })
        // Another screen can ask for a fresh balance; the balance observer handles the result.
        LiveDataBus.get().with("FB_REFRESH_BALANCE", Boolean::class.java)
            .observe(this@FBSportFragment, Observer {
                mPresenter.getFBBalance()
            })
        // A single bet started from a row builds a one-market request flagged as not a series. It
        // keeps the selection in mFBBetMatchInfoBean so the pricing callback can use it.
        LiveDataBus.get().with("FB_NORMAL_BET", FBBetMatchInfoBean::class.java)
            .observe(this@FBSportFragment, Observer {
                val fbBetMatchRequest = FBBetMatchRequest()
                val betMatchMarketList = ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                it?.let { fbBetMatchInfoBean ->
                    mFBBetMatchInfoBean = fbBetMatchInfoBean
                    val fbBetMatchRequestBean = FBBetMatchRequest.BetMatchMarketListBean()
                    fbBetMatchRequestBean.marketId = fbBetMatchInfoBean.marketId
                    fbBetMatchRequestBean.matchId = fbBetMatchInfoBean.matchId
                    fbBetMatchRequestBean.type = fbBetMatchInfoBean.type
                    betMatchMarketList.add(fbBetMatchRequestBean)
                }
                fbBetMatchRequest.betMatchMarketList = betMatchMarketList
                fbBetMatchRequest.setIsSelectSeries(false)
                showLoading()
                mPresenter.betSingleMatch(fbBetMatchRequest)
            })

        // Opens the match detail for the sent record with the current type. The screen is opened
        // through the grandparent fragment, cast to MainFragment.
        LiveDataBus.get()
            .with("GO_FB_SPORT_DETAIL", FBHomeListBean.RecordsBean::class.java)
            .observe(this@FBSportFragment, Observer {
                it?.let {
                    (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
                        FBSportPlayShowFragment.newInstance(it, type)
                    )
                }
            })
        // A bus request clears every parlay selection and hides the bar.
        LiveDataBus.get().with("fb_series_delete_all", Boolean::class.java)
            .observe(this@FBSportFragment, Observer {
                seriesCleanAll()
            })
        // After a parlay bet succeeds, the parlay popup closes, every selection and the bar are
        // cleared, and the balance is reloaded.
        mPresenter.seriesPassData.observe(this@FBSportFragment, object :
            BaseFBSportCallBack<List<SinglePassBean>>() {
            override fun onSuccess(t: List<SinglePassBean>?) {
                hideLoading()
                fbSportSeriesPopup?.dismiss()
                seriesCleanAll()
                mPresenter.getFBBalance()
                showToast("投注成功")
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // 串关投注 回调 观察者: the selections' limits and odds open the parlay (or single) bet popup
        mPresenter.fbMutiBetMatchsData.observe(this@FBSportFragment, FBBetMatchCallBack(this))
        // 普通投注 回调 观察者: the selection's limits and odds open the single bet popup
        mPresenter.fbBetMatchsData.observe(this@FBSportFragment, FBSportBetCallBack(this))
        // After a single bet succeeds, only the single-bet popup closes and the balance reloads.
        // Parlay selections stay in the list.
        mPresenter.singlePassData.observe(this@FBSportFragment, object :
            BaseFBSportCallBack<List<SinglePassBean>>() {
            override fun onSuccess(t: List<SinglePassBean>?) {
                hideLoading()
                mFBSportSingleBetPopup?.dismiss()
                showToast("投注成功")
                mPresenter.getFBBalance()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // fb 获取余额 观察者
        mPresenter?.fbBalanceData?.observe(this, FBSportBalanceCallBack())
        // Login result. If the message contains the maintenance text, the maintenance panel is
        // shown and parsing is skipped. Otherwise the panel is hidden and the request path and
        // token are read from the message. The balance is requested in both cases.
        mPresenter.platformLoginStateDate.observe(
            this@FBSportFragment,
            object : BaseCallBack<SimpleResultBean>() {
                override fun onSuccess(t: SimpleResultBean?) {
                    hideLoading()
                    t?.run {
                        if (resultMessage.contains("平台维护中")) {
                            mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)
                                ?.visibility = View.VISIBLE
                        } else {
                            mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)
                                ?.visibility = View.GONE
                            // The request path is the text after "&apiSrc=" up to the next "&".
                            // For example, "t=abc&apiSrc=p1&x=2" gives "p1". The path is stored
                            // only when that text is not empty.
                            val apiSrcSArr = resultMessage.split("&apiSrc=")
                            if (ListUtil.isNotEmpty(apiSrcSArr) && apiSrcSArr.size > 1) {
                                val apiSrcArr = apiSrcSArr[1].split("&")
                                if (ListUtil.isNotEmpty(apiSrcArr)) {
                                    if (apiSrcArr[0].isNotEmpty()) {
                                        SportFBRetrofitServiceManager.getInstance().requestPath = apiSrcArr[0]
                                    }
                                }
                            }
                            // The token is the text between the first "=" and the next "&"; the
                            // message above gives "abc". Storing the token is what enables timer
                            // ticks, and loading statistics follows right away. Without any "="
                            // the raw message is shown with an "aa-" prefix.
                            val tokenArr = resultMessage.split("=")
                            if (ListUtil.isNotEmpty(tokenArr) && tokenArr.size > 1) {
                                val tokenS = tokenArr[1].split("&")
                                if (ListUtil.isNotEmpty(tokenS)) {
                                    UserCache.setFBSportToken(tokenS[0])
                                    mPresenter.getFbStatistical()
                                } else {
                                    showToast("cc-${resultMessage}")
                                }
                            } else {
                                showToast("aa-${resultMessage}")
                            }
                        }
                        mPresenter.getFBBalance()
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    showToast(throwable?.message)
                }
            })
        /**
         * 比赛联赛
         */
        mPresenter.fbStatisticalData.observe(this@FBSportFragment, object :
            BaseFBSportCallBack<FBStatisticalBean>() {

            // First statistics load. It labels and tags each tab, chooses the type-3 tab the first
            // time, requests page 1 for the checked sport and the hot leagues, and starts the
            // timer. An empty sl changes nothing, not even the placeholders behind it beyond the
            // hot one already hidden.
            override fun onSuccess(t: FBStatisticalBean?) {
                hotSkeleton?.hide()
                if (ListUtil.isNotEmpty(t?.sl)) {
                    fbSportMenuList?.clear()
                    // Tab position for each ty: 3 goes to child 0, 1 to 1, 4 to 2, 2 to 3 and 7 to
                    // 4. This is the same order of types that the clFirst through clFive handlers
                    // assign. Other ty values are skipped. Each tab shows a label, fixed text for
                    // ty 7, then the tc count, and keeps the bean in its tag for the tap handlers.
                    t?.sl?.forEach { spMenu ->
                        when (spMenu.ty) {
                            1 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        1
                                    ) as ConstraintLayout
                            }
                            2 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        3
                                    ) as ConstraintLayout
                            }
                            3 -> {
                                // The type-3 bean becomes current, with menuType 3 and its
                                // sub-items, only when no tab is current yet. Later statistics
                                // results keep the user's tab.
                                if (mCurrFBSportMenuBean == null) {
                                    spMenu.menuType = 3
                                    mCurrFBSportMenuBean = spMenu
                                    type = 3
                                    addFBProItem(spMenu)
                                }
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        0
                                    ) as ConstraintLayout
                            }
                            4 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        2
                                    ) as ConstraintLayout
                            }
                            7 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        4
                                    ) as ConstraintLayout
                            }
                            else -> {
                                null
                            }
                        }?.let {
                            LogUtil.e("FB_CHAMPION", "${spMenu.ty}---7")
                            if (spMenu.ty == 7) {
                                (it.getChildAt(0) as TextView).text = "冠军"
                            } else {
                                (it.getChildAt(0) as TextView).text = spMenu.des
                            }
                            (it.getChildAt(1) as TextView).text = spMenu.tc.toString()
                            // The tag is the only link from a tab view to its bean. The tap
                            // handlers return or skip until it is set.
                            it.tag = spMenu
                        }
                    }
                    mFBSportHomeProAdapter?.notifyDataSetChanged()
                    pageNum = 1

                    // Page 1 is requested only while the stored index still points into the
                    // sub-item list. For example, index 2 with two items skips the request, and
                    // sportId keeps its old value for the hot-league call below.
                    if (mCurrProIndex < mFBSportProItems?.size!!) {
                        sportId =
                            mFBSportProItems?.get(mCurrProIndex)?.sid!!
                        mPresenter.getFBList(
                            pageNum,
                            1,
                            type,
                            mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                            size,
                            leagueIds
                        )
                    }
                    // The hot leagues are requested even when the guard above skipped the list
                    // request.
                    mPresenter.getFBSportScreen(type, sportId)

                    timeLoop()
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })
        /**
         * 筛选联赛
         */
        mPresenter.fbSportScreenData.observe(this@FBSportFragment, object :
            BaseFBSportCallBack<List<FBSportLegueBean>>() {
            // Replaces the hot leagues and resets the selected index to none. An error leaves the
            // previous list as it was.
            override fun onSuccess(t: List<FBSportLegueBean>?) {
                mFBHotMatchList?.clear()
                mHotSelectIndex = -1
                t?.let {
                    mFBHotMatchList?.addAll(it)
                    mFBSportHotMatchAdapter?.setList(mFBHotMatchList)
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })
        /*
    *刷新 联赛
    */
        mPresenter.fbStatisticalRefreshData.observe(this@FBSportFragment, object :
            BaseFBSportCallBack<FBStatisticalBean>() {
            // Timed refresh. It relabels and retags the tabs without changing the current one,
            // then reloads page 1 with a page size equal to the number of matches already loaded,
            // so everything on screen is refreshed in one request. For example, two loaded pages
            // of 50 give one request for 100.
            override fun onSuccess(t: FBStatisticalBean?) {
                if (ListUtil.isNotEmpty(t?.sl)) {
                    t?.sl?.forEach { spMenu ->
                        when (spMenu.ty) {
                            1 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        1
                                    ) as ConstraintLayout
                            }
                            2 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        3
                                    ) as ConstraintLayout
                            }
                            3 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        0
                                    ) as ConstraintLayout
                            }
                            4 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        2
                                    ) as ConstraintLayout
                            }
                            7 -> {
                                mView
                                    ?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(
                                        4
                                    ) as ConstraintLayout
                            }
                            else -> {
                                null
                            }
                        }?.let {
                            if (spMenu.ty == 7) {
                                (it.getChildAt(0) as TextView).text = "冠军"
                            } else {
                                (it.getChildAt(0) as TextView).text = spMenu.des
                            }
                            (it.getChildAt(1) as TextView).text = spMenu.tc.toString()
                            it.tag = spMenu
                        }
                    }
                    mFBSportHomeProAdapter?.notifyDataSetChanged()
                    // Skipped while no sub-items exist, because the request needs the checked
                    // sub-item's sid.
                    if (ListUtil.isNotEmpty(mFBSportProItems)) {
                        mPresenter.getFBListRefresh(
                            1,
                            1,
                            type,
                            mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                            mFBsportTotalMatchList?.size!!,
                            leagueIds
                        )
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }
        })
        /**
         * 刷新 列表
         */
        mPresenter.fbListData.observe(
            this,
            object : BaseFBSportCallBack<FBHomeListBean>() {
                // List page result for both normal loads and load-more. pageNum still holds the
                // page that was requested, which dataReslove uses to decide whether to clear the
                // old rows.
                override fun onSuccess(t: FBHomeListBean?) {
                    hideLoading()
                    t?.records?.run {
                        // The empty-result toast is limited to page 1, so an empty later page
                        // passes silently.
                        if (isNullOrEmpty() && pageNum == 1) {
                            showToast("暂无比赛，请稍候再试")
                        }

                    }
                    mView?.findViewById<ConstraintLayout>(R.id.clSportNetError)?.visibility =
                        View.GONE
                    mView?.findViewById<TextView>(R.id.tvBottomBalance)
                        ?.text =
                        UserCache.getFbBalance()
                    // The rows' odds go to the parlay slip on menu type 2, else to a single bet.
                    mFBSportHomeNormalAdapter?.setMenuType(type)
                    dataReslove(t!!)
                    if (pageNum == 1) {
                        // The placeholders hide only on page 1 because only a restart shows them.
                        skeleton?.hide()
                    }
                    // The page counter advances only while more pages remain. After the last page
                    // it stays put, and further load-more requests are skipped until a new list
                    // result arrives.
                    if (pageNum >= t.pageTotal) {
                        mView?.srlSport?.finishLoadMore()
                        mLastPageLoaded = true
                    } else {
                        mView?.srlSport?.finishLoadMore()
                        pageNum += 1
                        mLastPageLoaded = false
                    }
                    mView?.srlSport?.finishRefresh()
                    notifyChange()
                }

                // On failure, the spinners close and the toast is limited to page 1. pageNum is
                // not changed, so the next load-more asks for the same page again.
                override fun onError(e: Throwable?) {
                    hideLoading()
                    LogUtil.e("BaseFBSportCallBack===", "${e?.message}")
                    mView?.srlSport?.finishRefresh()
                    mView?.srlSport?.finishLoadMore()
                    if (pageNum == 1) {
                        showToast("网络错误")
                    }
                }
            }
        )
        mPresenter.fbListRefreshData.observe(this, object :
            BaseFBSportCallBack<FBHomeListBean>() {
            // Timed refresh result, which replaces everything. The rows, groups and loaded-match
            // list are cleared, refilled from the new records and regrouped in league order. The
            // paging fields are left untouched.
            override fun onSuccess(t: FBHomeListBean?) {
                mView?.findViewById<TextView>(R.id.tvBottomBalance)
                    ?.text =
                    UserCache.getFbBalance()
                mFBSportParentList?.clear()
                mFBMatchHashMap?.clear()
                mFBsportTotalMatchList?.clear()
                mFBsportTotalMatchList!!.addAll(t!!.records)
                for (match in t.records) {
                    // Records whose mc reports isR() get startTime() before grouping, as in
                    // dataReslove.
                    if (match.mc.isR()) {
                        match.startTime()
                    }
                    dealFBWithMatchList(match)
                }
                for (entry in mFBMatchHashMap!!) {
                    val matchParentBean = FBSportMatchParentBean()
                    matchParentBean.title = entry.key
                    matchParentBean.matchListBeans = entry.value
                    mFBSportParentList?.add(matchParentBean)
                }
                notifyChange()
            }

            override fun onError(e: Throwable?) {
                showToast(e?.message)
            }
        })
    }

    /**
     * Hides the bar, empties the shared selection list and redraws every row so their selected
     * odds are cleared.
     */
    fun seriesCleanAll() {
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)
            ?.visibility = View.GONE
        Constants.FBMSERIESLIST?.clear()
        mFBSportHomeNormalAdapter?.notifyDataSetChanged()
    }

    /**
     * Merges one page into the rows. A page-1 result clears the rows and the loaded-match list,
     * and later pages append. Only this page's records are grouped, so each call adds one row per
     * league in the page. For example, page 1 with leagues A and B followed by page 2 with B and C
     * gives the rows A, B, B, C.
     */
    fun dataReslove(list: FBHomeListBean) {
        mFBMatchHashMap?.clear()
        mFBsportMatchListData?.clear()
        mFBsportMatchListData?.addAll(list.records)
        if (pageNum == 1) {
            mFBSportParentList?.clear()
            mFBsportTotalMatchList?.clear()
        }
        mFBsportTotalMatchList?.addAll(list.records)
        mFBsportMatchListData?.forEach { match ->
            if (match.mc.isR()) {
                match.startTime()
            }
            dealFBWithMatchList(match)
        }
        // Entries are walked in insertion order, so rows follow the order in which each league
        // first appears within the page.
        val entries: MutableSet<MutableMap.MutableEntry<String, MutableList<FBHomeListBean.RecordsBean>>> =
            mFBMatchHashMap!!.entries

        val iterator = entries.iterator()
        while (iterator.hasNext()) {
            val entry: Map.Entry<String, MutableList<FBHomeListBean.RecordsBean>> = iterator.next()
            val matchParentBean = FBSportMatchParentBean()
            matchParentBean.title = entry.key
            matchParentBean.matchListBeans = entry.value
            mFBSportParentList?.add(matchParentBean)
        }
    }

    /**
     * Adds one record to its league group, keyed by lg.na, after copying the current tab's
     * menuType onto it. For example, records from leagues A, B, A give A:[1st, 3rd] and B:[2nd].
     * The current tab bean must be set before this runs.
     */
    private fun dealFBWithMatchList(it: FBHomeListBean.RecordsBean) {
        it.menuType = mCurrFBSportMenuBean!!.menuType
        var matchList: ArrayList<FBHomeListBean.RecordsBean>? =
            mFBMatchHashMap?.get(it.lg.na) as ArrayList<FBHomeListBean.RecordsBean>?
        if (matchList == null) {
            matchList = ArrayList()
            matchList.add(it)
        } else {
            matchList.add(it)
        }
        mFBMatchHashMap?.put(it.lg.na, matchList)
    }

    /**
     * Each time the screen becomes visible, the balance is fetched and the timer restarts with a
     * period for the current type.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        mPresenter.getFBBalance()
        timeLoop()
    }

    /**
     * Stops the timer while the screen is hidden, so no statistics refresh runs in the background.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
            mDisposable = null
        }
    }

    /**
     * Keeps only sub-items whose count c is above zero and clears their check flags, then checks
     * the item at the current product index, if the filtered list has one; callers set it to 0
     * before switching menus.
     */
    private fun addFBProItem(itemBean: FBStatisticalBean.SlBean?) {
        mFBSportProItems?.clear()
        if (ListUtil.isNotEmpty(itemBean?.ssl)) {
            for (index in 0 until (itemBean?.ssl?.size ?: 0)) {
                if (itemBean!!.ssl!![index].c > 0) {
                    itemBean.ssl!![index].check = false
                    mFBSportProItems?.add(itemBean.ssl!![index])
                }
            }
            mFBSportProItems?.getOrNull(mCurrProIndex)?.check = true

        }
    }

    /**
     * Creates the empty working lists. It must run before the adapters are built from them in
     * initView.
     */
    private fun initFbList() {
        fbSportMenuList = ArrayList()
        mFBSportProItems = ArrayList()
        mFBHotMatchList = ArrayList()
        mFBMatchHashMap = LinkedHashMap()
        mFBsportTotalMatchList = ArrayList()
        mFBsportMatchListData = ArrayList()
        mFBSportParentList = ArrayList()
        leagueIds = ArrayList()
    }

    /**
     * Wires the filter buttons, the help popup, the sport sub-item row and the five tabs.
     */
    private fun initListener() {
        // All: clears the league filter, highlights itself, restores the filter button, reloads
        // page 1 and unselects every hot league.
        mView?.findViewById<FrameLayout>(R.id.flAll)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    mView?.findViewById<FrameLayout>(R.id.flAll)
                        ?.background =
                        ResUtil.getDrawable(R.drawable.shape_65a354_r12)
                    mView?.findViewById<TextView>(R.id.tvAll)
                        ?.setTextColor(
                            ResUtil.getColor(R.color.color_white)
                        )
                    mView?.findViewById<FrameLayout>(R.id.flFilter)
                        ?.background =
                        ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                    mView?.findViewById<ImageView>(R.id.ivFilter)
                        ?.setImageResource(R.mipmap.icon_sport_filter_blue)
                    leagueIds?.clear()
                    pageNum = 1
                    mPresenter.getFBList(pageNum, 1, type, sportId, size, leagueIds)
                    mFBHotMatchList?.forEachIndexed { index, item ->
                        item.isSelected = false
                        mFBSportHotMatchAdapter?.notifyItemChanged(index)
                    }
                }
            })
        // Opens the rules popup, which closes on an outside touch or the back key.
        mView?.findViewById<FrameLayout>(R.id.flProHelp)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    XPopup.Builder(_mActivity)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(SportRulePopup(_mActivity))
                        .show()
                }
            })
        // Sub-item tap: moves the check from the old index to the tapped one and reloads page 1
        // for the tapped sub-item's sid.
        mFBSportHomeProAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                showLoading()
                // The old item is unchecked before the index moves, so only one item stays
                // checked.
                mFBSportProItems?.get(mCurrProIndex)?.check = false
                mCurrProIndex = position
                mFBSportProItems?.get(mCurrProIndex)?.check = true
                mFBSportHomeProAdapter?.notifyDataSetChanged()
                pageNum = 1
                mPresenter.getFBList(
                    pageNum,
                    1,
                    type,
                    mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                    size,
                    leagueIds
                )
            }
        })
        // Each tab handler highlights its own tab and dims the others, keeps the sub-item picker
        // hidden through setClSelectVis(true), and then sets menuType and type from the bean in
        // the tab's tag. It also rebuilds the sub-items from index 0 and reloads the hot leagues
        // and page 1 with the league filter cleared.
        mView?.findViewById<ConstraintLayout>(R.id.clFirst)?.setOnClickListener(object: XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clThird)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFour)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFive)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<TextView>(R.id.tvToday)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white)
                    )
                mView?.findViewById<TextView>(R.id.tvTodayNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_70)
                    )
                mView?.findViewById<TextView>(R.id.tvGoTo)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvGotoNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTrading)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTradeNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvChampion)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvChampionNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvSeries)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvSeriesNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                setClSelectVis(true)
                val view = mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                // The menu bean comes from the tab's tag, which is set only after statistics have
                // loaded. A safe cast is used here, and the tap is skipped when the tag is
                // absent.
                val spMenu = view?.tag as? FBStatisticalBean.SlBean ?: return
                mCurrProIndex = 0
                spMenu.menuType = 3
                mCurrFBSportMenuBean = spMenu
                addFBProItem(spMenu)
                mFBSportHomeProAdapter?.notifyDataSetChanged()
                pageNum = 1
                type = 3
                // An empty rebuilt sub-item list stops here, after type has already been switched
                // to 3, so no request is sent.
                sportId = mFBSportProItems?.getOrNull(mCurrProIndex)?.sid ?: return
                mPresenter.getFBSportScreen(type, sportId)
                leagueIds?.clear()
                mPresenter.getFBList(
                    pageNum,
                    1,
                    3,
                    mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                    size,
                    leagueIds
                )
            }
        })
        mView?.findViewById<ConstraintLayout>(R.id.clSecond)?.setOnClickListener(object: XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clThird)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFour)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFive)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<TextView>(R.id.tvToday)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvTodayNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvGoTo)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white)
                    )
                mView?.findViewById<TextView>(R.id.tvGotoNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_70)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTrading)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTradeNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvChampion)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvChampionNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvSeries)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvSeriesNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                setClSelectVis(true)
                val view = mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                // As on the first tab, the tap is skipped until statistics have set the tag.
                val spMenu = view?.tag as? FBStatisticalBean.SlBean ?: return
                mCurrProIndex = 0
                spMenu.menuType = 1
                mCurrFBSportMenuBean = spMenu
                addFBProItem(mCurrFBSportMenuBean)
                mFBSportHomeProAdapter?.notifyDataSetChanged()
                pageNum = 1
                type = 1
                // The reload is sent only when the second tab has at least one sub-item.
                if (mCurrProIndex < (mFBSportProItems?.size ?: 0)) {
                    sportId = mFBSportProItems?.get(mCurrProIndex)?.sid!!
                    mPresenter.getFBSportScreen(type, sportId)
                    leagueIds?.clear()
                    mPresenter.getFBList(
                        pageNum,
                        1,
                        1,
                        mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                        size,
                        leagueIds
                    )
                }
            }
        })
        mView?.findViewById<ConstraintLayout>(R.id.clThird)?.setOnClickListener(object: XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clThird)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFour)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFive)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<TextView>(R.id.tvToday)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvTodayNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvGoTo)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvGotoNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTrading)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTradeNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_70)
                    )
                mView?.findViewById<TextView>(R.id.tvChampion)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvChampionNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvSeries)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvSeriesNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                setClSelectVis(true)
                val view = mView?.findViewById<ConstraintLayout>(R.id.clThird)
                // The third tab uses let, so a missing tag skips the whole state change while the
                // highlight has already been applied.
                val spMenu = view?.tag as? FBStatisticalBean.SlBean
                spMenu?.let {
                    mCurrProIndex = 0
                    spMenu.menuType = 4
                    mCurrFBSportMenuBean = spMenu
                    addFBProItem(spMenu)
                    mFBSportHomeProAdapter?.notifyDataSetChanged()
                    pageNum = 1
                    type = 4
                    sportId = mFBSportProItems?.get(mCurrProIndex)?.sid!!
                    mPresenter.getFBSportScreen(type, sportId)
                    leagueIds?.clear()
                    mPresenter.getFBList(
                        pageNum,
                        1,
                        4,
                        mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                        size,
                        leagueIds
                    )
                }

            }
        })
        // The fourth tab sets type 2. According to the existing note on setMenuType, that makes
        // the rows' odds go to the parlay slip.
        mView?.findViewById<ConstraintLayout>(R.id.clFour)?.setOnClickListener(object: XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clThird)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFour)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFive)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<TextView>(R.id.tvToday)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvTodayNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvGoTo)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvGotoNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTrading)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTradeNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvChampion)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white)
                    )
                mView?.findViewById<TextView>(R.id.tvChampionNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_70)
                    )
                mView?.findViewById<TextView>(R.id.tvSeries)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvSeriesNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                setClSelectVis(true)
                val view = mView?.findViewById<ConstraintLayout>(R.id.clFour)
                val spMenu = view?.tag as? FBStatisticalBean.SlBean
                spMenu?.let {
                    mCurrProIndex = 0
                    spMenu.menuType = 2
                    mCurrFBSportMenuBean = spMenu
                    addFBProItem(spMenu)
                    mFBSportHomeProAdapter?.notifyDataSetChanged()
                    pageNum = 1
                    type = 2
                    sportId = mFBSportProItems?.get(mCurrProIndex)?.sid!!
                    mPresenter.getFBSportScreen(type, sportId)
                    leagueIds?.clear()
                    mPresenter.getFBList(
                        pageNum,
                        1,
                        2,
                        mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                        size,
                        leagueIds
                    )
                }
            }
        })
        // The fifth tab sets type 7 and sends no hot-league request, so the hot row keeps the
        // previous tab's leagues. Timer ticks check type live and send nothing while this tab is
        // current.
        mView?.findViewById<ConstraintLayout>(R.id.clFive)?.setOnClickListener(object: XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                mView?.findViewById<ConstraintLayout>(R.id.clFirst)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clSecond)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clThird)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFour)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                mView?.findViewById<ConstraintLayout>(R.id.clFive)
                    ?.background =
                    ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                mView?.findViewById<TextView>(R.id.tvToday)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvTodayNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvGoTo)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvGotoNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTrading)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvEarlyTradeNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvChampion)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_80)
                    )
                mView?.findViewById<TextView>(R.id.tvChampionNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_50)
                    )
                mView?.findViewById<TextView>(R.id.tvSeries)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white)
                    )
                mView?.findViewById<TextView>(R.id.tvSeriesNumber)
                    ?.setTextColor(
                        ResUtil.getColor(R.color.color_white_alpha_70)
                    )
                setClSelectVis(true)
                val view = mView?.findViewById<ConstraintLayout>(R.id.clFive)
                val spMenu = view?.tag as? FBStatisticalBean.SlBean ?: return
                mCurrProIndex = 0
                spMenu.menuType = 7
                mCurrFBSportMenuBean = spMenu
                addFBProItem(spMenu)
                mFBSportHomeProAdapter?.notifyDataSetChanged()
                pageNum = 1
                type = 7
                sportId = mFBSportProItems?.get(mCurrProIndex)?.sid!!
                leagueIds?.clear()
                mPresenter.getFBList(
                    pageNum,
                    1,
                    7,
                    mFBSportProItems?.get(mCurrProIndex)?.sid!!,
                    size,
                    leagueIds
                )
            }
        })

        // Opens the league filter screen for a result, passing the current tab's ty and the
        // current filter. The chosen ids come back in onFragmentResult. Nothing opens before a tab
        // is current.
        mView?.findViewById<FrameLayout>(R.id.flFilter)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(v: View?) {
                    mCurrFBSportMenuBean?.let {
                        (parentFragment?.parentFragment as MainFragment).startResultFragment(FBSportScreenFragment.newInstance(
                            it.ty, leagueIds))
                    }
                }
            })

    }

    /**
     * Applies league ids returned by the filter screen under "tidBuilder"; an empty list changes
     * nothing. The filter button is highlighted, the all button reverted, the filter replaced and
     * the parlay bar hidden while its selections stay. Page 1 is reloaded and matching hot leagues
     * are marked. For example, ids [4, 9] against hot ids [9, 2, 4] select items 0 and 2, and
     * mHotSelectIndex ends at 2, the last match.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        data?.getSerializable("tidBuilder")?.let {
            val tids = it as ArrayList<Int>
            if (ListUtil.isEmpty(tids)) {
                return
            }
            mView?.findViewById<FrameLayout>(R.id.flAll)
                ?.background =
                ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
            mView?.findViewById<TextView>(R.id.tvAll)
                ?.setTextColor(
                    ResUtil.getColor(R.color.color_65A354)
                )
            mView?.findViewById<FrameLayout>(R.id.flFilter)
                ?.background =
                ResUtil.getDrawable(R.drawable.shape_6c7ba8_oval_43)
            mView?.findViewById<ImageView>(R.id.ivFilter)
                ?.setImageResource(R.mipmap.icon_sport_filter_white)
            pageNum = 1
            leagueIds?.clear()
            leagueIds?.addAll(tids)
            mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =  View.GONE
            showLoading()
            mPresenter.getFBList(pageNum, 1, type, sportId, size, leagueIds)
            mFBHotMatchList?.forEachIndexed { index, item ->
                if (leagueIds?.contains(item.id)!!) {
                    mHotSelectIndex = index
                    item.isSelected = true
                } else {
                    item.isSelected = false
                }
            }
            mFBSportHotMatchAdapter?.notifyDataSetChanged()
        }

    }

    /**
     * Redraws every match row. The rows come from mFBSportParentList, which the caller has already
     * updated.
     */
    fun notifyChange() {
        mFBSportHomeNormalAdapter?.notifyDataSetChanged()
    }

    /**
     * Opens the search screen through the grandparent fragment, cast to MainFragment.
     */
    fun search() {
        (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            FBSportSearchFragment()
        )
    }

    /**
     * Opens the follow screen with the current tab's menuType, which is null before any tab is
     * chosen.
     */
    fun att() {
        (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            FBSportAttFragment.newInstance(
                mCurrFBSportMenuBean?.menuType
            )
        )
    }

    /**
     * Keeps the sub-item picker hidden in both cases. The help icon is shown only when vis is
     * true.
     */
    private fun setClSelectVis(vis: Boolean) {
        if (vis) {
            mView?.findViewById<ConstraintLayout>(R.id.clSelectPro)?.visibility =
                View.GONE
            mView?.findViewById<ImageView>(R.id.ivProHelp)?.visibility =
                View.VISIBLE
        } else {
            mView?.findViewById<ConstraintLayout>(R.id.clSelectPro)?.visibility =
                View.GONE
            mView?.findViewById<ImageView>(R.id.ivProHelp)?.visibility =
                View.GONE
        }
    }

    /**
     * Layout inflated by the base fragment; the synthetic view fields used here come from it.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_fb_main_sport
    }

}
