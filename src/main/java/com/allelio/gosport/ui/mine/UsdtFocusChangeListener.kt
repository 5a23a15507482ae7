/*
 * On any focus change with a non-empty usdtAddressList, shows the address-history panel filled
 * from that list. It then posts ClearAddressHistoryRunnable to hide the panel 5000 ms later.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R
import com.allelio.library.utils.ListUtil

internal class UsdtFocusChangeListener(val outer: WalletDepositDefaultFragment) :
    View.OnFocusChangeListener {
    /**
     * This runs on gaining and on losing focus alike, and unlike the click listener it posts a
     * hide even when the panel is already visible.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (ListUtil.isNotEmpty(outer.usdtAddressList)) {
            outer.xDepositUsdtAddressAdapter?.setList(outer.usdtAddressList)
            outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.VISIBLE
            outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.postDelayed(
                ClearAddressHistoryRunnable(this), 5 * 1000L
            )
        }
    }
}
