/*
 * Builds the home screen: a header with the player's balance or a login prompt, an image banner,
 * an announcement marquee, and a pager of game tiles linked to a vertical LeftBar. initView
 * creates the shared lists, calls applyLiveData to register one observer per presenter LiveData,
 * and then starts the banner, announcement, fishing-list and player-info requests. The observers
 * fill the lists and update the views. A game tap or an "OBReal" bus event stores platformId and
 * gameName in fields before asking the presenter for a platform login. The login-result observer
 * reads those fields again to choose between an external browser and GameWebActivity, and to pull
 * a sport token out of the returned URL. Nearly every action first checks UserCache.isLogin() and
 * otherwise sends the user to login.
 */
package com.allelio.gosport.ui.home

import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import com.lxj.xpopup.XPopup
import com.opensource.svgaplayer.SVGAImageView
import com.xuexiang.xutil.data.DateUtils
import com.allelio.gosport.R
import com.allelio.gosport.adapter.ImageBannerAdapter
import com.allelio.gosport.adapter.MainHomePagerAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseJSBridgeFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.AgFishBean
import com.allelio.gosport.bean.BannerExBean
import com.allelio.gosport.bean.BannerNewBean
import com.allelio.gosport.bean.DepositAccountBean
import com.allelio.gosport.bean.NewAnnounceHomeBean
import com.allelio.gosport.bean.NewAnnounceHomeBean.AnnouncementBean
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.PlayerVipInfoBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XHomeDepositToAccountPop
import com.allelio.gosport.dialog.XHomeNoticeNewPopup
import com.allelio.gosport.presenter.MainHomePresenter
import com.allelio.gosport.ui.mine.AnnouncementFragment
import com.allelio.gosport.ui.mine.RecommendedFriendsNewFragment
import com.allelio.gosport.ui.mine.UnlockFundFragment
import com.allelio.gosport.ui.mine.UpgradeModelNewFragment
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.allelio.gosport.ui.wallet.WithdrawalNewFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.PreloadWebView
import com.allelio.gosport.util.ResUtil
import com.allelio.gosport.view.LeftBar
import com.allelio.gosport.view.LeftBarTab
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.StatusBarUtil
import com.allelio.library.utils.StringUtils
import com.allelio.library.view.MarqueeTextView
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import me.jessyan.autosize.internal.CancelAdapt

/**
 * CancelAdapt is the AndroidAutoSize marker interface, so this screen is excluded from that
 * library's automatic density adaptation.
 */
class MainHomeFragment : BaseFragment<MainHomePresenter>(), CancelAdapt {
    private var pagerAdapter: MainHomePagerAdapter? = null
    /**
     * This is the adapter actually set on homeViewPager, and its game click listener drives every
     * platform login started from the pager tiles.
     */
    private var mainHomePager2Adapter: MainHomePagerAdapter? = null

    /**
     * Filled by the AgFishStateDate observer and searched by gameCode when a fishing tile is
     * tapped. Until a result arrives it stays empty, so such a tap starts no login.
     */
    private var mAgFishList: MutableList<AgFishBean.DataBean.ItemsBean>? = null

    /**
     * The same list instance is handed to ImageBannerAdapter in initView and appended to by the
     * banner observer.
     */
    private var bannerList: MutableList<BannerNewBean.DataBean.BannerBean>? = null

    private var imageBannerAdapter: ImageBannerAdapter? = null

    /**
     * Holds the platform of the most recent game, fishing tile or "OBReal" event. The login-result
     * observer reads it only when the response arrives, so the value in use is whatever was set
     * last before that.
     */
    private var platformId = "0"

    /**
     * Besides being sent as the page title extra, this is compared against string resources to
     * choose how a tap is dispatched. Those comparisons depend on the exact resource text.
     */
    private var gameName: String? = ""

    //跑马灯公告bean
    private var mNoticeMarBeans: MutableList<AnnouncementBean>? = null

    /**
     * Creates the presenter before initView and applyLiveData reach it through mPresenter.
     */
    override fun initPresenter() {
        mPresenter = MainHomePresenter()
    }

