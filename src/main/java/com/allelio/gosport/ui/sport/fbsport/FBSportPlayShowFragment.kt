/*
 * Shows a single football match's betting screen. It reads a match record and a mode from the
 * arguments, loads the match detail through the presenter, and reloads it every ten seconds while
 * the page is visible. A tab indicator is bound to a pager of child fragments. Option taps arrive
 * on two LiveDataBus channels: one requests a one-item bet slip whose popup sends a single pass,
 * and the other toggles entries in the shared Constants.FBMSERIESLIST. The match count bar turns
 * that list into a multi-match or single slip request, and a successful series bet clears it.
 * Favourites are stored in MMKV as a list of match ids under "FB_COLLECTION".
 */
package com.allelio.gosport.ui.sport.fbsport

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.just.agentweb.AgentWebView
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.allelio.gosport.R
import com.allelio.gosport.adapter.WalletNavigatorAdapter
import com.allelio.gosport.adapter.WalletPagerAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseFBSportCallBack
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.fbsport.FBBetMatchBean
import com.allelio.gosport.bean.fbsport.FBBetMatchInfoBean
import com.allelio.gosport.bean.fbsport.FBHomeListBean
import com.allelio.gosport.bean.fbsport.SinglePassBean
import com.allelio.gosport.bean.sport.FBMatchDetailBean
import com.allelio.gosport.bean.sport.FBMatchDetailBean.MgBean.MksBean.OpBean
import com.allelio.gosport.bean.sport.SportCategoryListBean
import com.allelio.gosport.bean.sport.SportChampionClickBean
import com.allelio.gosport.bean.sport.SportLiveBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.fbsport.FBSportSeriesPopup
import com.allelio.gosport.dialog.fbsport.FBSportSingleBetPopup
import com.allelio.gosport.net.request.fb.FBBetMatchRequest
import com.allelio.gosport.net.request.fb.SinglePassRequest
import com.allelio.gosport.presenter.sport.FBSportPlayShowPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.NoScrollViewPager
import com.allelio.gosport.view.TitleView
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_fb_sport_play_show.view.*

import me.jessyan.autosize.internal.CancelAdapt

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Implements the AutoSize CancelAdapt marker, so that library's screen adaptation is not applied
 * to this page.
 */
class FBSportPlayShowFragment : BaseFragment<FBSportPlayShowPresenter>(), CancelAdapt {

    /**
     * Kept so that each new slip response can dismiss the previous popup before showing a new one,
     * and so that a successful single pass can close it.
     */
    var mFBSportSingleBetPopup: FBSportSingleBetPopup? = null

    /**
     * Match record from the arguments. Its id drives detail requests, favourites and the matchId
     * of bet info beans, and its lg.na is the league name used for the title and the match name.
     */
    var recordsBean: FBHomeListBean.RecordsBean? = null

    /**
     * Shared by reference with WalletNavigatorAdapter, which receives it after the reassignment in
     * initView. The popup listeners walk its indices into fragmentList, so fragmentList needs at
     * least as many entries.
     */
    var listTitle = ArrayList<SportCategoryListBean>()
    /**
     * Pages of the pager. It is created in initView, and the same list instance is handed to
     * WalletPagerAdapter.
     */
    var fragmentList: ArrayList<FBSportPlayShowClildFragment>? = null
    /**
     * Mode read from the arguments. Value 7 hides the match area and gives single bets a fixed
     * type name. The left toggle sets it to 0 and the middle toggle sets it to 1.
     */
    private var mType = 0
    private var type: String? = null
    var mWalletPagerAdapter: WalletPagerAdapter? = null
    var walletNavigatorAdapter: WalletNavigatorAdapter? = null
    /**
     * Created when live video data arrives. The back button hides it before it lets the activity
     * go back.
     */
    var webView: AgentWebView? = null
    /**
     * At most one series popup is tracked. Each open dismisses the old one first, and a successful
     * series pass dismisses the current one.
     */
    var fbSportSeriesPopup: FBSportSeriesPopup? = null
    /**
     * Option shown in the single bet popup. It is filled by the normal bet channel or by the
     * one-entry count bar path before the slip request is sent.
     */
    var mFBBetMatchInfoBean: FBBetMatchInfoBean? = null
    /**
     * Bet requests take their matchId from this bean's id and throw NullPointerException while it
     * is still null.
     */
    var mCurrSportMatchBean: FBMatchDetailBean? = null
    /**
     * Observable.interval waits one full period before its first tick, so the first refresh comes
     * 10 s after the page becomes visible. The initial load is the request at the end of initView.
     */
    private val PERIOD = 10000.toLong()   // 定时刷新时间

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {}

