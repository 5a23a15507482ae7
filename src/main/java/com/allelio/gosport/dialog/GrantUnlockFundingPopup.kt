/*
 * Centered XPopup showing an unlocked grant amount and its percentage from a GrantFunding passed
 * at construction; tapping the SVGA image is the only way this code closes it.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.opensource.svgaplayer.SVGAImageView
import com.allelio.gosport.R
import com.allelio.gosport.bean.GrantFunding
import com.allelio.library.clickListener.XSingleClickListener

/**
 *@describe：解锁金额
 */
class GrantUnlockFundingPopup(
    context: Context,
    val grantFunding: GrantFunding?
) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_grant_unlock_funding

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_grant_content).text = grantFunding?.amount
        findViewById<TextView>(R.id.tv_grant_percent).text = "${grantFunding?.reateNum}%"
        // XSingleClickListener wraps the tap, and the tap does nothing beyond dismissing; no
        // result is reported to the caller.
        findViewById<SVGAImageView>(R.id.iv_red_envelope).setOnClickListener(object :
            XSingleClickListener() {
            override fun onSingleClick(view: View) {
                dismiss()
            }
        })
    }
}
