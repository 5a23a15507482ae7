/*
 * Receives a promotion chosen in a discount popup and, through the fragment held by the given
 * FastAliDiscountClickListener, stores its position in fastAliProId and shows its name.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup

class FastAliDiscountItemListener(private val clickListener: FastAliDiscountClickListener):
    XDepositDiscountPopup.OnItemDiscountListener{
    override fun itemDiscount(position: Int, discount: PromotionBean) {
        clickListener.fragment.fastAliProId = position
        clickListener.fragment.mView.findViewById<TextView>(R.id.tvDiscount_fast_ali).text = discount.promotionName
        // Hides the prompt text once a promotion has been chosen, so only the chosen name remains
        // shown.
        clickListener.fragment.mView.findViewById<TextView>(R.id.tv_discount_application_select_fast_ali).visibility = View.GONE
    }
}
