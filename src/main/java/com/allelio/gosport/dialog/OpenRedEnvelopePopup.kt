/*
 * Centered popup that shows a money string handed in by the caller and closes when either the
 * close icon or the collect area is tapped. The text is set once in onCreate and money is a val,
 * so showing a different amount means building a new popup.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

/**
 *@describe： 打开红包
 */
class OpenRedEnvelopePopup(context: Context ,val money: String): CenterPopupView(context) {
    private var mListener: onClickBonusListener?=null
    override fun getImplLayoutId(): Int=R.layout.dialog_open_red_envelope
    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.tv_congratulations_getting).text=money
        findViewById<AppCompatImageView>(R.id.iv_btn_close).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
        // The collect area behaves exactly like the close icon here: both only dismiss.
        findViewById<ConstraintLayout>(R.id.layout_get_red_envelope).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
               dismiss()
            }
        })
    }

    /**
     * Stores the callback, replacing any earlier one.
     */
    fun setOnClickBonusListener(listener: onClickBonusListener) {
        this.mListener = listener
    }
    interface onClickBonusListener {
        fun onBonus()
    }
}
