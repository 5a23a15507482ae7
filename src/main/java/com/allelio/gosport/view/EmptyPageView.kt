/*
 * Empty-state panel: at construction it inflates layout_empty_view into itself. It then shows a
 * message the caller supplies and passes taps on the reload button to whatever callback is stored
 * when the tap happens. The callback can be assigned directly or through setCallback, before or
 * after inflation.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

/**
 *  空页面
 */
class EmptyPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Null until a caller sets it, and a tap while it is null does nothing.
     */
    var reLoadCallback: (() -> Unit)? = null



    init {
        initView()


    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_empty_view, this, true)
        findViewById<AppCompatButton>(R.id.btnReload).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                reLoadCallback?.invoke()
            }

        })
    }

    fun setMessage(msg: String) {
        findViewById<TextView>(R.id.tv_msp).apply {
            text = msg
        }
    }

    fun setCallback(callback: () -> Unit) {
        this.reLoadCallback = callback
    }

}
