/*
 * Row view for a deposit amount. Every constructor inflates item_deposit_edit_number into this
 * layout. When XML attributes are present, it copies the amount text into tvNumber and shows or
 * hides the vDiv divider. A row built from code without attributes keeps whatever the layout file
 * defines.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R

/**
 *Description: 设置快充金额item
 */
class ItemDepositNumberView : ConstraintLayout {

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

    private fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_deposit_edit_number, this, true)
        // Index 1 of the styleable array holds the text and index 0 the divider flag. A missing
        // flag defaults to true, so the divider shows unless the XML turns it off.
        attrs?.let { attrs ->
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ItemDepositNumberView)
            val number = typedArray.getString(1)
            val isShow = typedArray.getBoolean(0, true)
            findViewById<TextView>(R.id.tvNumber).text = number

            if (isShow) {
                findViewById<View>(R.id.vDiv).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.vDiv).visibility = View.GONE
            }

            // Recycled only after both values have been read and applied.
            typedArray.recycle()
        }
    }


}
