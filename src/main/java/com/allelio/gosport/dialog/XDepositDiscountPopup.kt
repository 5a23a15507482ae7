/*
 * Shows a centered popup that lists PromotionBean entries in a vertical, non-reversed list and
 * returns the tapped one. onCreate wires DepositChooseDiscountAdapter to promotionList and listens
 * for clicks on item child views, whose position indexes promotionList. setOnItemBankListener
 * stores the OnItemDiscountListener. Once it is set, a tap calls itemDiscount with the position
 * and entry and then dismisses.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositChooseDiscountAdapter
import com.allelio.gosport.bean.PromotionBean
import com.allelio.library.clickListener.XSingleItemChildClickListener

class XDepositDiscountPopup(
    context: Context,
    private var promotionList: ArrayList<PromotionBean>
) : CenterPopupView(context) {

    private var mListener: OnItemDiscountListener? = null
    /**
     * Shares promotionList with the popup, so the positions the adapter reports line up with list
     * indexes.
     */
    private var depositChooseDiscountAdapter: DepositChooseDiscountAdapter? = null

    override fun onCreate() {
        super.onCreate()
        depositChooseDiscountAdapter = DepositChooseDiscountAdapter(R.layout.item_deposit_choose_discount, promotionList)
        findViewById<RecyclerView>(R.id.rcyDiscount).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rcyDiscount).adapter = depositChooseDiscountAdapter
        depositChooseDiscountAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // With no listener, a tap is ignored and the popup stays open.
                if (mListener != null) {
                    mListener?.itemDiscount(position, promotionList[position])
                    dismiss()
                }
            }
        })
    }

    fun setOnItemBankListener(listener: OnItemDiscountListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_choose_discount
    }

    interface OnItemDiscountListener {
        fun itemDiscount(position: Int, discount: PromotionBean)
    }
}
