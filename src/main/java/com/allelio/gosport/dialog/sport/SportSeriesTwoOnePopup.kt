/*
 * Centered notice dialog whose content comes entirely from the xpop_sport_series_twoone layout.
 * Its one tvKnow button closes it, and nothing is reported back to the caller when it closes.
 */
package com.allelio.gosport.dialog.sport

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.library.clickListener.XSingleClickListener

class SportSeriesTwoOnePopup(mContext: Context) : CenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvKnow).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
            }
        })
    }

    override fun getImplLayoutId(): Int = R.layout.xpop_sport_series_twoone
}
