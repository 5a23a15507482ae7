/*
 * On a click, builds a discount popup over the fragment's promotion list and routes item picks to
 * a FirstDiscountItemListener wrapping this listener. It then shows the popup, which closes on
 * back press or an outside touch and is destroyed on dismiss.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class FirstDiscountClickListener(val fragment: DepositFragment) : XSingleClickListener() {

  override fun onSingleClick(p0: View?) {
    val xDepositDiscountPopup =
      XDepositDiscountPopup(fragment._mActivity as Context, fragment.promotionList)
    xDepositDiscountPopup.setOnItemBankListener(FirstDiscountItemListener(this))
    XPopup.Builder(fragment.context)
      .dismissOnBackPressed(true)
      .dismissOnTouchOutside(true)
      .isDestroyOnDismiss(true)
      .asCustom(xDepositDiscountPopup)
      .show()
  }
}
