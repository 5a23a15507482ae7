/*
 * Runs the sign-up screen. It collects a user name, a phone number, a password typed twice and,
 * when the server asks for one, a code from an image, then hands them to RegisterPresenter. Each
 * request for an image carries a random uuid, and the same uuid goes out with the registration, so
 * the code the user types has to come from the image shown last. A successful registration or
 * login stores the account name and ticket and asks for player info; the player-info observer then
 * opens MainActivity and finishes the host activity. Text watchers re-check the inputs on every
 * edit to enable or disable the register button, and a layout listener scrolls the view while the
 * keyboard is open so the button stays in sight.
 */
package com.allelio.gosport.ui.login_register

import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Base64
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.RegisterVerifyCodeBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.VerifyImageBean
import com.allelio.gosport.bean.recommend.CodeBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.login_register.RegisterPresenter
import com.allelio.gosport.ui.MainActivity
import com.allelio.gosport.ui.login_register.viewmodel.Login.LoginRegisterViewModel
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

import java.util.UUID

//注册页面
class RegisterFragment  : BaseFragment<RegisterPresenter>()  {
    /**
     * Fetched from the activity's ViewModelProvider in initView, so it is scoped to the host
     * activity, not to this fragment.
     */
    lateinit var viewModel:LoginRegisterViewModel
    /**
     * Filled from the inputs only when register is tapped; the success observers save account as
     * the stored user name, so it must be set before regAction runs.
     */
    private var phone=""
    private var account=""
    private var psd=""
    /**
     * True while the field masks its text; each eye icon flips its own flag together with the
     * field's transformation method.
     */
    private var psdRegisterHidden=true
    private var psdRegisterAgainHidden=true
    /**
     * Ties the image code to the image the server issued; a new value is made before every
     * getVerifyImage call and is sent along with regAction.
     */
    private var uuid=""
    private var verifyCode = ""

    /**
     * Resets the root layout to fully opaque, whatever alpha pagerVisible set before.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        pagerVisible(1f)
    }

    override fun initPresenter() {
        mPresenter= RegisterPresenter()
    }

    /**
     * Called by the login button; while it is null that button does nothing.
     */
    private var mLoadLoginCallback: (()->Unit)?=null

    fun  setLoadLoginCallBack(readCallback: () -> Unit){
        mLoadLoginCallback=readCallback
    }



    override fun getLayoutId(): Int {
        return R.layout.fragment_register
    }

