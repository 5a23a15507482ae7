/*
 * Binds each deposit channel tile from its bean: the icon, the name, the label, and a selected or
 * unselected background chosen by checked. The adapter keeps no selection of its own. A tile shows
 * as selected whenever its bean is checked, so several tiles can look selected if the screen sets
 * several.
 */
package com.allelio.gosport.adapter.wallet

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allelio.gosport.R
import com.allelio.gosport.bean.wallet.DepositTopChannelBean

/**
 * Deposit channel tiles at the top of the deposit screen. The list is kept by reference, so the
 * screen adds tiles or flips `checked` on it and then calls notifyDataSetChanged.
 */
class DepositChannelAdapter(layoutResId: Int, data: MutableList<DepositTopChannelBean>?) :
    BaseQuickAdapter<DepositTopChannelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: DepositTopChannelBean) {
        // icon is used as a drawable resource id, so it must name an existing resource.
        holder.setImageResource(R.id.ivChannelIcon, item.icon)
        holder.setText(R.id.tv_channel_name, item.name)
        holder.setText(R.id.tvLabel, item.label)
        // Both branches set the background so a recycled tile never keeps a stale selection.
        if (item.checked) {
            holder.setBackgroundResource(R.id.clItem, R.mipmap.icon_pay_type_select)
        } else {
            holder.setBackgroundResource(R.id.clItem, R.mipmap.icon_pay_type_unselect)
        }
    }
}
