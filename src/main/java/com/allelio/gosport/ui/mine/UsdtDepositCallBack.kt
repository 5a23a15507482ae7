/*
 * Handles the USDT deposit reply, hiding loading first. A successful reply with status 1 opens a
 * confirmation popup built from the reply data and the selected rate entry, whose paid button
 * requests payment of the order. Other outcomes show a toast.
 */
package com.allelio.gosport.ui.mine

import android.content.Context
import com.lxj.xpopup.XPopup
import com.allelio.gosport.base.BaseCallBack
import com.allelio.gosport.bean.UsdtDepositResBean
import com.allelio.gosport.dialog.XDepositUsdtSurePop

class UsdtDepositCallBack(val fragment: DepositFragment) : BaseCallBack<UsdtDepositResBean>() {

  override fun onSuccess(t: UsdtDepositResBean?) {
    fragment.hideLoading()
    // A null reply stops here, after loading is already hidden.
    t ?: return
    if (t.isIsSuc) {
      // Any status other than 1 takes the waiting-toast branch.
      if (t.data.status.toInt() == 1) {
        // The rate entry is indexed by usdtSelect, so mUsdtRateBean must already hold data
        // covering that index.
        fragment.xDepositUsdtSurePop = XPopup.Builder(fragment._mActivity as Context)
          .dismissOnBackPressed(false)
          .dismissOnBackPressed(false)
          .asCustom(XDepositUsdtSurePop(fragment._mActivity as Context, t.data, fragment.mUsdtRateBean?.data!![fragment.usdtSelect]))
          .show() as XDepositUsdtSurePop
        fragment.xDepositUsdtSurePop?.setOnPayedClickListener(object : XDepositUsdtSurePop.OnPayedClickListener {
          override fun payedClick() {
            // Loading is shown again before the presenter is asked to pay this reply's orderSn.
            fragment.showLoading()
            fragment.mPresenter.usdtDepositPayAction(t.data.orderSn)
          }
        })
      } else {
        fragment.showToast("请耐心等待，系统正为您上分")
      }
    } else {
      fragment.showToast(t.errorMessage)
    }
  }

  override fun onError(throwable: Throwable?) {
    // Failures end loading and show the throwable's message.
    fragment.hideLoading()
    fragment.showToast(throwable?.message)
  }

}
