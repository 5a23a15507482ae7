/*
 * Hosts two sport pages, a DB page and an FB page, in a ViewPager with a tab indicator, plus a
 * side drawer whose actions go to whichever page is current. mCurrentVenue is the shared state:
 * tab clicks and page swipes set it, and it decides where drawer actions, balance refreshes and
 * auto-login are sent. The DB page's data arrives through a chain of presenter LiveData. A
 * platform login result is parsed for a token, an API path and an image domain. Then come the
 * sport user and the menu, and finally the first page of matches and the filter list, which are
 * handed to OBSportFragment.
 */
package com.allelio.gosport.ui.home

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.CommonFragmentPagerAdapter
import com.allelio.gosport.adapter.MainSportNavigatorAdapter
import com.allelio.gosport.adapter.WalletNavigatorAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.sport.BaseOBPBCallBack
import com.allelio.gosport.base.sport.BaseSportCallBack
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.sport.SportMatchPageBean
import com.allelio.gosport.bean.sport.SportMenuBean
import com.allelio.gosport.bean.sport.SportScreenBean
import com.allelio.gosport.bean.sport.SportUserBean
import com.allelio.gosport.bean.sport.SportUserPreferenceBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.sport.SportMenuDrawerPopup
import com.allelio.gosport.net.SportOBPBServiceManager
import com.allelio.gosport.presenter.MainSportPresenter
import com.allelio.gosport.ui.mine.WalletDepositFragment
import com.allelio.gosport.ui.sport.SportBetSlipFragment
import com.allelio.gosport.ui.sport.fbsport.FBSportBetSlipFragment
import com.allelio.gosport.ui.wallet.GameTransferFragment
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StatusBarUtil
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MainHomeSportFragment : BaseFragment<MainSportPresenter>() {
        /**
         * Built in initViewPager over listFragment, using the child fragment manager so both pages
         * are nested in this fragment.
         */
        private var pagerAdapter: CommonFragmentPagerAdapter? = null
        /**
         * Index 0 is the DB page and index 1 the FB page. This order must match listTitle and the
         * position checks in the page and tab listeners.
         */
        private var listFragment: ArrayList<SupportFragment>? = null
        /**
         * Supplies the tab titles to the CommonNavigator, and its click listener switches pages.
         */
        private var walletNavigatorAdapter: MainSportNavigatorAdapter? = null
        private var listTitle: ArrayList<String>? = null
        /**
         * Both page references are kept so that drawer actions, fragment results, data responses
         * and auto-login can call the pages directly.
         */
        private var obSportFragment: OBSportFragment? = null
        private var fbSportFragment: FBSportFragment? = null

        /**
         * Holds at most one item, because addProItem clears it before adding. Its index 0 supplies
         * the menuId for the match and filter requests.
         */
        private var mSportProItems: ArrayList<SportMenuBean.SubListBean>? = null
        /**
         * The menu with menuType 3 and a non-empty sub-list that was chosen last. Its menuType
         * goes with the match and filter requests, and it is passed to OBSportFragment with each
         * response.
         */
        private var mCurrSportMenuBean: SportMenuBean? = null
        /**
         * Created in setOBCallback and refilled in place with clear and addAll. The same instance
         * is what initViewPager hands to OBSportFragment.newInstance.
         */
        private var mSportMenuList: ArrayList<SportMenuBean>? = null
        /**
         * Sent unchanged as an argument of getSportMatchByPage.
         */
        private var tid: String? = null
        /**
         * The latest match page received. It is still null when initViewPager passes it to
         * newInstance.
         */
        private var mSportMatchPageBean: SportMatchPageBean? = null
        /**
         * Grows by addAll on every filter response and is never cleared in this class.
         */
        private var mSportScreenBeans: ArrayList<SportScreenBean>? = null


        /**
         * Created in initDrawer. Its listener routes each action by mCurrentVenue, and both
         * balance observers write into it.
         */
        private var mSportDrawerPopup: SportMenuDrawerPopup? = null
        /**
         * Either "DB" or "FB". It starts as DB because the pager opens on page 0.
         */
        private var mCurrentVenue: String = "DB"//FB
        /**
         * Ensures the HK market default is pushed only on the first sport-user response this
         * fragment instance receives.
         */
        private var isFirst: Boolean = true

        override fun initPresenter() {
            mPresenter = MainSportPresenter()
        }

        override fun getLayoutId(): Int {
            return R.layout.fragment_main_home_sport
        }

        override fun initView() {
            // The header height is the status bar height plus 20dp in pixels. For example, a 72px
            // status bar with 20dp at density 3 (60px) gives 132px.
            var statusHeight = StatusBarUtil.getStatusBarHeight(_mActivity)
            var layoutTop = mView.findViewById<View>(R.id.layoutTop)
            var llp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                statusHeight + DisplayMetricsUtil.dip2px(_mActivity, 20f)
            )
            layoutTop.layoutParams = llp

            // Must run before initViewPager, because it creates the menu and filter lists that
            // OBSportFragment.newInstance receives. Otherwise those arguments would be null.
            setOBCallback()

            // Titles are added in the same DB-then-FB order as the pages in initViewPager.
            listTitle = ArrayList<String>()
            listTitle?.add(ResUtil.getString(R.string.game_db_sport))
            listTitle?.add(ResUtil.getString(R.string.game_fb_sport))
            initViewPager()
            val navigator = CommonNavigator(_mActivity)
            // Adjust mode spreads the two tabs evenly across the indicator width.
            navigator.isAdjustMode = true
            navigator.isReselectWhenLayout = false
            walletNavigatorAdapter = MainSportNavigatorAdapter(listTitle)
            // The drawer is built before the menu button and the tab listener below can reach it.
            initDrawer()

            //监听OB余额
            LiveDataBus.get().with("OB_BALANCE", String::class.java)
                .observe(this, Observer<String> {
                    mSportDrawerPopup?.setBalance(it)
                    mView?.findViewById<TextView>(R.id.tvBalance)?.text = it
                    mSportDrawerPopup?.clearAnimation()
                })

            //监听FB余额
            LiveDataBus.get().with("FB_BALANCE", String::class.java)
                .observe(this, Observer<String> {
                    mSportDrawerPopup?.setBalance(it)
                    mView?.findViewById<TextView>(R.id.tvBalance)?.text = it
                    mSportDrawerPopup?.clearAnimation()
                })

            // The single-click listener opens the drawer built in initDrawer.
            mView?.findViewById<ImageView>(R.id.ivSportMenu)?.setOnClickListener(object : XSingleClickListener() {

                override fun onSingleClick(v: View) {
                    mSportDrawerPopup?.show()
                }
            })

            // A tab click moves both the indicator and the pager. When the page actually changes,
            // setCurrentItem also fires onPageSelected below, which repeats the venue update and
            // adds the transfer call.
            walletNavigatorAdapter?.setOnClickTitleListener(object : WalletNavigatorAdapter.OnClickTitleListener {
                override fun click(index: Int) {
                    // The indicator is updated by hand here because it is driven only through
                    // these callbacks, not bound to the pager.
                    mView.findViewById<MagicIndicator>(R.id.mIndicator).onPageSelected(index)
                    mView.findViewById<ViewPager>(R.id.vpMatch).setCurrentItem(index, true)

                    if (index == 0) {
                        mSportDrawerPopup?.setSportName(getString(R.string.game_db_sport))
                        mCurrentVenue = "DB"

                    } else {
                        mSportDrawerPopup?.setSportName("FB体育")
                        mCurrentVenue = "FB"
                    }

                }
            })
            navigator.adapter = walletNavigatorAdapter


            mView.findViewById<MagicIndicator>(R.id.mIndicator).setNavigator(navigator)

            // Swipes reach the indicator only through this listener, which forwards all three
            // pager callbacks to it.
            mView.findViewById<ViewPager>(R.id.vpMatch).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    mView.findViewById<MagicIndicator>(R.id.mIndicator)
                        .onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                // Each selection switches the venue, resets the drawer's odds display and calls
                // oneTransferIn with a page-specific code. The oneTransferInData observer then
                // calls autoLogin on the newly current page.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        mSportDrawerPopup?.setSportName(getString(R.string.game_db_sport))
                        mCurrentVenue = "DB"
                        // Uses the cached sport user's market preference, or an empty string when
                        // no user is cached yet.
                        mSportDrawerPopup?.setDishView(UserCache.getSportUserBean()?.userMarketPrefer ?: "")
                        mPresenter.oneTransferIn("43")

                    } else {
                        mSportDrawerPopup?.setSportName("FB体育")
                        mCurrentVenue = "FB"
                        // The FB odds format is the global Constants.FB_PLAY, which chooseHk and
                        // chooseEU change.
                        mSportDrawerPopup?.setDishView(Constants.FB_PLAY)

                        mPresenter.oneTransferIn("41")
                    }
                    mView.findViewById<MagicIndicator>(R.id.mIndicator).onPageSelected(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                    mView.findViewById<MagicIndicator>(R.id.mIndicator).onPageScrollStateChanged(state)
                }
            })

            // The cast requires the parent fragment to be a MainFragment; any other parent throws
            // ClassCastException on click.
            mView?.findViewById<TextView>(R.id.tvDeposit)?.setOnClickListener(object : XSingleClickListener() {

                override fun onSingleClick(v: View) {
                    //转入转出
                    (parentFragment as MainFragment).startBrotherFragment(GameTransferFragment())
                }
            })
        }

        /**
         * Starts the same transfer as a page selection for the current venue. Its response,
         * success or error, ends in autoLogin on that venue's page.
         */
        fun autoLogin() {
            Log.d("登录检测", "main home autoLogin")
            if (mCurrentVenue == "DB") {
                mPresenter.oneTransferIn("43")
            } else {
                mPresenter.oneTransferIn("41")
            }
        }

        /**
         * 初始化OB体育启用
         */
        private fun setOBCallback() {
            // The three lists are created before any observer or page uses them. Later code fills
            // them in place and does not replace them.
            mSportMenuList = ArrayList()
            mSportProItems = ArrayList()
            mSportScreenBeans = ArrayList()
            //登录
            mPresenter.platformLoginStateDate
                .observe(this, object : BaseCallBack<SimpleResultBean>() {
                    override fun onSuccess(t: SimpleResultBean?) {
                        // An empty message or one carrying the platform-maintenance text stops all
                        // processing, so the token and paths keep their previous values.
                        if (t?.resultMessage?.isEmpty() == true) {
                            return
                        }
                        if (t?.resultMessage?.contains("平台维护中") == true) {
                            return
                        }
                        // Example: "a?token=T&apiSrc=P&imgDomain=I" splits on "=" into ["a?token",
                        // "T&apiSrc", "P&imgDomain", "I"]. Index 1 cut at "&" gives token T.
                        // Splitting on the markers yields API path P (cut at "&") and image domain
                        // I.
                        val str: List<String> = t?.resultMessage?.split("=") ?: ArrayList()
                        val apiSrc: List<String> =
                            t?.resultMessage?.split("&apiSrc=") ?: ArrayList<String>()
                        val imgDomain: List<String> =
                            t?.resultMessage?.split("&imgDomain=") ?: ArrayList<String>()
                        // The request path changes only when the apiSrc marker is present. An
                        // empty value after it falls back to the fixed default host.
                        if (ListUtil.isNotEmpty(apiSrc) && apiSrc.size > 1) {
                            val apiSrc1: List<String> = apiSrc[1].split("&")
                            if (ListUtil.isNotEmpty(apiSrc1)) {
                                if (apiSrc1[0].isNullOrEmpty()) {
                                    SportOBPBServiceManager.getInstance()
                                        .setRequestPath("https://api.sport-provider.example")
                                } else {
                                    SportOBPBServiceManager.getInstance()
                                        .setRequestPath(apiSrc1[0])
                                }
                            } else {
                                SportOBPBServiceManager.getInstance()
                                    .setRequestPath("https://api.sport-provider.example")
                            }
                        }

                        // The image domain is stored with a trailing slash so that image paths can
                        // be appended directly. An empty value leaves the previous setting in
                        // place.
                        if (ListUtil.isNotEmpty(imgDomain) && imgDomain.size > 1) {
                            if (!imgDomain[1].isNullOrEmpty()) {
                                Constants.IMAGE_SPORT_URL_SUB = imgDomain[1] + "/"
                            }
                        }
                        // The token is whatever follows the first "=" up to the next "&", even if
                        // that key is not the token key.
                        if (ListUtil.isNotEmpty(str) && str.size > 1) {
                            val strSub: List<String> = str[1].split("&")
                            if (ListUtil.isNotEmpty(strSub)) {
                                UserCache.setSportToken(strSub[0])
                            }
                            val sportUserBean: SportUserBean? = UserCache.getSportUserBean()
                            // With no cached user, the chain continues in the sportUserData
                            // observer. With a cached user, it reuses the menu stored under
                            // OB_MENU or fetches the menu.
                            if (sportUserBean == null) {
                                mPresenter.getSportUser(UserCache.getSportToken())
                            } else {
                                val sportMmkvMenu: ArrayList<SportMenuBean>? =
                                    MMKVUtil.getArray(Constants.OB_MENU, SportMenuBean())
                                if (ListUtil.isNotEmpty(sportMmkvMenu)) {
                                    mSportMenuList?.clear()
                                    mSportMenuList?.addAll(sportMmkvMenu!!)
                                    // Each matching menu overwrites the previous one, so the last
                                    // type-3 menu with sub-items wins. addProItem leaves only its
                                    // first sub-item.
                                    sportMmkvMenu?.forEachIndexed { index, bean ->
                                        if (ListUtil.isNotEmpty(bean.subList) && bean.menuType == 3) {
                                            mCurrSportMenuBean = bean
                                            addProItem(mCurrSportMenuBean)
                                        }
                                    }

                                    // Nothing is loaded unless a menu of type 3 was found and
                                    // addProItem added an item. This loads page 1 with 20 matches.
                                    if (mCurrSportMenuBean == null || mSportProItems.isNullOrEmpty()) {
                                        return
                                    }
                                    mPresenter.getSportMatchByPage(
                                        mSportProItems?.get(0)?.menuId,
                                        1,
                                        mCurrSportMenuBean?.menuType
                                            ?: throw NullPointerException(),
                                        tid,
                                        UserCache.getSportUserBean()?.userId,
                                        1,
                                        20
                                    )


                                    // The filter request sends the chosen menu's type, the first
                                    // sub-item's menuId, the user id and a millisecond timestamp
                                    // string.
                                    mPresenter?.getSportScreen(
                                        mCurrSportMenuBean?.menuType.toString(),
                                        mSportProItems?.get(0)?.menuId,
                                        UserCache.getSportUserBean()?.userId,
                                        "v2_h5_st",
                                        System.currentTimeMillis().toString(),
                                        ""
                                    )

                                } else {
                                    // No stored menu, so the request goes out and the
                                    // sportMenuData observer continues the chain.
                                    mPresenter.getSportMenuInit(sportUserBean.userId)
                                }
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtil.e("onError", throwable?.message)
                    }
                })

            //初始化用户
            mPresenter.sportUserData
                .observe(this, object : BaseSportCallBack<SportUserBean>() {
                    // A non-null user is cached first so that later requests can read its userId
                    // from UserCache, and then the menu is requested.
                    override fun onSuccess(t: SportUserBean?) {
                        if (t != null) {
                            UserCache.setSportUserBean(t)
                            mPresenter.getSportMenuInit(t.userId)

                            // On the first response only, the market preference is forced to HK on
                            // both the received bean and the cached one, and the same preference
                            // is sent to the server.
                            if (isFirst) {
                                isFirst = false
                                t.userMarketPrefer = "HK"
                                UserCache.getSportUserBean().userMarketPrefer = "HK"
                                val userBean = SportUserPreferenceBean()
                                userBean.userMarketPrefer = "HK"
                                mPresenter.setUserDefaultPreference(userBean)
                            }
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtil.e("onError", throwable?.message)
                    }
                })


            //初始化菜单
            mPresenter.sportMenuData
                .observe(this, object : BaseOBPBCallBack<List<SportMenuBean>?>() {
                    // An empty or null menu list is ignored, leaving the previous menu and
                    // selection in place.
                    override fun onSuccess(t: List<SportMenuBean>?) {
                        if (ListUtil.isNotEmpty(t)) {
                            mSportMenuList?.clear()
                            mSportMenuList?.addAll(t!!)
                            // Storing the menu under OB_MENU lets the next login reuse it at the
                            // cached path above and skip this request.
                            MMKVUtil.setArray(mSportMenuList, Constants.OB_MENU)
                            // Uses the same selection as the cached-menu path, so the last type-3
                            // menu with sub-items wins.
                            t?.forEachIndexed { index, bean ->
                                if (ListUtil.isNotEmpty(bean.subList) && bean.menuType == 3) {
                                    mCurrSportMenuBean = bean
                                    addProItem(mCurrSportMenuBean)
                                }
                            }

                            if (mCurrSportMenuBean == null || mSportProItems.isNullOrEmpty()) {
                                return
                            }
                            mPresenter.getSportMatchByPage(
                                mSportProItems?.get(0)?.menuId,
                                1,
                                mCurrSportMenuBean?.menuType ?: throw NullPointerException(),
                                tid,
                                UserCache.getSportUserBean()?.userId,
                                1,
                                20
                            )


                            mPresenter?.getSportScreen(
                                mCurrSportMenuBean?.menuType.toString(),
                                mSportProItems?.get(0)?.menuId,
                                UserCache.getSportUserBean()?.userId,
                                "v2_h5_st",
                                System.currentTimeMillis().toString(),
                                ""
                            )


                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtil.e("onError", throwable?.message)
                    }
                })
            //体育赛事数据
            mPresenter.listSportPageLiveData
                .observe(this, object : BaseSportCallBack<SportMatchPageBean>() {
                    // Each non-null page replaces mSportMatchPageBean and goes to the DB page
                    // together with the currently chosen menu.
                    override fun onSuccess(t: SportMatchPageBean?) {
                        if (t != null) {
                            mSportMatchPageBean = t
                            LogUtil.e("mSportParentList", "--fe")
                            obSportFragment?.setObList(mCurrSportMenuBean, t)
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtil.e("onError", throwable?.message)
                    }
                })

            //筛选器
            mPresenter?.sportScreenData
                ?.observe(this, object : BaseSportCallBack<List<SportScreenBean>>() {
                    // The new filters are appended to mSportScreenBeans, but only this response's
                    // list is passed to the DB page.
                    override fun onSuccess(t: List<SportScreenBean>?) {
                        if (t != null) {
                            mSportScreenBeans?.addAll(t)
                            obSportFragment?.setScreentM(mCurrSportMenuBean, t)


                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        LogUtil.e("onError", throwable?.message)
                    }
                })


            // Success and error are handled alike: both call autoLogin on the page that matches
            // the venue at the time the response arrives.
            mPresenter?.oneTransferInData
                ?.observe(this, object : BaseCallBack<SimpleResultBean>() {
                    override fun onSuccess(t: SimpleResultBean?) {
                        if (mCurrentVenue == "DB") {
                            obSportFragment?.autoLogin()
                        } else {
                            fbSportFragment?.autoLogin()
                        }
                    }

                    override fun onError(throwable: Throwable?) {
                        //失败也登录
                        if (mCurrentVenue == "DB") {
                            obSportFragment?.autoLogin()
                        } else {
                            fbSportFragment?.autoLogin()
                        }
                    }
                })
        }

        /**
         * 初始化view pager
         */
        private fun initViewPager() {
            // The page order set here is what the position checks in the listeners depend on.
            listFragment = ArrayList()
            obSportFragment = OBSportFragment.newInstance(
                mSportMatchPageBean,
                mSportScreenBeans,
                mSportMenuList
            )
            fbSportFragment = FBSportFragment.newInstance()
            listFragment?.add(obSportFragment!!)
            listFragment?.add(fbSportFragment!!)
            pagerAdapter =
                CommonFragmentPagerAdapter(
                    childFragmentManager,
                    listFragment
                )
            // With only two pages, this limit keeps both pages alive, so switching tabs does not
            // destroy either page's state.
            mView.findViewById<ViewPager>(R.id.vpMatch).offscreenPageLimit = 20
            mView.findViewById<ViewPager>(R.id.vpMatch).adapter = pagerAdapter
        }

        /**
         * 侧边弹窗
         */
        private fun initDrawer() {
            // The drawer closes on an outside touch or the back key. The cast back to
            // SportMenuDrawerPopup lets its custom setters be called.
            mSportDrawerPopup = XPopup.Builder(_mActivity)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(SportMenuDrawerPopup(_mActivity) as BasePopupView) as SportMenuDrawerPopup
            mSportDrawerPopup?.setOnSportMenuDrawerPopupListener(object :
                SportMenuDrawerPopup.SportMenuDrawerPopupListener {
                // Posts true on the refresh key for the current venue. The new balance then comes
                // back through the OB_BALANCE or FB_BALANCE observers.
                override fun balanceRefresh() {
                    if (mCurrentVenue == "DB") {
                        LiveDataBus.get().with("OB_REFRESH_BALANCE").value = true
                    } else {
                        LiveDataBus.get().with("FB_REFRESH_BALANCE").value = true
                    }
                }

                // Recharge uses start on the parent, while transfer uses startBrotherFragment.
                // Both casts require a MainFragment parent.
                override fun recharge() {
                    (parentFragment as MainFragment).start(WalletDepositFragment())
                }

                override fun transfer() {
                    //转入转出
                    (parentFragment as MainFragment).startBrotherFragment(GameTransferFragment())
                }

                // On DB the odds format is passed to the page. On FB the global Constants.FB_PLAY
                // is changed and the FB page is told to refresh.
                override fun chooseHk() {
                    if (mCurrentVenue == "DB") {
                        obSportFragment?.setDish("HK")
                    } else {
                        Constants.FB_PLAY = "HK"
                        fbSportFragment?.notifyChange()
                    }
                }

                override fun chooseEU() {
                    if (mCurrentVenue == "DB") {
                        obSportFragment?.setDish("EU")
                    } else {
                        Constants.FB_PLAY = "EU"
                        fbSportFragment?.notifyChange()
                    }
                }

                override fun search() {
                    if (mCurrentVenue == "DB") {
                        obSportFragment?.search()
                    } else {
                        fbSportFragment?.search()
                    }
                }

                override fun att() {
                    if (mCurrentVenue == "DB") {
                        obSportFragment?.att()
                    } else {
                        fbSportFragment?.att()
                    }
                }

                // On FB the bet slip opens only when an FB sport token is cached. Otherwise the
                // tap does nothing.
                override fun bet() {
                    if (mCurrentVenue == "DB") {
                        (parentFragment as MainFragment).startBrotherFragment(SportBetSlipFragment())
                    } else {
                        if (!TextUtils.isEmpty(UserCache.getFBSportToken()))
                            (parentFragment as MainFragment).startBrotherFragment(
                                FBSportBetSlipFragment()
                            )
                    }
                }
            })
        }

        /**
         * 添加体育子类
         */
        private fun addProItem(itemBean: SportMenuBean?) {
            // Clearing first keeps at most one item. The chosen sub-item is also flagged check =
            // true in the source menu.
            mSportProItems?.clear()
            if (ListUtil.isNotEmpty(itemBean?.subList)) {
                val item = itemBean?.subList!![0]
                itemBean?.subList?.get(0)?.check = true
                mSportProItems?.add(item)
            }
        }

        /**
         * The result goes to the DB page if it is visible, otherwise to the FB page if that is
         * visible. Neither page receives it when both are hidden.
         */
        override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
            super.onFragmentResult(requestCode, resultCode, data)
            if (obSportFragment?.isSupportVisible!!) {
                obSportFragment?.onFragmentResult(requestCode, resultCode, data)
            } else if (fbSportFragment?.isSupportVisible!!) {
                fbSportFragment?.onFragmentResult(requestCode, resultCode, data)
            }
        }
    }
