/*
 * Second, confirming step of a bank card transfer, started from BankCardTransferFirstFragment.
 * Tapping commit only shows a fixed toast; no request is sent, and initPresenter leaves the
 * presenter unset.
 */
package com.allelio.gosport.ui.wallet

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.BankTransferPresenter
import com.allelio.library.clickListener.XSingleClickListener

/**
 * description： 银行转账 二次确认
 */
class BankCardTransferSecondFragment: BaseFragment<BankTransferPresenter>() {

	override fun initView() {
		mView.findViewById<AppCompatButton>(R.id.btnCommit).setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				showToast("提交")
			}
		})
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_bank_card_transfer_second
	}

	override fun initPresenter() {

	}

}
