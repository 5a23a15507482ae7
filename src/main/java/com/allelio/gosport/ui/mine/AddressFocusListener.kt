/*
 * On any focus change, gained or lost, a non-empty address list is loaded into the adapter and the
 * history panel is shown, then hidden 5000 ms later.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.library.utils.ListUtil

class AddressFocusListener(val fragment: DepositFragment) : View.OnFocusChangeListener {
  override fun onFocusChange(p0: View?, p1: Boolean) {
    // An empty list leaves the panel as it is.
    if (ListUtil.isNotEmpty(fragment.usdtAddressList)) {
      fragment.xDepositUsdtAddressAdapter?.setList(fragment.usdtAddressList)
      fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.VISIBLE
      fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.postDelayed({
        fragment.mView?.findViewById<ConstraintLayout>(R.id.clAddressHistory)?.visibility = View.GONE
      }, 5000)
    }
  }
}
