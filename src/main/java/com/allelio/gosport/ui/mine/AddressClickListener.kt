/*
 * On a click, fills the address adapter with the fragment's USDT address list and, if the history
 * panel is hidden, shows it and hides it again after 5000 ms. An empty list leaves everything
 * unchanged.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener
import com.allelio.library.utils.ListUtil

class AddressClickListener(val fragment: DepositFragment) : XSingleClickListener() {
  override fun onSingleClick(p0: View?) {
    if (ListUtil.isEmpty(fragment.usdtAddressList)) {
      return
    }
    fragment.xDepositUsdtAddressAdapter?.setList(fragment.usdtAddressList)
    // Only a hidden panel is reopened, so a click while it is visible schedules no further hide.
    if (fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility == View.GONE) {
      fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.VISIBLE
      fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.postDelayed({
        fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
      }, 5000)
    }
  }
}
