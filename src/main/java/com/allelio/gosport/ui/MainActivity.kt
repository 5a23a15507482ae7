/*
 * Main screen that hosts the home fragment and polls the server for as long as the activity lives.
 * initView first closes any instance that was only brought to the front. Otherwise it loads the
 * home fragment if none was restored and observes the presenter's deposit result. It then starts
 * two RxJava interval timers on the main thread: one asks for deposit status every 15 seconds, and
 * one asks for the customer support link at once and then every 10 minutes. Deposit results feed a
 * single popup that is created once and reused. The timers' Disposables are kept in fields so
 * onDestroy can stop them. Orientation changes switch the window in and out of fullscreen.
 */
package com.allelio.gosport.ui

import android.content.Intent
import android.content.res.Configuration
import android.view.WindowManager

import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.bean.DepositAccountBean
import com.allelio.gosport.dialog.XHomeDepositToAccountPop
import com.allelio.gosport.presenter.MainHomePresenter
import com.allelio.gosport.ui.home.MainFragment
import com.allelio.library.fragmentation.anim.DefaultHorizontalAnimator
import com.allelio.library.fragmentation.anim.FragmentAnimator
import com.allelio.library.utils.ListUtil

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MainActivity :BaseActivity<MainHomePresenter>(){
    /**
     * Handle for the 15-second deposit polling timer; kept so onDestroy can stop it.
     */
    private var disposable: Disposable? = null
    /**
     * Handle for the 10-minute customer support link timer.
     */
    private var serDisposable: Disposable? = null
    /**
     * Created on the first non-empty deposit result and reused after that, so at most one deposit
     * popup exists.
     */
    private var xHomeDepositToAccountPop: XHomeDepositToAccountPop? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
    override fun initPresenter() {
        mPresenter = MainHomePresenter()
    }

    override fun initView() {
        // The bitwise AND isolates the brought-to-front bit; any nonzero result means the launch
        // only raised an existing task.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            // 被带到前台的实例直接结束
            finish()
            return
        }else {
            val fragment = findFragment(MainFragment::class.java)
            if (fragment == null) {
                loadRootFragment(R.id.fl_container, MainFragment())//主页
            }
        }

        // Bound to this activity's lifecycle, so results reach the popup logic only while the
        // screen is active.
        mPresenter.depositAccountStateData.observe(this,object : BaseCallBack<DepositAccountBean>(){
            override fun onSuccess(t: DepositAccountBean?) {
                if (t!=null&&t.data!=null){
                    val data = t.data
                    // Only the first deposit entry's amount is shown; an empty list shows nothing.
                    if (ListUtil.isNotEmpty(data.deposit)){
                        if (xHomeDepositToAccountPop == null){
                            xHomeDepositToAccountPop  = XPopup.Builder(this@MainActivity).dismissOnBackPressed(true)
                                .dismissOnTouchOutside(true)
                                .asCustom( XHomeDepositToAccountPop(this@MainActivity,data.deposit[0].amount) )
                                .show() as XHomeDepositToAccountPop
                        }else{
                            // The amount is refreshed in both branches, but show() is called only
                            // when the popup is hidden, so a popup already on screen just changes
                            // its text.
                            var isShow = xHomeDepositToAccountPop!!.isShow
                            if (isShow){
                                xHomeDepositToAccountPop?.setMoney(data.deposit[0].amount)
                            }else{
                                xHomeDepositToAccountPop?.setMoney(data.deposit[0].amount)
                                if (xHomeDepositToAccountPop != null){
                                    xHomeDepositToAccountPop?.show()
                                }
                            }
                        }
                    }
                }
            }

            // A failed check is ignored; the next timer tick asks again.
            override fun onError(throwable: Throwable?) {

            }

        })
        //定时检查-是否有充值到账
        disposable = Observable.interval(5000*3, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                // Observable.interval with a single period waits one full period before the first
                // tick: 5000*3 = 15000 ms, so the checks run at 15 s, 30 s, 45 s and so on.
                // Because of observeOn, each request is made from the main thread.
                override fun accept(aLong: Long) {
                    mPresenter?.getDepositAccount()
                }

            })
        // 客服链接定时检查
        serDisposable = Observable.interval(0, 10, TimeUnit.MINUTES)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                // An initial delay of 0 makes the first support-link request run right away, with
                // the next ones every 10 minutes.
                override fun accept(aLong: Long) {
                    mPresenter?.onlineCustomSupportLink()
                }
            })
    }

    /**
     * 屏幕变化监听
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape turns fullscreen on and portrait turns it off; any other orientation value
        // leaves the window as it is.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullscreen(true)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            fullscreen(false)
        }
    }
    /**
     * 视频切全屏
     */
    private fun fullscreen(enable: Boolean) {
        if (enable) {
            val lp = window.attributes
            // OR sets the fullscreen bit and keeps the other window flags, and writing the
            // attributes back makes the window apply the change.
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = lp
            // With no layout limits the content can extend under the system bars while in
            // landscape.
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            val attr = window.attributes
            // ANDing with the inverted flag clears only the fullscreen bit and leaves the other
            // flags as they were.
            attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attr
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
    /**
     * Fragment transitions in this activity slide horizontally.
     */
    override fun onCreateFragmentAnimator(): FragmentAnimator {
        return DefaultHorizontalAnimator()
    }
    /**
     * Disposing the timers stops them, so no further presenter requests are made after the
     * activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (disposable!=null){
            if (!disposable!!.isDisposed){
                disposable!!.dispose()
                disposable = null
            }
        }
        if (serDisposable!=null){
            if (!serDisposable!!.isDisposed){
                serDisposable!!.dispose()
                serDisposable = null
            }
        }
    }
}
