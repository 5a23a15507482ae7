/*
 * Lets the user pick a promotion for the bank transfer section from a popup built on the
 * fragment's promotion list, then stores its index and shows its name.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class BankDiscountClickListener(private val fragment:DepositFragment): XSingleClickListener(){

    override fun onSingleClick(v: View?) {
        // Throws if _mActivity is null, because it is force-unwrapped.
        val discountPop = XDepositDiscountPopup (fragment._mActivity!!,
            fragment.promotionList)
        discountPop.setOnItemBankListener(object : XDepositDiscountPopup.OnItemDiscountListener {
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                // bankProId receives the list position, not a promotion id field; for example,
                // picking the third entry stores 2.
                fragment.bankProId = position
                fragment.mView.findViewById<TextView>(R.id.tvDiscount_bank).text = discount.promotionName
                fragment.mView.findViewById<TextView>(R.id.tv_discount_application_select_itm_bank).visibility = View.GONE
            }

        })
        XPopup.Builder(fragment.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(discountPop)
            .show()
    }
}
