/*
 * Binds each deposit channel to an item_deposit_pay_channel row, showing its display name and its
 * allowed deposit range.
 */
package com.allelio.gosport.adapter.wallet

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.allelio.gosport.R
import com.allelio.gosport.adapter.XjBaseAdapter
import com.allelio.gosport.bean.wallet.DepositFormResponse

class DepositPayChannelAdapter :
    XjBaseAdapter<DepositFormResponse, BaseViewHolder>(R.layout.item_deposit_pay_channel){
    override fun convert(holder: BaseViewHolder, item: DepositFormResponse) {
        holder.setText(R.id.tv_channel_name, item.showName)
        // The range is the two bounds joined by a hyphen, so 100 and 5000 show as "100-5000".
        holder.setText(R.id.tv_channel_range, "${item.minAmount}-${item.maxAmount}")
    }
}
