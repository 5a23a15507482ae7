/*
 * Shows a bottom sheet with a wheel picker over a list of venue balance entries and reports the
 * one the user confirms. onCreate fills the wheel through TransferGamePopupAdapter, styles it, and
 * scrolls it to the entry whose platformName matches the selectId passed in. itemType holds the
 * current choice: it starts as selectId and is replaced whenever the wheel reports a selected
 * index. tvSure dismisses the popup and passes itemType to the listener registered by
 * setOnSelectedListener.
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
import com.allelio.gosport.adapter.TransferGamePopupAdapter
import com.allelio.gosport.bean.PlayBalanceBean
import com.allelio.gosport.util.ResUtil
import com.allelio.library.clickListener.XSingleClickListener

// 游戏切换
class XGameTransferPopup(
    context: Context,
    private var mVenueList: ArrayList<PlayBalanceBean.DataBean>?,
    private val selectId: PlayBalanceBean.DataBean
) : BottomPopupView(context) {
    interface OnSelectedListener { // 数据回调
        fun selected(dataBean: PlayBalanceBean.DataBean)
    }

    private lateinit var venueWheelAdapter: TransferGamePopupAdapter

    /**
     * If the user never moves the wheel, this stays selectId, even when no entry in mVenueList has
     * its platformName.
     */
    private var itemType: PlayBalanceBean.DataBean? = null

    private var mListener: OnSelectedListener? = null
    override fun getImplLayoutId(): Int {
        return R.layout.xpop_game_transfer
    }

    override fun onCreate() {
        super.onCreate()
        venueWheelAdapter = TransferGamePopupAdapter(mVenueList)
        itemType = selectId
        findViewById<WheelView>(R.id.wvView).adapter = venueWheelAdapter
        findViewById<WheelView>(R.id.wvView).isCyclic = false //循环显示
        findViewById<WheelView>(R.id.wvView).setTextColorCenter(ResUtil.getColor(R.color.color_131313)) //设置选中项文字颜色
        findViewById<WheelView>(R.id.wvView).setTextColorOut(ResUtil.getColor(R.color.color_666666)) //设置非选中项文字颜色
        findViewById<WheelView>(R.id.wvView).setDividerColor(ResUtil.getColor(R.color.color_white)) //设置分割线颜色
        findViewById<WheelView>(R.id.wvView).setLineSpacingMultiplier(2f)
        var itemPos = 0
        // Every match moves the wheel, so with duplicate names the last matching index wins, e.g.
        // matches at 1 and 4 leave it on 4; with no match the wheel stays on its default item.
        mVenueList?.forEachIndexed { index: Int, dataBean: PlayBalanceBean.DataBean ->
            if (dataBean.platformName == itemType?.platformName) {
                itemPos = index
                findViewById<WheelView>(R.id.wvView).currentItem = itemPos
            }
        }
        findViewById<WheelView>(R.id.wvView).setOnItemSelectedListener(object :
            OnItemSelectedListener {
            override fun onItemSelected(index: Int) {
                itemType = mVenueList?.get(index)
            }
        })
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                dismiss()
            }
        })
        findViewById<TextView>(R.id.tvSure).setOnClickListener(object : XSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // dismiss runs before the callback, so the listener receives the choice after the
                // close has been requested.
                dismiss() // 要把点击的Item信息传给外面
                if (itemType != null) {
                    mListener?.selected(itemType!!)
                }
            }
        })
    }

    fun setOnSelectedListener(onSelectedListener: OnSelectedListener) {
        mListener = onSelectedListener
    }
}
