/*
 * Shows a bottom popup with a non-cyclic wheel for picking one string from a list, and reports the
 * pick to a listener on confirm. The constructor's type is the starting selection. onCreate copies
 * it into itemType and scrolls the wheel to the matching entry, and after that itemType follows
 * every wheel selection. Cancel dismisses without reporting. Sure dismisses and then passes
 * itemType to the listener if one was set.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.contrarywind.listener.OnItemSelectedListener
import com.contrarywind.view.WheelView
import com.lxj.xpopup.core.BottomPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.BetRecordPopupAdapter
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

class XBetRecordTimePopup(context: Context, private var mTimeList: ArrayList<String>?, private var type: String) : BottomPopupView(context) {

    private var mListener: OnSelectedListener? = null
    /**
     * Holds the value reported on confirm. If type matches no entry, it keeps that value until the
     * wheel is moved, even though the wheel shows another item.
     */
    private var itemType: String? = null

    override fun onCreate() {
        super.onCreate()
        val adapter = BetRecordPopupAdapter(mTimeList)
        this.itemType = type
        findViewById<WheelView>(R.id.wvView).adapter = adapter
        findViewById<WheelView>(R.id.wvView).setCyclic(false)
        findViewById<WheelView>(R.id.wvView).setDividerColor(ResUtil.getColor(R.color.color_white))
        // Preselect the entry matching the current type
        mTimeList?.forEachIndexed { index, s ->
            if (s == itemType) {
                // With duplicate entries the last match wins, since every match reassigns the
                // wheel position.
                findViewById<WheelView>(R.id.wvView).currentItem = index
            }
        }
        findViewById<WheelView>(R.id.wvView).setOnItemSelectedListener(object : OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                itemType = mTimeList?.get(index)
            }
        })
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
                itemType?.let { mListener?.selected(it) }
            }
        })
    }

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        this.mListener = onSelectedListener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_bet_record
    }

    interface OnSelectedListener {
        fun selected(type: String)
    }
}
