/*
 * Dropdown attached to an anchor view for filtering bet slips by settled or unsettled, with two
 * rows. The constructor's type picks the highlighted row when onCreate runs; a tap dismisses,
 * reports 1 for settled or 0 for unsettled through onDish, then repaints both rows. The styling is
 * written inline in each branch instead of shared helpers, so a change to the look must be made in
 * all four places.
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
 * type is the code from an earlier onDish call; onDish is invoked on every tap, even when the
 * tapped row is already highlighted.
 */
class SportBetSlipTypePopup(context:Context,type:Int,private val onDish: ((HasSettled:Int) -> Unit)) : AttachPopupView(context) {

    /**
     * Initial row choice; read only in onCreate.
     */
    private var orderStatus=1

    init {
        orderStatus=type
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_sport_bet_slip_type
    }

    override fun onCreate() {
        super.onCreate()
        // Only 1 highlights settled; 0, or any other value, highlights unsettled, matching the 0
        // the unsettled row reports.
        if (orderStatus==1){
            findViewById<TextView>(R.id.tvHasSettled)
                .background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7)
            findViewById<TextView>(R.id.tvHasSettled).setTextColor(ResUtil.getColor(R.color.color_white))
            findViewById<TextView>(R.id.tvNoHasSettled).setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvNoHasSettled)
                .background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
        }else{
            findViewById<TextView>(R.id.tvHasSettled)
                .background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
            findViewById<TextView>(R.id.tvHasSettled).setTextColor(ResUtil.getColor(R.color.color_31384B))
            findViewById<TextView>(R.id.tvNoHasSettled).setTextColor(ResUtil.getColor(R.color.color_white))
            findViewById<TextView>(R.id.tvNoHasSettled)
                .background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)
        }

        // Dismiss comes before the callback; the repaint after it only shows if this same instance
        // is displayed again.
        findViewById<TextView>(R.id.tvHasSettled).setOnClickListener(object :XSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
                onDish.invoke(1)
                findViewById<TextView>(R.id.tvHasSettled)
                    .background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_top_r7)
                findViewById<TextView>(R.id.tvHasSettled).setTextColor(ResUtil.getColor(R.color.color_white))
                findViewById<TextView>(R.id.tvNoHasSettled).setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvNoHasSettled)
                    .background = ResUtil.getDrawable(R.drawable.shape_ffffff_bottom_r7)
            }
        })
        // Reports 0, which the constructor maps back to the unsettled highlight when passed in
        // later.
        findViewById<TextView>(R.id.tvNoHasSettled).setOnClickListener(object :XSingleClickListener(){
            override fun onSingleClick(view: View) {
                dismiss()
                onDish.invoke(0)
                findViewById<TextView>(R.id.tvHasSettled)
                    .background = ResUtil.getDrawable(R.drawable.shape_ffffff_top_r7)
                findViewById<TextView>(R.id.tvHasSettled).setTextColor(ResUtil.getColor(R.color.color_31384B))
                findViewById<TextView>(R.id.tvNoHasSettled).setTextColor(ResUtil.getColor(R.color.color_white))
                findViewById<TextView>(R.id.tvNoHasSettled)
                    .background = ResUtil.getDrawable(R.drawable.shape_b6bdd3_bottom_r7)
            }
        })
    }
}
