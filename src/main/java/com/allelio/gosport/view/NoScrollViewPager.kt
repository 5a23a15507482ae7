/*
 * A ViewPager that ignores user swipes and changes page only when code sets currentItem, for
 * example from a tab bar.
 */
package com.allelio.gosport.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * 不能左右滑动切换的 ViewPager，只通过 currentItem 切页
 */
class NoScrollViewPager : ViewPager {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /** Swipes are not taken from the children, so the pages' own lists still scroll. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Because the pager never consumes touches, a drag on the pager itself never moves the
        // pages.
        return false
    }

    /** Switching from a tab jumps straight to the page, without sliding past the pages between. */
    override fun setCurrentItem(item: Int) {
        // Only the one-argument form is overridden, so callers of setCurrentItem(item, true) still
        // get the slide.
        super.setCurrentItem(item, false)
    }
}
