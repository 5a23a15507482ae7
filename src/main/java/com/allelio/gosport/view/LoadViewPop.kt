/*
 * A loading overlay inflated from layout_load_view_pop into itself. showLoading and hideLoading
 * only switch it between VISIBLE and GONE. While it is visible, it takes the touches meant for the
 * views beneath it.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.allelio.gosport.R

/**
 * 页面内的加载中遮罩，布局中初始可见，数据回来后 hideLoading
 */
class LoadViewPop : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.layout_load_view_pop, this, true)
        // The overlay takes the touches while it is shown, so the list under it cannot be tapped
        // during a load.
        isClickable = true
    }

    fun showLoading() {
        visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the overlay takes no layout space and no touches until
     * showLoading is called.
     */
    fun hideLoading() {
        visibility = View.GONE
    }
}
