/*
 * Lets the player bind a phone number once, and shows an already bound number read-only. initView
 * first sets the screen state, then wires a clickable tip that requests a support link, and
 * observes two presenter results: the phone update and the support link. Save copies the field
 * text into phone before calling updatePhone, so the success callback can write that same value
 * into the cached player info and go back. Each request shows loading, and each of its callbacks
 * hides it again.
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
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.constant.UserCache
import com.allelio.gosport.presenter.mine.PhonePresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.SpannableUtil

class PhoneFragment : BaseFragment<PhonePresenter>() {

    /**
     * Holds the last submitted number, so the cache receives exactly what was sent even if the
     * field is edited while the request runs.
     */
    private var phone = ""

    override fun initPresenter() {
        mPresenter = PhonePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone
    }

    /**
     * An empty tell means no number is bound, so the field is editable and the save button and tip
     * are shown. Otherwise the number fills a disabled field, and INVISIBLE hides save and tip but
     * keeps their layout space.
     */
    private fun updateUi() {
        val playerInfoBean = UserCache.getPlayerInfoBean()
        if (TextUtils.isEmpty(playerInfoBean.tell)) {
            mView.findViewById<AppCompatEditText>(R.id.etPhone).isEnabled = true
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.VISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.VISIBLE
        } else {
            mView.findViewById<AppCompatEditText>(R.id.etPhone).setText(playerInfoBean.tell)
            mView.findViewById<AppCompatEditText>(R.id.etPhone).isEnabled = false
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.INVISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        updateUi()

        // Builds the tip from three string resources with the clickable part colored color_90A9EB;
        // tapping it shows loading and asks the presenter for the support link.
        SpannableUtil.setSpanClick(
            _mActivity.resources.getString(R.string.person_real_name_start),
            _mActivity.resources.getString(R.string.person_real_name_end),
            _mActivity.resources.getString(R.string.person_real_name_tip),
            R.color.color_90A9EB,
            mView.findViewById(R.id.tvTip),
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                }
                // Removes the underline and shadow so the link reads as plain colored text.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            })

        // A transparent highlight stops a colored flash when the span is tapped.
        mView.findViewById<AppCompatTextView>(R.id.tvTip).highlightColor = ContextCompat.getColor(
            _mActivity,
            R.color.color_transparent
        )

        mPresenter.phoneStateData
            .observe(this, object : BaseCallBack<SimpleResultBean>() {
                override fun onSuccess(t: SimpleResultBean?) {
                    hideLoading()
                    t?.let {
                        // On success only the cached bean's tell is changed and the screen closes;
                        // otherwise the server message is toasted.
                        if (it.isSuc()) {
                            val playerInfoBean = UserCache.getPlayerInfoBean()
                            playerInfoBean.tell = phone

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

        mPresenter.customSupportLinkStateData
            .observe(this, object : BaseCallBack<SimpleResultBean>() {
                override fun onSuccess(t: SimpleResultBean?) {
                    hideLoading()
                    t?.let {
                        // The result message is used as the address opened in a web fragment.
                        start(BaseWebFragment.newInstance(it.resultMessage))
                    }
                }

                override fun onError(throwable: Throwable?) {
                    hideLoading()
                    showToast(throwable?.message)
                }
            })

        mView.findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Empty input is ignored silently, before any loading indicator appears.
                if (TextUtils.isEmpty(mView.findViewById<AppCompatEditText>(R.id.etPhone).text)) {
                    return
                }
                showLoading()
                phone = mView.findViewById<AppCompatEditText>(R.id.etPhone).text.toString()
                mPresenter.updatePhone(phone)
            }
        })

    }

}
