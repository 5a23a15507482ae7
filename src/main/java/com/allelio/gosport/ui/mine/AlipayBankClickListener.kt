/*
 * Opens a bank chooser popup over the deposit fragment's bank list when the Alipay bank row is
 * clicked, then writes the chosen position and bank name back into the fragment's state and views.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.bean.BankItemBean
import com.allelio.gosport.dialog.XDepositChooseBankPop
import com.allelio.library.clickListener.XSingleClickListener

class AlipayBankClickListener(private val fragment: DepositFragment): XSingleClickListener(){

    override fun onSingleClick(v: View?) {
        // Throws if the fragment's _mActivity is null, because it is force-unwrapped.
        val bankPop = XDepositChooseBankPop (fragment._mActivity!!,fragment.bankItemList)
        bankPop.setOnItemBankListener(object : XDepositChooseBankPop.OnItemBankListener {
            override fun itemBank(position: Int, bank: BankItemBean) {
                // Stores the list position rather than a bank id, so it only matches a bank while
                // bankItemList keeps the same order.
                fragment.selBankIndexAlipay = position
                fragment.mView.findViewById<TextView>(R.id.tvAliBankName).text = bank.getBankType()
                fragment.mView.findViewById<TextView>(R.id.tv_select_alipay_bank_card).visibility = View.GONE
            }

        })
        // The popup closes on back press or an outside tap and is destroyed on dismiss, so each
        // click builds a new one.
        XPopup.Builder(fragment.context)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .isDestroyOnDismiss(true)
            .asCustom(bankPop)
            .show()
    }
}
