/*
 * Drives the login screen. Text watchers keep the login button enabled only while both the account
 * and password fields hold text. A click sends the credentials through LoginPresenter, adding a
 * captcha code and its uuid once the server has asked for one, and LiveData observers react to
 * each presenter result. A successful login stores or clears the remembered credentials, saves the
 * ticket and requests player info; when that succeeds, the player is cached and MainActivity
 * replaces the host activity. A global-layout listener scrolls the root so the login button stays
 * above the soft keyboard.
 */
package com.allelio.gosport.ui.login_register

import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.ViewModelProvider

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.VerifyImageBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.net.RetrofitServiceManager
import com.allelio.gosport.presenter.login_register.LoginPresenter
import com.allelio.gosport.ui.MainActivity
import com.allelio.gosport.ui.login_register.viewmodel.Login.LoginRegisterViewModel
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.PingTools
import com.allelio.gosport.util.PingTools.PingResult
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.fragmentation.SupportFragment
import com.allelio.library.utils.ListUtil
import com.allelio.library.utils.StringUtils
import com.xuexiang.xutil.XUtil

import kotlinx.android.synthetic.main.fragment_login.view.*

import java.util.UUID

class LoginFragment : BaseFragment<LoginPresenter>() {

    /**
     * Obtained from ViewModelProvider(activity), so it is shared with the host activity's other
     * fragments. It is assigned in initView, and reading it earlier throws.
     */
    lateinit var viewModel: LoginRegisterViewModel

    /**
     * Invoked when the sign-up button is tapped. It stays null, and the tap does nothing, until
     * the parent calls setLoadRegisterCallBack.
     */
    private var mLoadRegisterCallback: (() -> Unit)? = null /*注册回调*/
    private var mReadCallback: (() -> Unit)? = null/*已读回调*/

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun initPresenter() {
        mPresenter = LoginPresenter()
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Restores full opacity whenever the page becomes visible again, undoing any fade applied
        // through pagerVisible.
        pagerVisible(1f)
    }

    fun setLoadRegisterCallBack(readCallback: (() -> Unit)) {
        mLoadRegisterCallback = readCallback
    }

    fun setReadCallBack(readCallback: (() -> Unit)) {
        mReadCallback = readCallback
    }

    /**
     * Filled from saved storage in initView and overwritten from the fields on each login click.
     * The login-success observer saves these exact submitted values when remember-password is
     * checked.
     */
    private var account = "";
    private var password = "";
    /**
     * True while the password is masked. The eye icon flips it together with the field's
     * transformation method.
     */
    private var psdHidden: Boolean = true
    private fun addEditState() {
        val btnDelete = mView.ivLoginDelete
        // A tap removes one character from the user name, and a long press clears it.
        btnDelete.setOnClickListener {
            deleteChar(mView.et_user_name)
        }
        mView?.ivLoginDelete?.setOnLongClickListener {
            mView?.et_user_name?.setText("")
            true
        }
    }

    /**
     * 执行删除
     */
    private fun deleteChar(editText: AppCompatEditText) {
        // Removes only the final character: for "abc" the count is 3, so delete(2, 3) leaves "ab".
        val count = editText.text.toString().length
        editText.text?.delete(count - 1, count)
    }

    /**
     * Latency results are added on the worker thread in startTest and read back on the UI thread.
     * Entries are only ever added, so results from an earlier run stay in the list.
     */
    private val result: ArrayList<PingResult> = java.util.ArrayList()
    /**
     * Restyles the login button each time either field changes. It becomes either enabled with the
     * gradient background and white text, or disabled with the faded background and grey text.
     */
    private fun inputPasswordVerify() {
        if (getSubmitBtnNeedEable()) {
            mView.layout_btn_login.isEnabled = true
            mView.layout_btn_login.background = _mActivity.resources.getDrawable(R.drawable.shape_7a9cf9_345ed3_gra)
            mView.tv_login.setTextColor(ResUtil.getColor(R.color.color_white))
        } else {
            mView.layout_btn_login.isEnabled = false
            mView.layout_btn_login.background = _mActivity.resources.getDrawable(R.drawable.shape_btn_login_alpha_40)
            mView.tv_login.setTextColor(ResUtil.getColor(R.color.color_BDC4CD))
        }
    }

    /**
     * Also toggles the delete icon as a side effect: hidden when the user name is empty, shown
     * otherwise. The result is true only when both user name and password are non-empty.
     */
    private fun getSubmitBtnNeedEable(): Boolean {
        return if (TextUtils.isEmpty(mView.et_user_name.text)) {
            mView.ivLoginDelete.visibility = View.INVISIBLE
            false
        } else {
            mView.ivLoginDelete.visibility = View.VISIBLE
            !TextUtils.isEmpty(mView.et_passward.text)
        }
    }

