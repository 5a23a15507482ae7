/*
 * Shows the player's real name from UserCache, lets an unbound player submit one, and opens online
 * support from a link in the tip. initView sets the input filter and fills the form through
 * updateUi. It then builds the clickable span and registers the two presenter observers before
 * wiring the save button. The name being submitted is kept in realName so the success handler can
 * write it into the cached player.
 */
package com.allelio.gosport.ui.mine

import android.text.InputFilter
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
import com.allelio.gosport.presenter.mine.RealNamePresenter
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.SpannableUtil

/**
 * Lets the player bind a real name (Chinese characters only) once, and links to online support
 * from the tip text.
 */
class RealNameFragment : BaseFragment<RealNamePresenter>() {

    private var realName = ""

    override fun initPresenter() {
        mPresenter = RealNamePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_real_name
    }

    /**
     * Reads the cached player each time, so the form reflects whatever the cache holds when the
     * view is built.
     */
    private fun updateUi() {
        val playerInfoBean: PlayerInfoBean = UserCache.getPlayerInfoBean()
        val etRealName = mView.findViewById<AppCompatEditText>(R.id.etRealName)
        // Once a real name is bound it is shown read-only and cannot be changed here.
        if (TextUtils.isEmpty(playerInfoBean.trueName)) {
            etRealName.isEnabled = true
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.VISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.VISIBLE
        } else {
            etRealName.setText(playerInfoBean.trueName)
            etRealName.isEnabled = false
            // INVISIBLE rather than GONE keeps the space of the button and tip in the layout.
            mView.findViewById<AppCompatButton>(R.id.btnSave).visibility = View.INVISIBLE
            mView.findViewById<AppCompatTextView>(R.id.tvTip).visibility = View.INVISIBLE
        }
    }

    override fun initView() {
        mView.findViewById<AppCompatEditText>(R.id.etRealName).filters = arrayOf<InputFilter>(ChineseInputFilter)
        updateUi()
        val start = _mActivity.resources.getString(R.string.person_real_name_start)
        val end = _mActivity.resources.getString(R.string.person_real_name_end)
        val all = _mActivity.resources.getString(R.string.person_real_name_tip)
        // Only the part of the tip between the start and end strings becomes clickable. A tap
        // shows loading and asks the presenter for the support link.
        SpannableUtil.setSpanClick(start, end, all,
            R.color.color_90A9EB, mView.findViewById(R.id.tvTip), object : ClickableSpan() {
                override fun onClick(widget: View) {
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //去除下划线
                    ds.clearShadowLayer() //去除阴影
                }
            })
        // A transparent highlight keeps the tapped link from flashing a colour.
        mView.findViewById<AppCompatTextView>(R.id.tvTip).highlightColor =
            ContextCompat.getColor(_mActivity, R.color.color_transparent)

        // A null result only hides loading. A failed result shows its message and keeps the form
        // open.
        mPresenter.realNameStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.let {
                    if (it.isSuc()) {
                        // The cached player gets the submitted name so the profile page shows it
                        // when it becomes visible again.
                        UserCache.getPlayerInfoBean().trueName = realName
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
        // The returned resultMessage is opened as the page of a new BaseWebFragment; a null result
        // opens nothing.
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                t?.let {
                    start(BaseWebFragment.newInstance(it.resultMessage))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
        // The name is trimmed before the empty check, so spaces alone count as empty and send
        // nothing.
        mView.findViewById<AppCompatButton>(R.id.btnSave).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val name = mView.findViewById<AppCompatEditText>(R.id.etRealName).text.toString().trim()
                if (TextUtils.isEmpty(name)) {
                    showToast(getString(R.string.wallet_input_real_name))
                    return
                }
                showLoading()
                // realName is set only when a request is sent, so it always matches the name the
                // success handler stores.
                realName = name
                mPresenter.updateRealName(realName)
            }
        })
    }
}
