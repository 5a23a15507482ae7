/*
 * An EditText that reports the back key pressed while its soft keyboard is open. onKeyPreIme sees
 * the key before the input method does. It calls the BackListener given to setBackListener, then
 * lets the key go on so the keyboard still closes.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * 能监听返回键收起软键盘的输入框
 */
class HideListenerEditText : AppCompatEditText {

    /**
     * Null means no one is told, and a later setBackListener call replaces the listener.
     */
    private var backListener: BackListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun setBackListener(listener: BackListener?) {
        backListener = listener
    }

    /**
     * While the soft keyboard is up, the back key reaches this view before the keyboard closes.
     * The listener is told on key up, and the key is still passed on, so the keyboard closes as
     * usual.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // Only the up event calls back, so one press gives one call, and a null event never
        // matches.
        if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
            backListener?.back()
        }
        return super.onKeyPreIme(keyCode, event)
    }

    interface BackListener {
        fun back()
    }
}
