/*
 * Updates the play-time text of the detail header on whichever looper it is given.
 */
package com.allelio.gosport.ui.sport

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.TextView
import com.allelio.gosport.R
import com.allelio.gosport.bean.sport.SportMatchListBean
import com.allelio.gosport.util.SportStrUtils

/**
 * Ticks the match clock of the detail header: each message from the match's timer carries the
 * formatted play time, shown in the fragment's tvVideoTime.
 */
class MatchTimeHandler(
    private val item: SportMatchListBean,
    looper: Looper,
    private val callBack: SportPlayShowCallBack
) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        // msg.obj must be a String or null, or the cast throws. If the fragment's view or
        // tvVideoTime is gone, the message changes nothing.
        callBack.fragment.mView?.findViewById<TextView>(R.id.tvVideoTime)?.text =
            SportStrUtils.getTime(item, msg.obj as String?)
    }
}
