/*
 * Opens a bank-choice popup listing the fragment's bankItemList when clicked. The chosen bank
 * comes back through a BankSelectedListener that holds this listener, and reaches the fragment
 * through it.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import com.lxj.xpopup.XPopup
import com.allelio.gosport.dialog.XDepositChooseBankNewPop
import com.allelio.library.clickListener.XSingleClickListener

internal class BankPickerClickListener(val outer: WalletDepositDefaultFragment) :
    XSingleClickListener() {

    override fun onSingleClick(view: View?) {
        val xDepositChooseBankPopup =
            XDepositChooseBankNewPop(outer._mActivity, outer.bankItemList)
        xDepositChooseBankPopup.setOnItemBankListener(BankSelectedListener(this))
        // The popup closes on back press or an outside tap and is destroyed on dismiss, so each
        // click builds a new one.
        XPopup.Builder(outer.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(xDepositChooseBankPopup)
            .show()
    }
}
