/*
 * Takes the bank picked in the popup and stores its position on the fragment as
 * selBankIndexAlipay. It then writes the bank's name into tvBankName and hides
 * tv_select_bank_card.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import android.widget.TextView

import com.allelio.gosport.R
import com.allelio.gosport.bean.wallet.PreInfoBank
import com.allelio.gosport.dialog.XDepositChooseBankNewPop

internal class BankSelectedListener(private val outer: BankPickerClickListener) : XDepositChooseBankNewPop.OnItemBankListener {
    override fun itemBank(position: Int, bank: PreInfoBank) {
        outer.outer.selBankIndexAlipay = position
        // Both views are looked up on mView on every pick, through the picker listener's outer
        // fragment.
        val tvSelectBank = outer.outer.mView.findViewById<TextView>(R.id.tvBankName)
        tvSelectBank.text = bank.bankName
        val tvSelectCard = outer.outer.mView.findViewById<TextView>(R.id.tv_select_bank_card)
        tvSelectCard.visibility = View.GONE
    }
}
