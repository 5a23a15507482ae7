/*
 * Handles the reply to a fast-amount request by storing its fastNo as wxFastNo, putting its
 * amounts in a DepositFastPayAdapter and attaching that adapter to recycler_fast_wx. Tapping an
 * item copies its amount into fastWxAmount and stores the position as the adapter's selectIndex.
 * Success and error both call hideLoading first, and a null reply leaves the fragment's fields
 * unchanged.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositFastPayAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.bean.FastSelectableAmount
import com.allelio.library.clickListener.XSingleItemClickListener

class WxFastCallback(private val fragment: DepositFragment) : BaseCallBack<FastSelectableAmount>() {
    override fun onSuccess(t: FastSelectableAmount?) {
        fragment.hideLoading()
        t?.let {
            fragment.wxFastNo = t.data?.fastNo
            fragment.wxFastAdapter = DepositFastPayAdapter(R.layout.item_fast_selectable_amount, t.data?.amounts)
            fragment.mView?.findViewById<RecyclerView>(R.id.recycler_fast_wx)?.adapter =  fragment.wxFastAdapter
            fragment.wxFastAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
                override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The lookup uses the captured reply's list, the same one the adapter shows,
                    // so the tapped position and the stored amount agree.
                    fragment.fastWxAmount = t.data?.amounts?.get(position)
                    fragment.wxFastAdapter?.selectIndex =position
                }
            })
        }
    }

    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
    }
}
