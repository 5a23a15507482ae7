/*
 * Inflates the view_bonus_time layout into this ConstraintLayout. Callers fill it through six
 * TextView getters, and each getter finds its view by id on every access. All three constructors
 * pass their attrs to initView.
 */
package com.allelio.gosport.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.allelio.gosport.R

class BonusTimeView : ConstraintLayout {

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
        // Attaches the layout's children to this view, so the getters below can find them with
        // findViewById.
        LayoutInflater.from(context).inflate(R.layout.view_bonus_time, this, true)
        attrs?.let {
            val ta = context?.obtainStyledAttributes(attrs, R.styleable.BonusTimeView)
            val first = ta?.getString(R.styleable.BonusTimeView_first)
            val second = ta?.getString(R.styleable.BonusTimeView_second)
            val third = ta?.getString(R.styleable.BonusTimeView_third)
            val fourth = ta?.getString(R.styleable.BonusTimeView_fourth)
            val five = ta?.getString(R.styleable.BonusTimeView_five)
            val six = ta?.getString(R.styleable.BonusTimeView_six)
            // Returns the TypedArray after the six string attributes are read.
            ta?.recycle()
        }
    }


    /**
     * This getter, like the five after it, looks the view up again on every read, so callers that
     * use it often may keep the result in a local value.
     */
    val firstTv: TextView get() {
        return findViewById(R.id.tvFirst)
    }

    val secondTv: TextView get() {
        return findViewById(R.id.tvSecond)
    }

    val thirdTv: TextView get() {
        return findViewById(R.id.tvThird)
    }

    val fourthTv: TextView get() {
        return findViewById(R.id.tvFourth)
    }

    val fiveTv: TextView get() {
        return findViewById(R.id.tvFive)
    }

    val sixTv: TextView get() {
        return findViewById(R.id.tvSix)
    }
}
