/*
 * Shows one match's betting page. initView reads a SportDetailBundleBean from the arguments, calls
 * setCallBack to attach observers to the presenter's LiveData and to LiveDataBus channels, then
 * asks for match detail and the category list. Categories fill a MagicIndicator tab strip bound to
 * a NoScrollViewPager, with one child fragment per category. Odds picked elsewhere arrive on
 * "normal_play_bet": with menuType 11 they feed series betting through the shared
 * Constants.MSERIESLIST, and otherwise they start a single-bet data refresh. Animation, video and
 * live replies each replace the single AgentWebView held in flContainer.
 */
package com.allelio.gosport.ui.sport

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer

import com.just.agentweb.AgentWebView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.WalletNavigatorAdapter
import com.allelio.gosport.adapter.WalletPagerAdapter
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseOBPBCallBack
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.sport.CountJoinNumberBean
import com.allelio.gosport.bean.sport.SportAnimBean
import com.allelio.gosport.bean.sport.SportBetMaxMinBean
import com.allelio.gosport.bean.sport.SportCategoryListBean
import com.allelio.gosport.bean.sport.SportDetailBundleBean
import com.allelio.gosport.bean.sport.SportLiveBean
import com.allelio.gosport.bean.sport.SportMatchLastBean
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.bean.sport.SportOlBean
import com.allelio.gosport.bean.sport.SportUserPreferenceBean
import com.allelio.gosport.bean.sportRequest.SportBetBean
import com.allelio.gosport.bean.sportRequest.SportBetMaxRequestBean
import com.allelio.gosport.bean.sportRequest.SportMatchLastRequest
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.SportBetPopup
import com.allelio.gosport.dialog.sport.SportSeriesPopup
import com.allelio.gosport.presenter.sport.SportPlayShowPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.SportBetUtils
import com.allelio.gosport.view.NoScrollViewPager
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils

import kotlinx.android.synthetic.main.fragment_sport_play_show.*

import me.jessyan.autosize.internal.CancelAdapt

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Description:玩法显示
 */
class SportPlayShowFragment : BaseFragment<SportPlayShowPresenter?>(), CancelAdapt {
    /**
     * Filled from the arguments in initView. Its mid, sportId, matchType and menuType feed every
     * request, and a menuType of 11 switches the bet, limit and success paths below to series
     * betting.
     */
    @kotlin.jvm.JvmField
    var mSportDetailBundleBean: SportDetailBundleBean? = null

    /**
     * 单一投注
     */
    var mBetSportBetPopup: SportBetPopup? = null

    /**
     * 串关投注
     */
    var sportSeriesPopup: SportSeriesPopup? = null

    /**
     * 当前赔率
     */
    @kotlin.jvm.JvmField
    var mCurrOlBean: SportOlBean? = null

    /**
     * 当前赛事
     */
    @kotlin.jvm.JvmField
    var mCurrSportMatchBean: SportMatchListBean? = null
    /**
     * Starts empty in initView and grows on each category success. The tab adapter and the
     * child-fragment loop both read it.
     */
    private var listTitle: ArrayList<SportCategoryListBean>? = null
    private var walletNavigatorAdapter: WalletNavigatorAdapter? = null
    /**
     * Handed to WalletPagerAdapter in initView. The category observer adds pages to it and then
     * notifies the adapter.
     */
    private var fragmentList: ArrayList<SupportFragment?>? = null
    private var mWalletPagerAdapter: WalletPagerAdapter? = null
    /**
     * At most one web view is kept. Every observer that builds one calls releaseWebView first, and
     * onDestroyView releases it too.
     */
    private var webView: AgentWebView? = null
    /**
     * Shared by every rebuilt web view, but attached only when type is "Video".
     */
    private val mWebChromeClient = SportPlayShowWebChromeClient()
    private val mWebViewClient = SportPlayShowWebViewClient()
    /**
     * Set by the two tap handlers to "Animation" or "Video" just before getSportAnimBean. The
     * animData observer reads it to choose how the new web view is configured.
     */
    private var type: String? = null
    /**
     * Kept from setUserBetPre until the userPreferenceData observer copies its non-empty
     * preference into UserCache.
     */
    private var sportUserPreferenceBean: SportUserPreferenceBean? = null

    override fun initPresenter() {
        // Supplies the presenter that the !! calls throughout this class depend on.
        mPresenter = SportPlayShowPresenter()
    }

