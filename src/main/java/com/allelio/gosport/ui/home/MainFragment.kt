/*
 * Hosts the five-tab home screen. A bottom bar switches between five child fragments held in an
 * array indexed by tab position, and each switch shows the chosen child while hiding the one
 * recorded as current. During setup the fragment asks the presenter for common URLs and caches a
 * successful result. It listens on the bus keys "home" and "discount" to jump tabs, and it either
 * creates and loads the children or looks up the ones already attached. The position fields must
 * be updated on every switch so the next hide targets the fragment actually on screen, and results
 * for request code 1 are forwarded to the sport tab's fragment.
 */
package com.allelio.gosport.ui.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.Observer
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.CommonUrlBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.MainDiscountPresenter
import com.allelio.gosport.util.LiveDataBus
import com.allelio.gosport.util.LogUtil
import com.allelio.library.fragmentation.ISupportFragment
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.view.BottomBar
import com.allelio.library.view.BottomBarTab

class MainFragment : BaseFragment<MainDiscountPresenter>() {

    /**
     * Slot indexes match the bottom bar's tab order built in initBar and the companion constants,
     * so a tab position can index the array directly.
     */
    private  var mFragments: Array<SupportFragment?>? = arrayOfNulls(5)
    /**
     * Index of the child currently shown; it starts at 0 because loadMultipleRootFragment shows
     * slot 0 first.
     */
    private var mPosition = 0
    /**
     * Index of the child hidden on the last bar tap.
     */
    private var mPrePosition = 0

    /**
     * Kept outside the array so onFragmentResult can forward results without casting slot 3.
     */
    private var mainSportFragment:MainHomeSportFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun initPresenter() {
        mPresenter = MainDiscountPresenter()
    }


    override fun initView() {
        LiveDataBus.get().with("home", Boolean::class.java)
            .observe(this, Observer { startHomeFragment() })
        LiveDataBus.get().with("discount", Boolean::class.java)
            .observe(this, Observer { startDiscountFragment() })
        mPresenter?.urlStateDate?.observe(this, object : BaseCallBack<CommonUrlBean?>() {
            override fun onSuccess(t: CommonUrlBean?) {
                hideLoading()
                if (t != null) {
                    // A null result leaves whatever UserCache already holds unchanged.
                    UserCache.setCommonUrlBean(t)
                }

            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                if (throwable != null) {
                    showToast(throwable.message)
                }

            }
        })
        mPresenter.getCommonUrl()
        /**
         * 初始化改变Fragment
         */
        val discountNewFragment = findFragment(
            MainHomeFragment::class.java)
        // When no home child is found, the five children are created and loaded. Otherwise the
        // existing instances are fetched by class so the array points at the fragments actually
        // attached.
        if (discountNewFragment == null) {
            mFragments?.set(0,MainHomeFragment())
            mFragments?.set(1, MainDiscountNewFragment())
            mFragments?.set(2, MainServiceFragment())
            mFragments?.set(3, MainHomeSportFragment().also { mainSportFragment = it })
            mFragments?.set(4, MainMineFragment())
            // Adds all five to nav_host_fragment with index 0 visible, matching mPosition's
            // initial value.
            loadMultipleRootFragment(R.id.nav_host_fragment, 0,
                mFragments?.get(0) as ISupportFragment?,
                mFragments?.get(1) as ISupportFragment?,
                mFragments?.get(2) as ISupportFragment?,
                mFragments?.get(3) as ISupportFragment?,
                mFragments?.get(4) as ISupportFragment?
            )
        } else {
            // 这里是取出了上一次add过得Fragment(保存在了mFragments数组里)
            mFragments?.set(0, discountNewFragment)
            mFragments?.set(1, findFragment(MainDiscountNewFragment::class.java) as SupportFragment?)
            mFragments?.set(2, findFragment(MainServiceFragment::class.java) as SupportFragment?)
            // After a restore mainSportFragment is taken from the restored fragment, so
            // onFragmentResult keeps forwarding results.
            mFragments?.set(3,(findFragment(MainHomeSportFragment::class.java) as MainHomeSportFragment?).also { mainSportFragment = it })
            mFragments?.set(4, findFragment(MainMineFragment::class.java) as SupportFragment?)
        }
        initBar()
    }

    /**
     * Builds an ACTION_VIEW intent, so the system chooses which installed app opens the URL.
     */
    fun goOutWeb(url:String ) {
        val action = Intent()
        action.action = "android.intent.action.VIEW"
        val content_url = Uri.parse(url)
        action.data = content_url
        startActivity(action)
    }

