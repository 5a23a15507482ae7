/*
 * Lets the player view or set an email address. On setup, the field is editable only while the
 * cached player info has no email; otherwise the stored address is shown read-only and the save
 * button and tip are hidden. Saving sends the typed text through the presenter, and success writes
 * it to the cached player info and leaves the screen. A clickable span in the tip requests a
 * support link, which opens in a web page. Every request shows a loading indicator that its
 * observer hides on success or error.
 */
package com.allelio.gosport.ui.mine

import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.PlayerInfoBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.mine.EmailPresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.SpannableUtil

class EmailFragment : BaseFragment<EmailPresenter>() {

    override fun initPresenter() {
        mPresenter = EmailPresenter()
    }

    private fun updateUi() {
        val playerInfoBean: PlayerInfoBean = UserCache.getPlayerInfoBean()
        if (TextUtils.isEmpty(playerInfoBean.email)) {
            mView.findViewById<AppCompatEditText>(R.id.etEmail).isEnabled = true
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.VISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.VISIBLE
        } else {
            mView.findViewById<AppCompatEditText>(R.id.etEmail).setText(playerInfoBean.email)
            mView.findViewById<AppCompatEditText>(R.id.etEmail).isEnabled = false
            // INVISIBLE rather than GONE keeps the button's and tip's layout space, so surrounding
            // views do not shift.
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.INVISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.INVISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_email
    }

    /**
     * Holds the address last submitted, so the success callback stores exactly what was sent even
     * if the field is edited while the request runs.
     */
    private var email = ""
    override fun initView() {
        updateUi()
        val start = _mActivity.resources.getString(R.string.person_real_name_start)
        val end = _mActivity.resources.getString(R.string.person_real_name_end)
        val all = _mActivity.resources.getString(R.string.person_real_name_tip)
        SpannableUtil.setSpanClick(start, end, all,
                R.color.color_90A9EB, mView.findViewById(R.id.tvTip), object :
            ClickableSpan() {
            override fun onClick(widget: View) {
                showLoading()
                mPresenter.onlineCustomSupportLink()
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only underline and shadow are removed; the span color comes from the color
                // passed to setSpanClick.
                ds.isUnderlineText = false //去除下划线
                ds.clearShadowLayer() //去除阴影
            }
        })
        // A transparent highlight stops the tip text from flashing a colored background when the
        // span is tapped.
        mView.findViewById<AppCompatTextView>(R.id.tvTip).setHighlightColor(
            ContextCompat.getColor(
                _mActivity,
                R.color.color_transparent
            )
        )
        mPresenter.emailStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                // A null result only hides the loading indicator; nothing else happens.
                t?.let {
                    if (it.isSuc()) {
                        val playerInfoBean: PlayerInfoBean = UserCache.getPlayerInfoBean()
                        // Sets the email on the bean returned by the cache, then backs out of this
                        // screen; a failed result instead shows its message and keeps the form
                        // open.
                        playerInfoBean.email = email
                        _mActivity.onBackPressed()
                    } else {
                        showToast(it.resultMessage)
                    }
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.let {
                    // Here resultMessage is used as the address of the page to open.
                    start(BaseWebFragment.newInstance(it.resultMessage))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        mView.findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val etEmail = mView.findViewById<AppCompatEditText>(R.id.etEmail)
                // An empty field returns before the loading indicator is shown, so no request is
                // sent.
                if (TextUtils.isEmpty(etEmail.text)) {
                    return
                }
                showLoading()
                email = mView.findViewById<AppCompatEditText>(R.id.etEmail).text.toString()
                mPresenter.updateEmail(email)
            }
        })
    }
}
