/*
 * Supplies a new, empty ArrayList of PromotionBean every time it is invoked.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.bean.PromotionBean

import java.util.ArrayList

internal object EmptyPromotionList : () -> ArrayList<PromotionBean> {
    override fun invoke(): ArrayList<PromotionBean> = ArrayList()
}
