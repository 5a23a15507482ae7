/*
 * Shows the promotion popup for the USDT deposit section and saves the chosen promotion's position
 * and name into the deposit fragment.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class UsdtDiscountClickListener(private val fragment: DepositFragment) :
    XSingleClickListener() {
    override fun onSingleClick(v: View) {
        val discountPop =
            XDepositDiscountPopup(fragment._mActivity!!, fragment.promotionList)
        discountPop.setOnItemBankListener(object : XDepositDiscountPopup.OnItemDiscountListener {
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                // Stores the position in promotionList; for example, choosing the first entry
                // stores 0.
                fragment.usdtPromotionId = position
                fragment.mView.findViewById<TextView>(R.id.tvUsdtDiscount).text =
                    discount.promotionName
                fragment.mView.findViewById<TextView>(R.id.tv_usdt_discount_application_select_item).visibility =
                    View.GONE
            }

        })
        // The popup is destroyed on dismiss, so every click creates and shows a new instance.
        XPopup.Builder(fragment.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(discountPop)
            .show()
    }
}
