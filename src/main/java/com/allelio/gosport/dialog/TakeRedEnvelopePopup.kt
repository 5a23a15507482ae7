/*
 * Shows a centered popup with a red envelope count and lets the user open the envelope or close
 * the popup. The count from the constructor is written into the layout in onCreate, which the
 * popup library calls after inflating the layout from getImplLayoutId. Tapping the envelope image
 * or the count area runs the stored callback and then dismisses.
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

class TakeRedEnvelopePopup(context: Context, val num: Int) : CenterPopupView(context) {

    /**
     * Null until setClickRedEnvelopCallback is called, and until then both envelope taps only
     * dismiss.
     */
    private var mClickRedEnvelopCallback: (() -> Unit)? = null

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.tv_red_envelop_num).text = num.toString()
        findViewById<AppCompatImageView>(R.id.iv_red_envelope).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mClickRedEnvelopCallback?.invoke()
                dismiss()
            }
        })
        findViewById<ConstraintLayout>(R.id.layout_word_red_envelop_num).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                mClickRedEnvelopCallback?.invoke()
                dismiss()
            }
        })
        // The close button dismisses without running the callback.
        findViewById<AppCompatImageView>(R.id.iv_btn_close).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
    }

    public fun setClickRedEnvelopCallback(callback: () -> Unit) {
        this.mClickRedEnvelopCallback = callback
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_take_red_envelope
    }
}
