/*
 * Records the chosen promotion's id on the fragment and shows its name in the ebpay_discount item.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.gosport.view.DepositItemView

internal class DiscountSelectedListener(private val outer: DiscountClickListener) : XDepositDiscountPopup.OnItemDiscountListener {
    override fun itemDiscount(position: Int, discount: PromotionBean) {
        // The id is read from promotionList at position rather than from discount, so position
        // must index that list as the popup showed it.
        outer.outer.promotionId = outer.outer.promotionList[position].id.toString()
        val tvSelectBank = outer.outer.mView.findViewById<DepositItemView>(R.id.ebpay_discount)
        tvSelectBank.setSelectItemName(discount.promotionName)
    }
}
