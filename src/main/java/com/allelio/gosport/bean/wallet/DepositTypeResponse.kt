/*
 * Holds one deposit channel as Gson parses it from JSON: its name, code, icon, level and amount
 * limits, sort order, and integer flags that say which input fields the deposit form shows.
 */
package com.allelio.gosport.bean.wallet

import com.google.gson.annotations.SerializedName

data class DepositTypeResponse(
    val Id: Long? = null,
    @SerializedName("ChannelName") val channelName: String? = null,
    val ChannelCode: String? = null,
    @SerializedName("Icon") val icon: String? = null,
    val MinLevel: String? = null,
    val MaxLevel: String? = null,
    @SerializedName("MinAmount") val minAmount: String? = null,
    @SerializedName("MaxAmount") val maxAmount: String? = null,
    var select: Boolean? = null,
    val Sort: Int? = null,
    @SerializedName("AmountRange") val amountRange: String? = null,
    @SerializedName("HotRemark") val hotRemark: String? = null,
    @SerializedName("InputAmountDisplay") val inputAmountDisplay: Int? = null,//金额输入是否隐藏 1显示 0隐藏
    @SerializedName("InputNameDisplay") val inputNameDisplay: Int? = null,//用户姓名是否隐藏 1显示 0隐藏
    @SerializedName("InputRemarkDisplay") val inputRemarkDisplay: Int? = null,//订单编号是否隐藏 1显示 0隐藏
    @SerializedName("InputBankSelectDisplay") val inputBankSelectDisplay: Int? = null,//银行是否隐藏 1显示 0隐藏
    @SerializedName("InputDepositDisplay") val inputDepositDisplay: Int? = null, //存款支行是否隐藏 1显示 0隐藏
    @SerializedName("InputChatDisplay") val inputChatDisplay: Int? = null,//微信是否隐藏 1显示 0隐藏
    @SerializedName("InputVPayAddressDisplay") val inputVPayAddressDisplay: Int? = null,//虚拟货币地址是否隐藏 1显示 0隐藏
    val InputVRateShwoDisplay: Int? = null,//虚拟货币汇率是否隐藏 1显示 0隐藏
    val FirstShow: Int?=null
)
