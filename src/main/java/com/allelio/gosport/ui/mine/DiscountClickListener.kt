/*
 * Opens a promotion-choice popup listing the fragment's promotionList when clicked. The selection
 * goes to a DiscountSelectedListener, which reaches the fragment through this listener's outer
 * field.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import com.lxj.xpopup.XPopup
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

internal class DiscountClickListener(val outer: WalletDepositDefaultFragment) :
    XSingleClickListener() {

    override fun onSingleClick(view: View?) {
        val xDepositChooseBankPopup = XDepositDiscountPopup(outer._mActivity, outer.promotionList)
        xDepositChooseBankPopup.setOnItemBankListener(DiscountSelectedListener(this))
        // The popup closes on back press or an outside tap and is destroyed on dismiss, so each
        // click creates a new popup.
        XPopup.Builder(outer.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(xDepositChooseBankPopup)
            .show()
    }
}
