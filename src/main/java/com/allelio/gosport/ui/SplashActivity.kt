/*
 * Splash screen that runs a 3-second countdown while a chain of requests runs at the same time:
 * pick a working API domain, fetch the API key, check platform maintenance, then try an automatic
 * login with stored credentials. Each presenter result arrives through a LiveData observer
 * registered in applayData, and each observer starts the next step. The countdown callbacks and
 * the network callbacks share two fields, isTimeDownOver and loginStatus. jumpJudge navigates only
 * once both are settled, so whichever side finishes last opens the main or login screen. A tap on
 * the countdown label ends the wait early. Maintenance and missing credentials leave the splash
 * right away.
 */
package com.allelio.gosport.ui

import android.content.Context
import android.content.Intent
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseActivity
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.GoSportApplication
import com.allelio.gosport.bean.APIKeyBean
import com.allelio.gosport.bean.HttpErrorBean
import com.allelio.gosport.bean.PlatformMaintenanceBean
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.ui.login_register.SplashPresenter
import com.allelio.gosport.ui.login_register.SystemMaintenanceActivity
import com.allelio.gosport.util.AppUpdateUtils
import com.allelio.gosport.util.CountDownManager
import com.allelio.gosport.util.ListDomainSort
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.immersonbar.BarHide
import com.allelio.library.immersonbar.ImmersionBar
import com.allelio.library.utils.ListUtil

import java.io.Serializable

