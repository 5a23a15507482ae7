/*
 * Builds a bank-card form row whose value is shown in a TextView, not typed. The row is filled
 * from the same AddBankCardItemView styleable as the editable row, and the name, hint, maximum
 * width and optional arrow are taken from XML. setContent and getContent set and read the shown
 * text.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.allelio.gosport.R

//银行卡添加银行和持卡人view
class AddBankCardSelectView : ConstraintLayout {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_bank_card_sel_item, this, true)
        attrs?.let {
            // Because it reuses the AddBankCardItemView styleable, both rows accept the same XML
            // attributes, but the enabled attribute is not read here.
            val ta = context?.obtainStyledAttributes(it, R.styleable.AddBankCardItemView)
            val itemName = ta?.getString(R.styleable.AddBankCardItemView_itemNName)
            val itemHint = ta?.getString(R.styleable.AddBankCardItemView_itemHint)
            val itemHasNext =
                ta?.getBoolean(R.styleable.AddBankCardItemView_itemHasNext, false) ?: false
            val itemMaxText = ta?.getInt(R.styleable.AddBankCardItemView_maxText, 6) ?: 6
            findViewById<AppCompatTextView>(R.id.tvItemName).text = itemName
            findViewById<AppCompatTextView>(R.id.etContent).hint =
                itemHint
            // maxEms limits the width of the text in ems, not its length.
            findViewById<AppCompatTextView>(R.id.etContent).maxEms = itemMaxText

            if (itemHasNext) {
                findViewById<AppCompatTextView>(R.id.etContent).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context, R.mipmap.icon_personal_next),
                    null
                )
            } else {
                // Without itemHasNext, every compound drawable is removed, including any set in
                // the layout.
                findViewById<AppCompatTextView>(R.id.etContent).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            // Recycled only after all reads, as a TypedArray cannot be used once returned.
            ta?.recycle()
        }
    }

    /**
     * Replaces the shown text directly; the hint is visible again only when the text is empty.
     */
    fun setContent(content: String) {
        findViewById<AppCompatTextView>(R.id.etContent).text = content
    }

    /**
     * Returns the text currently shown, which is an empty string if nothing was set.
     */
    fun getContent(): String {
        return findViewById<AppCompatTextView>(R.id.etContent).text.toString()
    }

}
