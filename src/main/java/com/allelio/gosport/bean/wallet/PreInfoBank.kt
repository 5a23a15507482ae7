/*
 * Gson model of a payout bank with nullable string fields; the two amount limits map by their
 * property names as JSON keys.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class PreInfoBank(
    @SerializedName("BankName") val bankName: String? = null,//	代付银行名称
    @SerializedName("BankId") val bankId: String? = null,//	银行标识码
    val MaxAmount: String? = null,//	代付银行单笔最大值
    val MinAmount: String? = null,//	代付银行单笔最小值
)
