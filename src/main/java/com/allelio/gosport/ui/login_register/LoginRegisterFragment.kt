/*
 * Hosts the login and register screens in one container and swaps between them by showing one and
 * hiding the other. During setup it gets a view model shared with the host activity and registers
 * observers on the presenter's live data. It then asks the presenter for the app version and the
 * support link. A newer version opens an update popup whose buttons either download and install
 * the package or open the support page. A background thread also retries resolving the domain of a
 * stored network error, and startTest can ping API lines and switch requests to the fastest host.
 */
package com.allelio.gosport.ui.login_register

import android.Manifest
import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xutil.XUtil
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.base.GoSportApplication
import com.allelio.gosport.bean.AppVersionBean
import com.allelio.gosport.bean.CommonUrlBean
import com.allelio.gosport.bean.HttpErrorBean
import com.allelio.gosport.bean.NetErrorBean
import com.allelio.gosport.bean.recommend.CodeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.dialog.XVersionUpdatePopup
import com.allelio.gosport.net.RetrofitServiceManager
import com.allelio.gosport.presenter.login_register.LoginRegisterPresenter
import com.allelio.gosport.ui.login_register.viewmodel.Login.LoginRegisterViewModel
import com.allelio.gosport.util.GsonTools
import com.allelio.gosport.util.LogUtil
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.PermissionUtils
import com.allelio.gosport.util.PingTools
import com.allelio.gosport.util.ResUtil
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.utils.VersionUtil
import java.io.File
import java.net.InetAddress

class LoginRegisterFragment : BaseFragment<LoginRegisterPresenter>() {
    lateinit var viewModel: LoginRegisterViewModel
    /**
     * Index 0 holds the login screen and index 1 the register screen, matching PAGE_LOGIN and
     * PAGE_REGISTER; loadLogin and loadRegister rely on this order.
     */
    private var mFragments = arrayOfNulls<SupportFragment>(2)
    private var mAppVersionBean : AppVersionBean? = null
    /**
     * Stays null unless a newer version was found; download writes progress into this popup's bar
     * and dismisses it when the file is complete.
     */
    @JvmField
    var appVersionPopup : XVersionUpdatePopup? = null
    private var loginFragment: LoginFragment? = null
    private var registerFragment: RegisterFragment? = null

    var currentFragment: SupportFragment? = null
    /**
     * startTest's worker thread appends to this list and its UI-thread step reads it; nothing in
     * this class clears it, so a second run adds to the earlier results.
     */
    @JvmField
    val result: ArrayList<PingTools.PingResult> = ArrayList()

    companion object{
        const val PAGE_LOGIN = 0
        const val PAGE_REGISTER = 1
    }


    override fun getLayoutId(): Int = R.layout.fragment_login_register

    override fun initPresenter() {
        mPresenter = LoginRegisterPresenter()
    }