    private val mWebViewClient: WebViewClient = object : WebViewClient() {}

    companion object {

        /**
         * 页面接受的参数方法
         *
         */
        fun newInstance(recordsBean: FBHomeListBean.RecordsBean, type: Int) =
            FBSportPlayShowFragment().apply {
                // initView reads both values back under the same two keys: the serialized record
                // and the int mode.
                arguments = Bundle().apply {
                    putSerializable(Constants.INTENT_DATA, recordsBean)
                    putInt(Constants.INTENT_DATA_STRING, type)
                }
            }
    }

    /**
     * The observers registered in setCallBack all hang off this presenter's LiveData fields.
     */
    override fun initPresenter() {
        mPresenter = FBSportPlayShowPresenter()
    }

    override fun initView() {
        // Bundle.getInt returns 0 for a missing key, so the NullPointerException below is thrown
        // only when there are no arguments at all.
        recordsBean = arguments?.getSerializable(Constants.INTENT_DATA) as FBHomeListBean.RecordsBean?
        mType = arguments?.getInt(Constants.INTENT_DATA_STRING)
            ?: throw java.lang.NullPointerException()


        //类型为7时隐藏比赛信息和直播区域

        if( mType == 7 ){
            mView?.findViewById<ConstraintLayout>(R.id.clMatchInfo)?.visibility = View.GONE
            mView?.findViewById<FrameLayout>(R.id.flContainer)?.visibility = View.GONE
        }else{
            mView?.findViewById<ConstraintLayout>(R.id.clMatchInfo)?.visibility = View.VISIBLE
            mView?.findViewById<FrameLayout>(R.id.flContainer)?.visibility = View.VISIBLE
        }

        // Observers are registered here, before the first getMatchDetail request is made near the
        // end of this method.
        this.setCallBack()//设置观察数据
        showLoading()

        // 设值数据
        listTitle = ArrayList()

        // Safe calls let a record without a league simply pass a null title.
        mView.findViewById<TitleView>(R.id.titleView)?.setTitle(recordsBean?.lg?.na)

        // Starting background of the middle toggle, before either toggle has been clicked.
        mView.findViewById<ConstraintLayout>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.mipmap.icon_sport_radio_right_normal)

