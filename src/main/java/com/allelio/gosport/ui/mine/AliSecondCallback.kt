/*
 * Builds three amount pickers from one SecondSelectableAmount reply. They are
 * DepositAliSecondAdapter instances for recycler_second_ali, recycler_fast_bank and
 * recycler_ebpay, and all three share the same data list. A tap on a picker stores the amount in
 * that picker's own fragment field, writes it into the matching EditText and sets the adapter's
 * selectIndex. Success and error both call hideLoading first, and a null reply creates no
 * adapters.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.EditText
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositAliSecondAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.bean.SecondSelectableAmount
import com.allelio.library.clickListener.XSingleItemClickListener
import androidx.recyclerview.widget.RecyclerView

class AliSecondCallback(private val fragment: DepositFragment):BaseCallBack<SecondSelectableAmount>(){
    override fun onSuccess(t: SecondSelectableAmount?) {
        fragment.hideLoading()
        t?.let {
            // A null data list becomes an empty list, so the picker has no position to tap and its
            // click handler, which reads t.data, is not reached with a null list.
            fragment.aliSecondAdapter = DepositAliSecondAdapter(R.layout.item_fast_selectable_amount, it.data ?: arrayListOf())
            fragment.mView?.findViewById<RecyclerView>(R.id.recycler_second_ali)?.adapter =  fragment.aliSecondAdapter
            fragment.aliSecondAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
                override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    fragment.secondAliAmount = t.data?.get(position)
                    // The field gets the amount's toString form, so one tap both marks the item
                    // and fills the input.
                    fragment.mView.findViewById<EditText>(R.id.et_deposit_ali_second).setText(fragment.secondAliAmount.toString())
                    fragment.aliSecondAdapter?.selectIndex =position
                }
            })
            // The same reply list feeds the fast-bank picker, but it has its own adapter, amount
            // field and EditText, so its choice does not change the Ali picker's.
            fragment.fastBankAdapter = DepositAliSecondAdapter(R.layout.item_fast_selectable_amount, it.data ?: arrayListOf())
            fragment.mView?.findViewById<RecyclerView>(R.id.recycler_fast_bank)?.adapter = fragment.fastBankAdapter
            fragment.fastBankAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
                override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    fragment.fastBankAmount = t.data?.get(position)
                    fragment.mView.findViewById<EditText>(R.id.et_deposit_fast_bank).setText(fragment.fastBankAmount.toString())
                    fragment.fastBankAdapter?.selectIndex =position
                }
            })
            // The ebpay picker follows the same pattern and writes to ebpayAmount and
            // et_deposit_ebpay.
            fragment.ebpayAdapter = DepositAliSecondAdapter(R.layout.item_fast_selectable_amount, it.data ?: arrayListOf())
            fragment.mView?.findViewById<RecyclerView>(R.id.recycler_ebpay)?.adapter = fragment.ebpayAdapter
            fragment.ebpayAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
                override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    fragment.ebpayAmount = t.data?.get(position)
                    fragment.mView.findViewById<EditText>(R.id.et_deposit_ebpay).setText(fragment.ebpayAmount.toString())
                    fragment.ebpayAdapter?.selectIndex =position
                }
            })
        }
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
    }
}
