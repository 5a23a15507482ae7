/*
 * On click, refreshes the address adapter from the fragment's usdtAddressList. If the history
 * panel is hidden, it shows the panel and posts HideAddressHistoryRunnable to hide it after 5000
 * ms.
 */
package com.allelio.gosport.ui.mine

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil

internal class UsdtAddressClickListener(val outer: WalletDepositDefaultFragment) :
    XSingleClickListener() {
    override fun onSingleClick(it: View?) {
        // With no saved addresses the click does nothing, so an empty panel is never opened.
        if (ListUtil.isEmpty(outer.usdtAddressList)) return
        outer.xDepositUsdtAddressAdapter?.setList(outer.usdtAddressList)
        val isGone =
            outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility == View.GONE
        // If the panel is already visible, only the adapter is refreshed and no second hide is
        // posted.
        if (isGone) {
            outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.VISIBLE
            outer.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.postDelayed(
                HideAddressHistoryRunnable(this), 5 * 1000L
            )
        }
    }
}
