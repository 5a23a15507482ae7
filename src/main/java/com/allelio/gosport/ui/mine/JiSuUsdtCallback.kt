/*
 * Sets up the recJiSu grid from a DepositJisuUSDTBean reply. The grid has two columns with 11 dp
 * gaps, a DepositJiSuAdapter over the reply data and a child-click listener. Tapping an item's
 * tvJiSuDeposit view stores that item as mJiSuDataBean and resets indexJISUPro to -1. It then
 * opens an XJiSuProtocolPopup with the item's currencyProtocolList and a JiSuProtocolListener
 * built on the same fragment. Success and error both call hideLoading first.
 */
package com.allelio.gosport.ui.mine

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lxj.xpopup.XPopup
import com.allelio.gosport.R
import com.allelio.gosport.adapter.DepositJiSuAdapter
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.bean.DepositJisuUSDTBean
import com.allelio.gosport.dialog.XJiSuProtocolPopup
import com.allelio.gosport.view.NoScrollRecyclerView
import com.allelio.library.clickListener.XSingleItemChildClickListener
import com.allelio.library.utils.DisplayMetricsUtil
import com.allelio.library.utils.ScreenInfoUtils
import com.allelio.library.view.GridSpaceItemDecoration

class JiSuUsdtCallback(private val fragment: DepositFragment) :
    BaseCallBack<DepositJisuUSDTBean>() {
    override fun onSuccess(t: DepositJisuUSDTBean?) {
        fragment.hideLoading()
        t?.let {
            // Every recJiSu lookup goes through mView with a safe call, so when mView is null the
            // layout, decoration and adapter steps are skipped instead of throwing.
            fragment.mView?.findViewById<NoScrollRecyclerView>(R.id.recJiSu)?.layoutManager =
                GridLayoutManager(fragment._mActivity, 2, RecyclerView.VERTICAL, false)
            // The decoration's span count of 2 matches the layout manager. Both spacings are 11
            // dp, converted to pixels for the current display.
            fragment.mView?.findViewById<NoScrollRecyclerView>(R.id.recJiSu)?.addItemDecoration(
                GridSpaceItemDecoration(
                    2, DisplayMetricsUtil.dip2px(fragment._mActivity, 11f),
                    DisplayMetricsUtil.dip2px(fragment._mActivity, 11f)
                )
            )
            fragment.depositJiSuAdapter =
                DepositJiSuAdapter(R.layout.item_jisu_usdt, it.data)
            fragment.mView?.findViewById<NoScrollRecyclerView>(R.id.recJiSu)?.adapter = fragment.depositJiSuAdapter
            // Taps are reported per child view, and the when block reacts only to tvJiSuDeposit.
            // Taps on other children of the item do nothing.
            fragment.depositJiSuAdapter?.setOnItemChildClickListener(object : XSingleItemChildClickListener() {
                override fun onSingleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    when (view.id) {
                        R.id.tvJiSuDeposit -> {
                            // The item comes from the adapter's current data rather than the
                            // reply. It is kept on the fragment, where the popup builder below
                            // reads its protocol list.
                            fragment.mJiSuDataBean = fragment.depositJiSuAdapter?.data?.get(position)
                            // The index is reset before the popup is built, so the popup receives
                            // -1 instead of an index left over from an earlier tap.
                            fragment.indexJISUPro = -1
                            // Touching outside the popup does not close it, but the back key does.
                            // Its width is capped at the screen width.
                            var popupView = XPopup.Builder(fragment._mActivity)
                                .dismissOnTouchOutside(false)
                                .dismissOnBackPressed(true)
                                .maxWidth(ScreenInfoUtils.getScreenWidth(fragment._mActivity))
                                .asCustom(
                                    XJiSuProtocolPopup(
                                        fragment._mActivity,
                                        fragment.mJiSuDataBean?.currencyProtocolList!!,
                                        fragment.indexJISUPro,
                                        JiSuProtocolListener(this@JiSuUsdtCallback.fragment)
                                    )
                                )
                            popupView.show()
                        }
                    }
                }
            })
        }
    }

    /**
     * Like the other callbacks, this hides the loading indicator on error.
     */
    override fun onError(throwable: Throwable?) {
        fragment.hideLoading()
    }

}