    /**
     * Pings each address once off the main thread and keeps only results with a non-empty average
     * time, then switches to the UI thread to pick the fastest.
     */
    private fun startTest(list: List<String>) {
        Thread(object : Runnable {
            override fun run() {
                for (path in list) {
                    val result: PingResult = PingTools.ping(path, "1")
                    if (!TextUtils.isEmpty(result.avg_time)) {
                        this@LoginFragment.result.add(result)
                    }
                }

                //在主线程选出延迟最低的地址
                XUtil.runOnUiThread(object : Runnable {
                    override fun run() {
                        if (!ListUtil.isEmpty(result)) {
                            var bestResult = result[0]
                            for (item in result) {
                                // Uses >=, so on ties the later entry wins: averages "40", "25",
                                // "25" select the third result.
                                if (StringUtils.formatStringToDouble(bestResult?.avg_time) >= StringUtils.formatStringToDouble(item.avg_time)) {
                                    bestResult = item
                                }
                            }
                            val host = bestResult?.host
                            // The fastest host becomes the Retrofit base path only if it carries
                            // an http or https scheme. Otherwise the current path is left as is.
                            if (host!!.contains("https://") || host.contains("http://")) {
                                RetrofitServiceManager.getInstance().setRequestPath(host)
                            }
                        }
                    }
                })
            }
        }).start()
    }

