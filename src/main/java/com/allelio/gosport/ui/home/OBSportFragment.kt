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

class OBSportFragment : BaseFragment<MainSportPresenter>() {
    private val TYPE_WIN_ALONE = 0
    private val TYPE_HANDICAP = 1
    private val TYPE_SIZE = 2
    private val ARGUMENT_OB = "SportMatchPageBean"
    private val ARGUMENT_SPORTSCREENBEAN = "SportScreenBean"
    private val ARGUMENT_SPORTMENUBEAN = "SportMenuBean"
    private var chatMessageReceiver: ChatMessageReceiver? = null
    private var jWebSocketClientBinder: JWebSocketClientService.JWebSocketClientBinder? = null
    private var jWebSClientService: JWebSocketClientService? = null
    private var jWebSocketClient: JWebSocketClient? = null
    private var mBetSportBetPopup: SportBetPopup? = null
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // The cast assumes the bound service returns a JWebSocketClientBinder. Any other
            // IBinder throws ClassCastException here.
            jWebSocketClientBinder = service as JWebSocketClientService.JWebSocketClientBinder
            jWebSClientService = jWebSocketClientBinder!!.service
            jWebSocketClient = jWebSClientService!!.client
        }

        // This only logs. The binder, service and client references are kept after a disconnect,
        // so they can point at a service that is gone until onServiceConnected runs again.
        override fun onServiceDisconnected(name: ComponentName?) {
            LogUtil.e("MainActivity", "服务与活动成功断开")
        }
    }
    private var mSportMenuList: ArrayList<SportMenuBean>? = null
    private var mSportMenuArList: ArrayList<SportMenuBean>? = null
    var mCurrSportMenuBean: SportMenuBean? = null
    var mMatchHashMap: LinkedHashMap<String, List<SportMatchListBean>>? = null
    private var mMainObBean: SportMatchPageBean? = null
    var mSportParentList: ArrayList<SportMatchParentBean>? = null
    var sportHomeNormalAdapter: SportHomeParentNewAdapter? = null
    var sportHomeSeriesAdapter: SportHomeParentNewAdapter? = null
    private var sportHotMatchAdapter: SportHotMatchAdapter? = null
    var sportChampionParentAdapter: SportChampionParentAdapter? = null
    var sportSeriesPopup: SportSeriesPopup? = null
    var sportMatchListData: ArrayList<SportMatchListBean>? = null
    var sportTotalMatchList: ArrayList<SportMatchListBean>? = null
    private var mHotSelectIndex = -1
    private var mCurrNormalBean: SportOlBean? = null
    private var mCurrProIndex = 0
    private var mProHpsStrs: ArrayList<SportMatchListBean.TypeBean>? = null
    private var mDisposable: Disposable? = null
    /**
     * This starting value is replaced by timeLoop before any interval starts, so it only matters
     * until that first call.
     */
    private var PERIOD = 5 * 1000.toLong()
    private var isFirst = true
    var pageNum = 1
    private var pageSize = 20
    val recycledViewPool = RecyclerView.RecycledViewPool()
    private var mHotMatchHashMap: LinkedHashMap<String, List<SportHotMatchBean>>? = null
    private var sportUserPreferenceBean: SportUserPreferenceBean? = null
    private var mSportScreenTournList: ArrayList<SportScreenBean.SportVOsBean.TournamentListBean>? = null
    private var mSportScreenBeans: ArrayList<SportScreenBean>? = null
    private var mSportDishPopup: XSportDishPopup? = null
    private var mSportHomeProAdapter: SportHomeProAdapter? = null
    private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
    private var mSeriesCollectBean: SportMatchListBean? = null
    private var tid: String? = null
    var skeleton: SkeletonScreen? = null
    override fun initPresenter() {
        // The presenter is created only once, so calling this again keeps the existing instance.
        if (null == mPresenter) {
            mPresenter = MainSportPresenter()
        }
    }

    // Refresh interval depends on the current menu type
    private fun timeLoop() {
        // Each branch sets the polling interval for the current menu type: type 1 gets 5,000 ms,
        // type 3 gets 10,000 ms, types 4 and 11 get 20,000 ms, and type 100 gets 100,000 ms. Any
        // other type, or a null menu, falls back to 20,000 ms.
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
        // A subscription that is still live is disposed first, so calling timeLoop again never
        // leaves two intervals polling at once. A reference that is already disposed is not
        // cleared, but it is overwritten on the next line anyway.
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable!!.dispose()
                mDisposable = null
            }
        }
        // Observable.interval waits one full PERIOD before its first tick, so no refresh fires
        // right away, and then it ticks every PERIOD on the main thread. Reading PERIOD here
        // freezes the value, so a later menu change only takes effect after timeLoop runs again.
        mDisposable = Observable.interval(PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(aLong: Long) {
                    // No refresh is requested until a sport user is cached. The tick is dropped
                    // rather than queued, so polling resumes on the next tick after a user
                    // appears.
                    if (UserCache.getSportUserBean() != null) {
                        // Menu type 100 keeps its long interval running but never requests a
                        // refresh. Each tick is skipped, so the timer stays alive without doing
                        // any work.
                        if (mCurrSportMenuBean != null && mCurrSportMenuBean!!.menuType == 100) {
                        } else {
                            mPresenter.getSportMenuRefresh(UserCache.getSportUserBean().userId)
                        }
                    }
                }
            })
    }
}