        var pressDrawable = ResUtil.getDrawable(R.mipmap.icon_sport_radio_left_normal)
        // The request type depends on the shared list's size. More than one entry sends
        // betMutiMatch with isSelectSeries true. Exactly one sends betMatch with isSelectSeries
        // false. An empty list does nothing. For example, three entries become a three-item
        // betMatchMarketList.
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {


                if (Constants.FBMSERIESLIST.size > 1) {//多串关
                    val fbBetMatchRequest = FBBetMatchRequest()

                    val fbMatchList = java.util.ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                    //添加投注的列表
                    for (tList in Constants.FBMSERIESLIST ){
                        var fbList = FBBetMatchRequest.BetMatchMarketListBean()
                        fbList.marketId = tList.marketId
                        fbList.matchId = tList.matchId
                        fbList.type = tList.type
                        fbMatchList.add(fbList)
                    }
                    fbBetMatchRequest.betMatchMarketList = fbMatchList
                    fbBetMatchRequest.isSelectSeries = true
                    showLoading()
                    mPresenter.betMutiMatch(fbBetMatchRequest)
                } else if (Constants.FBMSERIESLIST.size == 1) {
                    val fbBetMatchRequest = FBBetMatchRequest()
                    val fbMatchList = java.util.ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                    //添加投注的列表
                    val tList = Constants.FBMSERIESLIST[0]
                    // The single remaining entry becomes mFBBetMatchInfoBean, so the single bet
                    // popup describes it.
                    if (tList != null) {
                        mFBBetMatchInfoBean = tList
                        var fbList = FBBetMatchRequest.BetMatchMarketListBean()
                        fbList.marketId = tList.marketId
                        fbList.matchId = tList.matchId
                        fbList.type = tList.type
                        fbMatchList.add(fbList)
                    }
                    fbBetMatchRequest.betMatchMarketList = fbMatchList
                    fbBetMatchRequest.isSelectSeries = false
                    showLoading()
                    mPresenter.betMatch(fbBetMatchRequest)
                }
            }

        })

        // Sets mode 1 and refreshes the pager, then opens the series popup with fbMatchType 1. The
        // styling at the end leaves the middle toggle highlighted.
        mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_shape)
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.setTextColor(ResUtil.getColor(R.color.white))
                mView?.findViewById<TextView>(R.id.tvMidDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_right_shape)
                mView?.findViewById<TextView>(R.id.tvMidDes)?.setTextColor(ResUtil.getColor(R.color.black_282828))
                mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_10stroke_right_shape)
                mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_10stroke_right_shape)

                mType = 1
                if (mWalletPagerAdapter != null) {
                    mWalletPagerAdapter?.notifyDataSetChanged()
                }
                // After a popup item is chosen, this refreshes the count bar and calls
                // closeAllItem on every child page. It moves the pager to each index in turn,
                // which needs a fragmentList entry for each title.
                var mListener = object : FBSportSeriesPopup.ISingleChoiceListener {
                    override fun onclickItem() {
                        notifyView()
                        for ((index, bean) in listTitle.withIndex()) {
                            mView?.findViewById<NoScrollViewPager>(R.id.viewPager)?.currentItem = index
                            var fragment = fragmentList!!.get(index)
                            if (fragment != null) {
                                fragment.closeAllItem()
                            }
                        }
                    }
                }

                // With no selections a toast is shown instead of the popup.
                if (Constants.FBMSERIESLIST.size > 0) {
                    //如果有窗口打开 那么直接置空
                    if (fbSportSeriesPopup != null) {
                        fbSportSeriesPopup?.dismiss()
                        fbSportSeriesPopup = null
                    }
                    // Each click builds a fresh popup bound to this fragment.
                    fbSportSeriesPopup = FBSportSeriesPopup(_mActivity, null, this@FBSportPlayShowFragment)
                    (fbSportSeriesPopup as FBSportSeriesPopup).setOnSingleChoiceListener(mListener)
                    fbSportSeriesPopup?.fbMatchType = 1

                    fbSportSeriesPopup?.show()
                } else {
                    showToast("当前没有选中的选项")
                }
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_left_shape)
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.setTextColor(ResUtil.getColor(R.color.black_282828))
                mView?.findViewById<TextView>(R.id.tvMidDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_right_shape)
                mView?.findViewById<TextView>(R.id.tvMidDes)?.setTextColor(ResUtil.getColor(R.color.white))
                mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_10stroke_left_shape)
                mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_10stroke_left_shape)


            }
        })

        // Sets mode 0 and opens the same series popup, this time without setting fbMatchType.
        mView?.findViewById<TextView>(R.id.tvLeftDes)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {


                mType = 0
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_shape)
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.setTextColor(ResUtil.getColor(R.color.white))
                mView?.findViewById<TextView>(R.id.tvMidDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_right_shape)
                mView?.findViewById<TextView>(R.id.tvMidDes)?.setTextColor(ResUtil.getColor(R.color.black_282828))
                mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_10stroke_right_shape)
                mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_10stroke_right_shape)



                var mListener = object : FBSportSeriesPopup.ISingleChoiceListener {
                    override fun onclickItem() {
                        notifyView()
                        for ((index, bean) in listTitle.withIndex()) {
                            mView?.findViewById<NoScrollViewPager>(R.id.viewPager)?.currentItem = index
                            var fragment = fragmentList!!.get(index)
                            if (fragment != null) {
                                fragment.closeAllItem()
                            }
                        }
                    }
                }

                if (Constants.FBMSERIESLIST.size > 0) {
                    //如果有窗口打开 那么直接置空
                    if (fbSportSeriesPopup != null) {
                        fbSportSeriesPopup?.dismiss()
                        fbSportSeriesPopup = null
                    }
                    fbSportSeriesPopup = FBSportSeriesPopup(_mActivity, null, this@FBSportPlayShowFragment)
                    (fbSportSeriesPopup as FBSportSeriesPopup).setOnSingleChoiceListener(mListener)
                    fbSportSeriesPopup?.show()

                } else {
                    showToast("当前没有选中的选项")
                }
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_left_shape)
                mView?.findViewById<TextView>(R.id.tvLeftDes)?.setTextColor(ResUtil.getColor(R.color.black_282828))
                mView?.findViewById<TextView>(R.id.tvMidDes)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_right_shape)
                mView?.findViewById<TextView>(R.id.tvMidDes)?.setTextColor(ResUtil.getColor(R.color.white))
                mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.background = ResUtil.getDrawable(R.drawable.sport_corner_theme_10stroke_left_shape)
                mView?.findViewById<ConstraintLayout>(R.id.clInfoLeft)?.background = ResUtil.getDrawable(R.drawable.sport_corner_white_10stroke_left_shape)


            }
        })


        // A visible web view is hidden and the container is restored to 190 dp, which keeps the
        // user on this page. Otherwise the activity handles the back press.
        mView.titleView?.backIv?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {//webview拦截
                //判断是否需要退出webview  还是直接返回主页面
                if ((webView != null) && (webView?.visibility == View.VISIBLE)) {
                    webView?.visibility = View.GONE
                    val webLayoutParams = mView!!.flContainer.layoutParams
                    webLayoutParams.height =
                        DisplayMetricsUtil.dip2px(context, 190f)
                    mView!!.flContainer.setLayoutParams(webLayoutParams)
                } else if ((webView != null) && (webView?.visibility == View.VISIBLE)) {
                    webView?.visibility = View.GONE
                    val webLayoutParams = mView!!.flContainer.layoutParams
                    webLayoutParams.height =
                        DisplayMetricsUtil.dip2px(context, 190f)
                    mView!!.flContainer.setLayoutParams(webLayoutParams)
                } else {
                    _mActivity.onBackPressed()
                }

            }

        })

        // Tab taps move the pager, and ViewPagerHelper.bind keeps the indicator in step with
        // swipes.
        val commonNavigator = CommonNavigator(_mActivity)
        walletNavigatorAdapter = WalletNavigatorAdapter(listTitle)
        walletNavigatorAdapter?.setOnClickTitleListener(object : WalletNavigatorAdapter.OnClickTitleListener {
            override fun click(setPosition: Int) {
                mView.viewPager.currentItem = setPosition
            }
        })
        commonNavigator.adapter = walletNavigatorAdapter
        mView.mIndicator.navigator = commonNavigator

        fragmentList = ArrayList()
        // ViewPager keeps up to six pages on each side alive, so child pages keep their state when
        // the user switches tabs.
        mView.viewPager.offscreenPageLimit = 6
        mWalletPagerAdapter = WalletPagerAdapter(childFragmentManager, fragmentList)
        mView.viewPager.adapter = mWalletPagerAdapter
        ViewPagerHelper.bind(mView.mIndicator, mView.viewPager)

        // First detail load. Later loads come from the interval started in onSupportVisible.
        recordsBean?.let { mPresenter?.getMatchDetail(it.id.toString()) }

        /**
         * 设置方法及处理收藏
         */
        var favoriteList = MMKVUtil.getArray("FB_COLLECTION", 0) as List<Int>
        // The icon is only changed when the stored list is non-empty. With no favourites, the
        // layout's default image stays.
        if(ListUtil.isNotEmpty(favoriteList)){

            if(favoriteList.contains(recordsBean?.id)){
                mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_attention)
            }else{
                mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_unattention)
            }
        }

        // Toggles this match in the stored favourites and writes the whole list back. For example,
        // with [5, 9] a tap on match 9 finds index 1 and stores [5], and a tap on match 7 stores
        // [5, 9, 7].
        mView?.findViewById<ConstraintLayout>(R.id.clInfoRight)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {

                var fbList = MMKVUtil.getArray("FB_COLLECTION", 0)
                // A missing stored value becomes an empty ArrayList, so add and removeAt always
                // have a mutable list.
                fbList = if (fbList != null) {
                    fbList as java.util.ArrayList<Int>
                } else {
                    java.util.ArrayList<Int>()
                }

                // The labelled run lets return@loop leave forEachIndexed at the first match with
                // its index, or yield -1 if the id is absent.
                val listIndex = run loop@{
                    fbList.forEachIndexed { index, i ->
                        if (i == (recordsBean ?: throw java.lang.NullPointerException()).id) return@loop index
                    }
                    return@loop -1
                }
                //判断当前是否已经有了选中

                //存在选中 那么进行不选中
                if (listIndex != -1) {

                    fbList.removeAt(listIndex)
                    mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_unattention)

                } else {//收藏
                    fbList.add(recordsBean?.id ?: throw java.lang.NullPointerException())
                    mView?.findViewById<ImageView>(R.id.ivAttention)?.setImageResource(R.mipmap.icon_sport_attention)

                }
                // Persisting after either branch keeps storage and icon in agreement.
                MMKVUtil.setArray(fbList, "FB_COLLECTION")
            }

        })

    }

    /**
     * Each time the page becomes visible, a timer ticks on the io scheduler and its results are
     * delivered on the main thread. Each tick requests the detail of the current record.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        /**
         * 定时刷新比赛详情
         */
        mDisposable = Observable.interval(PERIOD, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())                      // 执行定时任务的线程
            .observeOn(AndroidSchedulers.mainThread())         // 显示结果的线程
            .subscribe(Consumer<Long> {
                recordsBean?.let { it1 -> mPresenter?.getMatchDetail(it1.id.toString()) }
            })
    }

    /**
     * The timer is disposed and cleared only when it is still active.
     */
    override fun onSupportInvisible() {
        super.onSupportInvisible()
        /**
         * 如果切换页面就终止循环刷新
         */
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable?.dispose()
                mDisposable = null
            }
        }
    }

    /**
     * Handle of the refresh timer, shared by onSupportVisible and onSupportInvisible.
     */
    private var mDisposable: Disposable? = null

    /**
     * 监听回调 发送下单的时候走这里
     */
    private fun setCallBack() {

        // Each posted OpBean becomes a one-item betMatch request with isSelectSeries false. The
        // info bean takes matchId, name and match name from recordsBean. Its type name is a fixed
        // string when mType is 7 and the option's title otherwise. The request's matchId comes
        // from mCurrSportMatchBean.
        LiveDataBus.get().with("FB_NORMAL_PLAY_BET", OpBean::class.java)
            .observe(this, object : Observer<OpBean>{
                override fun onChanged(t: OpBean?) {

                    // Null posts are ignored.
                    if(t != null){
                        if(7 == mType){

                            mFBBetMatchInfoBean = FBBetMatchInfoBean()

                            mFBBetMatchInfoBean?.type = t?.ty
                            mFBBetMatchInfoBean?.marketId = t?.marketId
                            mFBBetMatchInfoBean?.matchId = (recordsBean ?: throw NullPointerException()).id
                            mFBBetMatchInfoBean?.name = (recordsBean ?: throw NullPointerException()).nm
                            mFBBetMatchInfoBean?.typeName = "冠军"
                            mFBBetMatchInfoBean?.matchName = (recordsBean ?: throw NullPointerException()).lg.na

                            val fbBetMatchRequest = FBBetMatchRequest()
                            val fbMatchList = java.util.ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                            var fbList = FBBetMatchRequest.BetMatchMarketListBean()

                            fbList.marketId = t?.marketId
                            // Throws if the match detail has not arrived yet.
                            fbList.matchId = mCurrSportMatchBean?.id ?:  throw java.lang.NullPointerException()
                            fbList.type = t?.ty
                            fbMatchList.add(fbList)
                            fbBetMatchRequest.betMatchMarketList = fbMatchList
                            fbBetMatchRequest.isSelectSeries = false
                            showLoading()
                            mPresenter.betMatch(fbBetMatchRequest)
                        }else{
                            mFBBetMatchInfoBean = FBBetMatchInfoBean()

                          mFBBetMatchInfoBean?.type = t?.ty
                          mFBBetMatchInfoBean?.marketId = t?.marketId
                          mFBBetMatchInfoBean?.matchId = (recordsBean ?: throw NullPointerException()).id
                          mFBBetMatchInfoBean?.name = (recordsBean ?: throw NullPointerException()).nm
                          mFBBetMatchInfoBean?.typeName = t?.title
                          mFBBetMatchInfoBean?.matchName = (recordsBean ?: throw NullPointerException()).lg.na

                            val fbBetMatchRequest = FBBetMatchRequest()
                            val fbMatchList = java.util.ArrayList<FBBetMatchRequest.BetMatchMarketListBean>()
                            var fbList = FBBetMatchRequest.BetMatchMarketListBean()

                            fbList.marketId = t?.marketId
                            fbList.matchId = mCurrSportMatchBean?.id ?:  throw java.lang.NullPointerException()
                            fbList.type = t?.ty
                            fbMatchList.add(fbList)
                            fbBetMatchRequest.betMatchMarketList = fbMatchList
                            fbBetMatchRequest.isSelectSeries = false
                            showLoading()
                            mPresenter.betMatch(fbBetMatchRequest)
                        }
                    }
                }

            })

        // Toggles the tapped option in the shared list by matchId and marketId. For example, say
        // an entry for match 12, market 3 has type A. Tapping type A again removes it, and tapping
        // type B replaces it at the same index. If no entry exists for that market, the option is
        // appended. Only the first matching entry is examined.
        LiveDataBus.get().with("FB_SERIES_NOTIFY_BET", OpBean::class.java)
            .observe(this, object : Observer<OpBean>{
                override fun onChanged(t: OpBean?) {

                    if(t != null){
                        var bean = FBBetMatchInfoBean()

                        bean?.type = t?.ty
                        bean?.marketId = t?.marketId
                        bean?.matchId = (recordsBean ?: throw NullPointerException()).id
                        bean?.name = (recordsBean ?: throw NullPointerException()).nm
                        bean?.typeName = t?.title
                        bean?.matchName = (recordsBean ?: throw NullPointerException()).lg.na
                        var findResult = false
                        for (index in 0 until (Constants.FBMSERIESLIST?.size ?: throw NullPointerException())) {

                            val fbBean = Constants.FBMSERIESLIST?.get(index)
                            // Both matchId and marketId must match, so each market of this match
                            // holds at most one entry added here.
                            if (fbBean?.matchId == recordsBean?.id && fbBean != null && fbBean.marketId == t.marketId) {

                                //判断之前是否已经有了该类型 如果有 那么直接移除,没有直接存储
                                if (fbBean.type == t.ty) {
                                    // Removing inside the index loop is followed straight away by
                                    // break, so the loop never reads a shifted index.
                                    Constants.FBMSERIESLIST?.remove(fbBean)
                                } else {
                                    Constants.FBMSERIESLIST?.set(index, bean)
                                }
                                findResult = true
                                break
                            }
                        }
                        //如果没有发现存在的 插入  如果有 那么说明已经更新过了
                        if( !findResult ){
                            Constants.FBMSERIESLIST?.add(bean)
                        }
                    }

                }

            })


        //数据回调单关投注
        mPresenter.fbBetMatchsData
            .observe(this, Observer {
                // The slip response closes any earlier popup and opens a new one built from the
                // returned data and the current mFBBetMatchInfoBean.
                hideLoading()
                mFBSportSingleBetPopup?.dismiss()
                mFBSportSingleBetPopup = FBSportSingleBetPopup(_mActivity, it.data, mFBBetMatchInfoBean)
                mFBSportSingleBetPopup?.show()
                // The stake confirmed in the popup goes out as a single pass at the popup's odds.
                mFBSportSingleBetPopup?.setOnBetClickListener(object : FBSportSingleBetPopup.OnBetClickListener {
                    // One option and one bet are sent. oddsFormat is 1 when Constants.FB_PLAY is
                    // "EU" and 2 otherwise, unitStake is parsed from the entered money string, and
                    // oddsChange is fixed at 1.
                    override fun bet(money: String, mFBBetMatchInfoBean: FBBetMatchInfoBean, mSportMatchBean: FBBetMatchBean) {
                        showLoading()
                        val option = SinglePassRequest.SingleBetListBean.BetOptionListBean()
                        option.marketId = mFBBetMatchInfoBean.marketId
                        option.optionType = mFBBetMatchInfoBean.type
                        option.oddsFormat = if (Constants.FB_PLAY == "EU") 1 else 2
                        // Reads the first bms entry, so an empty bms list throws here.
                        option.odds = mSportMatchBean.bms[0].op.od
                        val bet = SinglePassRequest.SingleBetListBean()
                        bet.unitStake = StringUtils.formatStringToInt(money)
                        bet.oddsChange = 1
                        bet.betOptionList = listOf(option)
                        mPresenter.singlePass(SinglePassRequest().apply { singleBetList = listOf(bet) })
                    }

                    override fun onBetChampion(money: String, mSportChampionClickBean: SportChampionClickBean) {
                    }
                })
            })


        //数据回调单关投注
        mPresenter.singlePassData.observe(this, object : BaseFBSportCallBack<List<SinglePassBean>>() {
            // Posts true on "FB_REFRESH_BALANCE" so balance observers reload. The returned list is
            // not read.
            override fun onSuccess(t: List<SinglePassBean>?) {
                hideLoading()
                //弹出提示
                mFBSportSingleBetPopup?.dismiss()
                LiveDataBus.get().with("FB_REFRESH_BALANCE").value = true
                showToast("投注成功")
            }

            // On failure the popup is left open, so the stake can be sent again.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }

        })

        // Each successful response creates a new AgentWebView with JavaScript enabled, loads
        // referUrl and adds the view to flContainer.
        mPresenter?.liveVideoData?.observe(this, object : BaseSportCallBack<SportLiveBean>() {
            override fun onSuccess(t: SportLiveBean?) {
                hideLoading()
                t?.let {
                    webView = AgentWebView(_mActivity)
                    webView?.setWebViewClient(object : WebViewClient() {})
                    webView?.getSettings()?.setJavaScriptEnabled(true)
                    webView?.loadUrl(it.referUrl)
                    webView?.setWebViewClient(object : WebViewClient() {})
                    mView?.flContainer?.addView(webView)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }

        })

        // The detail (league, teams, time, market tabs) is shown and kept for the bets' matchId.
        mPresenter?.sportMatchDetailData?.observe(this, MatchDetailCallBack(this))
        // The slip's limits and odds open the parlay popup (or the single bet popup for one left).
        mPresenter.fbMutiBetMatchsData.observe(this, FBSportPlayShowCallBack(this))


        //数据回调串关投注
        mPresenter.seriesPassData.observe(this, object : BaseFBSportCallBack<List<SinglePassBean>>() {
            // A successful series bet closes the popup and clears all selections, then requests a
            // balance refresh.
            override fun onSuccess(t: List<SinglePassBean>?) {
                hideLoading()
                //弹出提示
                fbSportSeriesPopup?.dismiss()
                seriesClearAll()
                LiveDataBus.get().with("FB_REFRESH_BALANCE").value = true
                showToast("投注成功")
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }

        })

    }


    /**
     * Listeners on "fb_series_delete_all" are notified before the shared list is emptied and the
     * count bar is hidden.
     */
    fun seriesClearAll() {
        //通知清除全部串关
        LiveDataBus.get().with("fb_series_delete_all").value = true
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
        Constants.FBMSERIESLIST?.clear()
    }


    /**
     * Layout inflated by BaseFragment for this page.
     */
    override fun getLayoutId(): Int {
        return R.layout.fragment_fb_sport_play_show
    }




    /**
     * Shows the selection count and makes the bar visible for any non-empty list. Size 1 takes the
     * first branch, and size 4 takes the else branch with the same result. Size 0 reaches the else
     * branch, where isEmpty hides the bar.
     */
    private fun notifyView() {
        mView?.findViewById<TextView>(R.id.tvSeriesNum)
            ?.let { it -> it.text = (Constants.FBMSERIESLIST?.size ?: throw java.lang.NullPointerException()).toString() }

        when (Constants.FBMSERIESLIST?.size ?: throw NullPointerException()) {
            in 1..1 -> {
                mView?.findViewById<TextView>(R.id.tvTip)?.text = "串关投注"
                mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.VISIBLE
            }
            else -> {
                if (ListUtil.isEmpty(Constants.FBMSERIESLIST)) {
                    mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.GONE
                } else {
                    mView?.findViewById<TextView>(R.id.tvTip)?.text = "串关投注"
                    mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.visibility = View.VISIBLE
                }
            }
        }

        // The bar's balance text is refreshed from UserCache on every call.
        mView?.findViewById<TextView>(R.id.tvBottomBalance)?.text = UserCache.getFbBalance()
    }

}
