/*
 * Centred popup showing this month's invite figures. It opens with its loading area, and
 * setContent fills the fields from an InviteCurrentMonthBean and then swaps the loading area for
 * the content. The right-hand button only dismisses it.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.recommend.InviteCurrentMonthBean
import com.allelio.library.clickListener.XSingleClickListener
import kotlinx.android.synthetic.main.xpop_invite_third_month_detail.view.*

class XInviteThirdMonthDetailPopup : CenterPopupView {

    constructor(context: Context) : super(context) {
    }

    override fun onCreate() {
        super.onCreate()

        tvRight.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                dismiss()
            }

        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_invite_third_month_detail
    }

    // Writes into the inflated views, so it must be called after the popup has been created. A
    // null bean or null data makes the amount and jackpot show "0.00", while the proportion field
    // gets null text.
    open fun setContent(inviteCurrentMonthBean: InviteCurrentMonthBean?) {
        tvMonthBetTotalValue.text=inviteCurrentMonthBean?.data?.amount?.toString()?:"0.00"
        tvMonthEffValue.text=inviteCurrentMonthBean?.data?.giftMoneyProportion
        tvMonthGetMoneyValue.text=inviteCurrentMonthBean?.data?.jackpot?.toString()?:"0.00"
        // Fills recommend_next_get_money with the next proportion plus a "%" suffix and the
        // remaining effective-betting difference; for example, a proportion of 5 becomes "5%".
        tvMonthNext.text = context.resources.getString(R.string.recommend_next_get_money,
            inviteCurrentMonthBean?.data?.nextGiftMoneyProportion.toString()+"%",inviteCurrentMonthBean?.data?.nextsumEffectiveBettingAmountDifference?.toString())

        // The loading area is hidden only once data has been written, so the empty content is
        // never shown.
        clLoading.visibility=View.GONE
        clContent.visibility=View.VISIBLE
    }

}