    override fun initView() {
        // The view model is scoped to the activity so sibling screens can share it, and setup
        // fails with an exception if the fragment has no activity.
        viewModel =
            activity?.let {
                ViewModelProvider(it)[LoginRegisterViewModel::class.java]
            } ?: throw Exception("Invalid Activity")
        applyLiveData()
        // The observers must be registered before these requests start so that their results are
        // delivered to applyLiveData's callbacks.
        mPresenter?.getAppVersion()
        mPresenter?.onlineCustomSupportLink()
        // check whether the domain of the stored network error can be resolved, otherwise report it
        val netError =
            MMKVUtil.getInstance().getString("net_error")
        LogUtil.e("net_error", netError)
        if (!TextUtils.isEmpty(netError)) {
            Thread {
                try {
                    val errorBean =
                        GsonTools.changeGsonToBean(
                            netError,
                            NetErrorBean::class.java
                        )
                    // If the domain has a scheme, that scheme is dropped, and then every slash is
                    // removed to leave a bare host name for the lookup.
                    var url = ""
                    if (errorBean.domain.contains("http://")) {
                        url = errorBean.domain.replace("http://", "")
                    }
                    if (errorBean
                            .domain.contains("https://")
                    ) {
                        url =
                            errorBean.domain.replace("https://", "")
                    }
                    if (errorBean.domain.contains("/")) {
                        url = url.replace("/", "")
                    }
                    // A host that cannot be resolved throws here, so the catch block uploads the
                    // stored error through the presenter; a successful lookup only logs.
                    InetAddress.getByName(url)
                    LogUtil.e(
                        "UnknownHostException",
                        "成功"
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    mPresenter.upActions(
                        HttpErrorBean(
                            netError
                        )
                    )
                    LogUtil.e(
                        "UnknownHostException",
                        e.message!!
                    )
                }
            }.start()
        }
        //初始化Fragment
        mFragments[PAGE_LOGIN] = LoginFragment().also { loginFragment = it }.apply {
            setLoadRegisterCallBack { loadRegister() }
        }

        mFragments[PAGE_REGISTER] = RegisterFragment().also { registerFragment = it }.apply {
            setLoadLoginCallBack { loadLogin() }
        }
        // PAGE_LOGIN is the index shown first, so the register screen is loaded hidden.
        loadMultipleRootFragment(
            R.id.fl_container,
            PAGE_LOGIN,
            mFragments[PAGE_LOGIN],
            mFragments[PAGE_REGISTER]
        )
        getJson()
    }

    private fun getJson(){
       // The JSON is parsed into a CodeBean and stored under CODE_URL only when the file yields
       // non-empty text.
       val jsonInfo =  ResUtil.getJson("pInfos.json",_mActivity)
        if (!TextUtils.isEmpty(jsonInfo)){
         val bean =  GsonTools.changeGsonToBean(jsonInfo,CodeBean::class.java)
            MMKVUtil.getInstance().setBean(bean,Constants.CODE_URL)
        }
    }

    private fun applyLiveData() {
        mPresenter?.updateStateDate?.observe(this, object : BaseCallBack<AppVersionBean?>() {
            override fun onSuccess(t: AppVersionBean?) {
                if (t != null) {
                    mAppVersionBean = t
                    // Compares the server's version with the installed version name, and the popup
                    // is built only when the server's version is newer.
                    if (VersionUtil.haveNewVersion(
                            t.data?.version,
                            VersionUtil.getVersionName(_mActivity)
                        )
                    ) {
                        // Touching outside the popup or pressing back does not close it, so the
                        // user must leave through its buttons.
                        appVersionPopup = XPopup.Builder(_mActivity)
                            .dismissOnTouchOutside(false)
                            .dismissOnBackPressed(false)
                            .maxWidth(ScreenInfoUtils.getScreenWidth(_mActivity))
                            .asCustom(XVersionUpdatePopup(_mActivity, t))
                            .show() as XVersionUpdatePopup
                        appVersionPopup?.setOnUpdateListener(object :
                            XVersionUpdatePopup.OnUpdateListener {
                            override fun update() {
                                // download is passed as a function reference and runs only after
                                // the storage permission is granted.
                                PermissionUtils.singlePermissionRequest(this@LoginRegisterFragment,
                                    ::download,null,Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            }

                            override fun service() {
                                // custom service url
                                val customService =
                                    MMKVUtil.getInstance()
                                        .getString(Constants.CUSTOM_SERVICE)
                                // An empty value means the support link has not arrived yet, so
                                // the link is fetched again behind a loading indicator and the
                                // user has to tap again.
                                if (TextUtils.isEmpty(customService)) {
                                    // click service before get url
                                    showLoading()
                                    // reget
                                    mPresenter.onlineCustomSupportLink()
                                } else {
                                    startBrotherFragment(
                                        BaseWebFragment.newInstance(
                                            customService
                                        ))
                                }
                            }
                        })
                    }
                }
            }

            override fun onError(throwable: Throwable?) {}
        })
        mPresenter?.urlStateDate?.observe(this, object : BaseCallBack<CommonUrlBean?>() {
            override fun onSuccess(t: CommonUrlBean?) {
                if (t != null) {
                    UserCache.setCommonUrlBean(t)
                    if (t.data != null) {
                        ListUtil.isEmpty(t.data.apiLine)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {}
        })
    }

    private fun startTest(apiLin : List<CommonUrlBean.DataBean.APILineBean>){
      Thread {
          for (bean in apiLin){
           // Each line's value is pinged in turn on this worker thread, so the total wait grows
           // with the number of lines.
           val pingResult = PingTools.ping(bean.value, "1")
              result.add(pingResult)
        }
          // The choice is made on the UI thread and only when there are at least two results. For
          // average times 40, 25 and 30 it starts at 40, drops to 25 and keeps 25. Because the
          // comparison uses >=, a tie picks the later entry.
          XUtil.runOnUiThread {
              //解析
              if (!ListUtil.isEmpty(result)){
                  if (result.size >= 2) {
                      var good: PingTools.PingResult? = result[0]
                      for (j in result.indices) {
                          val check = result[j]
                          if (good?.avg_time!! >= check.avg_time) {
                              good = check
                          }
                      }
                      // The Retrofit base path changes only when the fastest host has an http or
                      // https scheme.
                      if (good!!.host.contains("https://") || good.host.contains("http://")) {
                          RetrofitServiceManager.getInstance().setRequestPath(good.host)
                      }
                  }
              }
          }
      }.start()
    }

    fun download() {
        // The downloaded package is cached in the application's internal files directory.
        val manager = XUpdate.newBuild(_mActivity).apkCacheDir(
            GoSportApplication.getInstance().filesDir.absolutePath
        ).build()
        manager.download(
            mAppVersionBean?.data?.url,
            object : OnFileDownloadListener {
                override fun onStart() {
                }

                override fun onProgress(progress: Float, total: Long) {
                    // The progress fraction is scaled to a percentage, so 0.375 is rounded to 38.
                    appVersionPopup?.updatePb?.progress = Math.round(progress * 100)
                }

                override fun onCompleted(file: File): Boolean {
                    appVersionPopup?.dismiss()
                    // The popup is dismissed first, and then the finished file is handed to the
                    // package installer.
                    _XUpdate.startInstallApk(_mActivity, file)
                    return false
                }

                override fun onError(throwable: Throwable?) {
                    if (throwable != null) {
                        // A failure that has a null throwable produces no toast and no log entry.
                        showToast(throwable.message)
                        LogUtil.e("onError", throwable.message)
                    }
                }
            })
    }

    fun loadRegister() {
        // Shows the register screen and hides the login screen; loadLogin does the reverse.
        showHideFragment(mFragments[1], mFragments[0])
    }

    fun loadLogin() {
        showHideFragment(mFragments[0], mFragments[1])
    }

    fun startBrotherFragment(targetFragment: SupportFragment?) {
        // The service button of the update popup uses this to open the support web page.
        start(targetFragment)
    }
}
