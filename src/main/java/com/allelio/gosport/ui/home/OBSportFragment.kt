/*
 * Drives a sports match screen with five menu tabs, a row of sub-menu chips, a row of tournament
 * chips and a grouped match list, and submits single, series and champion bets. Every server
 * result comes back through presenter LiveData observers that setCallBack registers once; those
 * observers update the shared lists and adapters, while clicks only call presenter methods and
 * wait for the observers. mCurrSportMenuBean and mCurrProIndex choose what each request asks for,
 * so they must be set before any list or bet request. The series slip lives in the global
 * Constants.MSERIESLIST. While the screen is visible an RxJava interval refreshes the menu and
 * then the match page, and a bound websocket service pushes odds and score updates through a
 * broadcast receiver into a main-thread handler.
 */
package com.allelio.gosport.ui.home

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import androidx.recyclerview.widget.RecyclerView
import com.ethanhua.skeleton.SkeletonScreen
import com.allelio.gosport.adapter.sport.SportChampionParentAdapter
import com.allelio.gosport.adapter.sport.SportHomeParentNewAdapter
import com.allelio.gosport.adapter.sport.SportHomeProAdapter
import com.allelio.gosport.adapter.sport.SportHotMatchAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.sport.SportHotMatchBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMatchParentBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.bean.sport.SportUserPreferenceBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportBetPopup
import com.allelio.gosport.dialog.XSportDishPopup
import com.allelio.gosport.dialog.sport.SportSeriesPopup
import com.allelio.gosport.net.webSocket.JWebSocketClient
import com.allelio.gosport.net.webSocket.JWebSocketClientService
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.util.LogUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ethanhua.skeleton.Skeleton
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.allelio.gosport.R
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.ui.sport.SportScreenFragment
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil
import java.util.ArrayList
import java.util.LinkedHashMap
import android.graphics.Rect
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sportRequest.SportBetBean
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest
import com.allelio.gosport.util.SportBetUtils
import com.allelio.library.utils.StringUtils
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.allelio.gosport.adapter.sport.SportAmountBean
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.sport.BaseOBPBCallBack
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.sport.CountJoinNumberBean
import com.allelio.gosport.bean.sport.SportUserBean
import com.allelio.gosport.net.SportOBPBServiceManager
import com.allelio.gosport.util.LiveDataBus
import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean
import com.allelio.gosport.ui.sport.SportPlayShowFragment
import com.allelio.library.fragmentation.SupportFragment
import org.json.JSONObject
import com.allelio.gosport.dialog.SportRulePopup
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import com.allelio.gosport.bean.websocket.C103Bean
import com.allelio.gosport.bean.websocket.C105Bean
import com.allelio.gosport.ui.sport.SportAttFragment
import com.allelio.gosport.ui.sport.SportSearchFragment
import android.os.Bundle
import android.content.BroadcastReceiver
import android.os.MessageQueue
import com.allelio.gosport.util.GsonTools

//*****体育******
class OBSportFragment : BaseFragment<MainSportPresenter>() {

    /**
     * Factory keys and bet-type codes. Inside instance members the unqualified names
     * TYPE_WIN_ALONE, TYPE_HANDICAP, TYPE_SIZE and ARGUMENT_* resolve to the private vals declared
     * on the class, not to these, so the TypeBean entries built in initView get 0, 1 and 2 rather
     * than 20, 19 and 18.
     */
    companion object {
        private var TYPE_WIN_ALONE = 20 //独赢
        private var TYPE_HANDICAP = 19 //让球
        private var TYPE_SIZE = 18 //大小

        val ARGUMENT_OB = "argument_ob"
        val ARGUMENT_SPORTSCREENBEAN = "argument_sportscreenbean"
        val ARGUMENT_SPORTMENUBEAN = "argument_sportmenubean"

        /**
         * The bundle is attached before it is filled; arguments points to the same Bundle object,
         * so the later puts still reach the fragment. The page bean is always put, even when null,
         * while null screen and menu lists are left out of the bundle.
         */
        fun newInstance(mSportMatchPageBean:  SportMatchPageBean?, mSportScreenBeans:  ArrayList<SportScreenBean>?,
                        mSportMenuList: ArrayList<SportMenuBean>?):  OBSportFragment {
            val bundle = Bundle()
            val fragment = OBSportFragment()
            fragment.arguments = bundle
            bundle.putParcelable(ARGUMENT_OB, mSportMatchPageBean)
            if(mSportScreenBeans != null)  bundle.putSerializable(ARGUMENT_SPORTSCREENBEAN, mSportScreenBeans)

            if(mSportMenuList != null)  bundle.putSerializable(ARGUMENT_SPORTMENUBEAN, mSportMenuList)

            return fragment
        }
    }

    /**
     * Every SportHomeParentNewAdapter the fragment creates gets an implementation that forwards to
     * goToObDetail, so a tap on a match row opens the detail page with the current menu's types
     * filled in.
     */
    interface OBClickListener {
        fun goToDetail(sportDetailBundleBean: SportDetailBundleBean)
    }

    private val TYPE_WIN_ALONE = 0
    private val TYPE_HANDICAP = 1
    private val TYPE_SIZE = 2
    private val ARGUMENT_OB = "SportMatchPageBean"
    private val ARGUMENT_SPORTSCREENBEAN = "SportScreenBean"
    private val ARGUMENT_SPORTMENUBEAN = "SportMenuBean"
    /**
     * Registered in doRegisterReceiver and unregistered in onDestroy; a new registration first
     * unregisters any earlier instance so two receivers never feed the same handler.
     */
    private var chatMessageReceiver: ChatMessageReceiver? = null
    /**
     * These three stay null until serviceConnection fires, so sendMsgMatch sends nothing before
     * the websocket service is bound.
     */
    private var jWebSocketClientBinder: JWebSocketClientService.JWebSocketClientBinder? = null
    private var jWebSClientService: JWebSocketClientService? = null
    private var jWebSocketClient: JWebSocketClient? = null
    /**
     * Created by showSingleBetPopup; the bet-state and max-min observers later show or dismiss it.
     */
    private var mBetSportBetPopup: SportBetPopup? = null
    /**
     * The cast assumes the service runs in this process and returns a JWebSocketClientBinder; a
     * binder of another type throws ClassCastException. A disconnect only logs, so the three
     * fields keep their last values.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            jWebSocketClientBinder = service as JWebSocketClientService.JWebSocketClientBinder
            jWebSClientService = jWebSocketClientBinder!!.service
            jWebSocketClient = jWebSClientService!!.client
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtil.e("MainActivity", "服务与活动成功断开")
        }
    }
    /**
     * mSportMenuList is the working menu list that the tab guards and menu observers use.
     * initOBMenu seeds it from mSportMenuArList when that list has items, and from the MMKV cache
     * otherwise.
     */
    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    private var mSportMenuArList: ArrayList<SportMenuBean>? = null
    /**
     * The selected top tab. Its menuType sets the poll interval, the matchType sent with requests,
     * which adapter fills revMatch and which bet path runs. Many callers apply !! to menuType, so
     * a request made before this is set throws.
     */
    var mCurrSportMenuBean: SportMenuBean? = null
    /**
     * Groups matches by tn. A LinkedHashMap keeps insertion order, so groups appear in the order
     * their first match arrived.
     */
    var mMatchHashMap: LinkedHashMap<String, ArrayList<SportMatchListBean>>? = null
    private var mMainObBean: SportMatchPageBean? = null
    /**
     * One list instance shared by both SportHomeParentNewAdapter instances; it is always refilled
     * in place, never reassigned, so notifyDataSetChanged is enough to show new rows.
     */
    var mSportParentList: ArrayList<SportMatchParentBean>? = null
    var sportHomeNormalAdapter: SportHomeParentNewAdapter? = null
    var sportHomeSeriesAdapter: SportHomeParentNewAdapter? = null
    private var sportHotMatchAdapter: SportHotMatchAdapter? = null
    var sportChampionParentAdapter: SportChampionParentAdapter? = null
    var sportSeriesPopup: SportSeriesPopup? = null
    /**
     * sportMatchListData backs the champion adapter and setObList grouping; sportTotalMatchList is
     * what the socket resubscription, cancelTime and the refresh page size read.
     */
    var sportMatchListData: ArrayList<SportMatchListBean>? = null
    var sportTotalMatchList: ArrayList<SportMatchListBean>? = null
    /**
     * -1 means no tournament chip is highlighted; otherwise an index into mSportScreenTournList.
     */
    private var mHotSelectIndex = -1
    private var mCurrNormalBean: SportOlBean? = null
    /**
     * Index into mSportProItems used by every list request; tab switches reset it to 0 before
     * addProItem runs, because addProItem marks the item at this index as checked.
     */
    private var mCurrProIndex = 0
    private var mProHpsStrs: ArrayList<SportMatchListBean.TypeBean>? = null
    private var mDisposable: Disposable? = null
    /**
     * Milliseconds; starts at 5000 and timeLoop overwrites it from the menu type before each
     * subscription.
     */
    private var PERIOD = 5 * 1000.toLong()
    /**
     * Makes the HK market preference default run once per fragment instance, on the first
     * successful user load.
     */
    private var isFirst = true
    /**
     * pageNum goes out with every page request and is reset to 1 on every tab, chip or filter
     * change; showMatchPage treats 1 as replace and any other value as append.
     */
    var pageNum = 1
    private var pageSize = 20
    /**
     * The same pool is given to each SportHomeParentNewAdapter and set on revMatch, so view
     * holders can be reused across the normal and series adapters.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()
    private var mHotMatchHashMap: LinkedHashMap<String, List<SportHotMatchBean>>? = null
    private var sportUserPreferenceBean: SportUserPreferenceBean? = null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? = null
    private var mSportScreenBeans: ArrayList<SportScreenBean>? = null
    private var mSportDishPopup: XSportDishPopup? = null
    private var mSportHomeProAdapter: SportHomeProAdapter? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mSeriesCollectBean: SportMatchListBean? = null
    /**
     * Tournament filter sent with page requests: null means all, a hot chip click stores one id,
     * and a screen-fragment result stores its tidBuilder string.
     */
    private var tid: String? = null
    /**
     * Placeholder rows shown over revMatch while the match list is empty; hidden once data
     * arrives.
     */
    var skeleton: SkeletonScreen? = null
    /**
     * Creates the presenter only once, so a repeated call keeps the existing presenter and its
     * LiveData observers.
     */
    override fun initPresenter() {
        if (null == mPresenter) {
            mPresenter = MainSportPresenter()
        }
    }

