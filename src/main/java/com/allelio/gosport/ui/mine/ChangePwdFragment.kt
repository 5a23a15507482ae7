/*
 * Lets a logged-in user change their password. Each of the three fields re-runs a check on every
 * edit, and that check enables the submit button only when an original password is present and the
 * new and confirm entries match with at least four characters. Eye icons toggle each field between
 * masked and plain text, with one boolean per field tracking the state. Submitting shows a loading
 * state, reads the stored login name and hands it to the presenter with the old and new passwords.
 * The result returns through changePwdStateData, where success clears the user cache and sends the
 * user to login.
 */
package com.allelio.gosport.ui.mine

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.mine.ChangePwdPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener
import kotlinx.android.synthetic.main.fragment_change_pwd.view.*

class ChangePwdFragment : BaseFragment<ChangePwdPresenter>() {
    // True while the field is masked; each toggle flips it together with the transformation method
    // and the icon, so the three stay in step.
    private var currentPsdHidden = true
    private var newPsdHidden = true
    private var confirmPsdHidden = true

    override fun initPresenter() {
        // initView calls into mPresenter, so this assignment needs to happen before it.
        mPresenter = ChangePwdPresenter()
    }

    override fun initView() {
        mView.etOriginalPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Runs after every edit, so the button state follows the latest text in all three
            // fields.
            override fun afterTextChanged(p0: Editable?) {
                inputPasswordVerify()
            }
        })
        mView.etNewPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                inputPasswordVerify()
            }
        })
        mView.etConfirmPwd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                inputPasswordVerify()
            }
        })

        mView.iv_unvisible_originPwd.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (currentPsdHidden) {
                    // HideReturnsTransformationMethod shows the characters as typed;
                    // PasswordTransformationMethod in the else branch masks them again.
                    mView.etOriginalPwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
                    mView.iv_unvisible_originPwd.setImageResource(R.mipmap.icon_visable)
                    currentPsdHidden = false
                } else {
                    mView.etOriginalPwd.transformationMethod = PasswordTransformationMethod.getInstance();
                    mView.iv_unvisible_originPwd.setImageResource(R.mipmap.icon_unvisable)
                    currentPsdHidden = true
                }
            }
        })

        mView.iv_unvisible_newPwd.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (newPsdHidden) {
                    mView.etNewPwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
                    mView.iv_unvisible_newPwd.setImageResource(R.mipmap.icon_visable)
                    newPsdHidden = false
                } else {
                    mView.etNewPwd.transformationMethod = PasswordTransformationMethod.getInstance();
                    mView.iv_unvisible_newPwd.setImageResource(R.mipmap.icon_unvisable)
                    newPsdHidden = true
                }
            }
        })
        mView.iv_unvisible_confirmPwd.setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                if (confirmPsdHidden) {
                    mView.etConfirmPwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
                    mView.iv_unvisible_confirmPwd.setImageResource(R.mipmap.icon_visable)
                    confirmPsdHidden = false
                } else {
                    mView.etConfirmPwd.transformationMethod = PasswordTransformationMethod.getInstance();
                    mView.iv_unvisible_confirmPwd.setImageResource(R.mipmap.icon_unvisable)
                    confirmPsdHidden = true
                }
            }
        })

        mView.btnCommit.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                val oldPause = mView.etOriginalPwd.text.toString()
                val newPsd = mView.etNewPwd.text.toString()
                val confirmPsd = mView.etConfirmPwd.text.toString()
                showLoading()
                val loginName = MMKVUtil.getInstance().getString(Constants.USER_NAME)
                // Only the new password is sent; the confirm value already had to equal it for the
                // button to be enabled.
                mPresenter.updatePasswordAction(loginName, oldPause, newPsd)
            }
        })

        // Loading is hidden on every path, including a null result, which otherwise shows nothing.
        mPresenter.changePwdStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t != null) {
                    if ( t.isSuc()) {
                        showToast(getString(R.string.change_success))
                        // Success clears the cached user before opening the login screen through
                        // the host activity.
                        UserCache.clean()
                        UserCache.goLogin(_mActivity)
                    } else {
                        showToast(t.resultMessage)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                // The throwable may be null, in which case a null message is passed to showToast.
                showToast(throwable?.message)
            }
        })
    }

    private fun inputPasswordVerify() {
        mView.btnCommit.isEnabled = getSubmitBtnNeedEable()
    }

    /**
     * 判断提交按钮是否需要启用
     * @return true:启用，false:不启用
     */
    private fun getSubmitBtnNeedEable(): Boolean {
        // This check runs on each keystroke in any field, so the toast appears again on every edit
        // while the original field stays empty.
        if (TextUtils.isEmpty(mView.etOriginalPwd.text)) {
            showToast(ResUtil.getString(R.string.register_please_old_psd))
            return false
        }

        val newPsd = mView.etNewPwd.text.toString()
        val confirmPsd = mView.etConfirmPwd.text.toString()
        // Example: new "abcd" and confirm "abcd" enable the button; "abc" in either field fails
        // the length check, and "abcd" against "abce" passes that check but fails the equality.
        return if (!TextUtils.isEmpty(newPsd) && newPsd.length >= 4
            && !TextUtils.isEmpty(confirmPsd) && confirmPsd.length >= 4
        ) {
            newPsd == confirmPsd
        } else {
            false
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_change_pwd
    }
}
