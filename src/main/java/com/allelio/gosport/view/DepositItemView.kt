/*
 * Builds a clickable row with a title and the name of a selected item. When created from XML, both
 * texts come from the DepositItemView styleable, and setSelectItemName later replaces the second
 * one. Taps on the whole row go through an XSingleClickListener to the callback stored by
 * setCallback.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

class DepositItemView : ConstraintLayout {
    /**
     * Stays null until setCallback is called, and taps before then do nothing.
     */
    private var clickCallback: (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.item_deposit_sel_item, this, true)
        // Registered on the row itself, not on a child, so any tap on the row reaches the
        // callback.
        setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View) {
                clickCallback?.invoke()
            }
        })
        attrs?.let {
            val ta = context?.obtainStyledAttributes(it, R.styleable.DepositItemView)
            val title = ta?.getString(R.styleable.DepositItemView_title)
            val selectItem = ta?.getString(R.styleable.DepositItemView_selectItemName)
            findViewById<TextView>(R.id.tv_title).text = title
            findViewById<TextView>(R.id.tv_select_item).text = selectItem
            ta?.recycle()
        }
    }

    /**
     * Only one callback is kept, so each call replaces the previous one.
     */
    fun setCallback(callback: () -> Unit) {
        clickCallback = callback
    }

    /**
     * Overwrites the selected-item text set from XML or from an earlier call.
     */
    fun setSelectItemName(itemName: String) {
        findViewById<TextView>(R.id.tv_select_item).text = itemName
    }

}