    // Refresh interval depends on the current menu type
    private fun timeLoop() {
        // Worked values: menuType 1 gives 50*100 = 5000 ms, 3 gives 10000 ms, 4 or 11 give 20000
        // ms, 100 gives 50*2000 = 100000 ms, and anything else, including no menu, gives 20000 ms.
        if (mCurrSportMenuBean != null && mCurrSportMenuBean!!.menuType == 1) {
            PERIOD = 50 * 100.toLong()
        } else if (mCurrSportMenuBean != null && mCurrSportMenuBean?.menuType == 3) {
            PERIOD = 10 * 1000.toLong()
        } else if (mCurrSportMenuBean != null && mCurrSportMenuBean?.menuType == 4 ||
            mCurrSportMenuBean != null && mCurrSportMenuBean?.menuType == 11
        ) {
            PERIOD = 20 * 1000.toLong()
        } else if (mCurrSportMenuBean != null && mCurrSportMenuBean?.menuType == 100) {
            PERIOD = 50 * 2000.toLong()
        } else {
            PERIOD = 20 * 1000.toLong()
        }
        // Dropping the previous subscription first keeps one interval running; without it each tab
        // switch would stack another timer and multiply the refresh requests.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }
        // interval emits its first tick only after one full PERIOD, not at once. Ticks are
        // produced on the io scheduler and delivered on the main thread because the presenter
        // calls and the LiveData updates they cause belong on the UI thread.
        mDisposable = Observable.interval(PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    // No tick does anything until a sport user is cached. Under menuType 100 the
                    // timer still runs but each tick is skipped. Otherwise the menu refresh result
                    // lands in the sportMenuRefreshData observer, which then re-requests the match
                    // page.
                    if (UserCache.getSportUserBean() != null) {
                        if (mCurrSportMenuBean != null && mCurrSportMenuBean!!.menuType == 100) {
                        } else {
                            mPresenter.getSportMenuRefresh(UserCache.getSportUserBean().userId)
                        }
                    }
                }
            })
    }

    /**
     * Fills the tab slots from the menu list, then builds the sub-menu chip list, the hot
     * tournament chip list with its click logic, and the normal match adapter. It reads
     * mSportProItems, mSportScreenTournList and mSportParentList, so initDataList must have run
     * first.
     */
    private fun initOBMenu() {
        val rg = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)
        // The slot count bounds the loop below; the !! means rgMatchType must be in the layout or
        // the first menu with a subList throws.
        val oldChildCount = rg?.childCount
        if (ListUtil.isNotEmpty(mSportMenuArList)) {
            mSportMenuList = mSportMenuArList
        } else {
            mSportMenuList = MMKVUtil.getArray(Constants.OB_MENU, SportMenuBean())
        }
        // Only menus with a non-empty subList get a slot. The check compares list position with
        // the slot count, not the target slot: with 5 slots, a type-3 menu at list index 5 is
        // skipped although it would go to slot 0.
        mSportMenuList?.forEachIndexed { index, sportMenuBean ->
            if (ListUtil.isNotEmpty(sportMenuBean.subList)) {
                if (oldChildCount!! > index) {
                    // Fixed slot mapping: type 3 to slot 0, 1 to 1, 4 to 2, 11 to 3 and every
                    // other type to slot 4, so several other types overwrite slot 4 and the last
                    // one wins. The type-3 menu also becomes current and fills the sub-menu chips,
                    // making slot 0 the default tab.
                    val radioButton = when (sportMenuBean.menuType) {
                        1 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(1) as ConstraintLayout
                        }

                        11 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(3) as ConstraintLayout
                        }

                        3 -> {
                            mCurrSportMenuBean = sportMenuBean
                            addProItem(sportMenuBean)
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(0) as ConstraintLayout
                        }

                        4 -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(2) as ConstraintLayout
                        }

                        else -> {
                            mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(4) as ConstraintLayout
                        }
                    }
                    val title = radioButton.getChildAt(0) as TextView
                    title.text = sportMenuBean.menuName

                    val count = radioButton.getChildAt(1) as TextView
                    count.text = sportMenuBean.count.toString()

                    // Tab click handlers read the SportMenuBean back from this tag; a slot whose
                    // tag was never set leaves its tab unable to switch menus.
                    radioButton.tag = sportMenuBean
                }
            }
        }

        mView!!.apply {
            findViewById<RecyclerView>(R.id.rcvPro).layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false)
        }
        // The adapter keeps the mSportProItems instance, and addProItem clears and refills that
        // same list, so notifyDataSetChanged is all a later change needs.
        mSportHomeProAdapter =
            SportHomeProAdapter(R.layout.item_sport_pro, mSportProItems)
        mView!!.findViewById<RecyclerView>(R.id.rcvPro).adapter = mSportHomeProAdapter
        // Adds a 3dp gap to the right of every chip, including the last one.
        mView!!.findViewById<RecyclerView>(R.id.rcvPro).addItemDecoration(object : RecyclerView.ItemDecoration() {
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

        sportHotMatchAdapter = SportHotMatchAdapter(R.layout.item_sport_hot_match)
        mView?.findViewById<RecyclerView>(R.id.recHot)?.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mView?.findViewById<RecyclerView>(R.id.recHot)?.adapter = sportHotMatchAdapter

        sportHotMatchAdapter?.apply {
            setOnItemChildClickListener(object : XSingleItemChildClickListener() {
                override fun onSingleItemChildClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    // Tapping the highlighted chip again does nothing, so the same tournament is
                    // not requested twice.
                    if (mHotSelectIndex == position) {
                        return
                    }
                    //将上一个点击的恢复为原状
                    if (mHotSelectIndex != -1 && mHotSelectIndex < (mSportScreenTournList?.size ?: 0)) {
                        mSportScreenTournList?.let {
                            it[mHotSelectIndex].selected = false
                            sportHotMatchAdapter?.notifyItemChanged(mHotSelectIndex)
                        }
                    }
                    mSportScreenTournList?.let {
                        //设置新选中的item
                        it[position].selected = true
                        sportHotMatchAdapter?.notifyItemChanged(position)
                        // A chip selection puts the All and filter buttons in their unselected
                        // style, since the chip now defines the filter.
                        mView?.findViewById<FrameLayout>(R.id.flAll)?.background =
                            ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                        mView?.findViewById<TextView>(R.id.tvAll)
                            ?.setTextColor(ResUtil.getColor(R.color.color_65A354))
                        mView?.findViewById<FrameLayout>(R.id.flFilter)?.background =
                            ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                        mView?.findViewById<ImageView>(R.id.ivFilter)
                            ?.setImageResource(R.mipmap.icon_sport_filter_blue)
                        // Switching tournaments restarts at page 1 and hides the series bar until
                        // the new list arrives.
                        mHotSelectIndex = position
                        tid = it[mHotSelectIndex].id
                        pageNum = 1
                        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
                        // The second argument is always 1 here. menuType!! throws if no tab is
                        // current, and an out-of-range mCurrProIndex makes get throw.
                        mPresenter.getSportMatchByPage(
                            mSportProItems?.get(mCurrProIndex)?.menuId,
                            1,
                            mCurrSportMenuBean?.menuType!!,
                            tid,
                            UserCache.getSportUserBean()?.userId,
                            pageNum,
                            pageSize
                        )
                    }
                }
            })
        }

        // Flattens every tournament of every sport in each screen bean into one chip list with
        // selection cleared. It appends without clearing, so entries already in the list stay in
        // front.
        mSportScreenBeans?.forEach {
            it.sportVOs.forEach { vos ->
                vos.tournamentList.forEach { ts ->
                    ts.selected = false
                    mSportScreenTournList?.add(ts)
                }
            }
        }
        mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }

        // The normal adapter is created only when absent; otherwise the existing one is told its
        // shared list changed.
        if (sportHomeNormalAdapter == null) {
            mView!!.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            sportHomeNormalAdapter =
                SportHomeParentNewAdapter(
                    R.layout.item_match_parent_new,
                    mSportParentList,
                    recycledViewPool,
                    this
                )
            sportHomeNormalAdapter?.setOBClickListener(object : OBClickListener {
                override fun goToDetail(
                    sportDetailBundleBean: SportDetailBundleBean
                ) {
                    goToObDetail(sportDetailBundleBean)
                }
            })
            mView!!.findViewById<RecyclerView>(R.id.revMatch)?.adapter =
                sportHomeNormalAdapter
        } else {
            sportHomeNormalAdapter?.notifyDataSetChanged()
        }
        skeleton?.apply { hide() }
    }

    /**
     * Start-up order matters: the socket service is started and bound before the receiver that
     * relays its messages, initDataList runs before initOBMenu because that needs non-null lists,
     * and initListener runs last because it attaches to the chip adapter that initOBMenu created.
     */
    override fun initView() {
        //设置标题栏高度
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(_mActivity)
        val titleBar: View = mView.findViewById(R.id.clSportTitle)
        // The title bar height is the status bar height plus 60dp; for example a 72px status bar
        // at density 3 gives 72 + 180 = 252px.
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight + DisplayMetricsUtil.dip2px(_mActivity, 60f))
        titleBar.layoutParams = params

        //开启Jwebsocket推送服务
        startJWebSClientService()
        bindService()
        doRegisterReceiver()
        initDataList()
        initOBMenu()
        //添加盘口玩法
        mProHpsStrs = arrayListOf()
        mProHpsStrs?.add(SportMatchListBean.TypeBean("独赢",TYPE_WIN_ALONE))
        mProHpsStrs?.add(SportMatchListBean.TypeBean("让球",TYPE_HANDICAP))
        mProHpsStrs?.add(SportMatchListBean.TypeBean("大小",TYPE_SIZE))
        //禁用下拉刷新
        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setEnableRefresh(false)
        //禁用加载
        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setEnableLoadMore(false)

        // With load-more switched off above, this listener stays idle until load-more is enabled;
        // when it fires it requests the page in pageNum with the current menu, chip and tournament
        // filter.
        mView.findViewById<SmartRefreshLayout>(R.id.srlSport).setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                mPresenter.getSportMatchByPage(mSportProItems?.get(mCurrProIndex)?.menuId,1,mCurrSportMenuBean?.menuType!!,tid,UserCache.getSportUserBean()?.userId,pageNum,pageSize);
            }
        })
        // Observers are registered before the list adapter is rebuilt; results only come back
        // after the later requests, so none are missed.
        setCallBack()

        mView.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager = LinearLayoutManager(_mActivity,LinearLayoutManager.VERTICAL, false)
        // Replaces the adapter initOBMenu created with a new one over the same mSportParentList,
        // and wires the same detail listener.
        sportHomeNormalAdapter = SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool,this)

        sportHomeNormalAdapter?.setOBClickListener(object : OBClickListener {
            override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                goToObDetail(sportDetailBundleBean)
            }
        })

        // The same pool instance the adapter received is set on revMatch.
        mView.findViewById<RecyclerView>(R.id.revMatch)?.setRecycledViewPool(recycledViewPool);
        mView.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeNormalAdapter

        // While no groups exist, the skeleton library swaps three placeholder rows into revMatch;
        // its hide call later puts sportHomeNormalAdapter back.
        if(ListUtil.isEmpty(mSportParentList)){
            LogUtil.e("mSportParentList",mSportParentList?.size.toString() + "")
            skeleton = Skeleton.bind(mView.findViewById<RecyclerView>(R.id.revMatch))
                    .adapter(sportHomeNormalAdapter)
                    .shimmer(false)
                    .load(R.layout.item_sport_today_skeleton)
                    .count(3)
                    .show()
        }

        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
               sportSeriesPopup?.show()
            }
        })

        mView?.findViewById<FrameLayout>(R.id.flFilter)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // The grandparent fragment must be a MainFragment; a missing or different
                // grandparent makes this cast throw.
                val sportMainFragment = parentFragment?.parentFragment as MainFragment
                // The arguments are strings: a missing menu id becomes the text "null" through
                // toString, and a null tid becomes an empty string.
                val matchNewFragment = SportScreenFragment.newInstance(mCurrSportMenuBean?.menuType!!.toString(),mSportProItems?.get(mCurrProIndex)?.menuId.toString(),(tid ?: ""))
                sportMainFragment.startResultFragment(matchNewFragment)
            }
        })

        mView?.findViewById<FrameLayout>(R.id.flAll)?.setOnClickListener(object : XSingleClickListener(){

            override fun onSingleClick(v: View?) {
                // All is shown selected and the filter button unselected, matching the cleared
                // filter.
                mView?.findViewById<FrameLayout>(R.id.flAll)?.background = ResUtil.getDrawable(R.drawable.shape_65a354_r12)
                mView?.findViewById<TextView>(R.id.tvAll)?.setTextColor(ResUtil.getColor(R.color.color_white))
                mView?.findViewById<FrameLayout>(R.id.flFilter)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_blue)

                // Clearing tid and resetting the page makes getSportList request every tournament
                // from page 1.
                tid = null
                pageNum = 1
                getSportList()

                //清除已经选中的筛选状态
                mSportScreenTournList?.forEachIndexed { index, tournamentListBean ->
                    tournamentListBean.selected = false
                    sportHotMatchAdapter?.notifyItemChanged(index)
                }

            }

        })

        mView?.findViewById<TextView>(R.id.tvSportReload)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                // Login result handling, including the maintenance layer and token parsing,
                // happens in the platformLoginStateDate observer.
                showLoading()
                mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.playerName,"43","0","3","zh-CN",true)
            }
        })

        initListener()
    }

    fun autoLogin(){
        Log.d("登录检测", "ob autoLogin")
        // Same call as the reload button except for the fourth argument, "2" here and "3" there;
        // the result goes to the same observer.
        mPresenter.platformLoginAction(UserCache.getPlayerInfoBean()?.playerName,"43","0","2","zh-CN",true)
    }

    /**
     * Creates each container only when it is null, so repeated calls keep the existing instances
     * that the adapters already hold. That lets setObList and setScreentM call it before or after
     * initView.
     */
    private fun initDataList(){
        if(mMatchHashMap == null){
            mMatchHashMap = LinkedHashMap()
        }

        if(mHotMatchHashMap == null){
            mHotMatchHashMap = LinkedHashMap()
        }

        if(mSportProItems == null){
            mSportProItems = arrayListOf()
        }

        if(mSportMenuList == null){
            mSportMenuList = arrayListOf()
        }

        if(sportMatchListData == null){
            sportMatchListData = arrayListOf()
        }

        if(sportTotalMatchList == null){
            sportTotalMatchList = arrayListOf()
        }

        if(mSportParentList == null){
            mSportParentList = arrayListOf()
        }

        if(mSportScreenTournList == null){
            mSportScreenTournList = arrayListOf()
        }

        if(mSportScreenBeans == null){
            mSportScreenBeans = arrayListOf()
        }



    }

    /**
     * A fresh bean carries only the market field, leaving the bet field empty, which is how the
     * userPreferenceData observer knows which preference was changed.
     */
    fun setDish(dish: String) {
        sportUserPreferenceBean = SportUserPreferenceBean()
        sportUserPreferenceBean?.userMarketPrefer = dish
        showLoading()


        mPresenter.setUserPreference(sportUserPreferenceBean)
    }
    /**
     * Passed to SportBetPopup as a function reference; only the bet field is set, so the observer
     * takes its second branch and does not dismiss the dish popup.
     */
    internal fun setUserBetPre(dish: String) {
        sportUserPreferenceBean = SportUserPreferenceBean()
        sportUserPreferenceBean?.userBetPrefer = dish
        showLoading()

        mPresenter.setUserPreference(sportUserPreferenceBean)
    }

    //获取
    private fun getMatchInfo() {
        // Builds one id entry per slip item so the server can return current odds for all of them
        // in one call; the answer arrives through lastMatchInfoStateData.
        val sportMatchLastRequest = SportMatchLastRequest()
        val idListBeans = ArrayList<SportMatchLastRequest.IdListBean>()

        // A null slip list throws here, and so does a missing current menu inside the loop; an
        // empty slip sends a request with an empty idList.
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

        // Shows the slip size; a null slip throws instead of showing nothing.
        mView?.findViewById<TextView>(R.id.tvSeriesNum)?.let {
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
            // Reads the cached user without a null check, so this needs a loaded sport user.
            it.text = UserCache.getSportUserBean().balance.toString()
        }


    }


    //串关投注
    internal fun sportSeriesBetGo(
        totalPrice: Double,
        mSportMatchBeans: List<SportMatchLastBean>,
        mSportMaxMinBeans: List<SportBetMaxMinBean>
    ) {
        // Builds one series order for each max/min row that has a non-zero stake, each listing
        // every match; with no stake anywhere only the toast runs.
        showLoading()

        val sportBetBean = SportBetBean()
        sportBetBean.currencyCode = "CNY"
        sportBetBean.deviceImei = ""
        sportBetBean.deviceType = "3"
        sportBetBean.userId = UserCache.getSportUserBean().userId
        val seriesOrdersBeans = ArrayList<SportBetBean.SeriesOrdersBean>()

        var isGo = false
        // Example: three matches and rows A with singlePrice 10.0 and B with 0.0 give one series
        // order of three details, each with betAmount "10.0"; B adds nothing.
        for (i in mSportMaxMinBeans.indices) {
            if (mSportMaxMinBeans[i].singlePrice != 0.0) {
                isGo = true
                val seriesOrdersBean = SportBetBean.SeriesOrdersBean()
                seriesOrdersBean.seriesType =
                    StringUtils.formatStringToInt(mSportMaxMinBeans[i].countJoinNumberBean?.id)
                // A row without a count throws rather than sending an order with no count.
                seriesOrdersBean.seriesSum =
                    mSportMaxMinBeans[i].countJoinNumberBean?.count ?: throw NullPointerException()
                seriesOrdersBean.fullBet = 0

                val orderDetailListBeans =
                    ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()
                // Index k is used on both mSportMatchBeans and Constants.MSERIESLIST, so the two
                // lists must hold the same matches in the same order, and the slip must be at
                // least as long as the match list.
                for (k in mSportMatchBeans.indices) {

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
                    // hn is converted with toInt and defaults to 0 when the slip entry or its hn
                    // is missing.
                    orderDetailListBean.placeNum = bean?.hn?.toInt()?:0
                    orderDetailListBean.matchProcessId =
                        StringUtils.formatStringToInt(bean?.matchProcessId)
                    // Odds come from the first entry of the current market, so each match needs at
                    // least one entry in marketOddsList or this throws.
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

        // Only a bet with at least one stake reaches the presenter; the result lands in the
        // sportBetStateData observer.
        if (isGo) {
            mPresenter.sportBet(sportBetBean)
        } else {
            showToast("请输入投注金额")
        }
    }

    /**
     * Registers every presenter and bus observer with this fragment as lifecycle owner, so they
     * live until the fragment is destroyed. It must run only once, or each result would be handled
     * twice.
     */
    private fun setCallBack() {
        // 设置盘口与投注偏好
        mPresenter?.userPreferenceData?.observe(this, object : BaseSportCallBack<Any?>(){
            override fun onSuccess(t: Any?) {
                hideLoading()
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
            getAmount()
        })

        // 普通投注点击
        LiveDataBus.get().with("normal_bet", SportOlBean::class.java).observe(this, Observer<SportOlBean> {
            showLoading()
            mCurrNormalBean = it
            getSingleMatchInfo(it)

        })

        // 添加串关
        LiveDataBus.get().with("series_add", SportOlBean::class.java).observe(this, Observer<SportOlBean> {
            // A slip item with the same mid is replaced at its index instead of appended, and the
            // search stops at the first hit.
            var isExist = false                                         // 是否已经存在
            // A null slip throws through !!; the add below also needs a non-null value on the bus.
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
            // The first group whose title equals the match name is redrawn with the odd as
            // payload; a group with a null title throws through !!.
            for (i in 0 until mSportParentList?.size!!) {
                if (mSportParentList?.get(i)?.title!! == it?.matchName) {
                    sportHomeSeriesAdapter?.notifyItemChanged(i, it)
                    break
                }
            }
            // Chains into the series_notify_bet observer below, so adding an odd also refreshes
            // slip odds and the series bar.
            LiveDataBus.get().with("series_notify_bet").value = true
        })

        // 更新串关注单
        LiveDataBus.get().with("series_notify_bet", Boolean::class.java).observe(this, Observer<Boolean> {
            getMatchInfo()
            notifyView()
        })

        // 删除串关注单
        LiveDataBus.get().with("series_delete_all", Boolean::class.java).observe(this, Observer<Boolean> {
            // Clears the slip and reloads the list.
            seriesClearAll()
        })

        // 删除串关某一项
        LiveDataBus.get().with("series_delete_pop", SportMatchLastBean::class.java).observe(this, Observer<SportMatchLastBean> {
            // Removes the first slip item whose mid matches, then re-requests the remaining odds;
            // the series bar count is not redrawn here.
            for (i in 0 until Constants.MSERIESLIST?.size!!) {
                val olBean = Constants.MSERIESLIST?.get(i)
                if (olBean?.mid == it?.matchInfoId) {
                    Constants.MSERIESLIST?.remove(olBean)
                    break
                }
            }
            getMatchInfo()
        })

        // 收藏或取消收藏赛事
        LiveDataBus.get().with("series_collect", SportMatchListBean::class.java).observe(this, Observer<SportMatchListBean> {
            // Only a visible instance acts, so the collect request is not sent while this screen
            // is hidden.
            if (isSupportVisible) {
                showLoading()
                mSeriesCollectBean = it
                // Sends 1 when the match is not yet marked isMf and 0 when it is; likeStateData
                // flips the flag after success.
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
                    // A null list on success is ignored, while an error explicitly passes null to
                    // the popup.
                    sportSeriesPopup?.setCountJoinNumber(t)
                }
            }

            override fun onError(throwable: Throwable?) {
                sportSeriesPopup?.setCountJoinNumber(null)
            }
        })

        // 用户金额数据
        mPresenter?.sportAmountData?.observe(this, OBSportAmountCallBack())

        // 获取投注状态
        mPresenter?.sportBetStateData?.observe(this, object : BaseSportCallBack<Any?>() {
            override fun onSuccess(t: Any?) {
                hideLoading()
                // Under menuType 11 a successful bet closes the series popup and empties the slip;
                // otherwise the single bet popup closes. The balance is refreshed in both cases.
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

        mPresenter?.lastMatchInfoStateData?.observe(this, OBSportMatchCallBack(this))

        // 获取投注最低最高
        mPresenter?.maxMinStateData?.observe(this, object : BaseSportCallBack<ArrayList<SportBetMaxMinBean>>(){
            override fun onSuccess(t: ArrayList<SportBetMaxMinBean>?) {
                // Under menuType 11 the count-join request goes out with the slip size before the
                // hints are checked; a null slip throws through !!.
                if (mCurrSportMenuBean?.menuType == 11) {
                    mPresenter?.let { it.countJointNumber(Constants.MSERIESLIST!!.size) }
                    if (ListUtil.isNotEmpty(t)) {
                        sportSeriesPopup?.setHint(t)
                    }
                } else {
                    // The single bet popup opens only here, after limits arrive, and an empty
                    // limit list leaves it closed.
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
                    // Rebuilds the tournament chip list from scratch with every chip unselected;
                    // mHotSelectIndex is left unchanged.
                    mHotMatchHashMap?.clear()
                    mSportScreenTournList?.clear()
                    for (sportScreenBean in t) {
                        val sportScreens: MutableList<SportScreenBean.SportVOsBean> = sportScreenBean.sportVOs
                        for (sportVOsBean in sportScreens) {
                            val tournamentList: MutableList<SportScreenBean.SportVOsBean.TournamentListBean> =
                                sportVOsBean.tournamentList
                            for (tournamentListBean in tournamentList) {
                                tournamentListBean.setSelected(false)
                                mSportScreenTournList?.add(tournamentListBean)
                            }
                        }
                    }
                    // setList replaces the adapter's data with the same list instance.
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
                // Flips the favourite flag locally, then posts it on a per-match channel "att"
                // plus mid so views watching that match update.
                if (mSeriesCollectBean != null) {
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
                    // The user is cached before the menu request because later requests read the
                    // user id from UserCache.
                    UserCache.setSportUserBean(t)
                    mPresenter.getSportMenuInit(t.userId)
                    // On the first success only, HK is written to the returned bean, to the cache
                    // and to the server default preference.
                    if (isFirst) { // 首次默认设为 HK 盘口
                        isFirst = false
                        t.userMarketPrefer = "HK"
                        UserCache.getSportUserBean().userMarketPrefer = "HK"
                        val bean = SportUserPreferenceBean()
                        bean.userMarketPrefer = "HK"
                        mPresenter.setUserDefaultPreference(bean)
                    }
                    // The balance is requested after the user is cached, since getAmount does
                    // nothing without a cached user.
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
                    // An empty message or one containing the maintenance text shows the
                    // maintenance layer and parses nothing.
                    if (t.resultMessage.isNullOrEmpty() || t.resultMessage.contains("平台维护中")) {
                        mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)?.visibility = View.VISIBLE
                    } else {
                        mView?.findViewById<ConstraintLayout>(R.id.clSportMaintenance)?.visibility = View.GONE
                        // Worked example: "x=T1&apiSrc=A&imgDomain=I" splits by "=" into x,
                        // T1&apiSrc, A&imgDomain, I, so the token is T1; "&apiSrc=" gives
                        // A&imgDomain=I, so the request path is A; "&imgDomain=" gives I, stored
                        // as "I/". A message with no "=" throws on urlName[1].
                        val urlName = t.resultMessage.split("=")
                        val apiName = t.resultMessage.split("&apiSrc=")
                        val imageName = t.resultMessage.split("&imgDomain=")
                        // When the apiSrc part is missing its value, the fixed fallback base path
                        // is used instead; with no apiSrc at all the path is left unchanged.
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
                        val endUrl = urlName[1].split("&")
                        if (ListUtil.isNotEmpty(endUrl)) {
                            // The token is cached before getSportUser reads it back, so the user
                            // request carries the new token.
                            UserCache.setSportToken(endUrl[0])
                            mPresenter.getSportUser(UserCache.getSportToken())
                        }
                    }
                    // The return leaves onSuccess without requesting a balance when no sport user
                    // is cached yet.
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
                // An empty menu result changes nothing. Otherwise the working menu list is
                // refilled in place and the tab slots are relabelled with the same slot mapping as
                // initOBMenu.
                if (ListUtil.isNotEmpty(t)) {
                    mSportMenuList?.clear()
                    mSportMenuList?.addAll(t!!)
                    var itemLayout: ConstraintLayout? = null
                    val count: Int? = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.childCount
                    if (t != null) {
                        for ((index,itemBean) in t.withIndex()) {
                            if (ListUtil.isNotEmpty(itemBean.subList) && index<count!!) {
                                when (itemBean.menuType) {
                                    // On every full menu load the type-3 menu becomes current
                                    // again and its chips are rebuilt, so the menu init always
                                    // lands on slot 0.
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
                    // Loads page and tournament filters for the now-current menu.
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
                            // change together if slots are added or reordered. The refreshed menu
                            // of the chosen tab becomes current again, so a poll keeps that tab.
                            if (ListUtil.isNotEmpty(itemBean.subList) && index<count!!) {
                                if (itemBean.menuType == mCurrSportMenuBean?.menuType) {
                                    mCurrSportMenuBean = itemBean
                                    addProItem(itemBean)
                                }
                                when (itemBean.menuType) {
                                    3 -> itemLayout = mView?.findViewById<ConstraintLayout>(R.id.rgMatchType)?.getChildAt(0) as ConstraintLayout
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
                    // Refreshes every match loaded so far in one call: page 1 with size equal to
                    // the loaded count, so 45 loaded matches give size 45 and none give the
                    // default 20. The answer goes to listSportPageRefreshLiveData.
                    mPresenter.getSportMatchByPageRefresh(mSportProItems?.get(mCurrProIndex)?.menuId, 1, mCurrSportMenuBean?.menuType!!, tid, UserCache.getSportUserBean()?.userId, 1, if(ListUtil.isNotEmpty(sportTotalMatchList)) sportTotalMatchList?.size!! else pageSize)
                }
            }

            override fun onError(throwable: Throwable?) {

            }

        })

        // The refresh and normal page results go to separate callbacks that receive this fragment.
        mPresenter.listSportPageRefreshLiveData.observe(this, MatchPageRefreshCallBack(this))
        mPresenter.listSportPageLiveData.observe(this, MatchPageCallBack(this))
    }

    fun goToObDetail(sportDetailBundleBean: SportDetailBundleBean) {
        // Nothing happens without a current menu; otherwise the bundle gets the menu's matchType
        // and menuType before the detail fragment opens through the grandparent MainFragment.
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

    fun dealWithMatchList(it: SportMatchListBean) {
        // Without a current menu the match is dropped. Example: matches in order with tn A, B, A
        // give the map A to [m1, m3], B to [m2], in that key order.
        mCurrSportMenuBean?.let { menuBean ->
            it.menuType = menuBean.menuType
            var list: ArrayList<SportMatchListBean>? = mMatchHashMap?.get(it.tn) as ArrayList<SportMatchListBean>?
            if (list == null) {
                list = ArrayList()
                list.add(it)
            } else {
                // 当列表有数据时
                list.add(it)
            }
            mMatchHashMap?.put(it.tn, list)
        }
    }

    /**
     * Asks for current odds of the one clicked odd; the answer goes to lastMatchInfoStateData, and
     * menuType!! requires a current tab.
     */
    private fun getSingleMatchInfo(t: SportOlBean?) {
        val request = SportMatchLastRequest()
        val requestList = ArrayList<SportMatchLastRequest.IdListBean>()
        val requestItemBean = SportMatchLastRequest.IdListBean()
        requestItemBean.apply {
            playId = t?.hpid
            marketId = t?.hid
            matchInfoId = t?.mid
            matchType = SportBetUtils.getMatchType(mCurrSportMenuBean?.menuType!!)
            oddsId = t?.oid
            oddsType = t?.ot
            sportId = t?.sportId
        }
        requestList.add(requestItemBean)
        request.idList = requestList
        mPresenter?.getSportMatchLastInfo(request)
    }

    fun showSingleBetPopup(it: List<SportMatchLastBean>): BasePopupView {
        // Only the first match info is used, so an empty list throws. setUserBetPre is passed in
        // so the popup can save a bet preference through this fragment.
        mBetSportBetPopup = SportBetPopup(
            _mActivity as Context,
            it[0],
            mCurrSportMenuBean?.menuType,
            mCurrNormalBean,
            this::setUserBetPre
        )
        mBetSportBetPopup?.setOnBetClickListener(object : SportBetPopup.OnBetClickListener {
            override fun bet(money: String, mSportMatchBean: SportMatchLastBean) {
                // Menu type 100 routes to the champion bet builder, and only when a clicked odd is
                // stored; every other type uses the single-bet helper.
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
        // Returns the wrapped popup without showing it; the max-min observer shows
        // mBetSportBetPopup once limits arrive.
        return XPopup.Builder(_mActivity as Context)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(mBetSportBetPopup)
    }

    /**
     * Does nothing until a sport user is cached; the result goes to the sportAmountData callback.
     */
    private fun getAmount() {
        if (UserCache.getSportUserBean() != null) {
            mPresenter?.getSportAmount(UserCache.getSportUserBean().userId)
        }
    }

    // 串关投注
    fun seriesClearAll() {
        // Hides the series bar and empties the global slip, then reloads so rows lose their slip
        // marks.
        mView?.apply {
            findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
        }
        Constants.MSERIESLIST?.clear()
        getSportList()
    }

    fun getSeriesMaxMin() {
        val maxMinValue = SportBetMaxRequestBean()
        val maxRequestList = ArrayList<SportBetMaxRequestBean.BetMoney>()
        // Under menuType 11 there is one limit entry per slip item; under 1, 3, 4 or 100 one entry
        // is built from the clicked odd; any other type sends an empty list.
        if (mCurrSportMenuBean?.menuType != null && mCurrSportMenuBean?.menuType == 11) {
            // A null slip throws through !! before any request goes out.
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
            if (mCurrSportMenuBean?.menuType != null && (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3 || mCurrSportMenuBean?.menuType == 4 || mCurrSportMenuBean?.menuType == 100)
            ) {
                val maxRequestBetBean = SportBetMaxRequestBean.BetMoney()
                maxRequestBetBean.apply {
                    // 确定客户端
                    deviceType = 3
                    // 数据源
                    dataSource = mCurrNormalBean?.cds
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

    /**
     * Rebuilds the shared chip list from the menu's subList and marks only the item at
     * mCurrProIndex. Example: four items with index 2 check only the third. An index past the end
     * checks none, and later get calls with that index throw.
     */
    private fun addProItem(itemBean: SportMenuBean?) {
        mSportProItems?.clear()
        if (ListUtil.isNotEmpty(itemBean?.subList)) {
            for (index in 0 until itemBean?.subList?.size!!) {
                val item = itemBean.subList[index]
                itemBean.subList?.get(index)?.check = index == mCurrProIndex
                mSportProItems?.add(item)
            }
        }
    }

    /**
     * Example: mids 11 and 12 give {"cmd":"C8","mid":"11,12",...}. An empty list sends nothing,
     * and so does an unbound service through the safe call.
     */
    fun sendMsgMatch(sportMatchList: List<SportMatchListBean>) {
        if (ListUtil.isNotEmpty(sportMatchList)) {
            val jsonObject = JSONObject()
            jsonObject.put("cmd", "C8")
            val builder = StringBuilder()
            for ((index, mMatchBean) in sportMatchList.withIndex()) {
                if (index == 0) {
                    builder.append(mMatchBean.mid)
                } else {
                    builder.append(",${mMatchBean.mid}")
                }
            }
            jsonObject.put("mid", builder.toString())
            jsonObject.put("hpid", "1,4,2,17,19,18")
            jsonObject.put("cufm", "m")
            jWebSClientService?.sendMsg(jsonObject.toString())
        }
    }

    private fun sportBetGo(
        money: String,
        mSportMatchBean: SportMatchLastBean
    ) {
        // The single-bet body comes from SportBetUtils, and a missing current menu throws before
        // the request.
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
        // Builds one series order with type 1, sum 1 and a single detail for the clicked champion
        // odd.
        val param = SportBetBean().apply {
            currencyCode = "CNY"
            deviceImei = ""
            deviceType = "3"
        }
        val seriesOrdersBeans = ArrayList<SportBetBean.SeriesOrdersBean>()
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
                placeNum = currSportMenuBean.hn?.toInt() ?: 0
                // Odds come from the first market odd when one exists; otherwise from ov converted
                // with toInt, and 0 when ov is missing.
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
        // The balance refresh and the polling restart each time the screen becomes visible, and
        // polling stops again in onSupportInvisible, so the timer runs only while the screen is
        // shown.
        super.onSupportVisible()
        getAmount()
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
        // Disposes only a live subscription and clears the reference; an already disposed one is
        // kept until timeLoop replaces it.
        if (mDisposable != null) {
            if (!(mDisposable?.isDisposed ?: throw NullPointerException())) {
                mDisposable?.dispose()
                mDisposable = null
            }
        }
    }

    // Wires the rule popup, the sub-menu list clicks and the five menu tabs.
    private fun initListener() {
        mView?.findViewById<FrameLayout?>(R.id.flProHelp)?.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Opens the rules popup, which closes on an outside tap or the back key.
                XPopup.Builder(_mActivity as Context).dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true).asCustom(
                        SportRulePopup(_mActivity as Context)
                    ).show()
            }
        })
        mSportHomeProAdapter?.setOnItemChildClickListener(object :
            XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Stops every loaded match's timer, then moves the check mark from the old chip to
                // the new one.
                cancelTime()
                showLoading()

                mSportProItems?.get(mCurrProIndex)?.setCheck(false)
                mCurrProIndex = position

                mSportProItems?.get(mCurrProIndex)?.setCheck(true)
                mSportHomeProAdapter?.notifyDataSetChanged()
                pageNum = 1
                // The tournament chips are reloaded for the new sub-menu, but tid is kept, so an
                // active tournament filter still applies to the new page request.
                mPresenter?.getSportScreen(
                    mCurrSportMenuBean?.menuType.toString(), mSportProItems?.get(
                        mCurrProIndex
                    )?.menuId, UserCache.getSportUserBean()?.userId,
                    "v2_h5_st", System.currentTimeMillis().toString(), ""
                )
                mPresenter!!.getSportMatchByPage(
                    mSportProItems?.get(mCurrProIndex)?.menuId, 1, mCurrSportMenuBean?.menuType!!, tid, UserCache.getSportUserBean()?.userId, pageNum, pageSize
                )
            }
        })
        mView?.findViewById<ConstraintLayout?>(R.id.clFirst)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    // The selected tab gets the highlighted background and white texts, and every
                    // other tab gets the dim background and faded texts; the four other handlers
                    // do the same for their own slot.
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    // The help icon shows and the selection panel hides, and polling stops before
                    // the menu changes.
                    setClSelectVis(true)
                    disposePoll()
                    // The guard counts menu entries while the tab's tag decides the menu; a
                    // missing tag returns early with polling already stopped.
                    if (ListUtil.isNotEmpty(mSportMenuList)) {
                        mCurrSportMenuBean =
                            (mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.tag as? SportMenuBean) ?: return
                        // The order matters: the index is reset before addProItem so the first
                        // chip is the one checked, then the timer restarts at the new menu's
                        // interval before the list loads.
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()
                        pageNum = 1
                        tid = null
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clSecond)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    // Needs at least two menu entries. The chip list is cleared before the tag is
                    // checked, so a missing tag leaves it empty.
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 1) {
                        mSportProItems?.clear()
                        val bean =
                            mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.tag as? SportMenuBean
                        bean?.let {
                            mCurrSportMenuBean = bean
                            mCurrProIndex = 0

                            addProItem(mCurrSportMenuBean!!)
                            mSportHomeProAdapter?.notifyDataSetChanged()
                            pageNum = 1
                            tid = null
                            cancelTime()
                            timeLoop()
                            getSportList()
                        }
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clThird)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    // Needs at least three menu entries; otherwise styles change but the menu
                    // stays.
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 2
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            (mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.tag as? SportMenuBean) ?: return
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()
                        pageNum = 1
                        tid = null
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clFour)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    setClSelectVis(true)
                    disposePoll()
                    // Needs at least four menu entries.
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 3
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            (mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.tag as? SportMenuBean) ?: return
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()

                        tid = null
                        pageNum = 1
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })
        mView?.findViewById<ConstraintLayout?>(R.id.clFive)
            ?.setOnClickListener(object : XSingleClickListener() {
                override fun onSingleClick(view: View?) {
                    mView?.findViewById<ConstraintLayout?>(R.id.clFirst)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clSecond)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clThird)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFour)?.background =
                        ResUtil.getDrawable(R.drawable.shape_55627c_r7)
                    mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.background =
                        ResUtil.getDrawable(R.drawable.shape_cc3333_df3f3f_r7)

                    mView?.findViewById<TextView?>(R.id.tvToday)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvTodayNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvGoTo)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvGotoNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTrading)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvEarlyTradeNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))
                    mView?.findViewById<TextView?>(R.id.tvChampion)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_80))
                    mView?.findViewById<TextView?>(R.id.tvChampionNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_50))

                    mView?.findViewById<TextView?>(R.id.tvSeries)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white))
                    mView?.findViewById<TextView?>(R.id.tvSeriesNumber)
                        ?.setTextColor(ResUtil.getColor(R.color.color_white_alpha_70))
                    setClSelectVis(true)
                    disposePoll()
                    // Needs at least five menu entries.
                    if (ListUtil.isNotEmpty(mSportMenuList) && mSportMenuList?.size!! > 4
                    ) {
                        mSportProItems?.clear()
                        mCurrSportMenuBean =
                            (mView?.findViewById<ConstraintLayout?>(R.id.clFive)?.tag as? SportMenuBean) ?: return
                        mCurrProIndex = 0

                        addProItem(mCurrSportMenuBean!!)
                        mSportHomeProAdapter?.notifyDataSetChanged()

                        tid = null
                        pageNum = 1
                        cancelTime()
                        timeLoop()
                        getSportList()
                    }
                }
            })

    }

    private fun setClSelectVis(vis: Boolean) {
        // Both branches hide the selection panel; the flag only decides whether the help icon
        // shows.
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


    private fun getSportList() {
        // Requests page data and tournament filters for the current menu, chip and tid; the
        // results arrive through listSportPageLiveData and sportScreenData.
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility =
            View.GONE
        showLoading()
        mPresenter.getSportMatchByPage(
            mSportProItems?.get(mCurrProIndex)?.menuId,
            1,
            mCurrSportMenuBean?.menuType!!,
            tid,
            UserCache.getSportUserBean()?.userId,
            pageNum, pageSize
        )

        mPresenter?.getSportScreen(
            mCurrSportMenuBean?.menuType.toString(),
            mSportProItems?.get(mCurrProIndex)?.menuId,
            UserCache.getSportUserBean()?.userId, "v2_h5_st",
            System.currentTimeMillis().toString()
            , ""
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver and closes the socket connection when the fragment is
        // destroyed.
        chatMessageReceiver?.let { _mActivity.unregisterReceiver(it) }
        chatMessageReceiver = null
        jWebSClientService?.closeConnect()
    }

    private fun doRegisterReceiver() {
        // Runs on the main looper so socket updates can change bean fields and the bus safely from
        // the UI thread.
        val handler = SocketHandler(
            Looper.getMainLooper(),
            Handler.Callback { msg ->
                when (msg.what) {
                    // What 99 comes from a "sendMsg" broadcast and resends the subscription for
                    // every loaded match.
                    99 -> {
                        sportTotalMatchList?.let {
                            sendMsgMatch(it)
                        }
                    }

                    103 -> {
                        // Score pushes apply only under menu types 1, 3 and 4. The break stops the
                        // scan within one group; later groups are still scanned.
                        if (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3
                            || mCurrSportMenuBean?.menuType == 4
                        ) {
                            val c103Bean = msg.obj as C103Bean
                            for (index in 0 until mSportParentList!!.size) {
                                for (sportMatchListBean in mSportParentList!![index].matchListBeans!!) {
                                    if (sportMatchListBean.mid.equals(c103Bean.cd.mid)) {
                                        sportMatchListBean.msc = c103Bean.cd.msc
                                        break
                                    }
                                }
                            }

                        }
                    }

                    105 -> {
                        if (mCurrSportMenuBean?.menuType == 1 || mCurrSportMenuBean?.menuType == 3
                            || mCurrSportMenuBean?.menuType == 4
                        ) {
                            // Each pushed odd is published on a bus channel named by its oid, so
                            // any view observing that id gets the new value; a null hls list is
                            // skipped.
                            val c105Bean = msg.obj as C105Bean
                            (0 until (c105Bean.cd?.hls?.size ?: 0)).forEach { index ->
                                if (ListUtil.isNotEmpty(
                                        c105Bean.cd.hls[index].ol
                                    )
                                ) {
                                    (0 until c105Bean.cd.hls[index].ol.size).forEach { index1 ->
                                        LiveDataBus.get()
                                            .with(c105Bean.cd.hls[index].ol[index1].oid).value =
                                            c105Bean.cd.hls[index].ol[index1]
                                    }
                                }
                            }
                        }
                    }
                }
                // Returning true marks the message handled.
                true
            })
        // Any earlier registration is removed first, so a repeated call leaves one receiver.
        chatMessageReceiver?.let { _mActivity.unregisterReceiver(it) }
        chatMessageReceiver = ChatMessageReceiver(handler)
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
        val intentFilter = IntentFilter("com.xinji.sport.content")
        _mActivity.registerReceiver(
            chatMessageReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )
    }

    /**
     * Thin Handler subclass that takes the looper and callback in its constructor.
     */
    private class SocketHandler(looper: Looper, callback: Callback?) : Handler(looper, callback)

    private fun bindService() {
        val intent = Intent(_mActivity, JWebSocketClientService::class.java)
        /**
         * BIND_AUTO_CREATE creates the service if needed; serviceConnection then fills the client
         * fields.
         */
        _mActivity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }


    fun cancelTime() {
        // Calls cancelTime on every loaded match bean, used before lists change so old per-match
        // timers stop.
        if (ListUtil.isNotEmpty(sportTotalMatchList)) {
            LogUtil.e("cancelTime", sportTotalMatchList!!.size.toString())
            sportTotalMatchList?.forEach {
                it.cancelTime()
            }
        }
    }


    /**
     * Opens the followed matches page for the current chip and menu type; menuType!! requires a
     * current tab.
     */
    fun att() {
        (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
            SportAttFragment.newInstance(
                mSportProItems?.get(mCurrProIndex)?.menuId,
                mCurrSportMenuBean?.menuType!!
            )
        )
    }

    fun search() {
        // Opens search with the chip list and the selected index, and only when the chip list
        // exists.
        mSportProItems?.let {
            (parentFragment?.parentFragment as MainFragment).startBrotherFragment(
                SportSearchFragment.newInstance(
                    it,
                    mCurrProIndex
                    , mCurrSportMenuBean?.menuType
                )
            )
        }
    }

    private fun startJWebSClientService() {
        val intent = Intent(_mActivity, JWebSocketClientService::class.java)
        // Starting the service as well as binding it keeps it running independently of this
        // binding.
        _mActivity.startService(intent)
    }

    /**
     * 赛事筛选结果回调，按所选赛事重新加载
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        var tidBuilder = data?.getString("tidBuilder")
        // A missing or empty tidBuilder leaves everything as it was.
        if (!TextUtils.isEmpty(tidBuilder)){
            //设置主题
            mView?.findViewById<FrameLayout>(R.id.flAll)
                ?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
            mView?.findViewById<TextView>(R.id.tvAll)
                ?.setTextColor(ResUtil.getColor(R.color.color_65A354))
            // The filter button gets its selected style and All its unselected style, since a
            // screen result now sets the filter.
            mView?.findViewById<FrameLayout>(R.id.flFilter)
                ?.background = ResUtil.getDrawable(R.drawable.shape_6c7ba8_oval_43)
            mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_white)
            //执行接口请求
            pageNum = 1
            tid = tidBuilder
            mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
            showLoading()
            mPresenter.getSportMatchByPage(
                mSportProItems?.get(mCurrProIndex)?.menuId,
                1,
                mCurrSportMenuBean?.menuType!!,
                tid,
                UserCache.getSportUserBean()?.userId,
                pageNum,
                pageSize
            )
            //联赛筛选
            if (mSportScreenTournList != null) {
                for (i in mSportScreenTournList!!.indices) {
                    // String.contains matches substrings, so with tid "12,345" a chip with id "34"
                    // is also marked; mHotSelectIndex ends on the last matching chip.
                    if (tid?.contains(mSportScreenTournList!![i].id)!!) {
                        mHotSelectIndex = i
                        mSportScreenTournList!![i].selected = true
                    } else {
                        mSportScreenTournList!![i].selected = false
                    }
                }
            }
            sportHotMatchAdapter?.notifyDataSetChanged()
        }
    }


    fun setObList(currSportMenuBean: SportMenuBean?, mPagbean: SportMatchPageBean?) {
        // May run before initView, so the containers are created first.
        initDataList()
        if (currSportMenuBean != null)
            mCurrSportMenuBean = currSportMenuBean
        if (mPagbean != null) {
            val sportDataBeans = mPagbean.data
            if (sportDataBeans != null) {
                cancelTime()
                // New data is appended, not replacing, so each call adds a page and the socket
                // subscription covers every match loaded so far.
                sportMatchListData?.addAll(sportDataBeans);
                sportTotalMatchList?.addAll(sportDataBeans);
                sendMsgMatch(sportMatchListData!!);
                // The map is cleared and rebuilt from the whole accumulated list, so the groups
                // reflect all pages; a timer starts for each match whose mmp is not "0".
                mMatchHashMap?.clear()
                sportMatchListData?.forEach { matchListBean ->
                    if (matchListBean.mmp != "0") {
                        matchListBean.startTime()
                    }
                    dealWithMatchList(matchListBean);
                }
                mSportParentList?.clear()
                for ((key, value)in mMatchHashMap!!) {
                    // Each group takes its title from the tn key and its tlev from the first match
                    // in that group.
                    val bean = SportMatchParentBean();
                    bean.title = key;
                    bean.tlev = value[0].tlev
                    bean.matchListBeans = value;
                    mSportParentList?.add(bean);
                }
                LogUtil.e("mSportParentList", mSportParentList?.size.toString() + "--")
                // The adapter is created and attached only when none exists; otherwise the shared
                // list is refreshed in place.
                if (sportHomeNormalAdapter == null) {
                    mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                        LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
                    sportHomeNormalAdapter =
                        SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList,
                            recycledViewPool, this);
                    sportHomeNormalAdapter?.setOBClickListener(object :
                        OBSportFragment.OBClickListener {
                        override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                            goToObDetail(sportDetailBundleBean);
                        }
                    })
                    mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeNormalAdapter
                } else {
                    sportHomeNormalAdapter?.notifyDataSetChanged();
                }
                // Removes the placeholder rows once real groups exist.
                skeleton?.hide()
            }
        }

    }

    /**
     * 显示普通赛事（滚球、今日、早盘）分组列表
     */
    fun showParentMatches(sportMatchParentList: ArrayList<SportMatchParentBean>) {
        // The list is refilled in place because the adapter holds this same list instance.
        mSportParentList?.clear()
        mSportParentList?.addAll(sportMatchParentList)
        // A new adapter gets a vertical layout manager and the detail listener; the check below
        // attaches it.
        if (sportHomeNormalAdapter == null) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            sportHomeNormalAdapter =
                SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool, this)
            sportHomeNormalAdapter?.setOBClickListener(object : OBClickListener {
                override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                    goToObDetail(sportDetailBundleBean)
                }
            })
        } else {
            sportHomeNormalAdapter?.notifyDataSetChanged()
        }
        // After a menu switch revMatch may still show the series or champion adapter.
        if (mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter != sportHomeNormalAdapter) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeNormalAdapter
        }
    }

    /**
     * 显示串关赛事分组列表
     */
    fun showParentMatchesOfMenu11(sportMatchParentList: ArrayList<SportMatchParentBean>) {
        // Uses the same mSportParentList as the normal adapter, so whichever adapter is attached
        // shows the new groups. The series_add observer notifies this adapter.
        mSportParentList?.clear()
        mSportParentList?.addAll(sportMatchParentList)
        if (sportHomeSeriesAdapter == null) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            sportHomeSeriesAdapter =
                SportHomeParentNewAdapter(R.layout.item_match_parent_new, mSportParentList, recycledViewPool, this)
            sportHomeSeriesAdapter?.setOBClickListener(object : OBClickListener {
                override fun goToDetail(sportDetailBundleBean: SportDetailBundleBean) {
                    goToObDetail(sportDetailBundleBean)
                }
            })
        } else {
            sportHomeSeriesAdapter?.notifyDataSetChanged()
        }
        if (mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter != sportHomeSeriesAdapter) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportHomeSeriesAdapter
        }
    }

    /**
     * 显示冠军赛事列表
     */
    fun showMatchPage(matchPage: SportMatchPageBean) {
        // Page 1 replaces both lists and later pages append to them.
        if (pageNum == 1) {
            sportMatchListData?.clear()
            sportTotalMatchList?.clear()
        }
        // Example: page 1 with 20 items leaves 20; a later page with 20 more makes 40.
        sportMatchListData?.addAll(matchPage.data)
        sportTotalMatchList?.addAll(matchPage.data)
        // The champion adapter holds sportMatchListData itself, so later pages only need a notify.
        if (sportChampionParentAdapter == null) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.layoutManager =
                LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false)
            sportChampionParentAdapter =
                SportChampionParentAdapter(R.layout.item_sport_champion_parent, sportMatchListData)
        } else {
            sportChampionParentAdapter?.notifyDataSetChanged()
        }
        if (mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter != sportChampionParentAdapter) {
            mView?.findViewById<RecyclerView>(R.id.revMatch)?.adapter = sportChampionParentAdapter
        }
    }

    /**
     * Relays websocket broadcasts into the fragment's handler: a "sendMsg" type becomes what 99,
     * and any other type is parsed as a pushed message.
     */
    class ChatMessageReceiver : BroadcastReceiver {
        private var socketHandler: Handler? = null

        constructor(handler: Handler) : super() {
            this.socketHandler = handler
        }

        override fun onReceive(context: Context?, intent: Intent?) {
            if ("sendMsg" == intent?.getStringExtra("type")) {
                val message = socketHandler?.obtainMessage()
                message?.what = 99
                if (message != null) socketHandler?.sendMessage(message)
            } else {
                val messageText = intent?.getStringExtra("message")
                // Parsing waits until the receiving thread's queue is idle; returning false
                // removes the idle handler after one run. A missing message text makes the JSON
                // parser throw.
                Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
                    override fun queueIdle(): Boolean {
                        val jsonObject = JSONObject(messageText)
                        // opt returns null when there is no cmd, and null never equals a command
                        // string, so such messages are ignored. Only C103 and C105 are forwarded;
                        // the other branches do nothing.
                        val `object` = jsonObject.opt("cmd")
                        if (`object`.equals("C101")) {
                        } else if (`object`.equals("C102")) {
                        } else if (`object`.equals("C103")) {
                            val c103Bean = GsonTools.changeGsonToBean(messageText, C103Bean::class.java)
                            val odds = socketHandler?.obtainMessage()
                            odds?.what = 103
                            odds?.obj = c103Bean
                            if (odds != null) socketHandler?.sendMessage(odds)
                        } else if (`object`.equals("C105")) {
                            val c105Bean = GsonTools.changeGsonToBean(messageText, C105Bean::class.java)
                            val c105 = socketHandler?.obtainMessage()
                            c105?.what = 105
                            c105?.obj = c105Bean
                            if (c105 != null) socketHandler?.sendMessage(c105)
                        } else if (`object`.equals("C109")) {
                        } else if (`object`.equals("C303")) {
                        }
                        return false
                    }
                })
            }
        }

    }

    /**
     * Stores the current menu when given, replaces the screen beans, and rebuilds the tournament
     * chips, creating the hot adapter with its click logic if initOBMenu has not made one.
     */
    fun setScreentM(currSportMenuBean: SportMenuBean?, t: List<SportScreenBean>?) {

        if (currSportMenuBean != null)   mCurrSportMenuBean = currSportMenuBean

        if (t != null) {

            // The containers may not exist yet when this runs before initView.
            initDataList()

            if (mSportScreenBeans != null)
                mSportScreenBeans!!.clear()
            mSportScreenBeans?.addAll(t)

            //热门筛选赛事
            if (sportHotMatchAdapter  == null) {
                sportHotMatchAdapter = SportHotMatchAdapter(R.layout.item_sport_hot_match)
                mView?.findViewById<RecyclerView>(R.id.recHot)?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                mView?.findViewById<RecyclerView>(R.id.recHot)?.adapter = sportHotMatchAdapter
                sportHotMatchAdapter?.setOnItemChildClickListener(object: XSingleItemChildClickListener(){
                    override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                        // Same chip rules as in initOBMenu: a repeat tap is ignored, the old chip
                        // is cleared only when still in range, and a new chip sets tid and reloads
                        // page 1.
                        if (mHotSelectIndex == position) {
                            return
                        }
                        if (mHotSelectIndex != -1 && mHotSelectIndex < (mSportScreenTournList?.size ?: 0)) {
                            mSportScreenTournList!![mHotSelectIndex].selected = false
                            sportHotMatchAdapter?.notifyItemChanged(mHotSelectIndex)
                        }
                        mSportScreenTournList?.let {
                            it[position].selected = true
                            sportHotMatchAdapter?.notifyItemChanged(position)

                            mView?.findViewById<FrameLayout>(R.id.flAll)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                            mView?.findViewById<TextView>(R.id.tvAll)?.setTextColor(ResUtil.getColor(R.color.color_65A354))
                            mView?.findViewById<FrameLayout>(R.id.flFilter)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_oval_43)
                            mView?.findViewById<ImageView>(R.id.ivFilter)?.setImageResource(R.mipmap.icon_sport_filter_blue)
                            mHotSelectIndex = position

                            tid = it[mHotSelectIndex].id
                            pageNum = 1
                            mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
                            mPresenter.getSportMatchByPage(mSportProItems?.get(mCurrProIndex)?.menuId,1,mCurrSportMenuBean?.menuType!!,
                                    tid,UserCache.getSportUserBean()?.userId,
                                    pageNum,pageSize)
                        }
                    }

                })

                // In the creation branch the chip list is appended to without clearing; the other
                // branch clears it first.
                if (null != mSportScreenBeans) {
                    for (sportScreenBean in mSportScreenBeans!!) {
                        for (sportVOsBean in sportScreenBean.sportVOs) {
                            for (tournamentListBean in sportVOsBean.tournamentList) {
                                tournamentListBean.selected = false
                                if (mSportScreenTournList != null)
                                    mSportScreenTournList!!.add(tournamentListBean)
                            }
                        }
                    }
                }

                mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }
            } else {
                mSportScreenTournList?.clear()
                if (null != mSportScreenBeans) {
                    for (sportScreenBean in mSportScreenBeans!!) {
                        for (sportVOsBean in sportScreenBean.sportVOs) {
                            for (tournamentListBean in sportVOsBean.tournamentList) {
                                tournamentListBean.selected = false
                                if (mSportScreenTournList != null)
                                    mSportScreenTournList!!.add(tournamentListBean)
                            }
                        }
                    }
                }
                mSportScreenTournList?.let { sportHotMatchAdapter?.setList(it) }
            }
        }
    }

    /**
     * The layout must contain every view id this fragment looks up, such as rgMatchType, revMatch,
     * recHot and srlSport.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_main_sport
    }
}
