/*
 * Shows a list of USDT address entries in a popup attached to another view, and hands the tapped
 * entry to a registered listener. The list can come from the constructor or from setUsdtList. The
 * adapter exists only after onCreate, so onCreate loads whichever list is stored at that point. A
 * tap dismisses the popup first and then reports the entry; with no listener set, the tap only
 * dismisses.
 */
package com.allelio.gosport.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.core.AttachPopupView
import com.allelio.gosport.R
import com.allelio.gosport.adapter.XDepositUsdtAddressAdapter
import com.allelio.gosport.bean.UsdtAddressBean.DataBean
import com.allelio.library.clickListener.XSingleItemClickListener

/**
 *  @Name:          XDepositUsdtAddressPopup
 *  @Description:   USDT地址选择弹窗
 */
class XDepositUsdtAddressPopup(context: Context, private var usdtAddressList: ArrayList<DataBean>?) :
    AttachPopupView(context) {

    /**
     * Null until setOnUsdtAddressListener is called, so clicks before that skip the callback.
     */
    private var mListener: OnUsdtAddressListener? = null
    private var xDepositUsdtAddressAdapter: XDepositUsdtAddressAdapter? = null

    override fun getImplLayoutId(): Int {
        return R.layout.xpop_deposit_usdt_address
    }

    override fun onCreate() {
        super.onCreate()

        // Built only here, so before onCreate the adapter field is null and setUsdtList just
        // stores the list.
        xDepositUsdtAddressAdapter = XDepositUsdtAddressAdapter(R.layout.item_xpop_usdt_adress)
        findViewById<RecyclerView>(R.id.recUsdtAddress).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recUsdtAddress).adapter = xDepositUsdtAddressAdapter
        findViewById<RecyclerView>(R.id.recUsdtAddress).setHasFixedSize(false)

        // Loads the constructor list, or the one passed to setUsdtList before the popup was
        // created.
        xDepositUsdtAddressAdapter?.setList(usdtAddressList)

        xDepositUsdtAddressAdapter?.setOnItemClickListener(object : XSingleItemClickListener() {
            override fun onSingleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Dismissal comes before the callback, so the listener runs after the popup has
                // started closing.
                dismiss()
                // The click position indexes the latest list given to the popup; a null list throws
                // here.
                mListener?.callBackAddress(usdtAddressList?.get(position) ?: throw NullPointerException())
            }
        })
    }

    /**
     * Before onCreate the list is only kept, because the adapter is only built there.
     */
    fun setUsdtList(usdtAddressList: ArrayList<DataBean>?) {
        this.usdtAddressList = usdtAddressList
        // After onCreate this also refreshes the visible rows, keeping them in step with the
        // positions that clicks index into.
        xDepositUsdtAddressAdapter?.setList(usdtAddressList)
    }

    fun setOnUsdtAddressListener(listener: OnUsdtAddressListener) {
        this.mListener = listener
    }

    interface OnUsdtAddressListener {
        fun callBackAddress(address: DataBean)
    }

}
