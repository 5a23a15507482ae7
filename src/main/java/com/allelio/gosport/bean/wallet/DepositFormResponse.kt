package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

/**
 * 存款表單資訊
 */
data class DepositFormResponse(
@SerializedName("Id") val id: String? = null,
val MinLevel: Int? = null,
val MaxLevel: Int? = null,
@SerializedName("MinAmount") val minAmount: String? = null, // 最小存款額度
@SerializedName("MaxAmount") val maxAmount: String? = null, // 最大存款額度
val AmountRange: String? = null,
val ChannelName: String? = null,
val ChannelCode: String? = null,
@SerializedName("ShowName") val showName: String? = null,
val PaymentName: String? = null,
@SerializedName("PaymentCode") val paymentCode: String? = null,
var select: Boolean? = null
)
