/*
 * Binds each deposit payment type to a card row. The icon is loaded through GlideUtil, with the
 * online bank transfer image passed as the fallback; the row also shows the channel name and the
 * hot label, and the card background depends on the item's select flag.
 */
package com.allelio.gosport.adapter.wallet

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allelio.gosport.R
import com.allelio.gosport.adapter.XjBaseAdapter
import com.allelio.gosport.bean.wallet.DepositTypeResponse
import com.allelio.gosport.util.GlideUtil

class DepositPayTypeAdapter : XjBaseAdapter<DepositTypeResponse, BaseViewHolder>(R.layout.item_channel_deposit) {
    override fun convert(holder: BaseViewHolder, item: DepositTypeResponse) {
        val ivChannelIcon = holder.getView<ImageView>(R.id.ivChannelIcon)
        GlideUtil.loadImage(
            holder.itemView.context,
            item.icon,
            R.mipmap.icon_online_bank_transfer,
            ivChannelIcon
        )
        holder.setText(R.id.tv_channel_name, item.channelName)
        holder.setText(R.id.tvLabel, item.hotRemark)

        // select is nullable, so only an explicit true draws the selected background; null and
        // false both show the unselected one.
        if (item.select == true) {
            holder.setBackgroundResource(R.id.clItem, R.mipmap.icon_pay_type_select)
        } else {
            holder.setBackgroundResource(R.id.clItem, R.mipmap.icon_pay_type_unselect)
        }
    }

}
