/*
 * Shows the deposit promotion list in a popup for the Alipay section and records the picked
 * promotion in the fragment.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.dialog.XDepositDiscountPopup
import com.allelio.library.clickListener.XSingleClickListener

class AlipayDiscountClickListener(private val fragment: DepositFragment):XSingleClickListener(){

    override fun onSingleClick(v: View?) {

        val items = arrayOfNulls<String>(fragment.promotionList.size)
        for (i in fragment.promotionList.indices) {
            items[i] = fragment.promotionList[i].getPromotionName()
        }

        // The popup receives promotionList itself, so the positions it reports index into that
        // same list.
        val discountPop = XDepositDiscountPopup (fragment._mActivity!!,
            fragment.promotionList)
        discountPop.setOnItemBankListener(object : XDepositDiscountPopup.OnItemDiscountListener {
            override fun itemDiscount(position: Int, discount: PromotionBean) {
                // Saved as an index into promotionList; the label then shows the promotion's name
                // and the prompt text is hidden so only the choice remains visible.
                fragment.selPromotionAlipay =position
                fragment.mView.findViewById<TextView>(R.id.tvAliDiscount).text = discount.promotionName
                fragment.mView.findViewById<TextView>(R.id.tv_alipay_discount_application_select_item).visibility = View.GONE
            }

        })
        // It can be dismissed by back press or an outside tap and is destroyed on dismiss, so
        // nothing is reused between clicks.
        XPopup.Builder(fragment.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(discountPop)
            .show()
    }
}
