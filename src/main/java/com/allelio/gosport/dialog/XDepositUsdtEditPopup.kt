/*
 * Bottom popup with an on-screen number keypad for entering an amount. Each digit key appends to
 * textMoneyBuilder and rewrites the EditText from it. The delete key rebuilds the builder from the
 * EditText text minus its last character. Confirm sends the EditText text to the listener and then
 * dismisses. For example, starting from "12", tapping 3 then 00 gives "12300", and delete then
 * gives "1230". The min and max strings only fill the hint; the shown code never checks the amount
 * against them.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.view.ItemDepositNumberView
import com.allelio.library.clickListener.XSingleClickListener

/**
 *  @Name:          XDepositUsdtEditPopup
 *  @Description:   软键盘自定义编辑框弹窗
 */
class XDepositUsdtEditPopup(
    context: Context,
    private var textMoney: String?,
    private var maxPay: String?,
    private var minPay: String?
) :
    BottomPopupView(context) {

    /**
     * Holds the keypad input; stays null until onCreate seeds it, and key handlers skip appending
     * while it is null.
     */
    private var textMoneyBuilder: StringBuilder? = null
    private var mListener: OnEditTextListener? = null

    override fun getImplLayoutId(): Int {
        return R.layout.x_deposit_usdt_edit_pop
    }

    override fun onCreate() {
        super.onCreate()

        // Handlers read the field when they are clicked, not when they are registered, so they see
        // the builder created on the next line.
        initClickListener()
        // A null starting amount gives an empty builder, so the first key tap starts a fresh
        // number.
        textMoneyBuilder = StringBuilder(textMoney ?: "")
        // An empty or null amount leaves the field blank so the hint shows.
        if (!TextUtils.isEmpty(textMoney))
            findViewById<EditText>(R.id.etOtherMoney).setText(textMoney)
        // The resource is formatted with minPay first and maxPay second as its arguments.
        findViewById<EditText>(R.id.etOtherMoney)?.hint = context.resources.getString(R.string.wallet_other_money_hint, minPay, maxPay)
    }

    private fun initClickListener() {
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Reports the field's current text, not the builder, possibly an empty string; the
                // listener runs before dismissal.
                mListener?.onEdit(findViewById<EditText>(R.id.etOtherMoney).text.toString())
                dismiss()
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemFirst).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // 点击自动录入1
                textMoneyBuilder?.append("1")
                // Each tap replaces the whole field content with the full builder text rather than
                // inserting at the cursor.
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSecond).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("2")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemThird).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("3")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemFour).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("4")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemFive).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("5")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSix).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("6")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemSeven).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("7")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemEight).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("8")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemNine).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                textMoneyBuilder?.append("9")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemTen).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // itemTen is the key that enters 0.
                textMoneyBuilder?.append("0")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ItemDepositNumberView>(R.id.itemDoubleZero).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Appends two characters in one tap, e.g. "5" becomes "500".
                textMoneyBuilder?.append("00")
                findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder)
            }
        })
        findViewById<ConstraintLayout>(R.id.clDeleteOne).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Deletion works from the field's text and then replaces the builder, so later key
                // taps append to the shortened value.
                val editText = findViewById<EditText>(R.id.etOtherMoney)
                val text = editText.text.toString()
                // Empty field: nothing to remove, and the builder is left as it is.
                if (!TextUtils.isEmpty(text)) {
                    // Drops only the last character, e.g. "1230" becomes "123".
                    textMoneyBuilder = StringBuilder(text.substring(0, text.length - 1))
                    findViewById<EditText>(R.id.etOtherMoney).setText(textMoneyBuilder.toString())
                }
            }
        })
    }

    private fun deleteChar(editText: EditText) {
        val idx = editText.selectionStart
        editText.text?.delete(idx - 1, idx)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnEditTextListener(listener: OnEditTextListener) {
        this.mListener = listener
    }

    interface OnEditTextListener {
        fun onEdit(text: String)
    }

}