    override fun initView() {
        // Passes the root view and the register button, so the scroll amount is worked out from
        // the button's position.
        addLayoutListener(mView.rootView, mView.findViewById(R.id.layout_btn_register))
       addEditState()
        // The spinner stays up until the image observer hides it, on success or on error.
        mView?.findViewById<ProgressBar>(R.id.pbVenue)?.visibility=View.VISIBLE
        // Made before the first image request so that the image and a later regAction use the same
        // id.
        uuid = UUID.randomUUID().toString()
        // The observer that shows or hides the image-code row is attached before getRegisterState
        // is called.
        applyLiveData()//观察者开始
        mPresenter?.getVerifyImage(uuid)
        mPresenter?.getRegisterState()
        // Throws when the fragment has no activity, so initView needs the fragment attached.
        viewModel =
        activity?.let { ViewModelProvider(it).get(LoginRegisterViewModel::class.java) }?:
        throw Exception("Invalid Activity")

        // When masked, a tap shows the text with HideReturnsTransformationMethod and the open-eye
        // icon; when shown, it puts PasswordTransformationMethod back.
        mView.findViewById<AppCompatImageView>(R.id.ivRegisterPsdHidden)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if (psdRegisterHidden){
                    mView.findViewById<AppCompatImageView>(R.id.ivRegisterPsdHidden).setImageResource(R.mipmap.openeye)
                    mView.findViewById<AppCompatEditText>(R.id.et_passward)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    psdRegisterHidden=false
                }else{
                    mView.findViewById<AppCompatImageView>(R.id.ivRegisterPsdHidden).setImageResource(R.mipmap.register_psd_hidden)
                    mView.findViewById<AppCompatEditText>(R.id.et_passward)?.transformationMethod = PasswordTransformationMethod.getInstance()
                    psdRegisterHidden=true
                }
            }
        })
        mView.findViewById<AppCompatImageView>(R.id.ivRegisterAgainPsdHidden)?.setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                if (psdRegisterAgainHidden){
                    mView.findViewById<AppCompatImageView>(R.id.ivRegisterAgainPsdHidden).setImageResource(R.mipmap.openeye)
                    mView.findViewById<AppCompatEditText>(R.id.et_passward_again)?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    psdRegisterAgainHidden=false
                }else{
                    mView.findViewById<AppCompatImageView>(R.id.ivRegisterAgainPsdHidden).setImageResource(R.mipmap.register_psd_hidden)
                    mView.findViewById<AppCompatEditText>(R.id.et_passward_again)?.transformationMethod = PasswordTransformationMethod.getInstance()
                    psdRegisterAgainHidden=true
                }
            }
        })
        //图片
      mPresenter?.regImageStateData?.observe(this,object : BaseCallBack<VerifyImageBean>(){
          // Hides the spinner, then decodes the Base64 image text and shows it as a bitmap.
          override fun onSuccess(t: VerifyImageBean?) {
              mView?.findViewById<ProgressBar>(R.id.pbVenue)?.visibility = View.GONE
              // Takes the text after the first comma of the returned data, which is where the
              // Base64 payload sits; an empty result skips decoding.
              var base = t?.data?.split(",")?.get(1)
              if (!base.isNullOrEmpty()){
                  val decodedString = Base64.decode(base, Base64.DEFAULT)
                  // BitmapFactory returns null for bytes it cannot decode, and
                  // setImageBitmap(null) then leaves the view empty.
                  val decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                  mView?.findViewById<AppCompatImageView>(R.id.ivImageVerify)?.setImageBitmap(decodedByte)
              }
          }

          override fun onError(throwable: Throwable?) {
              mView?.findViewById<ProgressBar>(R.id.pbVenue)?.visibility = View.GONE
          }

      })
        //注册
        mPresenter.regStateData.observe(this,object : BaseCallBack<SimpleResultBean>(){
            // On success it saves the name and ticket and requests player info; going to
            // MainActivity happens only in the player-info observer. On failure it shows the
            // server message, and the form stays filled for another try.
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading();
                t?.let {
                    if (it.isSuc){
                        MMKVUtil.getInstance().saveString(Constants.USER_NAME,account)
                        UserCache.setTicket(it.ticket)
                        mPresenter.getPlayerInfo()
                        showToast(getString(R.string.register_success))
                    }else{
                        showToast(it.resultMessage)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading();
                showToast(throwable?.message)
            }

        })

        // The success path matches registration. A failure that carries a verificationCode shows
        // the message, reveals the code row and loads a new image under a new uuid; a failure
        // without one shows nothing.
        mPresenter.loginStateData.observe(this,object : BaseCallBack<SimpleResultBean>(){
            override fun onSuccess(t: SimpleResultBean?) {
                t?.let {
                    if (it.isSuc){
                        MMKVUtil.getInstance().saveString(Constants.USER_NAME,account)
                        UserCache.setTicket(it.ticket)
                        mPresenter.getPlayerInfo()
                    }else{
                        if (!TextUtils.isEmpty(it.verificationCode)) {
                            showToast(it.resultMessage)
                            uuid = UUID.randomUUID().toString()
                            mView?.findViewById<ProgressBar>(R.id.pbVenue)?.visibility = View.VISIBLE
                            mView?.findViewById<ConstraintLayout>(R.id.layout_input_ca)?.visibility =
                                View.VISIBLE
                            mPresenter?.getVerifyImage(uuid)
                        }
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                showToast(throwable?.message)
            }

        })

        // Stores the player info and replaces this screen with MainActivity; a null bean hides the
        // loading view and leaves the user here.
        mPresenter.playInfoStateDate.observe(this,object : BaseCallBack<PlayerInfoBean>(){
            override fun onSuccess(t: PlayerInfoBean?) {
                hideLoading()
                t?.let {
                    UserCache.SetPlayerInfo(it)
                    startActivity(Intent(_mActivity, MainActivity::class.java))
                    _mActivity.finish()
                }

            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }

        })
        mView.findViewById<ConstraintLayout>(R.id.layout_btn_login).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mLoadLoginCallback?.invoke()
            }
        })
        // A tap loads a new image under a new uuid, so a code read from the old image will no
        // longer match.
        mView.findViewById<AppCompatImageView>(R.id.ivImageVerify).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                uuid = UUID.randomUUID().toString()
                mView?.findViewById<ProgressBar>(R.id.pbVenue)?.visibility = View.VISIBLE
                mPresenter?.getVerifyImage(uuid)
            }
        })

        // Reads every field at tap time and stops with a toast if the two passwords differ;
        // showLoading is undone by hideLoading in the registration callbacks.
        mView.findViewById<LinearLayout>(R.id.layout_btn_register).setOnClickListener(object : XSingleClickListener(){
            override fun onSingleClick(v: View?) {
                account=mView.findViewById<AppCompatEditText>(R.id.et_user_name).text.toString()
                psd=mView.findViewById<AppCompatEditText>(R.id.et_passward).text.toString()
                var psdAgain=mView.findViewById<AppCompatEditText>(R.id.et_passward_again).text.toString()
                phone=mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text.toString()
                verifyCode=mView.findViewById<AppCompatEditText>(R.id.etCa).text.toString()
                if (psd!=psdAgain){
                    showToast(getString(R.string.your_passward_not_same))
                    return
                }
                showLoading()

                // Takes the stored code URL; it is sent as an empty string when nothing is stored
                // or the value is blank.
                val codeBean = MMKVUtil.getInstance().getBean(Constants.CODE_URL, CodeBean())
                var code_url: String = ""
                if (codeBean != null && !TextUtils.isEmpty(codeBean.codeUrl)) {
                    code_url = codeBean.codeUrl
                }
                // The password goes in both password slots, which is fine because the check above
                // has already made psdAgain equal to psd.
                mPresenter.regAction(
                    account,
                    psd,
                    psd,
                    code_url,
                    phone,
                    verifyCode
                    ,uuid
                )
            }
        })
    }
    private fun applyLiveData(){
        // A server value of "0" hides the image-code row and any other value shows it; on error
        // the row keeps its current visibility.
        mPresenter.registerCodeStateDate.observe(this, object : BaseCallBack<RegisterVerifyCodeBean>(){
            override fun onSuccess(t: RegisterVerifyCodeBean?) {
                t?.let {
                    if (it.data=="0"){//隐藏验证码
                        mView?.findViewById<ConstraintLayout>(R.id.layout_input_ca)?.visibility=View.GONE
                    }else{//显示验证码
                        mView?.findViewById<ConstraintLayout>(R.id.layout_input_ca)?.visibility=View.VISIBLE
                    }
                }

            }

            override fun onError(throwable: Throwable?) {

            }

        })
    }
    //判断按钮哪个高亮
    private fun inputPasswordVerify(){
        // When the inputs pass, the button is enabled with the gradient background and white text;
        // otherwise it is disabled with the faded background and grey text.
        if (getSubmitBtnNeedEable()){
            mView.findViewById<LinearLayout>(R.id.layout_btn_register).isEnabled = true
            mView.findViewById<LinearLayout>(R.id.layout_btn_register).background = _mActivity.resources.getDrawable(R.drawable.shape_7a9cf9_345ed3_gra)
            mView.findViewById<AppCompatTextView>(R.id.tv_register).setTextColor(ResUtil.getColor(R.color.color_white))
        }else{
            mView.findViewById<LinearLayout>(R.id.layout_btn_register).isEnabled = false
            mView.findViewById<LinearLayout>(R.id.layout_btn_register).background = _mActivity.resources.getDrawable(R.drawable.shape_btn_login_alpha_40)
            mView.findViewById<AppCompatTextView>(R.id.tv_register).setTextColor(ResUtil.getColor(R.color.color_BDC4CD))
        }
    }
    /**
     * Also shows or hides the delete icons as it checks. Because it returns at the first failing
     * check, later icons keep their old state: with an empty name and a phone of "123", it hides
     * the name icon and returns false without touching the phone icon. The image code counts only
     * while its row is visible.
     */
    private fun getSubmitBtnNeedEable():Boolean{
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.et_user_name).text)){
            mView.findViewById<AppCompatImageView>(R.id.ivRegisterUserDelete).visibility = View.INVISIBLE
            return false
        }else{
            mView.findViewById<AppCompatImageView>(R.id.ivRegisterUserDelete).visibility = View.VISIBLE
        }
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text)){
            mView.findViewById<AppCompatImageView>(R.id.ivPhoneNumberDelete).visibility = View.INVISIBLE
            return false
        }else{
            mView.findViewById<AppCompatImageView>(R.id.ivPhoneNumberDelete).visibility = View.VISIBLE
        }
        val psd=mView.findViewById<AppCompatEditText>(R.id.et_passward).text.toString()
        val psdAgain=mView.findViewById<AppCompatEditText>(R.id.et_passward_again).text.toString()
        if (TextUtils.isEmpty(psd)){
            return false
        }
        if (TextUtils.isEmpty(psdAgain)){
            return false
        }
        if (psd!=psdAgain){
            return false
        }
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.et_phone_number).text)){
            return false
        }
        // An empty code blocks the button only while the code row is shown; when the server has
        // hidden it, the empty field is ignored.
        if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.etCa).text)
            && mView.findViewById<ConstraintLayout>(R.id.layout_input_ca).visibility == View.VISIBLE
        ){
            return false
        }
        return true
    }
    /**
     * Every input re-runs inputPasswordVerify after each change, so the button state follows each
     * keystroke.
     */
    private fun addEditState(){
        mView.findViewById<AppCompatEditText>(R.id.et_user_name).addTextChangedListener(object : TextWatcher{//添加编辑框监听
            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mView.findViewById<AppCompatEditText>(R.id.et_passward).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mView.findViewById<AppCompatEditText>(R.id.et_passward_again).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mView.findViewById<AppCompatEditText>(R.id.et_phone_number).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        mView.findViewById<AppCompatEditText>(R.id.etCa).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                inputPasswordVerify()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // A tap removes one character before the cursor; a long press clears the whole field and
        // returns true, so it does not also count as a tap.
        mView.findViewById<AppCompatImageView>(R.id.ivRegisterUserDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteChar(mView?.findViewById<AppCompatEditText>(R.id.et_user_name)!!)
            }
        })
        mView?.findViewById<AppCompatImageView>(R.id.ivRegisterUserDelete)?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                mView?.findViewById<AppCompatEditText>(R.id.et_user_name)?.setText("")
                return true
            }

        })
        mView.findViewById<AppCompatImageView>(R.id.ivPhoneNumberDelete).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                deleteChar(mView?.findViewById<AppCompatEditText>(R.id.et_phone_number)!!)
            }
        })
        mView?.findViewById<AppCompatImageView>(R.id.ivPhoneNumberDelete)?.setOnLongClickListener(object : View.OnLongClickListener{
            override fun onLongClick(v: View?): Boolean {
                mView?.findViewById<AppCompatEditText>(R.id.et_phone_number)?.setText("")
                return true
            }

        })
        // The button starts disabled until an edit makes every check pass.
        mView.findViewById<LinearLayout>(R.id.layout_btn_register).isEnabled=false
    }

    /**
     * Removes the single character before selectionStart. In "abcd" with the cursor at 3,
     * delete(2, 3) leaves "abd"; with the cursor at 0 nothing changes.
     */
    private fun deleteChar(editText:AppCompatEditText){
        val start=editText?.selectionStart
        // 光标在开头时没有可删除的字符
        if (start!! > 0) {
            editText?.text?.delete(start.minus(1), start)
        }
    }

    /**
     * Runs on every global layout pass and is never removed. The keyboard counts as open when the
     * area hidden below the visible frame is taller than a quarter of the root height. For
     * example, with a root height of 2000 and a visible bottom of 1200, 800 > 500, so it is open;
     * a button at y 1100 that is 150 tall gives 1100 + 150 - 1200 = 50, and main scrolls by 50.
     */
    fun addLayoutListener(main: View, scroll: View) {
        main.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                val rect = Rect()
                main.getWindowVisibleDisplayFrame(rect)
                //若不可视区域高度大于1/4屏幕高度，则键盘显示
                if (main.rootView.height - rect.bottom > main.rootView.height / 4) {
                    //获取scroll的窗体坐标，算出main需要滚动的高度
                    val location = IntArray(2)
                    scroll.getLocationInWindow(location)
                    //计算main需要滚动的高度
                    val srollHeight = location[1] + scroll.height - rect.bottom
                    // A negative value means the whole button is already above the keyboard, so no
                    // scroll is needed.
                    if (srollHeight >= 0) {
                        main.scrollTo(0, srollHeight)
                    }
                } else {
                    //键盘隐藏
                    main.scrollTo(0, 0)
                }
            }
        })
    }


    /**
     * Sets the root layout's alpha: 1f is fully opaque and 0f is invisible. It does nothing when
     * the view or layout is missing.
     */
    fun pagerVisible(positionOffset: Float){
        mView?.findViewById<ConstraintLayout>(R.id.layout_root)?.alpha=positionOffset
    }

}