    override fun initView() {
        addLayoutListener(mView.layout_root, mView.layout_btn_login)
        mView?.layout_btn_login?.isEnabled = false
        // Watchers are added before the saved credentials are written into the fields below, so
        // the prefill already runs inputPasswordVerify and can enable the button.
        mView.et_user_name.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }
        })
        mView.et_passward.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }
        })
        //获取保存的账号和密码
        account = MMKVUtil.getInstance().getString(Constants.USER_NAME)
        password = MMKVUtil.getInstance().getString(Constants.USER_PSD)
        // The remember switch is checked only when a saved password exists. A saved account alone
        // just fills the user-name field.
        if (!TextUtils.isEmpty(account)) {
            mView.et_user_name.setText(account)
        }
        if (!TextUtils.isEmpty(password)) {
            mView.et_passward.setText(password)
            mView.switch_remember_passward.isChecked = true
        }
        addEditState()

        // Throws if the fragment is not attached to an activity.
        viewModel = activity?.let { ViewModelProvider(it).get(LoginRegisterViewModel::class.java) }
            ?: throw Exception("Invalid Activity")

        mView.ivPsdHidden?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                if (psdHidden) {
                    mView.ivPsdHidden.setImageResource(R.mipmap.openeye)
                    mView.et_passward?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    psdHidden = false
                } else {
                    mView.ivPsdHidden.setImageResource(R.mipmap.register_psd_hidden)
                    mView.et_passward?.transformationMethod = PasswordTransformationMethod.getInstance()
                    psdHidden = true
                }
            }
        })
        //监听登录结果
        (mPresenter as LoginPresenter).loginStateData.observe(this, object :
            BaseCallBack<SimpleResultBean?>() {
            // The remember choice decides whether the submitted account and password are saved or
            // both keys are blanked. The ticket is stored before getPlayerInfo so that request can
            // use it.
            override fun onSuccess(data: SimpleResultBean?) {
                data?.let {
                    if(it.isSuc){
                        if (mView.switch_remember_passward.isChecked) {
                            MMKVUtil.getInstance().saveString(Constants.USER_NAME, account)
                            MMKVUtil.getInstance().saveString(Constants.USER_PSD, password)
                        } else {
                            MMKVUtil.getInstance().saveString(Constants.USER_PSD, "")
                            MMKVUtil.getInstance().saveString(Constants.USER_NAME, "")
                        }

                        UserCache.setTicket(it.ticket)
                        mPresenter.getPlayerInfo()
                    }else{
                        hideLoading()
                        data.resultMessage?.let {
                            showToast(it)
                        }
                        // A non-empty verificationCode means the server now requires a captcha.
                        // The input row and spinner are shown, and a new uuid is generated and
                        // sent with the image request. The next login click sends the same uuid
                        // with the typed code.
                        if(!TextUtils.isEmpty(data.verificationCode)){
                            mView?.layout_input_ca?.visibility = View.VISIBLE
                            mView?.pbVenue?.visibility = View.VISIBLE
                            uuid = UUID.randomUUID().toString()
                            mPresenter?.getVerifyImage(uuid)
                        }
                    }
                }
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                showToast(error?.message)
            }
        })
        mPresenter?.regImageStateData?.observe(this, object : BaseCallBack<VerifyImageBean?>() {
            override fun onSuccess(data: VerifyImageBean?) {
                mView?.pbVenue?.visibility = View.GONE
                // data is expected as a comma-separated string whose second part is Base64 image
                // bytes. Everything before the comma is ignored.
                var address = data?.data
                var bytes = address?.split(",")
                var imBytes = Base64.decode(bytes!![1],Base64.DEFAULT)
                val bitmap = BitmapFactory.decodeByteArray(imBytes, 0, imBytes.size)
                mView?.ivImageVerify?.setImageBitmap(bitmap)
            }

            override fun onError(error: Throwable?) {
                mView?.pbVenue?.visibility = View.GONE
            }
        })
        (mPresenter as LoginPresenter).playInfoStateDate.observe(this, object :
            BaseCallBack<PlayerInfoBean?>() {
            // Only non-null player info leads on. It is cached, MainActivity is started and the
            // host activity is finished, so back does not return to login.
            override fun onSuccess(data: PlayerInfoBean?) {
                hideLoading()
                data?.let {
                    UserCache.SetPlayerInfo(it)
                    startActivity(Intent(_mActivity,MainActivity::class.java))
                    _mActivity.finish()
                }
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                showToast(error?.message)
            }
        })
        (mPresenter as LoginPresenter).customSupportLinkStateData.observe(this, object :
            BaseCallBack<SimpleResultBean?>() {
            // resultMessage carries the support link, which opens in a web page pushed as a
            // sibling through the parent. The parent must be a LoginRegisterFragment or the cast
            // throws.
            override fun onSuccess(data: SimpleResultBean?) {
                hideLoading()
                data?.let {
                    (parentFragment as LoginRegisterFragment).startBrotherFragment(
                        BaseWebFragment.newInstance(it.resultMessage) as SupportFragment?
                    )
                }
            }

            override fun onError(error: Throwable?) {
                hideLoading()
                showToast(error?.message)
            }
        })
        mView.layout_btn_signup.setOnClickListener {
            mLoadRegisterCallback?.invoke()
        }
        mView.switch_remember_passward.setOnCheckedChangeListener { buttonView, isChecked ->
        }
        mView.tv_contact_cs.setOnClickListener {
            // A cached support link opens directly. Only when none is cached does a request go to
            // the presenter, and the customSupportLinkStateData observer handles the answer.
            var customService = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
            if (TextUtils.isEmpty(customService)) {
                showLoading()
                mPresenter.onlineCustomSupportLink()
            } else {
                (parentFragment as LoginRegisterFragment).startBrotherFragment(
                    BaseWebFragment.newInstance(
                        customService
                    ) as SupportFragment?
                )
            }
        }
        mView.ivImageVerify.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Tapping the image fetches a new captcha under a new uuid, replacing the one the
                // next login will send.
                this@LoginFragment.uuid = UUID.randomUUID().toString()
                mView?.pbVenue?.visibility=View.VISIBLE
                mPresenter?.getVerifyImage(uuid)
            }
        })
        mView.layout_btn_login.setOnClickListener {
            account = mView.et_user_name.text.toString()
            password = mView.et_passward.text.toString()
            if(TextUtils.isEmpty(account)){
                showToast(getString(R.string.register_please_input_account))
                return@setOnClickListener
            }
            if(TextUtils.isEmpty(password)){
                showToast(getString(R.string.register_please_input_psd))
                return@setOnClickListener
            }
            // The captcha row's visibility is the only record that a code is required. While it is
            // shown, an empty code stops the request with a toast and no loading indicator.
            if(mView.layout_input_ca.visibility==View.VISIBLE){
                val ca = mView.etCa.text.toString().trim()
                if(TextUtils.isEmpty(ca)){
                    showToast("请输入验证码")
                }else{
                    showLoading()
                    mPresenter.loginAction(
                        this.account,
                        this.password,
                        UserCache.getIp(),
                        ca,
                        uuid
                    )
                }
            }else{
                // Without a captcha, the code and uuid are sent as empty strings.
                showLoading()
                mPresenter.loginAction(
                    this.account,
                    this.password,
                    UserCache.getIp(),
                    "",
                    ""
                )
            }
        }
        mView.tvGoFirst.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Opens MainActivity without logging in and without finishing the host activity,
                // which stays beneath it.
                startActivity(Intent(_mActivity,MainActivity::class.java))
            }
        })
    }

    /**
     * Identifies the current captcha image. It stays empty until the server first asks for a code.
     */
    private var uuid = ""

    fun addLayoutListener(main: View, scroll: View) {
        main.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                //获取当前窗口的显示区域
                val rect = Rect()
                main.getWindowVisibleDisplayFrame(rect)
                //获取可显示的总高度
                val rootInvisibleHeight = main.rootView.height
                // A visible frame ending more than a quarter of the root height above its bottom
                // is treated as an open keyboard. Example: root 2000 and rect.bottom 1100 give a
                // gap of 900, which is more than 500.
                if (main.rootView.height - rect.bottom > rootInvisibleHeight / 4) { //键盘弹出
                    //获取scrollview在窗口的位置
                    val locations = IntArray(2)
                    scroll.getLocationInWindow(locations)
                    //计算root滚动高度，使scrollview在可见区域内
                    val srollHeight = locations[1] + scroll.height - rect.bottom
                    // Continuing the example, a button at window y 1000 with height 150 gives 1000
                    // + 150 - 1100 = 50, so the root scrolls up 50 pixels to show its bottom edge.
                    // A negative value means the button is already visible and nothing scrolls.
                    if (srollHeight >= 0) main.scrollTo(0, srollHeight)
                } else {
                    main.scrollTo(0, 0)
                }
            }
        })
    }

    /**
     * positionOffset is applied directly as alpha, so 0 hides the page content and 1 shows it
     * fully.
     */
    fun pagerVisible(positionOffset: Float) {
        mView?.layout_root?.alpha = positionOffset
    }
}
