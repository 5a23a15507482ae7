/*
 * Copies the amount entered in the popup onto the fragment and then displays that stored value in
 * the etOtherMoney view.
 */
package com.allelio.gosport.ui.mine

import android.widget.TextView

import com.allelio.gosport.R
import com.allelio.gosport.dialog.XDepositUsdtEditPopup

internal class OtherMoneyEditListener(private val outer: OtherMoneyClickListener) : XDepositUsdtEditPopup.OnEditTextListener {
    override fun onEdit(amount: String) {
        outer.outer.amount = amount
        outer.outer.mView?.findViewById<TextView>(R.id.etOtherMoney)?.text = outer.outer.amount
    }
}
