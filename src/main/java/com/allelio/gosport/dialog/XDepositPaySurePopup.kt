/*
 * Shows a centered confirm or cancel popup. Cancel only dismisses, while Confirm dismisses and
 * then notifies the listener set through setOnConfirmListener. Without a listener, Confirm just
 * closes the popup.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

class XDepositPaySurePopup(context: Context) : CenterPopupView(context) {

    /**
     * Null until setOnConfirmListener is called, and until then confirming has no further effect.
     */
    private var mListener: OnConfirmListener? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvCancel).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Dismissal comes before the callback, so the confirm handler runs after the close
                // has been requested.
                dismiss()
                if (null != mListener) {
                    mListener?.confirm()
                }
            }
        })
    }

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_pay_sure
    }

    interface OnConfirmListener {
        fun confirm()
    }
}
