package com.allelio.gosport.bean.wallet

/**
 * 存款表單資訊
 */
data class DepositFormResponse(
val Id: String? = null,
val MinLevel: Int? = null,
val MaxLevel: Int? = null,
val MinAmount: String? = null, // 最小存款額度
val MaxAmount: String? = null, // 最大存款額度
val AmountRange: String? = null,
val ChannelName: String? = null,
val ChannelCode: String? = null,
val ShowName: String? = null,
val PaymentName: String? = null,
val PaymentCode: String? = null,
var select: Boolean? = null
)
