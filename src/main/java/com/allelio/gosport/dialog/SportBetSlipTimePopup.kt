/*
 * Dropdown attached to an anchor view for picking a bet-slip date range: today, yesterday, last
 * seven days or this month, coded 1 to 4. The code passed in decides which row is highlighted when
 * onCreate runs; a tap dismisses the popup, reports the row's code through onDish and then
 * restyles the rows. Four private select methods each repaint all four rows, so exactly one row is
 * highlighted after any of them runs.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.allelio.gosport.R
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

/**
 *@describe：体育投注单时间弹窗
 */
class SportBetSlipTimePopup(
    context: Context,
    type: Int,
    private val onDish: ((timeType: Int) -> Unit)
) :
    AttachPopupView(context) {
    /**
     * Holds the range code for the initial highlight; read only in onCreate.
     */
    private var timeType = 1

    init {
        timeType = type
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_sport_bet_slip_time
    }

    override fun onCreate() {
        super.onCreate()
        // Codes 1 to 3 map to their rows; every other value, such as 4 or 0, falls through to this
        // month.
        when (timeType) {
            1 -> {
                todaySelect()
            }
            2 -> {
                yesterDaySelect()
            }
            3 -> {
                sevenDaySelect()
            }
            else -> {
                monthSelect()
            }
        }
        findViewById<TextView>(R.id.tvToday)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                // Dismiss runs before the callback, so the caller's handler starts after the popup
                // is asked to close; the restyle afterward only matters if this same instance is
                // shown again.
                dismiss()
                onDish.invoke(1)
                todaySelect()
            }
        })
        // Same flow as the today row, reporting code 2.
        findViewById<TextView>(R.id.tvYesterDay).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
                onDish.invoke(2)
                yesterDaySelect()
            }
        })
        findViewById<TextView>(R.id.tvSevenDay)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
                onDish.invoke(3)
                sevenDaySelect()
            }
        })
        findViewById<TextView>(R.id.tvMonth)?.setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
                // The month row sends 4, which onCreate's else branch maps back to this month if
                // the caller passes it in later.
                onDish.invoke(4)
                monthSelect()
            }
        })
    }

    /**
     * 最近七天
     */
    private fun sevenDaySelect() {
        // The first and last rows always take drawables from the top and bottom families, while
        // the middle rows swap between shape_white and the color resource color_B6BDD3 passed as a
        // drawable.
        findViewById<TextView>(R.id.tvToday)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
        findViewById<TextView>(R.id.tvToday)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
        findViewById<TextView>(R.id.tvYesterDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvYesterDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        // Selected style: the highlight fill with white text; every other row gets color_31384B
        // text.
        findViewById<TextView>(R.id.tvSevenDay)?.background = ResUtil.getDrawable(R.color.color_B6BDD3)
        findViewById<TextView>(R.id.tvSevenDay)?.setTextColor(ResUtil.getColor(R.color.color_white))

        findViewById<TextView>(R.id.tvMonth)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
        findViewById<TextView>(R.id.tvMonth)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
    }

    /**
     * 本月
     */
    private fun monthSelect() {
        // Same repaint as the other select methods, with only the month row highlighted, using the
        // bottom-edge highlight drawable rather than a color.
        findViewById<TextView>(R.id.tvToday)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
        findViewById<TextView>(R.id.tvToday)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
        findViewById<TextView>(R.id.tvYesterDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvYesterDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        findViewById<TextView>(R.id.tvSevenDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvSevenDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        findViewById<TextView>(R.id.tvMonth)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)
        findViewById<TextView>(R.id.tvMonth)?.setTextColor(ResUtil.getColor(R.color.color_white))
    }

    /**
     * 昨天
     */
    private fun yesterDaySelect() {
        findViewById<TextView>(R.id.tvToday)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
        findViewById<TextView>(R.id.tvToday)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
        // A middle row, so the highlight is the color resource passed to ResUtil.getDrawable, as
        // in sevenDaySelect.
        findViewById<TextView>(R.id.tvYesterDay)?.background = ResUtil.getDrawable(R.color.color_B6BDD3)
        findViewById<TextView>(R.id.tvYesterDay)?.setTextColor(ResUtil.getColor(R.color.color_white))

        findViewById<TextView>(R.id.tvSevenDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvSevenDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        findViewById<TextView>(R.id.tvMonth)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
        findViewById<TextView>(R.id.tvMonth)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
    }

    /**
     * 今天
     */
    private fun todaySelect() {
        // Default selection when the popup is created with code 1; the first row takes the
        // top-edge highlight drawable.
        findViewById<TextView>(R.id.tvToday)?.background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7)
        findViewById<TextView>(R.id.tvToday)?.setTextColor(ResUtil.getColor(R.color.color_white))
        findViewById<TextView>(R.id.tvYesterDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvYesterDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        findViewById<TextView>(R.id.tvSevenDay)?.background = ResUtil.getDrawable(R.drawable.shape_white)
        findViewById<TextView>(R.id.tvSevenDay)?.setTextColor(ResUtil.getColor(R.color.color_31384B))

        findViewById<TextView>(R.id.tvMonth)?.background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
        findViewById<TextView>(R.id.tvMonth)?.setTextColor(ResUtil.getColor(R.color.color_31384B))
    }

}