    override fun getLayoutId(): Int = R.layout.fragment_sport_play_show

    override fun initView() {
        // The cast accepts null, so missing arguments leave the bean null and the requests below
        // then pass null ids.
        mSportDetailBundleBean = arguments?.getSerializable(Constants.INTENT_DATA) as SportDetailBundleBean?
        setCallBack()
        showLoading()
        // Both loads start after setCallBack has attached the observers. Their replies come back
        // through sportMatchDetailData and sportCategoryData.
        mPresenter!!.getMatchDetail(mSportDetailBundleBean?.getMid(), UserCache.getSportUserBean()?.userId)
        mPresenter!!.getCategoryList(mSportDetailBundleBean?.getSportId(), mSportDetailBundleBean?.getMid())

        // Must exist before the navigator adapter is created below, which takes it with !!.
        listTitle = ArrayList()
        mView?.findViewById<ConstraintLayout>(R.id.clInfoRight)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Taps before match detail has loaded are ignored.
                val isMf = mCurrSportMatchBean?.isMf ?: return
                showLoading()
                // Sends 0 when isMf is true and 1 when it is false. The likeStateData observer
                // then flips isMf locally and swaps the icon.
                mPresenter!!.addOrCancelMatch(
                        (if (isMf) 0 else 1),
                        mSportDetailBundleBean?.getMid(), UserCache.getSportUserBean()?.userId)
            }
        })
        mView?.findViewById<ConstraintLayout>(R.id.clInfoMid)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                showLoading()
                // The mid tap and the tvLeftDes tap make the same request and differ only in the
                // recorded type.
                type = "Animation"
                mPresenter!!.getSportAnimBean(mSportDetailBundleBean?.getMid(), type)
            }
        })
        mView?.findViewById<TextView>(R.id.tvLeftDes)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                showLoading()
                type = "Video"
                mPresenter!!.getSportAnimBean(mSportDetailBundleBean?.getMid(), type)
            }
        })

        titleView?.backIv?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Back first hides a visible web view instead of leaving the page. Only when no
                // web view is visible is the press passed to the activity. The hidden view is not
                // released here.
                if (null != webView && webView!!.visibility == View.VISIBLE) {
                    if (null != webView) {
                        webView!!.visibility = View.GONE
                    }
                } else if (null != webView && webView!!.visibility == View.VISIBLE) {
                    if (null != webView) {
                        webView!!.visibility = View.GONE
                    }
                } else {
                    _mActivity.onBackPressed()
                }
            }
        })
        mView?.findViewById<ConstraintLayout>(R.id.clMatchNum)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // Does nothing while no series popup has been set. clMatchNum is only visible
                // while the series list is non-empty, as notifyView sets it.
                sportSeriesPopup?.show()
            }
        })
        //为magic_indicator添加navigator
        val commonNavigator = CommonNavigator(_mActivity)
        // The category observer later adds to listTitle and calls notifyDataSetChanged on this
        // adapter, so tabs appear only after categories load.
        walletNavigatorAdapter = WalletNavigatorAdapter(listTitle!!)
        walletNavigatorAdapter?.setOnClickTitleListener(object : WalletNavigatorAdapter.OnClickTitleListener {
            override fun click(position: Int) {
                // A tab tap moves the pager directly. ViewPagerHelper.bind below keeps the
                // indicator in step when the page changes.
                mView!!.findViewById<NoScrollViewPager>(R.id.viewPager).currentItem = position
            }
        })
        commonNavigator.adapter = walletNavigatorAdapter
        mView!!.findViewById<MagicIndicator>(R.id.mIndicator).navigator = commonNavigator
        //为viewPager绑定adapter
        fragmentList = ArrayList()
        // Keeps up to six pages on each side of the current one alive, so switching among category
        // tabs does not rebuild them.
        mView!!.findViewById<NoScrollViewPager>(R.id.viewPager).setOffscreenPageLimit(6)
        mWalletPagerAdapter = WalletPagerAdapter(childFragmentManager, fragmentList!!)
        mView!!.findViewById<NoScrollViewPager>(R.id.viewPager).adapter = mWalletPagerAdapter
        //绑定两者
        ViewPagerHelper.bind(mView!!.findViewById<MagicIndicator>(R.id.mIndicator), mView
                .findViewById<NoScrollViewPager>(R.id.viewPager))
    }

    private fun getMatchInfo() {
        // Requests the latest data for every entry in the shared series list in one call. An empty
        // list sends an empty idList, and the reply arrives on lastMatchInfoStateData. The !! on
        // MSERIESLIST and matchType throws if either is null.
        val request = SportMatchLastRequest()
        val idListBeanList = ArrayList<SportMatchLastRequest.IdListBean>()
        for (i in Constants.MSERIESLIST!!.indices) {
            val idListBean = SportMatchLastRequest.IdListBean()
            // Shadows the field of the same name. The field itself is not changed here.
            val mCurrOlBean = Constants.MSERIESLIST?.get(i)
            idListBean.playId = (mCurrOlBean?.hpid)
            idListBean.marketId = (mCurrOlBean?.hid)
            idListBean.matchInfoId = (mCurrOlBean?.mid)
            // matchType comes from the bundle, not from the selection, so every entry shares the
            // same value.
            idListBean.matchType = (SportBetUtils.getMatchType(mSportDetailBundleBean?.matchType!!))
            idListBean.oddsId = (mCurrOlBean?.oid)
            idListBean.oddsType = (mCurrOlBean?.ot)
            idListBean.sportId = (mCurrOlBean?.sportId)
            idListBeanList.add(idListBean)
        }
        request.idList = (idListBeanList)
        mPresenter?.getSportMatchLastInfo(request)
    }

    private fun getSingleMatchInfo(t: SportOlBean?) {
        // The single-pick version of getMatchInfo. sportId comes from the loaded match detail
        // rather than from t. A null t sends nothing and shows no loading.
        if (null != t) {
            showLoading()
            val request = SportMatchLastRequest()
            val idListBeanList = ArrayList<SportMatchLastRequest.IdListBean>()
            val idListBean = SportMatchLastRequest.IdListBean()
            idListBean.playId = (t.hpid)
            idListBean.marketId = (t.hid)
            idListBean.matchInfoId = (t.mid)
            idListBean.matchType = (SportBetUtils.getMatchType(mSportDetailBundleBean?.matchType!!))
            idListBean.oddsId = (t.oid)
            idListBean.oddsType = (t.ot)
            idListBean.sportId = (mCurrSportMatchBean?.csid)
            idListBeanList.add(idListBean)
            request.idList = (idListBeanList)
            mPresenter?.getSportMatchLastInfo(request)
        }
    }

    private fun setCallBack() {
        // Every observer here uses this fragment as its lifecycle owner. Each presenter LiveData
        // is observed only when it is non-null at the time of this call.
        LiveDataBus.get().with("normal_play_bet", SportOlBean::class.java).observe(this, Observer { t ->
            if (null != t) {
                // In series mode the pick is stamped with fields from mCurrSportMatchBean and then
                // published on "series_add". Those fields stay null if match detail has not loaded
                // yet.
                if (null != mSportDetailBundleBean && mSportDetailBundleBean!!.menuType == 11) {
                    t.sportId = (mCurrSportMatchBean?.csid)
                    t.sportName = (mCurrSportMatchBean?.csna)
                    t.matchName = (mCurrSportMatchBean?.tn)
                    t.matchProcessId = (mCurrSportMatchBean?.mmp)
                    t.tournamentId = (mCurrSportMatchBean?.tid)
                    mCurrOlBean = t
                    LiveDataBus.get().with("series_add").value = t
                } else {
                    mCurrOlBean = t
                    // Outside series mode the pick becomes mCurrOlBean, and its latest data is
                    // requested with a loading indicator shown.
                    getSingleMatchInfo(t)
                }
            }
        })
        // The Boolean payload is ignored. Any post refreshes the data for all series entries and
        // redraws the series bar and balance.
        LiveDataBus.get().with("series_notify_bet", Boolean::class.java!!).observe(this, Observer { t: Boolean? ->
            getMatchInfo()
            notifyView()
        })
        if (null != mPresenter) {
            if (null != mPresenter?.animData) {
                // Serves both the animation and the video request. The type recorded by the tap
                // that made the request decides which branch runs.
                mPresenter!!.animData?.observe(this, object : BaseOBPBCallBack<SportAnimBean?>() {
                    override fun onSuccess(t: SportAnimBean?) {
                        this@SportPlayShowFragment.hideLoading()
                        if (null != t) {
                            // Each success removes and destroys any earlier web view, then builds
                            // a fresh AgentWebView and adds it to flContainer.
                            releaseWebView()
                            webView = AgentWebView(_mActivity)
                            var settings: WebSettings? = null
                            // Video pages get JavaScript, DOM storage, database, file access,
                            // plugins, zoom and window opening. LOAD_NO_CACHE makes each load skip
                            // the cache.
                            if (type == "Video") {
                                webView!!.setWebViewClient(SportVideoWebViewClient())
                                webView!!.setWebChromeClient(mWebChromeClient)
                                settings = webView!!.settings
                                //支持内容重新布局
                                settings?.useWideViewPort = true
                                //支持javascript
                                settings?.javaScriptEnabled = true
                                // 设置可以支持缩放
                                settings?.builtInZoomControls = true
                                settings?.domStorageEnabled = true
                                settings?.cacheMode = WebSettings.LOAD_NO_CACHE
                                settings?.databaseEnabled = true
                                settings?.allowFileAccess = true
                                settings?.pluginState = WebSettings.PluginState.ON
                                settings?.setSupportZoom(true)
                                settings?.javaScriptCanOpenWindowsAutomatically = true
                                val appCachePath = _mActivity.filesDir.absolutePath
                                // Only the first entry of videoUrlVOList is loaded. The random
                                // parameter is the current time in milliseconds, so the URL
                                // differs on every load. With an empty list the view is still
                                // added but loads nothing.
                                if (!ListUtil.isEmpty(t.videoUrlVOList)) {
                                    LogUtil.e("Video", t.referUrl + "/video.html?random=" + System.currentTimeMillis() + "&url=" + t.videoUrlVOList[0].muUrl)
                                    if (null != webView) {
                                        webView!!.loadUrl(t.referUrl + "/video.html?random=" + System.currentTimeMillis() + "&url=" + t.videoUrlVOList[0].muUrl)
                                    }
                                }
                                if (null != mView) {
                                    // The new view is added only while the fragment view exists;
                                    // otherwise it stays detached until the next release.
                                    val flContainer = mView.findViewById<FrameLayout>(R.id.flContainer)
                                    flContainer?.addView(webView)
                                }
                            } else {
                                // Animation pages only need JavaScript and load animationUrl as
                                // given.
                                webView!!.setWebViewClient(SportAnimWebViewClient())
                                if (null != webView) {
                                    settings = webView!!.settings
                                    settings?.javaScriptEnabled = true
                                }
                                if (null != webView) {
                                    webView!!.loadUrl(t.animationUrl)
                                }

                                if (null != mView) {
                                    val flContainer = mView.findViewById<FrameLayout>(R.id.flContainer)
                                    flContainer?.addView(webView)
                                }
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        this@SportPlayShowFragment.hideLoading()
                        showToast(throwable?.message)
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.liveVideoData) {
                // Live replies take the same release, build and attach path, with JavaScript on
                // and referUrl loaded.
                mPresenter!!.liveVideoData?.observe(this, object : BaseSportCallBack<SportLiveBean?>() {
                    override fun onSuccess(t: SportLiveBean?) {
                        this@SportPlayShowFragment.hideLoading()
                        if (null != t) {
                            releaseWebView()
                            webView = AgentWebView(_mActivity)
                            webView!!.setWebViewClient(SportLiveWebViewClient())

                            //支持JavaScript
                            val settings = webView!!.settings
                            settings?.javaScriptEnabled = true
                            webView!!.loadUrl(t.referUrl)
                            // Replaces the client that was set before loadUrl.
                            webView!!.setWebViewClient(SportLiveRedirectWebViewClient())

                            if (null != mView) {
                                val flContainer = mView.findViewById<FrameLayout>(R.id.flContainer)
                                flContainer?.addView(webView)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        this@SportPlayShowFragment.hideLoading()
                        showToast(throwable?.message)
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.likeStateData) {
                mPresenter!!.likeStateData?.observe(this, object : BaseSportCallBack<String?>() {
                    override fun onSuccess(t: String?) {
                        this@SportPlayShowFragment.hideLoading()
                        if (null != t) {
                            // A non-null reply counts as success, and isMf is flipped locally
                            // rather than read back. The !! holds because the tap handler only
                            // sends the request once isMf is known.
                            mCurrSportMatchBean?.isMf = !((mCurrSportMatchBean?.isMf)!!)
                            if (mCurrSportMatchBean?.isMf!!) {
                                if (null != mView) {
                                    val imageView = mView.findViewById<ImageView>(R.id.ivAttention)
                                    imageView?.setImageResource(R.mipmap.icon_sport_attention)
                                }
                            } else {
                                if (null != mView) {
                                    val imageView = mView.findViewById<ImageView>(R.id.ivAttention)
                                    imageView?.setImageResource(R.mipmap.icon_sport_unattention)
                                }
                            }
                            // Publishes the new state on a key built from the match id; for
                            // example, mid 123 gives the key "att123".
                            LiveDataBus.get().with("att" + mSportDetailBundleBean?.getMid()).value = mCurrSportMatchBean?.isMf
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        this@SportPlayShowFragment.hideLoading()
                        showToast(throwable?.message)
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.sportMatchDetailData) {
                // Detail and latest-info replies are handled by separate observer classes that
                // receive this fragment.
                mPresenter?.sportMatchDetailData?.observe(this, SportMatchDetailObserver(this))
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.sportCategoryData) {
                mPresenter!!.sportCategoryData?.observe(this, object : BaseSportCallBack<List<SportCategoryListBean>?>() {
                    override fun onSuccess(t: List<SportCategoryListBean>?) {
                        if (null != t) {
                            // Titles are appended, and then child fragments are built by walking
                            // all of listTitle.
                            listTitle?.addAll(t)
                            walletNavigatorAdapter?.notifyDataSetChanged()
                            //为viewPager绑定adapter
                            for (sportCategoryListBean in listTitle.orEmpty()) {
                                // Each page gets its category id plus the bundle's mid and
                                // menuType. The !! throws if either is missing.
                                fragmentList?.add(SportPlayShowClildFragment.newInstance(sportCategoryListBean.id, mSportDetailBundleBean?.mid!!,
                                        mSportDetailBundleBean?.menuType!!))
                            }
                            // Shows the series count and the balance as soon as the tabs arrive.
                            notifyView()

                            // Notified after fragmentList is filled, so the pager sees the new
                            // pages.
                            mWalletPagerAdapter?.notifyDataSetChanged()
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        showToast(throwable?.message)
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.maxMinStateData) {
                mPresenter!!.maxMinStateData?.observe(this, object : BaseSportCallBack<ArrayList<SportBetMaxMinBean>?>() {
                    override fun onSuccess(t: ArrayList<SportBetMaxMinBean>?) {
                        // In series mode, join counts are requested for the current series size
                        // and the limits go to the series popup. Otherwise the limits go to the
                        // single popup, which is shown only when the list is non-empty. Errors are
                        // ignored.
                        if (null != mSportDetailBundleBean && mSportDetailBundleBean!!.menuType == 11) {
                            if (null != mPresenter) {
                                // The join counts come back through countJoinData.
                                mPresenter?.countJointNumber(Constants.MSERIESLIST!!.size)
                            }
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

                    override fun onError(throwable: Throwable?) {}
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.userPreferenceData) {
                mPresenter!!.userPreferenceData!!.observe(this, object : BaseSportCallBack<Any?>() {
                    override fun onSuccess(t: Any?) {
                        this@SportPlayShowFragment.hideLoading()
                        // Only one preference is written back. userMarketPrefer is used when it is
                        // set; otherwise a non-empty userBetPrefer is used.
                        if (!TextUtils.isEmpty(sportUserPreferenceBean?.userMarketPrefer)) {
                            UserCache.getSportUserBean().userMarketPrefer = sportUserPreferenceBean?.userMarketPrefer
                        } else if (!TextUtils.isEmpty(sportUserPreferenceBean?.userBetPrefer)) {
                            UserCache.getSportUserBean().userBetPrefer = sportUserPreferenceBean?.userBetPrefer
                        }
                        showToast("设置成功")
                    }

                    override fun onError(throwable: Throwable?) {
                        this@SportPlayShowFragment.showToast(throwable?.message)
                        this@SportPlayShowFragment.hideLoading()
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.lastMatchInfoStateData) {
                mPresenter?.lastMatchInfoStateData?.observe(this, SportLastMatchInfoObserver(this))
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.sportBetStateData) {
                mPresenter?.sportBetStateData?.observe(this, object : BaseSportCallBack<Any?>() {
                    override fun onSuccess(t: Any?) {
                        this@SportPlayShowFragment.hideLoading()
                        // After a successful bet, series mode closes its popup and clears every
                        // selection, while single mode only closes its popup.
                        if (null != mSportDetailBundleBean && mSportDetailBundleBean!!.menuType == 11) {
                            sportSeriesPopup?.dismiss()
                            seriesClearAll()
                        } else {
                            mBetSportBetPopup?.dismiss()
                        }
                        showToast("投注成功")
                    }

                    override fun onError(throwable: Throwable?) {
                        this@SportPlayShowFragment.hideLoading()
                        showToast(throwable?.message)
                    }
                })
            }
        }
        if (null != mPresenter) {
            if (null != mPresenter?.countJoinData) {
                mPresenter?.countJoinData?.observe(this, object : BaseSportCallBack<List<CountJoinNumberBean>?>() {
                    override fun onSuccess(t: List<CountJoinNumberBean>?) {
                        if (null != t) {
                            sportSeriesPopup?.setCountJoinNumber(t)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        // An error passes null to the popup in place of a count list.
                        sportSeriesPopup?.setCountJoinNumber(null)
                    }
                })
            }
        }
    }

    private fun releaseWebView() {
        // Detaches the view before destroying it and clears the field, so a second call finds null
        // and does nothing.
        webView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            it.destroy()
        }
        webView = null
    }

    override fun onDestroyView() {
        // Releases the web view with the fragment view. A later reply builds a fresh one.
        releaseWebView()
        super.onDestroyView()
    }

    /**
     * 设置用户投注偏好
     *
     * @param dish 投注偏好
     */
    fun setUserBetPre(dish: String?) {
        // A new bean is made on every call, with only userBetPrefer set. The userPreferenceData
        // observer reads it on success.
        sportUserPreferenceBean = SportUserPreferenceBean()
        sportUserPreferenceBean!!.userBetPrefer = dish
        showLoading()
        mPresenter!!.setUserPreference(sportUserPreferenceBean)
    }

    /**
     * 串关下注
     */
    fun sportSeriesBetGo(totalPrice: Double, mSportMatchBeans: List<SportMatchLastBean>, mSportMaxMinBeans: List<SportBetMaxMinBean>) {
        // Builds one series order for each limit row whose getSinglePrice is not 0.0, and each
        // order repeats every match at that stake. For example, stakes 10.0 and 0.0 over three
        // matches give one order with three details, each with betAmount "10.0".
        var isCanBet = false
        showLoading()
        val request = SportBetBean()
        request.currencyCode = ("CNY")
        request.deviceImei = ("")
        request.deviceType = ("3")
        request.userId = (UserCache.getSportUserBean().userId)
        val seriesOrdersBeanList = ArrayList<SportBetBean.SeriesOrdersBean?>()
        for (i in mSportMaxMinBeans.indices) {
            val betMaxMinBean = mSportMaxMinBeans[i]
            if (betMaxMinBean.getSinglePrice() != 0.0) {
                isCanBet = true
                val seriesOrdersBean = SportBetBean.SeriesOrdersBean()
                // The join-count row supplies the series type, parsed to Int, and its count. The
                // !! throws when a priced row has no count bean or count.
                seriesOrdersBean.setSeriesType(StringUtils.formatStringToInt(betMaxMinBean.getCountJoinNumberBean()?.id))
                seriesOrdersBean.setSeriesSum(betMaxMinBean.getCountJoinNumberBean()?.count!!)
                seriesOrdersBean.setFullBet(0)
                val orderDetailListBeanList = ArrayList<SportBetBean.SeriesOrdersBean.OrderDetailListBean>()
                for (j in mSportMatchBeans.indices) {
                    // Series entry j is paired by position with mSportMatchBeans[j], so both lists
                    // must be in the same order and MSERIESLIST must be at least as long.
                    val mCurrOlBean = Constants.MSERIESLIST?.get(j)
                    val mCurrSportMatchBean = mSportMatchBeans[j]
                    val orderDetailListBean = SportBetBean.SeriesOrdersBean.OrderDetailListBean()
                    orderDetailListBean.betAmount = (betMaxMinBean.getSinglePrice().toString())
                    orderDetailListBean.matchId = (mCurrSportMatchBean.matchInfoId)
                    orderDetailListBean.marketTypeFinally = ("EU")
                    orderDetailListBean.marketId = (mCurrSportMatchBean.currentMarket.id)
                    orderDetailListBean.matchInfo = (mCurrSportMatchBean.home + " v " + mCurrSportMatchBean.away)
                    orderDetailListBean.playName = (mCurrSportMatchBean.playName)
                    orderDetailListBean.sportName = mCurrOlBean?.sportName
                    orderDetailListBean.matchName = (mCurrOlBean?.matchName)
                    orderDetailListBean.placeNum = (mCurrOlBean?.hn?.toInt() ?: 0)
                    orderDetailListBean.matchProcessId = (StringUtils.formatStringToInt(mCurrOlBean?.matchProcessId))
                    // Only the first odds entry of the current market is used. oddFinally is its
                    // getRoundTwo form, while odds keeps the raw value.
                    orderDetailListBean.oddFinally = (StringUtils.getRoundTwo(mCurrSportMatchBean.currentMarket.marketOddsList[0].oddsValue))
                    orderDetailListBean.odds = (mCurrSportMatchBean.currentMarket.marketOddsList[0].oddsValue)
                    orderDetailListBean.playId = (mCurrSportMatchBean.playId.toString())
                    orderDetailListBean.playOptionsId = (mCurrSportMatchBean.currentMarket.marketOddsList[0].id)
                    orderDetailListBean.playOptions = (mCurrOlBean?.ot)
                    orderDetailListBean.dataSource = mCurrOlBean?.cds
                    orderDetailListBean.matchType = (SportBetUtils.getMatchType(mSportDetailBundleBean?.matchType!!))
                    orderDetailListBeanList.add(orderDetailListBean)
                }
                seriesOrdersBean.setOrderDetailList(orderDetailListBeanList)
                seriesOrdersBeanList.add(seriesOrdersBean)
            }
        }
        request.seriesOrders = (seriesOrdersBeanList)
        // If every stake is zero nothing is sent, the loading shown above is hidden and a prompt
        // asks for an amount.
        if (isCanBet) {
            // The bet reply reaches the sportBetStateData observer, which hides the loading
            // indicator.
            mPresenter!!.sportBet(request)
        } else {
            hideLoading()
            showToast("请输入投注金额")
        }
    }

    /**
     * 清空串关投注
     */
    fun seriesClearAll() {
        // Listeners on "series_delete_all" are told first, then the bar is hidden and the shared
        // list emptied.
        LiveDataBus.get().with("series_delete_all").value = true
        if (null != mView) {
            val clMatchNum = mView.findViewById<ConstraintLayout>(R.id.clMatchNum)
            clMatchNum?.visibility = View.GONE
        }
        Constants.MSERIESLIST?.clear()
    }

    /**
     * 查询投注价格
     */
    fun getSeriesMaxMin() {
        // Series mode sends one BetMoney per shared-list entry, and menuType 1, 3, 4 or 100 sends
        // one built from mCurrOlBean. Any other menuType sends an empty list. The reply goes to
        // the maxMinStateData observer.
        val request = SportBetMaxRequestBean()
        val betMoneyList = ArrayList<SportBetMaxRequestBean.BetMoney?>()
        val menuType = mSportDetailBundleBean?.menuType
        if (null != mSportDetailBundleBean && menuType == 11) {
            for (i in Constants.MSERIESLIST!!.indices) {
                val mCurrOlBean = Constants.MSERIESLIST?.get(i)
                val betMoney = SportBetMaxRequestBean.BetMoney()
                betMoney.deviceType = (3)
                betMoney.marketId = (mCurrOlBean?.hid)
                betMoney.matchId = (mCurrOlBean?.mid)
                betMoney.matchType = (SportBetUtils.getMatchType(mSportDetailBundleBean?.menuType!!))
                betMoney.playId = (mCurrOlBean?.hpid)
                betMoney.playOptionId = (mCurrOlBean?.oid)
                betMoney.playOptions = (mCurrOlBean?.ots)
                betMoneyList.add(betMoney)
            }
        } else if (menuType == 1 || menuType == 3 || menuType == 4 || menuType == 100) {
            val betMoney = SportBetMaxRequestBean.BetMoney()
            betMoney.deviceType = (3)
            betMoney.dataSource = mCurrOlBean?.cds
            betMoney.userId = (UserCache.getSportUserBean().userId)
            betMoney.marketId = (mCurrOlBean?.hid)
            betMoney.matchId = (mCurrOlBean?.mid)
            betMoney.matchType = (SportBetUtils.getMatchType(mSportDetailBundleBean?.menuType!!))
            // ov holds the odds scaled by 100000, so getRoundTwo(Int) sends 185000 as "1.85" in
            // oddsFinally. oddsValue keeps the raw ov.
            var oddValue = 0
            // A null ov leaves oddValue at 0 before getRoundTwo.
            mCurrOlBean?.ov?.let {
                oddValue = it.toInt()
            }
            betMoney.oddsFinally = (StringUtils.getRoundTwo(oddValue))
            betMoney.oddsValue = (mCurrOlBean?.ov)
            betMoney.playId = (mCurrOlBean?.hpid)
            betMoney.playOptionId = (mCurrOlBean?.oid)
            betMoney.playOptions = (mCurrOlBean?.ots)
            // Single requests are sent with seriesType "1" and tenantId "1". tournamentLevel uses
            // !!, so a pick without it throws.
            betMoney.seriesType = ("1")
            betMoney.tenantId = ("1")
            betMoney.tournamentLevel = (mCurrOlBean?.tournamentLevel!!)
            betMoney.tournamentId = (mCurrOlBean?.tournamentId)
            betMoneyList.add(betMoney)
        }
        request.orderMaxBetMoney = (betMoneyList)
        mPresenter?.queryMarketMaxMinBetMoney(request)
    }

    /**
     * 单一下注
     */
    fun sportBetGo(money: String, mSportMatchBean: SportMatchLastBean) {
        // Does nothing until match detail has loaded. The request is built by SportBetUtils, and
        // mCurrOlBean!! throws if no odds were picked.
        if (null != mCurrSportMatchBean) {
            showLoading()
            val request = SportBetUtils.getSportPlaySingleBet(money, mSportMatchBean, mCurrOlBean!!, SportBetUtils.getMatchType(mSportDetailBundleBean?.matchType!!), mCurrSportMatchBean!!)
            mPresenter!!.sportBet(request)
        }
    }

    private fun notifyView() {
        if (null != mView) {
            // Writes the shared series count first. The bar is then hidden only when the list is
            // empty: a size of 2 takes the first branch and a size of 1 takes the last, both
            // showing it with the same tip.
            val tvSeriesNum = mView.findViewById<TextView>(R.id.tvSeriesNum)
            if (tvSeriesNum != null) {
                tvSeriesNum.text = Constants.MSERIESLIST!!.size.toString()
            }
        }
        if (1 <= Constants.MSERIESLIST!!.size && 1 < Constants.MSERIESLIST!!.size) {
            if (null != mView) {
                val tvTip = mView.findViewById<TextView>(R.id.tvTip)
                tvTip?.text = "串关投注"
            }
            if (null != mView) {
                val clMatchNum = mView.findViewById<ConstraintLayout>(R.id.clMatchNum)
                clMatchNum?.visibility = View.VISIBLE
            }
        } else if (ListUtil.isEmpty(Constants.MSERIESLIST)) {
            if (null != mView) {
                val clMatchNum = mView.findViewById<ConstraintLayout>(R.id.clMatchNum)
                clMatchNum?.visibility = View.GONE
            }
        } else {
            if (null != mView) {
                val tvTip = mView.findViewById<TextView>(R.id.tvTip)
                tvTip?.text = "串关投注"
            }
            if (null != mView) {
                val clMatchNum = mView.findViewById<ConstraintLayout>(R.id.clMatchNum)
                clMatchNum?.visibility = View.VISIBLE
            }
        }
        if (null != mView) {
            // Refreshes the balance from UserCache each time the series state is redrawn.
            val tvBottomBalance = mView.findViewById<TextView>(R.id.tvBottomBalance)
            tvBottomBalance?.text = UserCache.getSportUserBean().balance.toString()
        }
    }

    companion object {
        fun newInstance(sportDetailBundleBean: SportDetailBundleBean): SportPlayShowFragment {
            val fragment = SportPlayShowFragment()
            val args = Bundle()
            // Stored as a Serializable under Constants.INTENT_DATA, the same key initView reads
            // back.
            args.putSerializable(Constants.INTENT_DATA, sportDetailBundleBean)
            fragment.arguments = args
            return fragment
        }
    }
}