class SplashActivity:BaseActivity<SplashPresenter>() {
    /**
     * 倒计时是否结束
     */
    private var isTimeDownOver = false
    /**
     * 登录状态：-1未知，0未登录，1已登录
     */
    private var loginStatus = -1
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }
    override fun initPresenter() {
        mPresenter = SplashPresenter()
    }
    override fun initView() {
        // When this activity is not the root of its task, the app is already running underneath,
        // so the splash closes instead of starting the flow again.
        if (!isTaskRoot) {
            finish()
            return
        }
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()//隐藏手机自带的状态栏
        // The observers are registered before initApi starts the request chain, so every presenter
        // result already has a handler waiting.
        applayData()
        // The outward IP lookup runs on its own thread, off the main thread. Its result goes into
        // UserCache, and autoLoginIfNeeded later reads it for the login request.
        Thread {
            UserCache.setIp(AppUpdateUtils.getOutNetIP(GoSportApplication.instance as Context, 0))
        }.start()
        initApi()
        // 点击跳过倒计时
        findViewById<AppCompatTextView>(R.id.tvTimeDown)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                CountDownManager.getInstance().destory()
                // Skipping while login is still unknown counts as not logged in. For example, a
                // tap at second 2 with no login result sets loginStatus to 0, and jumpJudge opens
                // the login screen at once.
                if (loginStatus == -1) {//登录状态未知,则认为未登录
                    loginStatus = 0
                }
                isTimeDownOver = true
                jumpJudge()
            }
        })
        CountDownManager.getInstance().setCallback(object : CountDownManager.Callback{
            override fun onNext(time: Long?) {
                // A tick of 0 ends the wait. Any other value, such as 2, is formatted into the
                // label through the splash_time_down string.
                if (time == 0L) {//倒计时结束，跳转界面
                    CountDownManager.getInstance().destory()
                    isTimeDownOver = true
                    jumpJudge()
                } else {
                    findViewById<AppCompatTextView>(R.id.tvTimeDown)?.text = resources.getString(R.string.splash_time_down, time.toString())
                }
            }

            override fun onComplete() {
            }
        })
        // A 3-second countdown; each tick arrives through the callback registered above.
        CountDownManager.getInstance().startCountDown(3)
    }

    private fun initApi() {
        // A domain list saved in MMKV takes priority. Constants.apiUrlList is used only when the
        // saved list is empty, and both paths report to coverRes.
        val list = MMKVUtil.getArray(Constants.API_LIST, String.toString()) as ArrayList<String>
        if (ListUtil.isNotEmpty(list)){
            ListDomainSort.getSortUtil().startSort(list, object :ListDomainSort.CallHostsDomain{
                override fun callHostList(isSuccess: Boolean, errorMsg: String?) {
                    coverRes(isSuccess, errorMsg)
                }
            })
        }else{
            ListDomainSort.getSortUtil().startSort(Constants.apiUrlList, object :ListDomainSort.CallHostsDomain{
                override fun callHostList(isSuccess: Boolean, errorMsg: String?) {
                    coverRes(isSuccess, errorMsg)
                }
            })
        }

    }

    /**
     * On success, requesting the API key starts the rest of the chain. Any stored net_error
     * entries are joined with one newline after each, so ["a", "b"] becomes "a\nb\n", and the text
     * is uploaded as an HttpErrorBean. On failure, loginStatus is set to 0, so the splash moves to
     * the login screen once the countdown has ended.
     */
    fun coverRes(isSuccess:Boolean, errorMsg:String?){
        if (isSuccess){
            mPresenter?.getApiKey()
            //获取当前错误记录log
            val netError = MMKVUtil.getArray("net_error", "")

            LogUtil.e("net_error","$netError")
            if (ListUtil.isNotEmpty(netError)){
                val errStr = StringBuilder()
                for (i in netError.indices) {
                    errStr.append("${netError[i]}\n")
                }
                mPresenter.upActions(HttpErrorBean(errStr.toString()))
            }
        }else{
            // post queues the toast and navigation onto the main thread through the view's message
            // queue.
            findViewById<AppCompatImageView>(R.id.ivSplashTop)?.post {
                showToast(errorMsg)
                loginStatus = 0
                jumpJudge()
            }
        }
    }
    /**
     * 附加请求
     */
    private fun applayData() {
        mPresenter?.platStateDate?.observe(this,object :BaseCallBack<PlatformMaintenanceBean>(){
            override fun onSuccess(t: PlatformMaintenanceBean?) {
                if (t!=null){
                    val data = t.data
                    // A true status means the platform is under maintenance. The data goes to the
                    // maintenance screen as a Serializable extra, and the return skips the
                    // auto-login.
                    if (data != null && data.isStatus){
                        val intent = Intent(this@SplashActivity, SystemMaintenanceActivity::class.java)
                        intent.putExtra(Constants.INTENT_DATA, data as Serializable)
                        startActivity(intent)
                        finish()
                        return
                    }
                    // A null result, missing data or a false status all move on to the auto-login.
                    autoLoginIfNeeded()
                } else {
                    autoLoginIfNeeded()
                }

            }
            override fun onError(throwable: Throwable?) {
                // A failed maintenance check also goes on to the auto-login instead of stopping
                // the splash.
                autoLoginIfNeeded()
            }
        })
        mPresenter?.apiStateDate?.observe(this,object : BaseCallBack<APIKeyBean>(){
            override fun onSuccess(t: APIKeyBean?) {
                 // The API key result itself is not read here; success and failure both move on to
                 // the maintenance check.
                 mPresenter?.getPlatformMaintenance()
            }
            override fun onError(throwable: Throwable?) {
                mPresenter?.getPlatformMaintenance()
            }
        })
        mPresenter.loginStateData.observe(this,object : BaseCallBack<SimpleResultBean>(){
            override fun onSuccess(t: SimpleResultBean?) {
                if (t!=null){
                    // The returned ticket is stored in UserCache before player info is requested,
                    // and that response decides loginStatus.
                    UserCache.setTicket(t.ticket)
                    mPresenter.getPlayerInfo()
                }
            }

            // A failed login counts as logged out, so the login screen opens once the countdown
            // has ended.
            override fun onError(throwable: Throwable?) {
                loginStatus = 0
                jumpJudge()
            }

        })
        mPresenter.playInfoStateDate.observe(this,object : BaseCallBack<PlayerInfoBean>(){
            override fun onSuccess(t: PlayerInfoBean?) {
                if (t!=null){
                    // loginStatus becomes 1 only when player info actually arrives. jumpJudge is
                    // still called in either case, so navigation depends on whatever status is set
                    // at that point.
                    UserCache.SetPlayerInfo(t)
                    loginStatus = 1
                }
                jumpJudge()
            }

            override fun onError(throwable: Throwable?) {
                loginStatus = 0
                jumpJudge()
            }

        })
    }

    /**
     * 获取本地保存的登录信息
     */
    private fun autoLoginIfNeeded() {
        // Both the stored user name and password must be non-empty to try a login. Otherwise the
        // login screen opens at once without waiting for the countdown.
        val userName: String = MMKVUtil.getInstance().getString(Constants.USER_NAME)
        val userPsd: String = MMKVUtil.getInstance().getString(Constants.USER_PSD)
        if (userName.isNotEmpty() && userPsd.isNotEmpty()) {
            mPresenter.loginAction(userName, userPsd, UserCache.getIp())
        } else {
            startActivity(Intent(this, LoginRegisterActivity::class.java))
            finish()
        }
    }

    private fun jumpJudge() {
        // Both conditions must hold. If the countdown ends while login is still -1, nothing
        // happens; when player info later sets loginStatus to 1, this call opens MainActivity.
        // finish removes the splash so Back does not return to it.
        if (isTimeDownOver && loginStatus != -1) {
            if (loginStatus == 1) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, LoginRegisterActivity::class.java))
            }
            finish()
        }
    }
}
