/*
 * Shows a centered popup that lists PreInfoBank entries in a three-column grid and reports the
 * tapped entry. onCreate builds the adapter over the constructor's list, so the position from a
 * child-view click indexes that same list. A tap acts only when a listener is set: it reports the
 * position and entry, then dismisses. Without a listener the popup stays open and the tap is
 * ignored.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositChooseBankNewAdapter
import com.allelio.gosport.bean.wallet.PreInfoBank
import com.allelio.library.clickListener.XSingleItemChildClickListener

class XDepositChooseBankNewPop(
    context: Context,
    private var bankItemList: ArrayList<PreInfoBank>
) : CenterPopupView(context) {

    private var mListener: OnItemBankListener? = null
    private var depositChooseBankAdapter: DepositChooseBankNewAdapter? = null

    override fun onCreate() {
        super.onCreate()
        depositChooseBankAdapter = DepositChooseBankNewAdapter(R.layout.item_deposit_choose_bank, bankItemList)
        // Three columns per row, so seven banks fill rows of 3, 3 and 1.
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
        fun itemBank(position: Int, bank: PreInfoBank)
    }
}
