/*
 * On a click, shows a discount popup of the fragment's promotions. Choosing one stores its
 * position in fastWxProId, writes its promotionName into tvDiscount_fast_wx and hides the
 * selection prompt. The popup closes on back press or an outside touch and is destroyed on
 * dismiss.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class SecondDiscountClickListener(val fragment: DepositFragment) : XSingleClickListener() {

  override fun onSingleClick(p0: View?) {
    val xDepositDiscountPopup =
      XDepositDiscountPopup(fragment._mActivity as Context, fragment.promotionList)
    xDepositDiscountPopup.setOnItemBankListener(object : XDepositDiscountPopup.OnItemDiscountListener {
      override fun itemDiscount(position: Int, discount: PromotionBean) {
        // The list position is kept, not a field of the chosen PromotionBean.
        fragment.fastWxProId = position
        fragment.mView.findViewById<TextView>(R.id.tvDiscount_fast_wx).text = discount.promotionName
        // The prompt is hidden once a discount name is displayed.
        fragment.mView.findViewById<TextView>(R.id.tv_discount_application_select_fast_wx).visibility =
          View.GONE
      }
    })
    XPopup.Builder(fragment.context)
      .dismissOnBackPressed(true)
      .dismissOnTouchOutside(true)
      .isDestroyOnDismiss(true)
      .asCustom(xDepositDiscountPopup)
      .show()
  }
}
