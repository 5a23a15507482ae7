/*
 * Opens the USDT amount-edit popup with the fragment's amount, maxPay and minPay. It keeps the
 * popup in xDepositMoneyEditPopup, and each edit replaces the fragment's amount and the
 * etOtherMoney text.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.dialog.XDepositUsdtEditPopup
import com.allelio.library.clickListener.XSingleClickListener

class OtherAmountClickListener(val fragment: DepositFragment) : XSingleClickListener() {
  override fun onSingleClick(p0: View?) {
    fragment.xDepositMoneyEditPopup = XPopup.Builder(fragment._mActivity as Context)
      .dismissOnTouchOutside(true)
      .dismissOnBackPressed(true)
      .asCustom(XDepositUsdtEditPopup(fragment._mActivity as Context, fragment.amount, fragment.maxPay, fragment.minPay))
      .show() as XDepositUsdtEditPopup
    // The listener is set on the popup instance returned by show().
    fragment.xDepositMoneyEditPopup?.setOnEditTextListener(object : XDepositUsdtEditPopup.OnEditTextListener {
      override fun onEdit(text: String) {
        // amount is updated before the field, which then reads from it.
        fragment.amount = text
        fragment.mView?.findViewById<TextView>(R.id.etOtherMoney)?.text = fragment.amount
      }
    })

  }
}
