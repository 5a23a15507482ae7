package com.allelio.gosport.bean.wallet

/**
 * Limits for a single payout to this bank are kept as strings, so callers must parse them before
 * comparing amounts.
 */
data class PreInfoBank(
    val BankName: String? = null,//	代付银行名称
    val BankId: String? = null,//	银行标识码
    val MaxAmount: String? = null,//	代付银行单笔最大值
    val MinAmount: String? = null,//	代付银行单笔最小值
)