    /**
     * Runs once per view creation, and the order matters. The lists are created before
     * applyLiveData, and the observers are registered before any request is sent. The banner is
     * sized before its adapter is attached. The tabs are added in initBar before the final
     * setCurrentItem(0).
     */
    override fun initView() {
        //头部需扩展
        val statusBarHeight: Int = StatusBarUtil.getStatusBarHeight(_mActivity)
        // The logo bar's top margin is set to the status bar height so that its content starts
        // below the status bar.
        val lp = mView.findViewById<RelativeLayout>(R.id.vLogo).layoutParams as RelativeLayout.LayoutParams
        lp.topMargin = statusBarHeight
        mView.findViewById<RelativeLayout>(R.id.vLogo).layoutParams = lp

        // Each navigation in this class casts parentFragment to MainFragment, so this fragment
        // must be hosted by a MainFragment or the cast throws ClassCastException.
        mView.findViewById<AppCompatImageView>(R.id.iv_message).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                (parentFragment as MainFragment).start(AnnouncementFragment())
            }
        })

        // The observers append with ?. calls, so these lists must exist before applyLiveData and
        // the requests, or results would be silently dropped.
        bannerList = ArrayList()
        mNoticeChildBeans = ArrayList()
        mNoticeMarBeans = ArrayList()
        mAgFishList = ArrayList()
        applyLiveData()
        mPresenter?.getBanner()
        mPresenter?.getHomeAnnounceList()

        //弹窗每天只显示一次
        val currentDate = MMKVUtil.getInstance().getString(Constants.NOTICE_NO_MORE_TIME, "")
        // The stored value is parsed as a long time value, so it must be a numeric string. The
        // popup announcement is requested only when nothing is stored or the stored time does not
        // fall on today.
        if (currentDate.isNullOrEmpty() || !DateUtils.isToday(currentDate.toLong())) {
            mPresenter?.getHomeAnnounce()
        }

        measuringBanner()
        // This loading indicator is closed by hideLoading in the AgFishStateDate observer, on
        // success and on error alike.
        showLoading()
        mPresenter?.getAgFish("1")

        // The adapter receives the same bannerList reference, which is still empty at this point.
        imageBannerAdapter = ImageBannerAdapter(_mActivity, bannerList)
        // Banner taps need a logged-in user. A matching link is sent to the "OBReal" bus, id 28
        // opens UpgradeModelNewFragment, and every other banner opens its link in
        // BaseJSBridgeFragment.
        imageBannerAdapter!!.setOnBannerListener(object : OnBannerListener<BannerNewBean.DataBean.BannerBean?> {
            override fun OnBannerClick(bannerBean: BannerNewBean.DataBean.BannerBean?, position: Int) {
                if (UserCache.isLogin()) {
                    // This is an exact string match, so any difference in the link, such as
                    // parameter order, falls through to the generic web-page route. A match is
                    // handled by the "OBReal" observer registered further down.
                    if (bannerBean?.link == "/#/Goto?launch=gamePlatformLaunch_new&platformId=33&gameId=0&mode=0&language=1&app=1") {
                        LiveDataBus.get().with("OBReal").value = true
                        return
                    }
                    // A null bean skips the id check and reaches the web fragment with a null link
                    // and null remarks.
                    if (bannerBean != null) {
                        if (bannerBean.id == 28) {
                            (parentFragment as MainFragment).start(UpgradeModelNewFragment())
                            return
                        }
                    }
                    (parentFragment as MainFragment).start(BaseJSBridgeFragment.newInstance(bannerBean?.link, bannerBean?.remarks))
                    return
                }
                // Logged-out users go to login whichever banner they tapped.
                UserCache.goLogin(_mActivity)
            }
        })

        // Each call to getGameViewList builds a separate list of views for the pager's ViewPager2,
        // so this adapter and the next one do not share views.
        pagerAdapter = MainHomePagerAdapter(
            _mActivity,
            BannerExBean.getGameViewList(
                mView.findViewById<Banner<*, *>>(R.id.homeViewPager).viewPager2,
                _mActivity
            )
        )
        // This second adapter is the one attached to homeViewPager below and given the game click
        // listener.
        mainHomePager2Adapter = MainHomePagerAdapter(
            _mActivity,
            BannerExBean.getGameViewList(
                mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.viewPager2,
                _mActivity
            )
        )

        mView?.findViewById<Banner<BannerNewBean.DataBean.BannerBean, ImageBannerAdapter>>(R.id.homeBanner)
            ?.setAdapter(imageBannerAdapter)
        mView?.findViewById<Banner<View, MainHomePagerAdapter>>(R.id.homeViewPager)
            ?.setAdapter(mainHomePager2Adapter)
        // ViewPager2 keeps up to 7 pages on each side of the current one alive, so the game pages
        // are not recreated while the user pages or jumps between tabs.
        mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.viewPager2?.offscreenPageLimit = 7

        // Adds the seven tabs and the tab-to-page mapping. The page listener below handles the
        // reverse direction.
        initBar()

        //page2控制leftBar联动
        mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // The flag is set on the bar before its tab is moved, so the bar receives it along
            // with this page-driven change. With the Banner's loop offset, onPageSelected(2)
            // follows setCurrentItem(3) from tab 2, and the bar returns to tab 2.
            override fun onPageSelected(position: Int) {
                mView.findViewById<LeftBar>(R.id.leftBar).setIsPageSelect(true)
                mView?.findViewById<LeftBar>(R.id.leftBar)?.setCurrentItem(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // Receives the value posted by the banner click above. It always switches platformId to
        // "33" and gameName to game_ob_live. The following comparisons are then decided by how
        // that string compares with the other resources, and when it matches none, the final else
        // logs in with fixed arguments.
        LiveDataBus.get().with("OBReal", Boolean::class.java).observe(this, object : Observer<Boolean?> {
            override fun onChanged(aBoolean: Boolean?) {
                platformId = "33"
                gameName = ResUtil.getString(R.string.game_ob_live)
                if (UserCache.isLogin()) {
                    if (gameName == ResUtil.getString(R.string.game_xiaojin_sport)) {
                        showLoading()
                        mPresenter.platformLoginAction(
                            UserCache.getPlayerInfoBean()?.playerName,
                            platformId,
                            "0",
                            "0",
                            "1",
                            true
                        )
                    } else if (gameName == ResUtil.getString(R.string.game_ag_slot)) {
                        (parentFragment as MainFragment).start(GameListFragment.getInstance(platformId, "0"))
                    } else if (gameName == ResUtil.getString(R.string.game_pg_slot)) {
                        (parentFragment as MainFragment).start(GameListFragment.getInstance(platformId, "0"))
                    } else {
                        showLoading()
                        mPresenter.platformLoginAction(
                            UserCache.getPlayerInfoBean()?.playerName,
                            platformId,
                            "0",
                            "0",
                            "1",
                            true
                        )
                    }
                } else {
                    // A logged-out user at this point is sent to login, and no request is made.
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        // Every tile tap sets a few launch parameters in the when block and is then dispatched by
        // the shared block after it. Fishing tiles are the exception: they set isOther and log in
        // inside their own branch.
        mainHomePager2Adapter!!.setOnGameClickListener(object : MainHomePagerAdapter.OnGameClickListener {
            override fun onGameClickView(resId: Int) {
                // These locals are the defaults. Each branch overrides only some of them. For
                // example, view_db_real sends platformId "46" with gameCode "0", loginType "0",
                // lang "1" and autoLogin true.
                var gameCode = "0" //游戏代码
                var loginType = "0" //登入方式
                var lang = "zh-CN" //语言
                var autoLogin = true
                var isOther = false //捕鱼游戏在分支内直接登录
                // Every game needs a login: a logged-out user is sent to the login screen first.
                if (!UserCache.isLogin()) {
                    UserCache.goLogin(_mActivity)
                    return
                }
                // platformId and gameName are fields. An id matched by no branch therefore keeps
                // the values from the previous tap, and the shared call below uses them together
                // with these local defaults.
                when (resId) {
                    R.id.view_bbin_lottery -> {
                        loginType = "lottery"
                        platformId = "9"
                        gameName = ResUtil.getString(R.string.game_bbin_lottery)
                    }
                    R.id.view_bbin_real -> {
                        loginType = "Live"
                        platformId = "9"
                        gameName = ResUtil.getString(R.string.game_bbin_live)
                    }
                    // This choice later matches the game_xiaojin_sport check, which passes true as
                    // the last argument instead of autoLogin. Its platformId "4" makes the login
                    // result open in an external browser.
                    R.id.view_xiaojin_sport -> {
                        platformId = "4"
                        loginType = "2"
                        gameName = ResUtil.getString(R.string.game_xiaojin_sport)
                        autoLogin = false
                    }
                    R.id.view_ag_real -> {
                        platformId = "8"
                        loginType = "1"
                        gameName = ResUtil.getString(R.string.game_ag_live)
                    }
                    // The game_ag_slot check below opens GameListFragment with ("8", "8") instead
                    // of sending a login request.
                    R.id.ivAGElectronic -> {
                        platformId = "8"
                        gameName = ResUtil.getString(R.string.game_ag_slot)
                        loginType = "8"
                    }
                    R.id.view_tianhao_chess -> {
                        platformId = "31"
                        loginType = "1"
                        gameName = ResUtil.getString(R.string.game_tianhao_chess)
                    }
                    R.id.view_db_real -> {
                        platformId = "46"
                        autoLogin = true
                        gameName = ResUtil.getString(R.string.game_db_real)
                        lang = "1"
                    }
                    // The game_pg_slot check below opens GameListFragment with ("47", "3") with no
                    // login request.
                    R.id.ivPGElectronic -> {
                        platformId = "47"
                        loginType = "3"
                        gameName = ResUtil.getString(R.string.game_pg_slot)
                    }
                    R.id.view_kaiyuan_chess -> {
                        platformId = "26"
                        loginType = "1"
                        gameCode = "ky"
                        gameName = ResUtil.getString(R.string.game_kaiyuan_chess)
                    }
                    // After a successful login, platformId "43" makes the result observer store a
                    // sport token parsed from the returned URL.
                    R.id.view_db_Sport -> {
                        platformId = "43"
                        loginType = "3"
                        autoLogin = true
                        gameName = ResUtil.getString(R.string.game_db_sport)
                        lang = "1"
                    }
                    R.id.view_db_lottery -> {
                        platformId = "44"
                        autoLogin = true
                        gameName = ResUtil.getString(R.string.game_db_lottery)
                        lang = "1"
                        loginType = "android"
                    }
                    R.id.view_xsj_chess -> {
                        autoLogin = true
                        platformId = "37"
                        gameName = ResUtil.getString(R.string.game_xsj_chess)
                        lang = "1"
                    }
                    R.id.view_kaixuan_chess -> {
                        autoLogin = true
                        platformId = "36"
                        gameName = ResUtil.getString(R.string.game_kx_chess)
                        lang = "1"
                    }
                    R.id.view_xj_sport -> {
                        autoLogin = true
                        loginType = "2"
                        platformId = "29"
                        gameName = ResUtil.getString(R.string.game_xinji_sport)
                    }
                    // Platform "41" makes the result observer parse the returned URL into the FB
                    // sport token.
                    R.id.view_fb_sport -> {
                        autoLogin = true
                        loginType = "2"
                        platformId = "41"
                        gameName = ResUtil.getString(R.string.game_fb_sport)
                    }
                    R.id.view_db_chess -> {
                        autoLogin = true
                        platformId = "45"
                        gameName = ResUtil.getString(R.string.game_db_chess)
                        lang = "1"
                    }
                    R.id.view_im_sport -> {
                        autoLogin = false
                        loginType = "android"
                        platformId = "39"
                        gameName = ResUtil.getString(R.string.game_im_sport)
                        lang = "1"
                    }
                    R.id.view_shuangying_lottery -> {
                        autoLogin = true
                        loginType = "2"
                        platformId = "42"
                        gameName = ResUtil.getString(R.string.game_shuangying_lottery)
                    }
                    // gameName here is a literal rather than a resource, and it is passed as the
                    // title of the game page.
                    R.id.view_bti_sport -> {
                        platformId = "48"
                        loginType = "3"
                        autoLogin = true
                        gameName = "BTI体育"
                        lang = "1"
                    }
                    R.id.ivESports -> {
                        loginType = "1"
                        platformId = "35"
                        gameName = ResUtil.getString(R.string.game_dongseng_esport)
                    }
                    // isOther skips the shared dispatch. Each loaded fishing item whose gameCode
                    // matches starts its own login, with platformId and gameName taken from that
                    // item. If the list is empty or has no match, nothing happens and no loading
                    // indicator is shown.
                    R.id.ivSkyHunter -> {
                        isOther = true
                        loginType = "0"
                        if (mAgFishList != null) {
                            for (itemsBean in mAgFishList!!) {
                                if (itemsBean.gameCode == "HMSH") {
                                    showLoading()
                                    platformId = itemsBean.platform.toString()
                                    gameName = itemsBean.gameCnName
                                    loginType = "6"
                                    mPresenter.platformLoginAction(
                                        UserCache.getPlayerInfoBean()?.playerName,
                                        platformId,
                                        "HMSH",
                                        "6",
                                        "zh-CN",
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // Works like the branch above, matching gameCode "HM2D".
                    R.id.ivFishKingFirst -> {
                        isOther = true
                        loginType = "0"
                        if (mAgFishList != null) {
                            for (itemsBean in mAgFishList!!) {
                                if (itemsBean.gameCode == "HM2D") {
                                    showLoading()
                                    platformId = itemsBean.platform.toString()
                                    gameName = itemsBean.gameCnName
                                    loginType = "6"
                                    mPresenter.platformLoginAction(
                                        UserCache.getPlayerInfoBean()?.playerName,
                                        platformId,
                                        "HM2D",
                                        "6",
                                        "zh-CN",
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // Works like the fishing branches above, matching gameCode "HM3D".
                    R.id.ivFishKingSecond -> {
                        isOther = true
                        loginType = "0"
                        if (mAgFishList != null) {
                            for (itemsBean in mAgFishList!!) {
                                if (itemsBean.gameCode == "HM3D") {
                                    showLoading()
                                    platformId = itemsBean.platform.toString()
                                    gameName = itemsBean.gameCnName
                                    loginType = "6"
                                    mPresenter.platformLoginAction(
                                        UserCache.getPlayerInfoBean()?.playerName,
                                        platformId,
                                        "HM3D",
                                        "6",
                                        "zh-CN",
                                        true
                                    )
                                }
                            }
                        }
                    }
                    // Works like the fishing branches above, matching gameCode "HMFP".
                    R.id.ivFishParadise -> {
                        isOther = true
                        loginType = "0"
                        if (mAgFishList != null) {
                            for (itemsBean in mAgFishList!!) {
                                if (itemsBean.gameCode == "HMFP") {
                                    showLoading()
                                    platformId = itemsBean.platform.toString()
                                    gameName = itemsBean.gameCnName
                                    loginType = "6"
                                    mPresenter.platformLoginAction(
                                        UserCache.getPlayerInfoBean()?.playerName,
                                        platformId,
                                        "HMFP",
                                        "6",
                                        "zh-CN",
                                        true
                                    )
                                }
                            }
                        }
                    }
                }
                // This is the shared dispatch for every non-fishing tile. The slot names open a
                // game list, and all other names send a login request whose result reaches
                // platformLoginStateDate.
                if (!isOther) {
                    if (gameName == ResUtil.getString(R.string.game_xiaojin_sport)) {
                        showLoading()
                        mPresenter.platformLoginAction(
                            UserCache.getPlayerInfoBean()?.playerName,
                            platformId, gameCode, loginType, lang, true
                        )
                    } else if (gameName == ResUtil.getString(R.string.game_ag_slot)) {
                        (parentFragment as MainFragment).start(GameListFragment.getInstance(platformId, loginType))
                    } else if (gameName == ResUtil.getString(R.string.game_pg_slot)) {
                        (parentFragment as MainFragment).start(GameListFragment.getInstance(platformId, loginType))
                    } else {
                        // hideLoading for this indicator runs in the platformLoginStateDate
                        // observer, on success and on error.
                        showLoading()
                        mPresenter.platformLoginAction(
                            UserCache.getPlayerInfoBean()?.playerName,
                            platformId, gameCode, loginType, lang, autoLogin
                        )
                    }
                }
            }
        })

        //是否已经登陆
        if (UserCache.isLogin()) {
            // When nothing is cached, player info is fetched and updatePlayInfo runs from the
            // playInfoStateDate observer after caching. Otherwise the cached bean is rendered
            // straight away, which updatePlayInfo requires.
            if (UserCache.getPlayerInfoBean() == null) {
                mPresenter.getPlayerInfo()
            } else {
                updatePlayInfo()
            }
        } else {
            //未登录
            mView.findViewById<ConstraintLayout>(R.id.clMoney).visibility = View.INVISIBLE
            // Logged out: the balance panel turns INVISIBLE, so it keeps its space, and the login
            // prompt is shown in its place.
            mView.findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.VISIBLE
        }
        // The listeners are attached only after the logged-in or logged-out panels have been
        // chosen.
        initClickListener()

        //设置初始位置
        mView?.findViewById<LeftBar>(R.id.leftBar)?.setCurrentItem(0)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_home
    }

    /**
     * Asks for a preload URL for platform "4" only when logged in. The platformPreLoadStateDate
     * observer hands the result to PreloadWebView under the game_xiaojin_sport name.
     */
    private fun preLoadGame() {
        if (UserCache.isLogin()) {
            mPresenter.platformPreLoadAction(UserCache.getPlayerInfoBean()?.playerName, "4", "0", "2", "zh-CN", false)
        }
    }

    /**
     * Runs each time the fragment becomes visible again. For a logged-in user it refetches player
     * info, so the balance refreshes through the playInfoStateDate observer.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        if (UserCache.isLogin()) {
            mPresenter.getPlayerInfo()
        }
    }

    //计算banner高度,宽高比1242:408
    private fun measuringBanner() {
        // Keeps a 1242:408 width-to-height ratio, multiplying before dividing so that integer
        // division loses less. For a 1080 px wide screen, 1080 * 408 = 440640, and 440640 / 1242
        // gives 354 px.
        val height: Int = ScreenInfoUtils.getScreenWidth(_mActivity) * 408 / 1242
        // The new params replace any margins or rules set in the layout, and they require the
        // banner's parent to be a RelativeLayout.
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height)
        mView?.findViewById<Banner<*, *>>(R.id.homeBanner)?.layoutParams = lp
    }

    /**
     * Created in initView. It collects the announcements returned for the popup, and the popup
     * observer appends to it.
     */
    private var mNoticeChildBeans: MutableList<AnnouncementBean>? = null

    /**
     * Registers one observer per presenter LiveData with this fragment as lifecycle owner, so the
     * callbacks run only while the fragment is active. Each observer turns one request result into
     * UI changes or navigation.
     */
    private fun applyLiveData() {
        // Results are appended rather than replacing the list, so a repeated result would add
        // duplicate items to the fishing lookup.
        mPresenter.AgFishStateDate.observe(this, object : BaseCallBack<AgFishBean?>() {
            override fun onSuccess(agFishBean: AgFishBean?) {
                hideLoading()
                if (agFishBean != null) {
                    mAgFishList?.addAll(agFishBean.data.items)
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // After appending, the grown list is passed back to the adapter. On error nothing is done
        // and the banner stays empty.
        mPresenter.bannerStateDate.observe(this, object : BaseCallBack<BannerNewBean?>() {
            override fun onSuccess(bannerBean: BannerNewBean?) {
                if (bannerBean != null) {
                    bannerList?.addAll(bannerBean.data.banner)
                    // The banner adapter keeps its own copy of the list, so it is handed the new one.
                    imageBannerAdapter?.setDatas(bannerList)
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        // Shows the deposit popup whenever a result arrives. The bean's contents are not read, and
        // the amount shown is the fixed "100.00". context!! requires the fragment to be attached.
        mPresenter.depositAccountStateData.observe(this, object : BaseCallBack<DepositAccountBean?>() {
            override fun onSuccess(depositAccountBean: DepositAccountBean?) {
                XPopup.Builder(context)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .asCustom(XHomeDepositToAccountPop(context!!, "100.00"))
                    .show()
            }

            override fun onError(throwable: Throwable?) {}
        })

        // Fills the marquee with up to five Base64-decoded announcement texts, then places
        // clWallet below clNotice with a top margin that depends on whether there was any text.
        mPresenter.annouceStateDate.observe(this, object : BaseCallBack<NewAnnounceHomeBean?>() {
            override fun onSuccess(newAnnounceHomeBean: NewAnnounceHomeBean?) {
                if (newAnnounceHomeBean != null) {
                    val newNoticeage: MutableList<String> = ArrayList()
                    val mlist1: MutableList<AnnouncementBean> = newAnnounceHomeBean.annoucements
                    for (i in mlist1.indices) {
                        val newAnnounceBean: AnnouncementBean = mlist1[i]
                        // Only indices 0 to 4 are used. With 8 announcements, five texts are
                        // decoded and five beans are kept for the marquee popup, and the other
                        // three are skipped.
                        if (i < 5) {
                            newNoticeage.add(
                                String(
                                    Base64.decode(
                                        if (newAnnounceBean.tContent == null) "" else newAnnounceBean.tContent,
                                        Base64.DEFAULT
                                    )
                                )
                            )
                            // Only the beans whose text went into the marquee are kept, and the
                            // marquee click handler shows them.
                            mNoticeMarBeans?.add(newAnnounceBean)
                        }
                    }
                    // These params are built from scratch, so clWallet gets 9 dp side margins and
                    // sits below clNotice whatever its layout XML said.
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.leftMargin = DisplayMetricsUtil.dip2px(_mActivity, 9f)
                    lp.rightMargin = DisplayMetricsUtil.dip2px(_mActivity, 9f)
                    lp.addRule(RelativeLayout.BELOW, R.id.clNotice)
                    mView.findViewById<ConstraintLayout>(R.id.clWallet).setPadding(
                        0,
                        DisplayMetricsUtil.dip2px(_mActivity, 10f),
                        0,
                        DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    )
                    // With at least one text, the marquee starts scrolling and clWallet sits 5 dp
                    // below it. With none, the gap is 10 dp.
                    if (!ListUtil.isEmpty(newNoticeage)) {
                        mView.findViewById<MarqueeTextView>(R.id.marqueeView).setStrings(newNoticeage)
                        mView.findViewById<MarqueeTextView>(R.id.marqueeView).startScroll()
                        lp.topMargin = DisplayMetricsUtil.dip2px(_mActivity, 5f)
                    } else {
                        lp.topMargin = DisplayMetricsUtil.dip2px(_mActivity, 10f)
                    }
                    mView.findViewById<ConstraintLayout>(R.id.clWallet).layoutParams = lp
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        // The popup announcements are appended, and the popup opens only if the list has anything
        // in it. Whether this request runs at all is decided by the daily date check in initView.
        mPresenter.newAnnounceStateDate.observe(this, object : BaseCallBack<NewAnnounceHomeBean?>() {
            override fun onSuccess(newAnnounceHomeBean: NewAnnounceHomeBean?) {
                if (newAnnounceHomeBean != null) {
                    mNoticeChildBeans?.addAll(newAnnounceHomeBean.annoucements)
                    if (ListUtil.isEmpty(mNoticeChildBeans)) {
                        return
                    }
                    (XPopup.Builder(_mActivity)
                        .dismissOnTouchOutside(true)
                        .dismissOnBackPressed(true)
                        .asCustom(
                            XHomeNoticeNewPopup(
                                _mActivity,
                                mNoticeChildBeans!!
                            )
                        )
                        .show() as XHomeNoticeNewPopup)
                        .setOnItemClickListener(object : XHomeNoticeNewPopup.OnItemClickListener {
                            override fun onClick(knowledge: AnnouncementBean) {}
                        })
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        // The login response's resultMessage is used as the game URL. Platform "4" opens it in an
        // external browser, and every other platform opens GameWebActivity with the URL, the
        // platform id and gameName as the title.
        mPresenter.platformLoginStateDate.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(simpleResultBean: SimpleResultBean?) {
                hideLoading()
                if (simpleResultBean != null) {
                    if (platformId == "4") {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the response arrives.
                        StringUtils.openBrowser(requireActivity(), simpleResultBean.resultMessage)
                    } else {
                        val intent = Intent(_mActivity, GameWebActivity::class.java)
                        intent.putExtra("url", simpleResultBean.resultMessage)
                        intent.putExtra(Constants.INTENT_DATA_STRING, platformId)
                        intent.putExtra("title", gameName)
                        startActivity(intent)
                    }
                    if (platformId == "43") {
                        val source: String = simpleResultBean.resultMessage
                        val s: List<String> = source.split("=")
                        // The size check requires at least one '='. Without one, split returns
                        // just the whole string and no token is stored.
                        if (ListUtil.isNotEmpty(s) && s.size > 1) {
                            val s1: List<String> = s.get(1).split("&")
                            if (ListUtil.isNotEmpty(s1)) {
                                UserCache.setSportToken(s1.get(0))
                            }
                        }
                    } else if (platformId == "41") {
                        Log.d("登录检测", "mainhomeFragment")
                        val source: String = simpleResultBean.resultMessage
                        val s: List<String> = source.split("=")
                        if (ListUtil.isNotEmpty(s) && s.size > 1) {
                            val s1: List<String> = s.get(1).split("&")
                            if (ListUtil.isNotEmpty(s1)) {
                                UserCache.setFBSportToken(s1.get(0))
                            }
                        }
                    }
                }
            }

            // Closes the indicator opened before the login call and shows the error message.
            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        // The preload URL is handed to PreloadWebView keyed by the game_xiaojin_sport name. Errors
        // are ignored.
        mPresenter.platformPreLoadStateDate.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(simpleResultBean: SimpleResultBean?) {
                if (simpleResultBean != null) {
                    PreloadWebView.getInstance().preload(
                        _mActivity,
                        ResUtil.getString(R.string.game_xiaojin_sport),
                        simpleResultBean.resultMessage
                    )
                }
            }

            override fun onError(throwable: Throwable?) {}
        })

        // The bean is cached before updatePlayInfo runs, because updatePlayInfo reads it back from
        // UserCache and requires it to be non-null.
        mPresenter.playInfoStateDate.observe(this, object : BaseCallBack<PlayerInfoBean?>() {
            override fun onSuccess(playerInfoBean: PlayerInfoBean?) {
                if (playerInfoBean != null) {
                    UserCache.SetPlayerInfo(playerInfoBean)
                    updatePlayInfo()
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        // Shows the VIP level name only when a bean arrives, and leaves the view unchanged on
        // error.
        mPresenter.vipInfoStateDate.observe(this, object : BaseCallBack<PlayerVipInfoBean?>() {
            override fun onSuccess(playerVipBean: PlayerVipInfoBean?) {
                if (playerVipBean != null) {
                    mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).text = playerVipBean.vipName
                    mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).visibility = View.VISIBLE
                }
            }

            override fun onError(throwable: Throwable?) {
            }
        })

        // Opens the returned link in BaseWebFragment through the parent, after closing the loading
        // indicator that this result pairs with.
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(simpleResultBean: SimpleResultBean?) {
                hideLoading()
                if (simpleResultBean != null) {
                    (parentFragment as MainFragment).startBrotherFragment(
                        BaseWebFragment.newInstance(
                            simpleResultBean.resultMessage,
                            "在线客服"
                        )
                    )
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

    /**
     * Tab positions 0 to 6 follow the order in which the tabs are added here. The listener below
     * maps each position to a pager item, so adding or reordering tabs also needs that when block
     * changed.
     */
    private fun initBar() {
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_sport_select,
                R.mipmap.icon_home_left_sport_unselect,
                ResUtil.getString(R.string.home_sport)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_live_select,
                R.mipmap.icon_home_left_live_unselect,
                ResUtil.getString(R.string.home_live)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_lottery_select,
                R.mipmap.icon_home_left_lottery_unselect,
                ResUtil.getString(R.string.home_lottery)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_chess_select,
                R.mipmap.icon_home_left_chess_unselect,
                ResUtil.getString(R.string.home_chess)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_esport_select,
                R.mipmap.icon_home_left_esport_unselect,
                ResUtil.getString(R.string.home_esport)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_slot_select,
                R.mipmap.icon_home_left_slot_unselect,
                ResUtil.getString(R.string.home_slot)
            )
        )
        mView.findViewById<LeftBar>(R.id.leftBar).addItem(
            LeftBarTab(
                _mActivity,
                R.mipmap.icon_home_left_fish_select,
                R.mipmap.icon_home_left_fish_unselect,
                ResUtil.getString(R.string.home_fishing)
            )
        )

        // Tab position p selects pager item p + 1. This matches the youth Banner loop convention,
        // where item 1 is the first real page and onPageSelected reports the real index. Positions
        // outside 0 to 6 do nothing.
        mView.findViewById<LeftBar>(R.id.leftBar).setOnTabSelectedListener(object : LeftBar.OnTabSelectedListener {
            override fun onTabSelected(position: Int, prePosition: Int) {
                when (position) {
                    0 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(1)
                    1 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(2)
                    2 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(3)
                    3 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(4)
                    4 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(5)
                    5 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(6)
                    6 -> mView?.findViewById<Banner<*, *>>(R.id.homeViewPager)?.setCurrentItem(7)
                }
            }

            override fun onTabUnselected(position: Int) {
            }

            override fun onTabReselected(position: Int) {
            }
        })
    }

    /**
     * Renders the cached player. The !! means it must only run once UserCache holds a bean, which
     * both callers ensure.
     */
    private fun updatePlayInfo() {
        val playerInfoBean: PlayerInfoBean? = UserCache.getPlayerInfoBean()
        mView.findViewById<AppCompatTextView>(R.id.tvUserName).text = playerInfoBean!!.playerName
        mView.findViewById<AppCompatTextView>(R.id.tvMoney).text = playerInfoBean.balance.toString()
        // An empty vipName leaves tvUserLevel as it was, neither hidden nor cleared.
        if (!TextUtils.isEmpty(playerInfoBean.vipName)) {
            mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).text = playerInfoBean.vipName
            mView.findViewById<AppCompatTextView>(R.id.tvUserLevel).visibility = View.VISIBLE
        }
        // Shows the balance panel and removes the login prompt with GONE, while the logged-out
        // path in initView only makes the balance panel INVISIBLE.
        mView.findViewById<ConstraintLayout>(R.id.clMoney).visibility = View.VISIBLE
        mView.findViewById<ConstraintLayout>(R.id.clNoLogin).visibility = View.GONE
    }

    /**
     * Attaches the marquee, wallet-action, login-prompt and floating-badge listeners. These views
     * are assumed to exist in fragment_main_home.
     */
    private fun initClickListener() {
        //跑马灯公告
        mView.findViewById<MarqueeTextView>(R.id.marqueeView).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Does nothing until the marquee observer has stored beans.
                if (ListUtil.isEmpty(mNoticeMarBeans)) {
                    return
                }
                val noticeBeans: MutableList<AnnouncementBean> = ArrayList()
                // A new filtered list is built, leaving out beans titled "视频截图", so the popup
                // never receives mNoticeMarBeans itself. If filtering leaves nothing, no popup
                // opens.
                noticeBeans.addAll(mNoticeMarBeans!!.filter { s: AnnouncementBean -> s.title != "视频截图" })
                if (ListUtil.isEmpty(noticeBeans)) {
                    return
                }
                XPopup.Builder(_mActivity)
                    .dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(
                        XHomeNoticeNewPopup(
                            _mActivity,
                            noticeBeans
                        )
                    )
                    .show()
            }
        })

        //存款
        mView.findViewById<ConstraintLayout>(R.id.clDeposit).setOnClickListener(object : XSingleClickListener() {
            // The deposit, withdrawal, transfer and fund panels all follow this pattern: a
            // logged-in user gets the target fragment started as a sibling through MainFragment,
            // and anyone else is sent to login.
            override fun onSingleClick(v: View) {
                if (UserCache.isLogin()) {
                    (parentFragment as MainFragment).startBrotherFragment(WalletDepositFragment())
                } else {
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        //取款
        mView.findViewById<ConstraintLayout>(R.id.clWithdrawal).setOnClickListener(object : XSingleClickListener() {
            // Follows the same login-or-open pattern as deposit, opening WithdrawalNewFragment.
            override fun onSingleClick(v: View) {
                if (UserCache.isLogin()) {
                    (parentFragment as MainFragment).startBrotherFragment(WithdrawalNewFragment())
                } else {
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        //额度转换
        mView.findViewById<ConstraintLayout>(R.id.clTransfer).setOnClickListener(object : XSingleClickListener() {
            // Follows the same pattern, opening GameTransferFragment.
            override fun onSingleClick(v: View) {
                if (UserCache.isLogin()) {
                    (parentFragment as MainFragment).startBrotherFragment(GameTransferFragment())
                } else {
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        //资金解锁
        mView.findViewById<ConstraintLayout>(R.id.clFund).setOnClickListener(object : XSingleClickListener() {
            // Follows the same pattern, opening UnlockFundFragment.
            override fun onSingleClick(v: View) {
                if (UserCache.isLogin()) {
                    (parentFragment as MainFragment).startBrotherFragment(UnlockFundFragment())
                } else {
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        //未登录时
        mView.findViewById<ConstraintLayout>(R.id.clNoLogin).setOnClickListener(object : XSingleClickListener() {
            // The login prompt panel always leads to login, since it is only shown while logged
            // out.
            override fun onSingleClick(v: View) {
                UserCache.goLogin(_mActivity)
            }
        })

        //切换到红包界面
        mView.findViewById<ImageView>(R.id.iv_chess_red_envelope).setOnClickListener(object : XSingleClickListener() {
            // Opens UpgradeModelNewFragment for a logged-in user, the same target as banner id 28.
            override fun onSingleClick(v: View) {
                if (UserCache.isLogin()) {
                    (parentFragment as MainFragment).startBrotherFragment(UpgradeModelNewFragment())
                } else {
                    UserCache.goLogin(_mActivity)
                }
            }
        })

        //红包弹窗
        mView.findViewById<ImageView>(R.id.ivRedChessClose).setOnClickListener(object : XSingleClickListener() {
            // Hides the red-envelope animation and its close button with INVISIBLE, so their space
            // stays reserved. Nothing in this class shows them again.
            override fun onSingleClick(v: View) {
                mView.findViewById<SVGAImageView>(R.id.svgRedEnvelope).visibility = View.INVISIBLE
                mView.findViewById<ImageView>(R.id.ivRedChessClose).visibility = View.INVISIBLE
            }
        })

        //推荐好友弹窗
        mView.findViewById<ImageView>(R.id.iv_main_home_recommend_close).setOnClickListener(object : XSingleClickListener() {
            // Hides the recommend animation and its close button the same way as the red-envelope
            // close.
            override fun onSingleClick(v: View) {
                mView.findViewById<ImageView>(R.id.iv_main_home_recommend_close).visibility = View.INVISIBLE
                mView.findViewById<SVGAImageView>(R.id.iv_main_home_recommend).visibility = View.INVISIBLE
            }
        })
        //推荐好友
        mView.findViewById<SVGAImageView>(R.id.iv_main_home_recommend).setOnClickListener(object : XSingleClickListener() {
            // Unlike the wallet panels, this opens RecommendedFriendsNewFragment without a login
            // check.
            override fun onSingleClick(v: View) {
                (parentFragment as MainFragment).startBrotherFragment(RecommendedFriendsNewFragment())
            }
        })
        //切换到红包界面
        mView.findViewById<SVGAImageView>(R.id.svgRedEnvelope).setOnClickListener(object : XSingleClickListener() {
            // Opens UpgradeModelNewFragment without the login check that iv_chess_red_envelope
            // applies.
            override fun onSingleClick(v: View) {
                (parentFragment as MainFragment).startBrotherFragment(UpgradeModelNewFragment())
            }
        })
    }
}