    /**
     * The order of addItem calls fixes the tab positions that onTabSelected and the MAIN_*
     * constants rely on.
     */
    private fun initBar() {
        mView.findViewById<BottomBar>(R.id.bottomBar)
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.icon_main_home_selected,
                    R.mipmap.icon_main_home_unselected,
                    resources.getString(R.string.main_home)
                )
            )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.icon_main_discount_selected,
                    R.mipmap.icon_main_discount_unselected,
                    resources.getString(R.string.main_discount)
                )
            )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.icon_main_service_selected,
                    R.mipmap.icon_main_service_unselected,
                    resources.getString(R.string.main_service)
                )
            )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.icon_main_sport_selected,
                    R.mipmap.icon_main_sport_unselected,
                    resources.getString(R.string.main_sport)
                )
            )
            .addItem(
                BottomBarTab(
                    _mActivity,
                    R.mipmap.icon_main_mine_selected,
                    R.mipmap.icon_main_mine_unselected,
                    resources.getString(R.string.main_mine)
                )
            )
        mView.findViewById<BottomBar>(R.id.bottomBar)
            .setOnTabSelectedListener(object : BottomBar.OnTabSelectedListener{
                override fun onTabSelected(position: Int, prePosition: Int) {
                    // Tabs 3 and 4 require login. Without it the login screen opens and the
                    // position fields are left as they were, so the current child stays shown.
                    if (!UserCache.isLogin()&&(position==3||position==4)) {
                        UserCache.goLogin(_mActivity)
                        return
                    }
                    // Example: on home (0), tapping service (2) sets mPrePosition to 0 and
                    // mPosition to 2, then shows slot 2 and hides slot 0.
                    mPrePosition = mPosition
                    mPosition = position
                    showHideFragment(
                        mFragments!![mPosition] as ISupportFragment?,
                        mFragments!![mPrePosition] as ISupportFragment?
                    )
                    // autoLogin runs every time the sport tab is selected, not only the first
                    // time.
                    if (mPosition==3){
                        val fragment = mFragments?.get(mPosition)
                          (fragment as MainHomeSportFragment).autoLogin()
                    }
                }

                override fun onTabUnselected(position:Int) {

                }

                override fun onTabReselected(position: Int) {

                }
            })
    }

    /**
     * Hides whatever mPosition currently shows and only then records the discount tab;
     * mPrePosition is not touched by these programmatic switches.
     */
    fun startDiscountFragment() {
        mView.findViewById<BottomBar>(R.id.bottomBar).setCurrentItem(1)
        showHideFragment(
            mFragments!![MAIN_DISCOUNT] as ISupportFragment?,
            mFragments!![mPosition] as ISupportFragment?
        )
        mPosition = MAIN_DISCOUNT
    }

    fun startServiceFragment() {
        mView.findViewById<BottomBar>(R.id.bottomBar).setCurrentItem(2)
        showHideFragment(
            mFragments!![MAIN_SERVICE] as ISupportFragment?,
            mFragments!![mPosition] as ISupportFragment?
        )
        mPosition = MAIN_SERVICE
    }

    fun startHomeFragment() {
        mView.findViewById<BottomBar>(R.id.bottomBar).setCurrentItem(0)
        showHideFragment(
            mFragments!![MAIN_HOME] as ISupportFragment?,
            mFragments!![mPosition] as ISupportFragment?
        )
        mPosition = MAIN_HOME
    }

    /**
     * Pushes the target on this fragment's stack, which lets child tabs such as
     * MainServiceFragment open full-screen pages through their parent.
     */
    fun startBrotherFragment(targetFragment: SupportFragment?) {
        start(targetFragment)
    }

    /**
     * Request code 1 is the only code that onFragmentResult forwards to the sport fragment.
     */
    fun startResultFragment(targetFragment: SupportFragment?) {
        startForResult(targetFragment, 1)
    }

    private var lastTime: Long = 0
    /**
     * The first press, or any press more than 2000 ms after the last recorded one, only shows a
     * toast and stores the time. Example: a press at 10000 ms shows the toast, and a press at
     * 11500 ms (gap 1500) finishes the activity. The method returns true in both branches, so back
     * is always consumed.
     */
    override fun onBackPressedSupport(): Boolean {
        if (System.currentTimeMillis() - lastTime > 2000) {
            showToast("再按一次退出程序")
            lastTime = System.currentTimeMillis()
        } else {
            requireActivity().finish()
        }
        return true
    }

    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Bundle?) {
        super.onFragmentResult(requestCode, resultCode, data)
        // Only request code 1 is passed on; results for other codes go no further than the super
        // call.
        if (requestCode == 1) {
            mainSportFragment?.onFragmentResult(requestCode, resultCode, data)
        }
        LogUtil.e("onFragmentResult","onFragmentResult")

    }

    /**
     * Indexes into mFragments used by the start*Fragment methods.
     */
    companion object {
        const val MAIN_HOME = 0
        const val MAIN_DISCOUNT = 1
        const val MAIN_SERVICE = 2
        const val MAIN_SPONSOR = 3
        const val MAIN_MINE = 4
    }
}
