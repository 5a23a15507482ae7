/*
 * Shows a popup attached to an anchor view that displays the constructor's text, set into the
 * layout's text view when onCreate runs.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.widget.TextView

import com.lxj.xpopup.core.AttachPopupView
import com.allelio.gosport.R

class XAttachInfoPopup(context: Context, private var content: String) : AttachPopupView(context) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvContent).text = this.content
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_attach_info
    }


}
