/*
 * First step of a bank card transfer: its only action opens BankCardTransferSecondFragment when
 * the next button is tapped. initPresenter assigns no presenter, and nothing in this screen uses
 * one.
 */
package com.allelio.gosport.ui.wallet

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.allelio.gosport.R
import com.allelio.gosport.base.BaseFragment
import com.allelio.gosport.presenter.BankTransferPresenter
import com.allelio.library.clickListener.XSingleClickListener

/**
 * description： 银行卡转账申请
 */
class BankCardTransferFirstFragment: BaseFragment<BankTransferPresenter>() {

	override fun initView() {
		mView.findViewById<AppCompatButton>(R.id.btnNext).setOnClickListener(object: XSingleClickListener() {
			override fun onSingleClick(v: View?) {
				start(BankCardTransferSecondFragment())
			}
		})
	}

	override fun getLayoutId(): Int {
		return R.layout.fragment_bank_card_transfer_first
	}

	override fun initPresenter() {

	}

}
