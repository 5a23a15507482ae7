/*
 * Shows a list of integer amounts as text, one per row, and highlights the row whose adapter
 * position equals the stored selection index with white text on a filled background.
 */
package com.allelio.gosport.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allelio.gosport.R
import com.allelio.gosport.util.ResUtil

class DepositAliSecondAdapter : BaseQuickAdapter<Int, BaseViewHolder> {
    /**
     * The value -1 matches no adapter position, so every row uses the unselected style until
     * setSelectIndex is called.
     */
    private var selectIndex = -1


    /**
     * Rebinds every row, not just the old and new ones, so the previous highlight clears in the
     * same pass.
     */
    fun setSelectIndex(selectIndex: Int) {
        this.selectIndex = selectIndex
        notifyDataSetChanged()
    }

    constructor(layoutResId: Int) : super(layoutResId)
    constructor(layoutResId: Int, data: ArrayList<Int>) : super(layoutResId, data)


    override fun convert(helper: BaseViewHolder, item: Int) {
        helper.getView<TextView>(R.id.tv_selectable_amount).apply {
            text = item.toString()
            if (selectIndex == helper.adapterPosition) {
                setTextColor(ResUtil.getColor(R.color.color_white))
                setBackgroundResource(R.drawable.bg_7699f7_r6)
            } else {
                setTextColor(ResUtil.getColor(R.color.color_333333))
                setBackgroundResource(R.drawable.bg_stroke_80cbced8_r6)
            }
        }
    }
}
