/*
 * Shows a deposit payment screen for a DepositRequestBean passed in the fragment arguments: the
 * amount and bank details with copy buttons, a payment countdown, a payment confirmation and a
 * customer service link. initView reads the bean, starts the countdown, registers the LiveData
 * observers and wires the click handlers, then fills the text views. Confirming payment or
 * fetching the service link shows a loading indicator and calls the presenter; the matching
 * observer hides it and handles the result. The timer is kept in disposable and stopped at zero or
 * in onDestroy.
 */
package com.allelio.gosport.ui.wallet

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.base.BaseWebFragment
import com.allelio.gosport.bean.DepositRequestBean
import com.allelio.gosport.bean.SimpleResultBean
import com.allelio.gosport.bean.wallet.DepositPayActionData
import com.allelio.gosport.constant.Constants
import com.allelio.gosport.dialog.XDepositPaySurePopup
import com.allelio.gosport.presenter.wallet.WalletDepositPresenter
import com.allelio.gosport.util.MMKVUtil
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.StringUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.observers.DisposableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class DepositPayNewFragment : BaseFragment<WalletDepositPresenter>() {

    /**
     * Holds the countdown subscription so onNext can stop it at zero and onDestroy can stop it
     * when the fragment is destroyed.
     */
    private var disposable: DisposableObserver<*>? = null
    var depositRequestBean: DepositRequestBean? = null

    override fun getLayoutId(): Int = R.layout.fragment_deposit_pay

    override fun initPresenter() {
        mPresenter = WalletDepositPresenter()
    }

    override fun initView() {
        // The cast is to a non-null type, so a missing argument throws here instead of producing a
        // null bean.
        depositRequestBean = arguments?.getSerializable(Constants.INTENT_DATA) as DepositRequestBean
        // 300 seconds is a five-minute window; the first tick shows minutes "05" and seconds "00".
        timeDownGetState(300)
        // Observers are registered before any click handler can trigger a presenter call.
        applyLiveData()
        initClickListener()
        mView.findViewById<TextView>(R.id.tvPrice).text =
            StringUtils.formatTwoPointMoney(depositRequestBean?.depositAmount!!)
        mView.findViewById<TextView>(R.id.tvBankNameValue).text = depositRequestBean?.bankName
        mView.findViewById<TextView>(R.id.tvPayeeNameValue).text = depositRequestBean?.bankHolder
        mView.findViewById<TextView>(R.id.tvBankNumberValue).text = depositRequestBean?.bankNumber
    }

    /**
     * 倒计时
     */
    fun timeDownGetState(time: Int?) {
        // interval emits 0, 1, 2… each second, starting at once; subtracting from time gives 300,
        // 299, … 0 for an input of 300. A null time throws on the first emission.
        val disposableResult = Observable.interval(0, 1, TimeUnit.SECONDS)
            .map { aLong: Long -> time!! - aLong }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableObserver<Long>() {
                override fun onNext(aLong: Long) {
                    // onNext is delivered on the main thread, so disposable has already been
                    // assigned when the first tick arrives. At zero the timer stops and the screen
                    // is closed.
                    if (aLong.toInt() <= 0 && !disposable!!.isDisposed) {
                        disposable!!.dispose()
                        _mActivity.onBackPressed()
                    } else {
                        // A zero count is never written to the view, so the last value shown is
                        // one second.
                        if (aLong.toInt() != 0) {
                            val showTime = formatDepositTime(aLong)
                            mView?.findViewById<TextView>(R.id.tvTime)?.text = showTime
                        }
                    }
                }

                override fun onError(e: Throwable) {}
                override fun onComplete() {}
            })
        disposable = disposableResult
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * 计算剩余的支付时间分秒
     */
    fun formatDepositTime(time: Long): String {
        // sHour holds whole minutes and sSecond the leftover seconds: 125 gives 2 and 5, shown as
        // "02" and "05"; values of 10 or more are shown without padding.
        val secondTime = 60
        val sHour = time / secondTime
        val sSecond = time % secondTime
        val showHour = if (sHour < 10) "0$sHour" else sHour.toString()
        val showSecond = if (sSecond < 10) "0$sSecond" else sSecond.toString()
        return _mActivity.resources
            .getString(R.string.wallet_count_down_tip, showHour, showSecond)
    }

    private fun initClickListener() {
        mView?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                _mActivity.onBackPressed()
            }
        })
        mView?.findViewById<AppCompatButton>(R.id.btnDepositSuccess)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                val depositPaySurePopup = XDepositPaySurePopup(_mActivity)
                depositPaySurePopup.setOnConfirmListener(object : XDepositPaySurePopup.OnConfirmListener {
                    override fun confirm() {
                        showLoading()
                        // A null order number is sent as an empty string.
                        mPresenter.depositPayAction(depositRequestBean?.OrderSn ?: "")
                    }
                })
                XPopup.Builder(_mActivity).dismissOnTouchOutside(true)
                    .dismissOnBackPressed(true)
                    .asCustom(depositPaySurePopup)
                    .show()
            }
        })
        mView?.findViewById<TextView>(R.id.tvContactService)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // A cached URL opens at once; otherwise the link is requested and
                // customSupportLinkStateData opens it when it arrives.
                val customServiceUrl = MMKVUtil.getInstance().getString(Constants.CUSTOM_SERVICE)
                if (TextUtils.isEmpty(customServiceUrl)) {
                    showLoading()
                    mPresenter.onlineCustomSupportLink()
                } else {
                    start(BaseWebFragment.newInstance(customServiceUrl))
                }
            }
        })

        mView?.findViewById<TextView>(R.id.tvPriceCopy)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                // Copies the displayed text, so the copied amount is the two-decimal formatted
                // value, not the raw depositAmount.
                StringUtils.copy(_mActivity, mView?.findViewById<TextView>(R.id.tvPrice))
            }
        })

        mView?.findViewById<TextView>(R.id.tvBankCopy)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                StringUtils.copy(_mActivity, mView?.findViewById<TextView>(R.id.tvBankNameValue))
            }
        })

        mView?.findViewById<TextView>(R.id.tvPayeeCopy)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                StringUtils.copy(_mActivity, mView?.findViewById<TextView>(R.id.tvPayeeNameValue))
            }
        })

        mView?.findViewById<TextView>(R.id.tvBankNumberCopy)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                StringUtils.copy(_mActivity, mView?.findViewById<TextView>(R.id.tvBankNumberValue))
            }
        })

    }

    private fun applyLiveData() {
        // Registered with the fragment as lifecycle owner, so results are delivered only while it
        // is active.
        mPresenter.customSupportLinkStateData.observe(this, object : BaseCallBack<SimpleResultBean?>() {
            override fun onSuccess(t: SimpleResultBean?) {
                hideLoading()
                if (t != null) {
                    // The result message is used as the URL of the support page.
                    start(BaseWebFragment.newInstance(t.getResultMessage()))
                }
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })

        mPresenter.depositPayActionStateData.observe(this, object : BaseCallBack<DepositPayActionData?>() {
            override fun onSuccess(actionData: DepositPayActionData?) {
                hideLoading()
                // On success the screen is closed; the returned data is not read.
                _mActivity.onBackPressed()
            }

            override fun onError(throwable: Throwable?) {
                hideLoading()
                showToast(throwable?.message)
            }
        })
    }

}
