/*
 * Shows a centered version-update dialog built from an AppVersionBean. onCreate fills the message,
 * uses the enforce flag to decide whether the cancel button shows and whether back press or an
 * outside touch can close the dialog, and wires the three buttons. The host registers an
 * OnUpdateListener through setOnUpdateListener. After update() fires it can drive download
 * progress through updatePb, because the click has already swapped the button area for that bar.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.allelio.gosport.R
import com.allelio.gosport.bean.AppVersionBean
import com.allelio.library.clickListener.XSingleClickListener

class XVersionUpdatePopup(
    context: Context,
    private val appVersionBean: AppVersionBean
) : CenterPopupView(context) {

    /**
     * Null until setOnUpdateListener is called; until then the update and service taps do only
     * their own view changes.
     */
    private var onUpdateListener: OnUpdateListener? = null

    interface OnUpdateListener{
        /** 立即更新 */
        fun update()
        /** 联系客服 */
        fun service()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<AppCompatTextView>(R.id.tvContent).text = appVersionBean.data?.text
        // Only enforce equal to 1 shows cancel and lets back press or an outside touch close the
        // dialog. Every other value, 0 for example, hides cancel and blocks both, so the dialog
        // stays open until code dismisses it.
        if (appVersionBean.data.enforce ==1){
            findViewById<AppCompatTextView>(R.id.tvUpdateCancel).visibility  = VISIBLE
            popupInfo.isDismissOnBackPressed = true
            popupInfo.isDismissOnTouchOutside = true
        }else{
            findViewById<AppCompatTextView>(R.id.tvUpdateCancel).visibility  = GONE
            popupInfo.isDismissOnBackPressed = false
            popupInfo.isDismissOnTouchOutside = false
        }
        findViewById<AppCompatTextView>(R.id.tvUpdateNow).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The button area is swapped for the progress bar before the listener runs, so the
                // bar is already visible when update() is called.
                findViewById<ConstraintLayout>(R.id.clUpdate).visibility = GONE
                findViewById<ProgressBar>(R.id.pbUpdate).visibility = VISIBLE
                onUpdateListener?.update()
            }
        })
        findViewById<AppCompatTextView>(R.id.tvUpdateCancel).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvContactService).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(view: View?) {
                onUpdateListener?.service()
            }
        })
    }

    override fun getImplLayoutId(): Int = R.layout.xpop_app_version

    /**
     * Looked up again on every read. Callers use it to set progress on the bar that the update tap
     * reveals.
     */
    val updatePb: ProgressBar get() = findViewById(R.id.pbUpdate)

    fun setOnUpdateListener(onUpdateListener: OnUpdateListener){
        this.onUpdateListener = onUpdateListener
    }
}
