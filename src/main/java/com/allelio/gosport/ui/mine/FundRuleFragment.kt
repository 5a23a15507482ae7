/*
 * Fund rules page whose content comes entirely from its layout; it creates no presenter and wires
 * no views.
 */
package com.allelio.gosport.ui.mine

import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.library.base.BasePresenter

class FundRuleFragment : BaseFragment<BasePresenter>() {
    override fun getLayoutId() = R.layout.fragment_fund_rule

    override fun initPresenter() {

    }

    override fun initView() {

    }


}
