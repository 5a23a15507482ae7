/*
 * Shows a centered popup with BankItemBean entries in a three-column grid and passes the tapped
 * one to a listener. The adapter is built in onCreate over bankItemList itself, and the click
 * callback uses its position to index that list, so both must stay in step. Child clicks reach a
 * listener only after setOnItemBankListener. With none, taps neither report nor close the popup.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositChooseBankAdapter
import com.allelio.gosport.bean.BankItemBean
import com.allelio.library.clickListener.XSingleItemChildClickListener

class XDepositChooseBankPop(context: Context, private var bankItemList: ArrayList<BankItemBean>) : CenterPopupView(context) {

    private var mListener: OnItemBankListener? = null
    /**
     * Created in onCreate, and null before the popup is first built.
     */
    private var depositChooseBankAdapter: DepositChooseBankAdapter? = null

    override fun onCreate() {
        super.onCreate()
        depositChooseBankAdapter = DepositChooseBankAdapter(R.layout.item_deposit_choose_bank, bankItemList)
        findViewById<RecyclerView>(R.id.rcyBank).layoutManager = GridLayoutManager(context, 3)
        findViewById<RecyclerView>(R.id.rcyBank).adapter = depositChooseBankAdapter
        depositChooseBankAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
            override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (mListener != null) {
                    // The listener is called first, then the popup is dismissed.
                    mListener?.itemBank(position, bankItemList[position])
                    dismiss()
                }
            }
        })
    }

    fun setOnItemBankListener(listener: OnItemBankListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_choose_bank
    }

    interface OnItemBankListener {
        fun itemBank(position: Int, bank: BankItemBean)
    }
}
