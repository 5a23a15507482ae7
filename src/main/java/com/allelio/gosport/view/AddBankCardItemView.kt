/*
 * Builds a labelled text-entry row for a bank-card form by inflating its layout into itself. When
 * created from XML, it applies a name, a hint, a maximum width, an optional trailing arrow and an
 * enabled state from the AddBankCardItemView styleable. Every constructor goes through init, so a
 * view built in code with no attrs keeps the layout's defaults. Callers read and write the field
 * through setContent, setInputType, etContent and content, and each of these finds the EditText
 * again by id.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.allelio.gosport.R

class AddBankCardItemView : ConstraintLayout {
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

    /**
     * Inflating with attachToRoot true makes the layout's views children of this view, which the
     * following findViewById calls depend on.
     */
    fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.layout_add_bank_card_item, this, true)
        attrs?.let {
            val ta = context?.obtainStyledAttributes(it, R.styleable.AddBankCardItemView)
            val itemName = ta?.getString(R.styleable.AddBankCardItemView_itemNName)
            val itemHint = ta?.getString(R.styleable.AddBankCardItemView_itemHint)
            // When an attribute is absent, the row has no arrow, stays enabled and uses a maxEms
            // of 6.
            val itemHasNext = ta?.getBoolean(R.styleable.AddBankCardItemView_itemHasNext, false)?:false
            val itemEnable = ta?.getBoolean(R.styleable.AddBankCardItemView_itemHEnbale, true) ?: true
            val itemMaxText = ta?.getInt(R.styleable.AddBankCardItemView_maxText, 6) ?: 6
            findViewById<AppCompatTextView>(R.id.tvItemName).text = itemName
            findViewById<AppCompatEditText>(R.id.etContent).hint = itemHint
            // maxEms caps the field's width in ems; it does not limit how many characters can be
            // typed.
            findViewById<AppCompatEditText>(R.id.etContent).maxEms = itemMaxText

            if (itemHasNext){
                findViewById<AppCompatEditText>(R.id.etContent).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    ContextCompat.getDrawable(context,R.mipmap.icon_personal_next),
                    null
                )
            }else{
                // Clears any compound drawables the layout may have set, so the arrow appears only
                // when itemHasNext is true.
                findViewById<AppCompatEditText>(R.id.etContent).setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
            }
            findViewById<AppCompatEditText>(R.id.etContent).isEnabled = itemEnable
            // Returns the TypedArray once every attribute has been read, so it must stay after the
            // last read.
            ta?.recycle()
        }
    }

    fun setContent(content:String){
        findViewById<AppCompatEditText>(R.id.etContent).setText(content)
    }

    fun setInputType(type: Int) {
        findViewById<AppCompatEditText>(R.id.etContent).inputType = type
    }

    val etContent: AppCompatEditText get() {
        return findViewById<AppCompatEditText>(R.id.etContent)
    }

    /**
     * Converts the field's current text to a new String each time the property is read.
     */
    val content: String get() {
        return findViewById<AppCompatEditText>(R.id.etContent).text.toString()
    }
}
