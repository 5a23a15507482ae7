/*
 * Shows a centered confirmation popup for a USDT withdrawal, filling four text views from a
 * UsdtWithdrawalPreBean.DataBean and offering a confirm button and a close icon.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View

import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.UsdtWithdrawalPreBean
import com.allelio.library.clickListener.XSingleClickListener
import kotlinx.android.synthetic.main.xpop_usdt_withdrawal_sure.view.*

/**
 * 提现确认弹框
 */
class XUsdtWithdrawalSurePop(
    private val mcontext: Context,
    private val usdtSurePop: UsdtWithdrawalPreBean.DataBean
) : CenterPopupView(mcontext) {

    private var mListener: OnPayedUsdtClickListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_usdt_withdrawal_sure
    }

    override fun onCreate() {
        super.onCreate()
        tvUsdtType.text = "${usdtSurePop.usdtType}"
        // The amount gets a literal RMB suffix, so a withdrawAmount of 500 shows as 500RMB.
        tvMoneyRmb.text = "${usdtSurePop.withdrawAmount}RMB"
        tvPayValue.text = usdtSurePop.usdtCountShow.toString()
        tvUsdtAddress.text = usdtSurePop.usdtAddress
        // The confirm button only notifies the listener and does not dismiss the popup; without a
        // listener it does nothing. Only ivClose closes the popup.
        tvPayed.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                mListener?.payedClick()
            }
        })
        ivClose.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
            }
        })
    }

    fun setOnPayedClickListener(listener: OnPayedUsdtClickListener) {
        mListener = listener
    }

    interface OnPayedUsdtClickListener {
        fun payedClick()
    }
}
