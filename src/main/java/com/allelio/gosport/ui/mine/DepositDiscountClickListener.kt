/*
 * Opens the promotion picker for the online deposit section and writes the picked promotion's
 * index and name back into the deposit fragment.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class DepositDiscountClickListener(private val fragment:DepositFragment): XSingleClickListener() {

    override fun onSingleClick(v: View?) {
        val discountPop = XDepositDiscountPopup (fragment._mActivity!!,
            fragment.promotionList)
        discountPop.setOnItemBankListener(object : XDepositDiscountPopup.OnItemDiscountListener {
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                // This is an index into promotionList as passed to the popup; each pick replaces
                // it, and it stays unchanged if the popup is dismissed without a choice.
                fragment.selPromotionOnline =position
                fragment.mView.findViewById<TextView>(R.id.tvDiscount).text = discount.promotionName
                fragment.mView.findViewById<TextView>(R.id.tv_discount_application_select_itm).visibility = View.GONE
            }

        })
        // A new popup is built for each click and destroyed when it is dismissed by back press or
        // an outside tap.
        XPopup.Builder(fragment.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(discountPop)
            .show()
    }
}
