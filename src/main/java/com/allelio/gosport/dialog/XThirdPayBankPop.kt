/*
 * Shows a centered popup listing bank entries in a three-column grid and hands the tapped entry
 * back to a registered listener. onCreate builds a DepositThirdBankAdapter over the list given to
 * the constructor, attaches it to rcyBank, and wires an item-child click handler. The listener is
 * read at tap time, so setOnItemBankListener works whether it is called before or after the popup
 * is shown.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositThirdBankAdapter
import com.allelio.gosport.bean.DepositChannelBean
import com.allelio.library.clickListener.XSingleItemChildClickListener
import kotlinx.android.synthetic.main.xpop_deposit_choose_bank.view.*

/**
 * 切换银行卡弹框
 */
class XThirdPayBankPop(
    context: Context,
    private var bankItemList: ArrayList<DepositChannelBean.CardPayDatasBean.BankListsBeanX>
) : CenterPopupView(context) {

    private var mListener: OnItemBankListener? = null
    private var depositChooseBankAdapter: DepositThirdBankAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_choose_bank
    }

    override fun onCreate() {
        super.onCreate()
        depositChooseBankAdapter =
            DepositThirdBankAdapter(R.layout.item_deposit_choose_bank, bankItemList)
        rcyBank.layoutManager = GridLayoutManager(context, 3)
        rcyBank.adapter = depositChooseBankAdapter
        depositChooseBankAdapter?.setOnItemChildClickListener(object :
            XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // With no listener set, a tap does nothing and the popup stays open. With one, the
                // listener gets the position and the entry at that index in bankItemList, and then
                // the popup closes.
                mListener?.let {
                    it.itemBank(position, bankItemList[position])
                    dismiss()
                }
            }
        })
    }

    fun setOnItemBankListener(listener: OnItemBankListener) {
        mListener = listener
    }

    interface OnItemBankListener {
        fun itemBank(position: Int, bank: DepositChannelBean.CardPayDatasBean.BankListsBeanX)
    }
}
