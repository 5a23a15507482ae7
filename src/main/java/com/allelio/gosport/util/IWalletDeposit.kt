/*
 * Declares what a wallet deposit screen must provide: accept deposit type, payment form and
 * promotion data, validate its input and confirm the deposit.
 */
package com.allelio.gosport.util

import com.allelio.gosport.bean.PromotionBean
import com.allelio.gosport.bean.wallet.DepositFormResponse
import com.allelio.gosport.bean.wallet.DepositTypeResponse

interface IWalletDeposit {
	fun setDepositInfo(type: DepositTypeResponse)
	fun setPaymentInfo(paymentInfo: DepositFormResponse)
	fun setPromotionList(list: ArrayList<PromotionBean>)
	fun checkCommitData(): Boolean  //检测提交数据是否合法
	fun confirmDeposit()  //点击确认按钮
}
