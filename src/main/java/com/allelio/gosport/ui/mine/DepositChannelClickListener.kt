/*
 * Handles clicks on the online deposit bank field by showing one of two bank pickers, chosen by
 * the fragment's payType. When payType is 1 it lists fragment.bankItemList; otherwise it lists the
 * banks of the first online pay entry in mDepositChannelBean. Either way the picked position goes
 * into selBankIndexOnline and the bank name fills tvBankName, so that index must be read against
 * whichever list was shown.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.bean.DepositChannelBean
import com.allelio.gosport.dialog.XDepositChooseBankPop
import com.allelio.gosport.dialog.XThirdPayBankPop
import com.allelio.library.clickListener.XSingleClickListener
import java.util.ArrayList

class DepositChannelClickListener(private val fragment: DepositFragment): XSingleClickListener(){

    override fun onSingleClick(v: View?) {
        // Only the value 1 selects the plain bank list; every other payType falls through to the
        // channel bank list.
        if (fragment.payType ==1){
            val bankPop = XDepositChooseBankPop ( fragment._mActivity!!,fragment.bankItemList)
            bankPop.setOnItemBankListener(object : XDepositChooseBankPop.OnItemBankListener {
                override fun itemBank(position: Int, bank: BankItemBean) {
                    fragment.selBankIndexOnline = position
                    fragment.mView.findViewById<TextView>(R.id.tv_select_bank_card).visibility = View.GONE
                    fragment.mView.findViewById<TextView>(R.id.tvBankName).text = bank.getBankType()
                }

            })
            XPopup.Builder(fragment.context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(bankPop)
                .show()
        }else{
            // Returns without showing anything when the bean, its onlinePayDatas, the first entry
            // or its bank list is null, or when the list is not an ArrayList; for example, an
            // empty onlinePayDatas makes getOrNull(0) null and the click does nothing.
            val bankLists = fragment.mDepositChannelBean?.onlinePayDatas?.getOrNull(0)?.getBankLists() as? ArrayList<DepositChannelBean.CardPayDatasBean.BankListsBeanX> ?: return
            val bankPop = XThirdPayBankPop (
                fragment._mActivity!!,
                bankLists)
            bankPop.setOnItemBankListener(object : XThirdPayBankPop.OnItemBankListener {
                override fun itemBank(
                    position: Int,
                    bank: DepositChannelBean.CardPayDatasBean.BankListsBeanX
                ) {
                    // This is the same field as in the other branch, but here it holds a position
                    // in the channel bank list.
                    fragment.selBankIndexOnline = position
                    fragment.mView.findViewById<TextView>(R.id.tv_select_bank_card).visibility = View.GONE
                    fragment.mView.findViewById<TextView>(R.id.tvBankName).text = bank.getBankName()
                }
            })
            XPopup.Builder(fragment.context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(bankPop)
                .show()
        }

    }
}
