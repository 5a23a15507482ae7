/*
 * Opens an amount-entry popup seeded with the fragment's amount, maxPay and minPay and keeps it in
 * xDepositMoneyEditPopup. It then attaches a MoneyEditListener that writes the entered amount
 * back.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import com.lxj.xpopup.XPopup
import com.allelio.gosport.dialog.XDepositUsdtEditPopup
import com.allelio.library.clickListener.XSingleClickListener

internal class MoneyClickListener(val outer: WalletDepositDefaultFragment) :
    XSingleClickListener() {
    override fun onSingleClick(it: View?) {
        outer.xDepositMoneyEditPopup = XPopup.Builder(outer._mActivity)
            .dismissOnTouchOutside(true)
            .dismissOnBackPressed(true)
            .asCustom(XDepositUsdtEditPopup(outer._mActivity, outer.amount, outer.maxPay, outer.minPay))
            .show() as XDepositUsdtEditPopup
        // The listener is attached to the stored instance after show returns.
        outer.xDepositMoneyEditPopup?.setOnEditTextListener(MoneyEditListener(this))
    }
}
