/*
 * Centered popup showing the sport rules layout, closed only by the tvClose button.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

class SportRulePopup(mContext: Context) : CenterPopupView(mContext) {
    override fun getImplLayoutId(): Int = R.layout.xpop_sport_rule

    override fun onCreate() {
        super.onCreate()
        // XSingleClickListener handles the tap; dismissing is all it does, and nothing is reported
        // back.
        findViewById<TextView>(R.id.tvClose).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
    }
}
