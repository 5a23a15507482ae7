/*
 * A centred XPopup dialog whose amount can change after it is built. The amount is kept in the
 * money field. onCreate writes it into tvMoney and sets created, and from then on setMoney writes
 * straight to the view. The tvKnow button only dismisses the dialog.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

/**
 * Tells the user a deposit has reached the account, showing its amount. The host keeps one
 * instance and calls setMoney with the newest amount before showing it again.
 */
class XHomeDepositToAccountPop(context: Context, private var money: String?) : CenterPopupView(context) {

    /** The amount text can only be written once the content view has been created. */
    private var created = false

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_home_deposit_to_account
    }

    override fun onCreate() {
        super.onCreate()
        // Set before showMoney runs, so that from here on setMoney updates the view and not only
        // the field.
        created = true
        showMoney()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
    }

    /**
     * Stores the amount; when the popup is already built the text changes at once, otherwise it
     * is shown when the popup is created.
     */
    fun setMoney(money: String?) {
        this.money = money
        if (created) {
            showMoney()
        }
    }

    private fun showMoney() {
        // A null amount is shown as 0.00, so setMoney(null) displays ¥0.00 inside the fixed
        // sentence.
        findViewById<TextView>(R.id.tvMoney).text = "您的存款 ¥${money ?: "0.00"} 已到账"
    }
}
