/*
 * Shows the fragment_wx_zfb_deposit layout only; initPresenter and initView are empty, so no
 * presenter is assigned.
 */
package com.allelio.gosport.ui.wallet

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.WxZfbDepositPresenter

class WxZfbDepositFragment : BaseFragment<WxZfbDepositPresenter>() {
    override fun getLayoutId(): Int = R.layout.fragment_wx_zfb_deposit

    override fun initPresenter() {}

    override fun initView() {}
}
